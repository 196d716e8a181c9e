/*
 * Builds a full-screen editing toolbar on the game's front UI layer and drives the native
 * object-edit gizmo through static calls on NvEventQueueActivity. onCreateView inflates and wires
 * the buttons once, then starts in move mode. The move, rotate and scale buttons send modes 0, 1
 * and 2 to editAttachSetMode, and highlight keeps the button tints in step with the chosen mode.
 * The free-camera button flips a local flag and forwards it to native code. Save and cancel only
 * forward their calls; nothing here removes the toolbar afterwards.
 */
package com.fenviza.game.gui;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import br.com.playfivecity.game.R;

import com.jalnozo.devtech.NvEventQueueActivity;

import nemesis.StringDecoder;
import nemesis.UIElement;

/**
 * Toolbar flutuante de edição de objeto (Mover / Rotacionar / Escalar + FreeCam + Salvar + Cancelar).
 * Controla o gizmo via JNI editAttachSetMode / editAttachSave / editAttachCancel / editAttachSetFreeCam.
 */
public class ObjectEditManager extends UIElement {

    private static final int COLOR_IDLE   = Color.WHITE;
    /**
     * Tint for the selected mode button and for free camera while it is on; every other button
     * uses the white idle tint.
     */
    private static final int COLOR_ACTIVE = Color.parseColor(StringDecoder.decode("", ""));

    private ImageButton mBtnMove;
    private ImageButton mBtnRotate;
    private ImageButton mBtnScale;
    private ImageButton mBtnFreeCam;
    private boolean     mFreeCamActive = false;

    public ObjectEditManager(NvEventQueueActivity act) {
        super(act);
    }

    @Override
    public void onCreateView() {
        // Guards against inflating and adding a second toolbar when one is already shown.
        if (isShow()) return;

        LayoutInflater inflater = (LayoutInflater) NvEventQueueActivity.getInstance().getSystemService(StringDecoder.decode("", ""));
        mViewUI = (ViewGroup) inflater.inflate(R.layout.edit_object_toolbar, null);

        NvEventQueueActivity.getInstance().getFrontUILayout().addView(mViewUI, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Força preenchimento total na view raiz
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mViewUI.getLayoutParams();
        // These are the params the front layout created during addView; setting both dimensions to
        // MATCH_PARENT and reassigning them makes the root fill that layout.
        lp.width  = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        mViewUI.setLayoutParams(lp);

        // Z alto
        mViewUI.setZ(8.2f);

        mBtnMove    = mViewUI.findViewById(R.id.gizmo_btn_move);
        mBtnRotate  = mViewUI.findViewById(R.id.gizmo_btn_rotate);
        mBtnScale   = mViewUI.findViewById(R.id.gizmo_btn_scale);
        mBtnFreeCam = mViewUI.findViewById(R.id.gizmo_btn_freecam);
        ImageButton btnSave  = mViewUI.findViewById(R.id.gizmo_btn_save);
        ImageButton btnCancel = mViewUI.findViewById(R.id.gizmo_btn_cancel);

        mBtnMove.setOnClickListener(this::setMoveMode);
        mBtnRotate.setOnClickListener(this::setRotateMode);
        mBtnScale.setOnClickListener(this::setScaleMode);
        btnSave.setOnClickListener(ObjectEditManager::saveEdit);
        btnCancel.setOnClickListener(ObjectEditManager::cancelEdit);

        // Queried once for each creation: for a world object the scale button is hidden, so only
        // modes 0 and 1 can be picked, although highlight still tints the hidden button.
        boolean isWorld = NvEventQueueActivity.editAttachIsWorldObject();
        mBtnScale.setVisibility(isWorld ? View.GONE : View.VISIBLE);

        // Reset on every creation, so the first free-camera tap always sends true.
        mFreeCamActive = false;
        mBtnFreeCam.setOnClickListener(this::toggleFreeCam);

        // Move começa selecionado
        highlight(0);
    }

    // ---- Privados ----

    private void highlight(int active) {
        // Before onCreateView the buttons are null and nothing is tinted. The index is 0 move, 1
        // rotate, 2 scale; any other value leaves all three buttons white.
        if (mBtnMove == null) return;
        mBtnMove.setColorFilter(active == 0 ? COLOR_ACTIVE : COLOR_IDLE, PorterDuff.Mode.SRC_IN);
        mBtnRotate.setColorFilter(active == 1 ? COLOR_ACTIVE : COLOR_IDLE, PorterDuff.Mode.SRC_IN);
        mBtnScale.setColorFilter(active == 2 ? COLOR_ACTIVE : COLOR_IDLE, PorterDuff.Mode.SRC_IN);
    }

    private void setMoveMode(View v) {
        NvEventQueueActivity.editAttachSetMode(0);
        highlight(0);
    }

    private void setRotateMode(View v) {
        NvEventQueueActivity.editAttachSetMode(1);
        highlight(1);
    }

    private void setScaleMode(View v) {
        NvEventQueueActivity.editAttachSetMode(2);
        highlight(2);
    }

    private static void saveEdit(View v) {
        NvEventQueueActivity.editAttachSave();
    }

    private static void cancelEdit(View v) {
        NvEventQueueActivity.editAttachCancel();
    }

    /**
     * Example: with the flag false, a tap sends true and tints the button; a second tap sends
     * false and restores white.
     */
    private void toggleFreeCam(View v) {
        mFreeCamActive = !mFreeCamActive;
        NvEventQueueActivity.editAttachSetFreeCam(mFreeCamActive);
        mBtnFreeCam.setColorFilter(mFreeCamActive ? COLOR_ACTIVE : COLOR_IDLE, PorterDuff.Mode.SRC_IN);
    }
}
