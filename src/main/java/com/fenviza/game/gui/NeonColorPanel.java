package com.fenviza.game.gui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.playfivecity.game.R;

import com.fenviza.launcher.ActionRunnable;
import com.jalnozo.devtech.NvEventQueueActivity;
import com.skydoves.colorpickerview.ColorEnvelope;
import com.skydoves.colorpickerview.ColorPickerView;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;
import com.skydoves.colorpickerview.sliders.BrightnessSlideBar;

import java.util.Locale;

import nemesis.StringDecoder;

/**
 * Painel compacto de escolha de cor (neon, farol ou pintura), UM POR VEZ,
 * pensado pra NÃO cobrir a cena:
 *
 *  - Cabe num CARD pequeno no canto direito da tela, deslizando de leve
 *    pra dentro — não é fullscreen.
 *  - Mostra a prévia na hora enquanto a cor muda (neonCorPreview).
 *  - Amostra REDONDA + código da cor; faixa de CORES RÁPIDAS (1 toque) +
 *    a RODA de cor (com o slider de brilho) pra escolher qualquer tom.
 */

public class NeonColorPanel {

    public static final int ALVO_NEON   = 0;
    public static final int ALVO_FAROL  = 1;
    public static final int ALVO_PINTURA = 2;

    /** Alvo enviado à prévia pra desfazer a prévia da pintura ao cancelar. */
    private static final int ALVO_PINTURA_DESFAZER = 3;

    private static final long ANIM_MS = 170;

    // Cores rápidas (1 toque).
    private static final int[] RAPIDAS = {
            Color.rgb(255, 255, 255), Color.rgb(255,   0,   0), Color.rgb(  0, 255,   0),
            Color.rgb(  0,  80, 255), Color.rgb(255,   0, 255), Color.rgb(255, 140,   0),
            Color.rgb(  0, 255, 255), Color.rgb(255, 230,  60)
    };

    private final Activity mActivity;
    private final FrameLayout mRoot;     // raiz onde o card é montado

    private View mCard;
    private TextView mTitulo, mCodigo, mAplicar;
    private View mAmostra;
    private ColorPickerView mRoda;
    private final View[] mBolinhas = new View[RAPIDAS.length];

    private int mCor = Color.WHITE, mCorOriginal = Color.WHITE, mAlvo = ALVO_NEON;

    public NeonColorPanel(Activity activity, FrameLayout root) {
        mActivity = activity;
        mRoot = root;
    }

    /** Tá aberto AGORA? Consulta o estado real da view. */
    public boolean aberto() { return mCard != null && mCard.getVisibility() == View.VISIBLE; }

    /** Fecha o card com animação (fade + desliza pra direita). */
    public void esconder() {
        if (mCard == null || mCard.getVisibility() != View.VISIBLE) return;
        float d = mActivity.getResources().getDisplayMetrics().density;
        mCard.animate().cancel();
        mCard.animate().alpha(0f).translationX(28f * d).setDuration(ANIM_MS)
                .withEndAction(new ActionRunnable(this, 26)).start();
    }

    /** Abre o painel com a cor pedida.
     *  a = 0 neon, 1 farol, 2 pintura (qualquer outro valor vira neon). */
    public void mostrar(int r, int g, int b, int a) {
        montar();
        if (mCard == null) return;
        mAlvo = (a == ALVO_FAROL) ? ALVO_FAROL : (a == ALVO_PINTURA ? ALVO_PINTURA : ALVO_NEON);
        mTitulo.setText(a == ALVO_FAROL ? StringDecoder.decode("", "")
                : a == ALVO_PINTURA ? StringDecoder.decode("", "")
                : StringDecoder.decode("", ""));
        mCorOriginal = Color.rgb(r, g, b);
        int cor = mCorOriginal;

        // Anima entrada (desliza da direita + fade).
        float d = mActivity.getResources().getDisplayMetrics().density;
        mCard.animate().cancel();
        mCard.setVisibility(View.VISIBLE);
        mCard.setAlpha(0f);
        mCard.setTranslationX(28f * d);
        mCard.animate().alpha(1f).translationX(0f).setDuration(ANIM_MS).start();

        // Poe a cor na RODA só DEPOIS do card montar e ter tamanho.
        mRoda.post(() -> selecionar(cor));
        atualizar(cor);
    }

    private void montar() {
        if (mCard != null || mRoot == null) return;
        View v = LayoutInflater.from(mActivity).inflate(R.layout.neon_color_panel, mRoot, false);
        mCard = v;
        float d = mActivity.getResources().getDisplayMetrics().density;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.END | Gravity.CENTER_VERTICAL);
        lp.setMarginEnd((int)(14 * d));
        mRoot.addView(v, lp);

        mTitulo = v.findViewById(R.id.neon_panel_titulo);
        mAmostra = v.findViewById(R.id.neon_panel_amostra);
        mCodigo = v.findViewById(R.id.neon_panel_codigo);
        mAplicar = v.findViewById(R.id.neon_panel_aplicar);
        mRoda = v.findViewById(R.id.neon_panel_roda);
        BrightnessSlideBar brilho = v.findViewById(R.id.neon_panel_brilho);
        mRoda.attachBrightnessSlider(brilho);

        // Roda: ao vivo — atualiza (e faz a prévia) a cada cor nova.
        mRoda.setColorListener(new ColorEnvelopeListener() {
            @Override public void onColorSelected(ColorEnvelope t, boolean fromUser) {
                atualizar(t.getColor());
            }
        });

        TextView cancelar = v.findViewById(R.id.neon_panel_cancelar);
        cancelar.setBackground(fundo(0x1AFFFFFF, 0, d));
        cancelar.setOnClickListener(x -> {
            // Cancelar sem aplicar desfaz a prévia.
            if (mAlvo == ALVO_PINTURA) {
                try { NvEventQueueActivity.neonCorPreview(0, 0, 0, ALVO_PINTURA_DESFAZER); } catch (Throwable ignored) {}
            } else {
                previa(mCorOriginal);
            }
            esconder();
        });
        mAplicar.setOnClickListener(x -> confirmarneon());

        montarRapidas(d);
        v.setVisibility(View.GONE);
    }

    private void montarRapidas(float d) {
        LinearLayout row = mCard.findViewById(R.id.neon_panel_rapidas);
        for (int i = 0; i < RAPIDAS.length; i++) {
            final int cor = RAPIDAS[i];
            FrameLayout cell = new FrameLayout(mActivity);
            android.widget.LinearLayout.LayoutParams lp =
                    new android.widget.LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
            row.addView(cell, lp);
            View c = new View(mActivity);
            int s = (int)(20 * d);
            FrameLayout.LayoutParams cp = new FrameLayout.LayoutParams(s, s, Gravity.CENTER);
            cell.addView(c, cp);
            c.setContentDescription(i == 0 ? StringDecoder.decode("", "") : StringDecoder.decode("", ""));
            c.setOnClickListener(x -> selecionar(cor));
            mBolinhas[i] = c;
        }
    }

    private void previa(int cor) {
        try {
            NvEventQueueActivity.neonCorPreview(Color.red(cor), Color.green(cor), Color.blue(cor), mAlvo);
        } catch (Throwable ignored) {}
    }

    private void selecionar(int cor) {
        try { mRoda.selectByHsvColor(cor); } catch (Throwable ignored) {}
        atualizar(cor);
    }

    private void atualizar(int cor) {
        mCor = cor | 0xFF000000;
        previa(mCor);                                   // ← LIGA A LUZ / ENTRA A PREVIA JÁ
        float d = mActivity.getResources().getDisplayMetrics().density;
        boolean branco = semCor(mCor);
        // Amostra redonda na própria cor.
        GradientDrawable amostra = new GradientDrawable();
        amostra.setShape(GradientDrawable.OVAL);
        amostra.setColor(mCor);
        amostra.setStroke((int)(2 * d), 0x40FFFFFF);
        mAmostra.setBackground(amostra);
        // No branco entra um texto próprio; nas demais cores, os valores RGB formatados.
        mCodigo.setText(branco ? StringDecoder.decode(mAlvo == ALVO_FAROL ? "" : "", mAlvo == ALVO_FAROL ? "" : "")
                : String.format(Locale.US, StringDecoder.decode("", ""),
                Color.red(mCor), Color.green(mCor), Color.blue(mCor)));
        // Botão aplicar na própria cor; a bolinha da cor atual ganha anel e escala.
        mAplicar.setBackground(fundo(mCor, 0, d));
        mAplicar.setTextColor(clara(mCor) ? 0xFF111111 : 0xFFFFFFFF);
        for (int i = 0; i < mBolinhas.length; i++) {
            boolean sel = mesmaCor(RAPIDAS[i], mCor);
            GradientDrawable b = new GradientDrawable();
            b.setShape(GradientDrawable.OVAL);
            b.setColor(RAPIDAS[i]);
            b.setStroke((int)((sel ? 2.5f : 1f) * d), sel ? 0xFFFFFFFF : 0x33FFFFFF);
            mBolinhas[i].setBackground(b);
            mBolinhas[i].setScaleX(sel ? 1.15f : 1f);
            mBolinhas[i].setScaleY(sel ? 1.15f : 1f);
        }
    }

    private void confirmarneon() {
        int r = Color.red(mCor), g = Color.green(mCor), b = Color.blue(mCor);
        // Comando conforme o alvo, seguido de "r g b".
        NvEventQueueActivity.waCommand((mAlvo == ALVO_FAROL ? StringDecoder.decode("", "")
                : mAlvo == ALVO_PINTURA ? StringDecoder.decode("", "") : StringDecoder.decode("", ""))
                + r + " " + g + " " + b);
        esconder();
    }

    private static boolean mesmaCor(int a, int b) {
        return Math.abs(Color.red(a) - Color.red(b)) < 6
                && Math.abs(Color.green(a) - Color.green(b)) < 6
                && Math.abs(Color.blue(a) - Color.blue(b)) < 6;
    }

    private static boolean clara(int c) {
        return Color.red(c) * 0.2126 + Color.green(c) * 0.7152 + Color.blue(c) * 0.0722 > 150;
    }

    /** Branco (ou quase): os três canais em 250 ou mais. */
    private static boolean semCor(int c) {
        return Color.red(c) >= 250 && Color.green(c) >= 250 && Color.blue(c) >= 250;
    }

    private static GradientDrawable fundo(int fill, int stroke, float d) {
        GradientDrawable g = new GradientDrawable();
        g.setColor(fill);
        g.setCornerRadius(12f * d);
        if (stroke != 0) g.setStroke((int)(1 * d), stroke);
        return g;
    }

    /** The end of the closing animation: the card leaves the screen. */
    public static void hideCard(NeonColorPanel panel) {
        panel.mCard.setVisibility(View.GONE);
    }
}
