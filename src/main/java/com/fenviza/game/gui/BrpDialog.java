/*
 * Builds and shows the game's modal dialogs: a notice with one button, a confirmation with two,
 * and a vertical list of options. The public entry points all lead to makeLauncher, which inflates
 * R.layout.brp_aviso and wires each button through a DialogClickListener bound to the dialog and
 * its Action. The hand-built layout in make and in opcoes is only reached when estiloLauncher
 * returns false. confirm, info and opcoes drop the request when the Activity is null or finishing,
 * then build and show the dialog inside runOnUiThread. create only returns the dialog, so its
 * caller must show it on the UI thread.
 */
package com.fenviza.game.gui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.playfivecity.game.R;

import com.fenviza.game.core.TelaCheia;

import nemesis.DialogClickListener;
import nemesis.StringDecoder;
import nemesis.LayoutFactory;

/**
 * Diálogos modais do jogo (aviso, confirmação e lista de opções).
 * info, confirm e opcoes montam e mostram o diálogo dentro de runOnUiThread; create só o monta.
 */
public final class BrpDialog {

    /**
     * Public accents that callers pass as primaryColor; ACCENT_RED is compared by value to switch
     * on the danger styling (red icon tint, danger OK button, white text in the classic button).
     */
    public static final int ACCENT_BLUE  = 0xFF4AA3FF;
    public static final int ACCENT_GREEN = 0xFFDAFA38;
    public static final int ACCENT_RED   = 0xFFFF4D4F;

    /**
     * Colors of the hand-built layout: card fill, border stroke, secondary text and primary text.
     */
    private static final int CARD     = 0xFF1D1D20;
    private static final int LINE     = 0xFF303035;
    /**
     * Colors of the launcher layout: icon tint for danger versus normal, danger OK text, and
     * normal and muted text for option buttons.
     */
    private static final int L_ERRO   = 0xFFFF7A7A;
    private static final int L_PERIGO = 0xFFFF9AA3;
    private static final int L_TEXTO  = 0xFFF2F4F2;
    private static final int L_TEXTO2 = 0xFFA7B0A9;
    private static final int L_VERDE  = 0xFFDAFA38;
    /**
     * Same values as ViewGroup.LayoutParams.MATCH_PARENT (-1) and WRAP_CONTENT (-2), used as width
     * and height arguments of LayoutParams.
     */
    private static final int MATCH    = -1;
    private static final int SUB      = 0xFFAFBDCB;
    private static final int TXT      = 0xFFFFFFFF;
    private static final int WRAP     = -2;

    /** Interface de callbacks */
    public interface Action {
        /**
         * Callback that a button runs after the dialog has been dismissed; any Action argument may
         * be null, and then the button only closes the dialog.
         */
        void run();
    }

    private BrpDialog() {
    }

    /**
     * Converts dp to pixels with the screen density and truncates, e.g. 18 dp at density 2.625
     * gives 47.25, stored as 47 px.
     */
    private static int dp(Activity act, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                act.getResources().getDisplayMetrics());
    }

    // Sempre usa o estilo do launcher; o estilo clássico abaixo fica sem uso.
    private static boolean estiloLauncher(Activity act) {
        return true;
    }

    // Escolhe o ícone pelo texto de contexto; sem correspondência, alerta (perigo) ou info.
    private static int iconeLauncher(String title, boolean perigo) {
        // With a null title the method goes straight to the fallback. Otherwise the checks run top
        // to bottom and the first substring found decides, so text that matches two keys gets the
        // icon of the earlier check.
        if (title != null) {
            String t = title;
            if (t.contains(StringDecoder.decode("", "")))
                return R.drawable.conta_ic_check;
            if (t.contains(StringDecoder.decode("", "")))
                return R.drawable.conta_ic_alerta;
            if (t.contains(StringDecoder.decode("", "")))
                return R.drawable.conta_ic_escudo;
            if (t.contains(StringDecoder.decode("", "")))
                return R.drawable.conta_ic_link;
            if (t.contains(StringDecoder.decode("", "")))
                return R.drawable.conta_ic_lixo;
            if (t.contains(StringDecoder.decode("", ""))
                    || t.contains(StringDecoder.decode("", "")))
                return R.drawable.conta_ic_cadeado;
            if (t.contains(StringDecoder.decode("", "")))
                return R.drawable.conta_ic_globo;
            if (t.contains(StringDecoder.decode("", "")))
                return R.drawable.conta_ic_documento;
            if (t.contains(StringDecoder.decode("", "")) || t.contains(StringDecoder.decode("", "")))
                return R.drawable.conta_ic_microfone;
            if (t.contains(StringDecoder.decode("", "")) || t.contains(StringDecoder.decode("", ""))
                    || t.contains(StringDecoder.decode("", "")))
                return R.drawable.conta_ic_atualizar;
            if (t.contains(StringDecoder.decode("", "")))
                return R.drawable.conta_ic_sair;
            if (t.contains(StringDecoder.decode("", "")))
                return R.drawable.conta_ic_perfil;
            if (t.contains(StringDecoder.decode("", "")) || t.contains(StringDecoder.decode("", "")))
                return R.drawable.conta_ic_mudo;
            if (t.contains(StringDecoder.decode("", "")))
                return R.drawable.conta_ic_bandeira;
            if (t.contains(StringDecoder.decode("", "")))
                return R.drawable.conta_ic_alerta;
        }
        // Fallback when nothing matched: the alert icon for danger dialogs (primary color
        // ACCENT_RED), the info icon for all others.
        return perigo ? R.drawable.conta_ic_alerta : R.drawable.conta_ic_info;
    }

    // Cliques dos botões: fecham o diálogo e executam a ação, se houver.

    public static void onSecondaryClicked(AlertDialog dialog, Action onSecondary, View b) {
        // Each handler dismisses first and then runs the action, so the action runs once the
        // dialog is on its way out; a null action means the click only closes it.
        dialog.dismiss();
        if (onSecondary != null)
            onSecondary.run();
    }

    /**
     * Same dismiss-then-run order as the other handlers, for one entry of an options list.
     */
    public static void onOptionItemClicked(AlertDialog dialog, Action onOption, View b) {
        dialog.dismiss();
        if (onOption != null)
            onOption.run();
    }

    public static void onPrimaryClicked(AlertDialog dialog, Action onPrimary, View b) {
        dialog.dismiss();
        if (onPrimary != null)
            onPrimary.run();
    }

    public static void onOptionsDialogClicked(AlertDialog dialog, Action onOption, View b) {
        dialog.dismiss();
        if (onOption != null)
            onOption.run();
    }

    public static void onCancelClicked(AlertDialog dialog, Action onCancelListener, View b) {
        dialog.dismiss();
        if (onCancelListener != null)
            onCancelListener.run();
    }

    public static void onOkClicked(AlertDialog dialog, Action onOkClickListener, View b) {
        dialog.dismiss();
        if (onOkClickListener != null)
            onOkClickListener.run();
    }

    private static void build(Activity act, String contextDescription, String title, String message,
                              String primaryLabel, int primaryColor, Action onPrimary,
                              String secondaryLabel, Action onSecondary, boolean cancelable) {
        // A finishing Activity can no longer host a window, so the request is silently dropped
        // instead of showing the dialog.
        if (act == null || act.isFinishing())
            return;

        // Dialogs must be created and shown on the main thread, so all building happens inside
        // this posted block, even when the caller is on a background thread.
        act.runOnUiThread(() -> {
            AlertDialog dlg = make(act, contextDescription, title, message, primaryLabel, primaryColor, onPrimary, secondaryLabel, onSecondary, cancelable);
            // make returns null only for a null Activity, which the guard above already rules out;
            // the check just protects the show call.
            if (dlg != null) {
                // The dialog goes to TelaCheia.esconderBarras before it is shown.
                TelaCheia.esconderBarras(dlg);
                dlg.show();
            }
        });
    }

    public static void confirm(Activity act, String contextDescription, String title, String message,
                               String primaryLabel, int primaryColor, Action onPrimary,
                               String secondaryLabel, Action onSecondary, boolean cancelable) {
        // Both buttons come from the caller; with an empty or null secondaryLabel the confirmation
        // degrades to a single-button notice.
        build(act, contextDescription, title, message, primaryLabel, primaryColor, onPrimary, secondaryLabel, onSecondary, cancelable);
    }

    public static void info(Activity act, String contextDescription, String title, String message,
                            String okLabel, int accentColor, Action onOk) {
        // Short form of info: the dialog can be cancelled by the back key and by touching outside
        // it.
        info(act, contextDescription, title, message, okLabel, accentColor, onOk, true);
    }

    public static void info(Activity act, String contextDescription, String title, String message,
                            String okLabel, int accentColor, Action onOk, boolean cancelable) {
        // Passes a null secondary label and action, so only the primary (OK) button is shown.
        build(act, contextDescription, title, message, okLabel, accentColor, onOk, null, null, cancelable);
    }

    public static AlertDialog create(Activity act, String contextDescription, String title, String message,
                                     String okLabel, int accentColor, Action onOk,
                                     String cancelLabel, Action onCancel, boolean cancelable) {
        // Unlike confirm and info, this neither checks isFinishing nor switches threads; it
        // returns null for a null Activity, and the caller must show the dialog from the UI
        // thread.
        return make(act, contextDescription, title, message, okLabel, accentColor, onOk, cancelLabel, onCancel, cancelable);
    }

    private static AlertDialog make(Activity act, String contextDescription, String title, String message,
                                  String primaryLabel, int primaryColor, Action onPrimary,
                                  String secondaryLabel, Action onSecondary, boolean cancelable) {
        if (act == null)
            return null;

        // estiloLauncher always answers true, so this call to makeLauncher, with no options, is
        // what every make call returns.
        if (estiloLauncher(act)) {
            return makeLauncher(act, contextDescription, title, message, primaryLabel,
                    primaryColor, onPrimary, secondaryLabel, onSecondary, cancelable, null, null);
        }

        LinearLayout root = new LinearLayout(act);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(CARD);
        bg.setCornerRadius(dp(act, 18));
        bg.setStroke(dp(act, 1), LINE);
        root.setBackground(bg);
        // Asymmetric padding (20 side, 18 top, 14 bottom dp) leaves less room below the button row
        // than above the title.
        root.setPadding(dp(act, 20), dp(act, 18), dp(act, 20), dp(act, 14));

        if (title != null && !title.isEmpty()) {
            TextView t = new TextView(act);
            // When a context text is present, it is passed to LayoutFactory.concat together with a
            // two-space separator and the title; otherwise the title is shown alone.
            t.setText(contextDescription != null && !contextDescription.isEmpty()
                    ? LayoutFactory.concat(contextDescription, "  ", title)
                    : title);
            t.setTextColor(TXT);
            t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            t.setTypeface(t.getTypeface(), Typeface.BOLD);
            root.addView(t);
        }

        if (message != null && !message.isEmpty()) {
            TextView m = new TextView(act);
            m.setText(message);
            m.setTextColor(SUB);
            m.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.5f);
            m.setLineSpacing(dp(act, 2), 1f);
            LinearLayout.LayoutParams mlp = new LinearLayout.LayoutParams(MATCH, WRAP);
            mlp.topMargin = dp(act, 10);
            m.setLayoutParams(mlp);
            root.addView(m);
        }

        // The button row is right-aligned (Gravity.END); the secondary button is added before the
        // primary one, so the primary button sits at the far right.
        LinearLayout btns = new LinearLayout(act);
        btns.setOrientation(LinearLayout.HORIZONTAL);
        btns.setGravity(Gravity.END);
        LinearLayout.LayoutParams blp = new LinearLayout.LayoutParams(MATCH, WRAP);
        blp.topMargin = dp(act, 18);
        btns.setLayoutParams(blp);

        AlertDialog dlg = new AlertDialog.Builder(act).setView(root).create();
        // The same flag controls both the back key and touches outside the dialog.
        dlg.setCancelable(cancelable);
        dlg.setCanceledOnTouchOutside(cancelable);
        if (dlg.getWindow() != null)
            dlg.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));

        if (secondaryLabel != null && !secondaryLabel.isEmpty()) {
            TextView cancel = new TextView(act);
            cancel.setText(secondaryLabel);
            cancel.setTextColor(SUB);
            cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.5f);
            cancel.setPadding(dp(act, 14), dp(act, 10), dp(act, 14), dp(act, 10));
            // Each listener gets the dialog, the matching Action and a different integer per
            // button kind (0 through 5 across this class).
            cancel.setOnClickListener(new DialogClickListener(dlg, onSecondary, 0));
            btns.addView(cancel);
        }

        TextView ok = new TextView(act);
        // A null primaryLabel is replaced by a fixed decoded label, so the primary button is never
        // left without text.
        ok.setText(primaryLabel == null ? StringDecoder.decode("", "") : primaryLabel);
        // On the red accent the text is white; on any other accent it is a dark green for contrast
        // with the light fill.
        ok.setTextColor(primaryColor == ACCENT_RED ? TXT : 0xFF06210C);
        ok.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.5f);
        ok.setTypeface(ok.getTypeface(), Typeface.BOLD);
        GradientDrawable okBg = new GradientDrawable();
        okBg.setColor(primaryColor);
        okBg.setCornerRadius(dp(act, 11));
        ok.setBackground(okBg);
        ok.setPadding(dp(act, 20), dp(act, 10), dp(act, 20), dp(act, 10));
        LinearLayout.LayoutParams klp = new LinearLayout.LayoutParams(WRAP, WRAP);
        klp.leftMargin = dp(act, 8);
        ok.setLayoutParams(klp);
        ok.setOnClickListener(new DialogClickListener(dlg, onPrimary, 1));
        btns.addView(ok);

        root.addView(btns);
        return dlg;
    }

    /** Monta o diálogo a partir de R.layout.brp_aviso: com opções, lista vertical de botões;
     *  sem opções, botões OK e (opcional) cancelar. */
    private static AlertDialog makeLauncher(Activity act, String contextDescription, String title, String message,
                                            String primaryLabel, int primaryColor, Action onPrimary,
                                            String secondaryLabel, Action onSecondary, boolean cancelable,
                                            String[] opcoes, Action[] acoesOpcoes) {
        // Inflated without a parent; the AlertDialog becomes the owner of this view once setView
        // is called.
        View v = android.view.LayoutInflater.from(act).inflate(R.layout.brp_aviso, null, false);

        AlertDialog dlg = new AlertDialog.Builder(act).setView(v).create();
        dlg.setCancelable(cancelable);
        dlg.setCanceledOnTouchOutside(cancelable);
        if (dlg.getWindow() != null)
            dlg.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));

        // Danger mode only for exact equality with ACCENT_RED; opcoes passes ACCENT_GREEN, so
        // option lists never use it.
        boolean perigo = (primaryColor == ACCENT_RED);
        ImageView icone = (ImageView) v.findViewById(R.id.aviso_icone);
        // The icon is chosen from contextDescription, not from title.
        icone.setImageResource(iconeLauncher(contextDescription, perigo));
        icone.setImageTintList(ColorStateList.valueOf(
                perigo ? L_ERRO : L_VERDE));

        TextView tvTitulo = (TextView) v.findViewById(R.id.aviso_titulo);
        tvTitulo.setText(title == null ? "" : title);

        TextView tvMsg = (TextView) v.findViewById(R.id.aviso_msg);
        // An empty or null message removes the message view with GONE, so it takes no space in the
        // card.
        if (message != null && !message.isEmpty())
            tvMsg.setText(message);
        else
            tvMsg.setVisibility(View.GONE);

        if (opcoes != null) {   // card de opções: lista vertical no lugar dos botões
            // Options mode hides the OK/cancel row and shows the scroll area; the method returns
            // before the button code below runs.
            v.findViewById(R.id.aviso_botoes).setVisibility(View.GONE);
            android.widget.LinearLayout lista = (android.widget.LinearLayout) v.findViewById(R.id.aviso_opcoes);
            View scroll = v.findViewById(R.id.aviso_opcoes_rolagem);
            scroll.setVisibility(View.VISIBLE);
            // até 3 opções: a 1ª ganha destaque (play_button_bg). Altura fixa por botão.
            boolean lista34 = (opcoes.length <= 3);
            int hBtn = act.getResources().getDimensionPixelSize(R.dimen._32sdp);
            int gap = act.getResources().getDimensionPixelSize(R.dimen._7sdp);
            // altura da lista: no máximo metade da tela, o resto rola
            // dentro da LISTA, não no card do diálogo
            int hTotal = (hBtn + gap) * opcoes.length + gap;
            int hMax = (int) (act.getResources().getDisplayMetrics().heightPixels * 0.50f);
            if (hTotal > hMax) {
                android.view.ViewGroup.LayoutParams lpScroll = scroll.getLayoutParams();
                lpScroll.height = hMax;
                scroll.setLayoutParams(lpScroll);
            }
            for (int iO = 0; iO < opcoes.length; iO++) {
                final boolean acao = (iO == 0);
                // Only the last entry of a list with more than one entry counts as the
                // cancel-style option; a single option keeps the bold action look.
                final boolean cancel = (iO == opcoes.length - 1 && opcoes.length > 1);
                // A missing or shorter actions array gives null for the uncovered options, which
                // then only close the dialog.
                final Action acaoO = (acoesOpcoes != null && iO < acoesOpcoes.length) ? acoesOpcoes[iO] : null;
                TextView op = new TextView(act);
                op.setText(opcoes[iO]);
                op.setGravity(Gravity.CENTER);
                op.setSingleLine(true);
                op.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        act.getResources().getDimension(R.dimen._9ssp));
                // a última opção em Montserrat Medium; as demais em negrito
                op.setTypeface(androidx.core.content.res.ResourcesCompat.getFont(act,
                        cancel ? R.font.montserrat_medium : R.font.montserrat_bold));
                // The highlight branch runs first, so with a single option (both first and, when
                // alone, not cancel) it still gets play_button_bg.
                if (acao && lista34) {
                    // destaque (play_button_bg)
                    op.setBackgroundResource(R.drawable.play_button_bg);
                    op.setTextColor(TXT);
                } else if (cancel) {
                    // última opção: sem fundo, texto cinza
                    op.setBackground(null);
                    op.setTextColor(L_TEXTO2);
                } else {
                    // demais: cápsula conta2_btn_sec
                    op.setBackgroundResource(R.drawable.conta2_btn_sec);
                    op.setTextColor(L_TEXTO);
                }
                android.widget.LinearLayout.LayoutParams lpO = new android.widget.LinearLayout.LayoutParams(
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT, hBtn);
                // The first option gets a larger top margin (12sdp instead of 7sdp), separating
                // the list from the text above.
                lpO.topMargin = act.getResources().getDimensionPixelSize(
                        acao ? R.dimen._12sdp : R.dimen._7sdp);
                op.setLayoutParams(lpO);
                op.setOnClickListener(new DialogClickListener(dlg, acaoO, 2));
                lista.addView(op);
            }
            return dlg;
        }

        TextView tvCancel = (TextView) v.findViewById(R.id.aviso_cancelar);
        TextView tvOk = (TextView) v.findViewById(R.id.aviso_ok);
        // The OK label is always uppercased, including the decoded default used when primaryLabel
        // is null.
        tvOk.setText((primaryLabel == null ? StringDecoder.decode("", "") : primaryLabel).toUpperCase());
        // Only the danger case changes the OK look; otherwise it keeps the background and color
        // from the layout.
        if (perigo) {
            tvOk.setBackgroundResource(R.drawable.conta2_btn_perigo);
            tvOk.setTextColor(L_PERIGO);
        }
        // The OK button is wired in both cases below; only the cancel button depends on
        // secondaryLabel.
        tvOk.setOnClickListener(new DialogClickListener(dlg, onPrimary, 3));

        if (secondaryLabel == null || secondaryLabel.isEmpty()) {
            // sem botão secundário: ele some e o OK passa a ter a largura
            // do conteúdo (WRAP_CONTENT), com largura mínima
            tvCancel.setVisibility(android.view.View.GONE);
            // The cast requires aviso_ok to sit inside a LinearLayout in brp_aviso. Setting weight
            // to 0 stops it from stretching into the space the hidden cancel button left.
            android.widget.LinearLayout.LayoutParams lpOk =
                    (android.widget.LinearLayout.LayoutParams) tvOk.getLayoutParams();
            lpOk.width = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
            lpOk.weight = 0f;
            tvOk.setLayoutParams(lpOk);
            // The minimum width of 110sdp keeps a short label such as a two-letter word from
            // giving a tiny button.
            tvOk.setMinWidth(act.getResources().getDimensionPixelSize(R.dimen._110sdp));
            int hPad = act.getResources().getDimensionPixelSize(R.dimen._16sdp);
            tvOk.setPadding(hPad, 0, hPad, 0);
        } else {
            tvCancel.setText(secondaryLabel.toUpperCase());
            // The secondary action is bound only when a label exists; with no label, onSecondary
            // is ignored.
            tvCancel.setOnClickListener(new DialogClickListener(dlg, onSecondary, 4));
        }
        return dlg;
    }

    /** Diálogo de opções (lista vertical): cada opção é um botão clicável que fecha o
     *  diálogo e executa a ação correspondente. */
    public static void opcoes(Activity act, String contextDescription, String title, String message,
                              String[] items, Action[] actions, boolean cancelable) {
        // Nothing is shown for a null or empty list, so callers always get at least one option
        // when the dialog appears.
        if (act == null || act.isFinishing() || items == null || items.length == 0)
            return;

        act.runOnUiThread(() -> {
            if (estiloLauncher(act)) {
                // primaryLabel and onPrimary are null because options mode never reaches the OK
                // button; opcoes activates the list branch of makeLauncher.
                Dialog d = makeLauncher(act, contextDescription, title, message, null,
                        ACCENT_GREEN, null, null, null, cancelable, items, actions);
                TelaCheia.esconderBarras(d);
                d.show();
                return;
            }
            LinearLayout root = new LinearLayout(act);
            root.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(CARD);
            bg.setCornerRadius(dp(act, 18));
            bg.setStroke(dp(act, 1), LINE);
            root.setBackground(bg);
            root.setPadding(dp(act, 20), dp(act, 18), dp(act, 20), dp(act, 14));

            if (title != null && !title.isEmpty()) {
                TextView t = new TextView(act);
                // Same title composition as in make: the context text, a two-space separator and
                // the title.
                t.setText(contextDescription != null && !contextDescription.isEmpty()
                        ? LayoutFactory.concat(contextDescription, "  ", title)
                        : title);
                t.setTextColor(TXT);
                t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                t.setTypeface(t.getTypeface(), Typeface.BOLD);
                root.addView(t);
            }

            if (message != null && !message.isEmpty()) {
                TextView m = new TextView(act);
                m.setText(message);
                m.setTextColor(SUB);
                m.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.5f);
                m.setLineSpacing(dp(act, 2), 1f);
                LinearLayout.LayoutParams mlp = new LinearLayout.LayoutParams(MATCH, WRAP);
                mlp.topMargin = dp(act, 10);
                m.setLayoutParams(mlp);
                root.addView(m);
            }

            AlertDialog dlg = new AlertDialog.Builder(act).setView(root).create();
            dlg.setCancelable(cancelable);
            dlg.setCanceledOnTouchOutside(cancelable);
            if (dlg.getWindow() != null)
                dlg.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));

            for (int i = 0; i < items.length; i++) {
                // The action lookup is bounded by actions.length, so a short or null array leaves
                // the later items without an action.
                final Action act2 = (actions != null && i < actions.length) ? actions[i] : null;
                // Unlike the launcher list, here the last item is styled as cancel even when it is
                // the only one.
                final boolean cancel = (i == items.length - 1);
                TextView op = new TextView(act);
                op.setText(items[i]);
                op.setTextColor(cancel ? SUB : TXT);
                op.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.5f);
                if (!cancel)
                    op.setTypeface(op.getTypeface(), Typeface.BOLD);
                op.setGravity(Gravity.CENTER);
                op.setPadding(dp(act, 14), dp(act, 12), dp(act, 14), dp(act, 12));
                GradientDrawable opBg = new GradientDrawable();
                // The cancel item has a transparent fill and no border; the other items get a dark
                // filled capsule with the LINE stroke.
                opBg.setColor(cancel ? 0x00000000 : 0xFF1C2532);
                opBg.setCornerRadius(dp(act, 11));
                if (!cancel)
                    opBg.setStroke(dp(act, 1), LINE);
                op.setBackground(opBg);
                LinearLayout.LayoutParams olp = new LinearLayout.LayoutParams(MATCH, WRAP);
                // The first item has 16 dp of space above it to separate it from the message, and
                // the following items have 8 dp.
                olp.topMargin = dp(act, i == 0 ? 16 : 8);
                op.setLayoutParams(olp);
                op.setOnClickListener(new DialogClickListener(dlg, act2, 5));
                root.addView(op);
            }

            // As in build, the dialog goes to TelaCheia.esconderBarras before show, all inside the
            // UI-thread block.
            TelaCheia.esconderBarras(dlg);
            dlg.show();
        });
    }

}
