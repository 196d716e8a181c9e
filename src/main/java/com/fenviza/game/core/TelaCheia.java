package com.fenviza.game.core;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Tela cheia (imersivo, edge-to-edge).
 *
 * <ul>
 *   <li>{@link WindowCompat#setDecorFitsSystemWindows} = {@code false} para o conteudo
 *       desenhar de borda a borda (atras das barras);</li>
 *   <li>esconde as barras do sistema via {@link WindowInsetsControllerCompat};</li>
 *   <li>swipe-da-borda revela as barras de forma transitoria
 *       ({@code BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE}).</li>
 * </ul>
 *
 * <p>{@link #respeitarBarras(View)} soma ao preenchimento original da view os insets das
 * barras do sistema e do recorte da tela.
 *
 * <p>Todos os metodos sao no-op com {@code null}.
 */
public final class TelaCheia {

    public static void aplicar(Activity activity) {
        if (activity != null) aplicar(activity.getWindow());
    }

    public static void aplicar(Dialog dialog) {
        if (dialog != null) aplicar(dialog.getWindow());
    }

    public static void aplicar(Window window) {
        if (window == null) return;
        // Desenha por tras das barras do sistema (tela de borda a borda).
        WindowCompat.setDecorFitsSystemWindows(window, false);
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        controller.hide(WindowInsetsCompat.Type.systemBars());
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }

    private TelaCheia() { }

    /** Esconde as barras do sistema no Dialog, sem mexer no decor-fits. */
    public static void esconderBarras(Dialog dialog) {
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window == null) return;
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        controller.hide(WindowInsetsCompat.Type.systemBars());
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }

    public static void respeitarBarras(View view) {
        if (view == null) return;
        int paddingLeft = view.getPaddingLeft();
        int paddingTop = view.getPaddingTop();
        int paddingRight = view.getPaddingRight();
        int paddingBottom = view.getPaddingBottom();
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insetsCompat) -> {
            Insets insets = insetsCompat.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
            v.setPadding(paddingLeft + insets.left, paddingTop + insets.top, paddingRight + insets.right, paddingBottom + insets.bottom);
            return insetsCompat;
        });
        ViewCompat.requestApplyInsets(view);
    }
}
