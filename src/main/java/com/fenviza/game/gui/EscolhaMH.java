/*
 * Drives a menu of four choice buttons inside the safezone_main layout. Each button gets a
 * MenuClickListener holding this instance and an index from 0 to 3. The static on...Clicked entry
 * points forward to private handlers that hide the info frame and pass a menu number from 1 to 4
 * to NvEventQueueActivity.EscolhaMenu. The constructor hides the layout, so show must be called to
 * reveal it.
 */
package com.fenviza.game.gui;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import br.com.playfivecity.game.R;

import com.jalnozo.devtech.NvEventQueueActivity;

import nemesis.MenuClickListener;
import nemesis.ViewAnimations;

public class EscolhaMH {
    private final Activity mActivity;
    private final Button btnMenuapk;
    private final Button btnHudeeditor;
    private final Button btnConfgKeys;
    private final Button btnMenuSV;
    private final ConstraintLayout Main;
    private final FrameLayout MainFrameInfo;

    public EscolhaMH(Activity activity) {
        this.mActivity = activity;
        // GreenSafe looks up this same id, so within one activity both classes show and hide the
        // same container.
        Main = activity.findViewById(R.id.safezone_main);
        MainFrameInfo = activity.findViewById(R.id.frameInfo);
        btnMenuapk = activity.findViewById(R.id.Menuapk);
        btnHudeeditor = activity.findViewById(R.id.Hudeeditor);
        btnConfgKeys = activity.findViewById(R.id.keyseditor);
        btnMenuSV = activity.findViewById(R.id.button_menusv);
        ViewAnimations.hide(Main, false);
        setupButtons();
    }

    private void setupButtons() {
        btnMenuapk.setOnClickListener(new MenuClickListener(this, 0));
        btnHudeeditor.setOnClickListener(new MenuClickListener(this, 1));
        btnConfgKeys.setOnClickListener(new MenuClickListener(this, 2));
        btnMenuSV.setOnClickListener(new MenuClickListener(this, 3));
    }

    /**
     * The instance is passed in explicitly, so code holding only an EscolhaMH reference can reach
     * the private handlers.
     */
    public static void onMenuApkClicked(EscolhaMH escolha, View view) {
        escolha.selectMenuApk(view);
    }

    public static void onHudEditorClicked(EscolhaMH escolha, View view) {
        escolha.selectHudEditor(view);
    }

    public static void onKeysEditorClicked(EscolhaMH escolha, View view) {
        escolha.selectKeysEditor(view);
    }

    public static void onMenuSvClicked(EscolhaMH escolha, View view) {
        escolha.selectMenuSv(view);
    }

    /**
     * Each handler hides the frame before telling the native side which menu was picked. The
     * number sent is one more than the listener index assigned in setupButtons.
     */
    private void selectMenuApk(View view) {
        HideEscolhaMenu();
        NvEventQueueActivity.EscolhaMenu(1);
    }

    private void selectHudEditor(View view) {
        HideEscolhaMenu();
        NvEventQueueActivity.EscolhaMenu(2);
    }

    private void selectKeysEditor(View view) {
        HideEscolhaMenu();
        NvEventQueueActivity.EscolhaMenu(3);
    }

    private void selectMenuSv(View view) {
        HideEscolhaMenu();
        NvEventQueueActivity.EscolhaMenu(4);
    }

    /**
     * Hides only the info frame. Main keeps its visibility.
     */
    public void HideEscolhaMenu() {
        MainFrameInfo.setVisibility(View.GONE);
    }

    /**
     * Both views are made visible before the show animation runs, because HideEscolhaMenu leaves
     * the frame GONE.
     */
    public void show(){
        Main.setVisibility(View.VISIBLE);
        MainFrameInfo.setVisibility(View.VISIBLE);
        ViewAnimations.show(Main);
    }
}
