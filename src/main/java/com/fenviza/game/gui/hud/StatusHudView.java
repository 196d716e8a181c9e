package com.fenviza.game.gui.hud;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import br.com.playfivecity.game.R;

import nemesis.StringDecoder;

/**
 * HUD de status do jogador (fome, sede, sono):
 * - circulo de fundo escuro com anel na cor da barra escurecida e arco de progresso na cor da barra
 * - icone por barra, recolorido via SRC_IN (branco normal, vermelho quando baixo)
 * - numero com contorno preto logo abaixo do circulo
 * - animacao de preenchimento SUAVE ate o valor alvo
 * - quando algum status fica baixo (<= 25), o ARCO puxa para o vermelho e pisca
 *
 * Usa dp internamente, o que torna os tamanhos independentes da resolucao do aparelho.
 */
public class StatusHudView extends View {

    /** valores-alvo por barra (0..100): indice 0=fome, 1=sede, 2=sono */
    public final float[] target = new float[]{100f, 100f, 100f};
    /** valores exibidos (caminham suavemente em direcao ao alvo) */
    public final float[] shown = new float[]{100f, 100f, 100f};

    // cores por barra: laranja (fome), azul (sede), roxo (sono)
    public static final int[] COLORS = new int[]{0xFFE8A33D, 0xFF3DBFC7, 0xFFC44FE8};

    // densidade: todo tamanho em dp eh multiplicado pela densidade do aparelho (independe da resolucao)
    public final float circleSize;   // diametro do circulo principal
    public final float circleSpacing; // espacamento entre os circulos
    public final float textSize;     // tamanho do numero
    public final float textOffset;   // espaco entre o circulo e o numero
    // raio do circulo/arco, descontando meio traco do anel
    public final float arcRadius;

    // cor do icone: branco normal, vermelho quando baixo. A detecao de baixo vem de shown[i]
    // recalculado em cada frame dentro do onDraw.
    private static final int WHITE = 0xFFFFFFFF;
    private static final int ICON_LOW = 0xFFFF3B3B;
    public final PorterDuffColorFilter whiteFilter = new PorterDuffColorFilter(WHITE, PorterDuff.Mode.SRC_IN);
    public final PorterDuffColorFilter lowFilter = new PorterDuffColorFilter(ICON_LOW, PorterDuff.Mode.SRC_IN);

    // circulo de fundo escuro
    public final Paint base = new Paint(Paint.ANTI_ALIAS_FLAG);

    // anel (borda): cor da propria barra escurecida
    private static final float RING_DIM = 0.42f;
    public final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);

    // ARCO de progresso (puxado para o vermelho quando baixo + pulsando)
    public final Paint arc = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF arcRect = new RectF();
    // icones desenhados com filtro de bitmap
    public final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF iconRect = new RectF();
    // icones carregados dos recursos, recoloridos em runtime via SRC_IN
    public final Bitmap[] iconBmp = new Bitmap[3];
    public final Rect iconSrc = new Rect();
    public final int[] ICON_RES = {
            R.drawable.status_ic_fome, R.drawable.status_ic_drink, R.drawable.status_ic_sono
    };

    // numero (preenchimento + contorno)
    public final Paint textIn = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textEdge = new Paint(Paint.ANTI_ALIAS_FLAG);

    public float phase = 0f;

    public StatusHudView(Context c, AttributeSet a) {
        super(c, a);

        // tudo em DP (independe da resolucao do celular): o mesmo layout fica igual em qualquer tela
        circleSize = dp(24);
        float ch = dp(1.84f);
        circleSpacing = dp(7.2f);
        textSize = dp(8);
        textOffset = dp(2.4f);
        // raio = metade do tamanho, descontando meio traco
        arcRadius = (circleSize - ch) / 2f;

        // circulo de fundo escuro
        base.setStyle(Paint.Style.FILL);
        base.setColor(0xF0141821);

        // anel fino. Largura em dp.
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeWidth(ch);

        // arco do progresso com a mesma largura do anel e pontas arredondadas
        arc.setStyle(Paint.Style.STROKE);
        arc.setStrokeWidth(ch);
        arc.setStrokeCap(Paint.Cap.ROUND);

        iconPaint.setFilterBitmap(true);
        for (int i = 0; i < 3; i++) {
            iconBmp[i] = BitmapFactory.decodeResource(getResources(), ICON_RES[i]);
        }

        // numero em negrito
        textIn.setColor(0xFFFFFFFF);
        textIn.setTextAlign(Paint.Align.CENTER);
        // tamanho em DP (igual em qualquer resolucao)
        textIn.setTextSize(textSize);
        textIn.setFakeBoldText(true);
        // borda do texto (outline preto) para o numero ler em qualquer fundo.
        // Espessura PROPORCIONAL ao tamanho do texto.
        textEdge.setStyle(Paint.Style.STROKE);
        textEdge.setStrokeWidth(textSize * 0.09f);
        textEdge.setStrokeJoin(Paint.Join.ROUND);
        textEdge.setColor(0xFF000000);
        textEdge.setTextAlign(Paint.Align.CENTER);
        textEdge.setTextSize(textSize);
        textEdge.setFakeBoldText(true);

        // renderiza a view em software
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public final float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v,
                getResources().getDisplayMetrics());
    }


    private static final float EASE = 0.18f;
    private static final float PULSE_SPEED = 0.075f;

    @Override public final void onDraw(Canvas canvas) {
        boolean animating = false;
        boolean anyLow = false;

        for (int i = 0; i < 3; i++) {
            if (Math.abs(target[i] - shown[i]) > 0.2f) {
                shown[i] += (target[i] - shown[i]) * EASE;
                animating = true;
            } else {
                shown[i] = target[i];
            }

            // centro do circulo (gap fixo entre eles)
            float cx = circleSize / 2f + i * (circleSize + circleSpacing);
            float cy = circleSize / 2f;

            // determina se este status esta baixo AGORA (shown fresco) para piscar e recolorir o icone
            boolean low = shown[i] <= 25f;

            // circulo de fundo
            canvas.drawCircle(cx, cy, arcRadius, base);

            // anel na cor da barra escurecida
            int c = COLORS[i];
            int rr = (int) (((c >> 16) & 0xFF) * RING_DIM);
            int gg = (int) (((c >> 8) & 0xFF) * RING_DIM);
            int bb = (int) ((c & 0xFF) * RING_DIM);
            ring.setColor(0xFF000000 | (rr << 16) | (gg << 8) | bb);
            canvas.drawCircle(cx, cy, arcRadius, ring);

            // arco de progresso; quando baixo puxa para o vermelho e pisca
            float sweep = (shown[i] / 100f) * 360f;
            if (sweep > 0.5f) {
                int arcColor = COLORS[i];
                if (low) {
                    // mistura com vermelho conforme cai (55% em 25 .. 100% no zero; limita 0..1),
                    // entao PULSA o alpha entre ~50%..100%
                    float t = (1f - shown[i] / 25f) * 0.45f + 0.55f;
                    if (t < 0f) t = 0f;
                    if (t > 1f) t = 1f;
                    int r = (arcColor >> 16) & 0xFF;
                    int gr = (arcColor >> 8) & 0xFF;
                    int b = arcColor & 0xFF;
                    arcColor = 0xFF000000 | ((int) ((255 - r) * t + r) << 16)
                            | ((int) ((59 - gr) * t + gr) << 8) | (int) ((59 - b) * t + b);
                    float pulse = 0.75f + 0.25f * (float) Math.sin(phase);
                    arc.setAlpha((int) (255 * pulse));
                } else {
                    arc.setAlpha(255);
                }
                arc.setColor(arcColor);
                arc.setAlpha(low ? arc.getAlpha() : 255);
                arcRect.set(cx - arcRadius, cy - arcRadius, cx + arcRadius, cy + arcRadius);
                canvas.drawArc(arcRect, -90f, sweep, false, arc);
            }

            // icone por barra, centrado no circulo, recolorido via SRC_IN
            Bitmap ic = iconBmp[i];
            if (ic != null) {
                float isz = arcRadius * 0.52f;
                int bw = ic.getWidth();
                int bh = ic.getHeight();
                iconSrc.set(0, 0, bw, bh);
                iconRect.set(cx - isz, cy - isz, cx + isz, cy + isz);
                // Baixo: vermelho. Normal: branco.
                iconPaint.setColorFilter(low ? lowFilter : whiteFilter);
                canvas.drawBitmap(ic, iconSrc, iconRect, iconPaint);
                iconPaint.setColorFilter(null);
            }

            // numero logo abaixo do circulo (baixo = vermelho)
            int valColor = low ? ICON_LOW : WHITE;
            textIn.setColor(valColor);
            Paint.FontMetrics fm = textIn.getFontMetrics();
            String val = ((int) shown[i]) + StringDecoder.decode("", "");
            float ty = cy + arcRadius + textOffset - fm.ascent;
            canvas.drawText(val, cx, ty, textEdge);
            canvas.drawText(val, cx, ty, textIn);

            if (low) anyLow = true;
        }

        if (animating || anyLow) {
            phase += PULSE_SPEED;
            if (phase > Math.PI * 2) phase -= (float) (Math.PI * 2);
            postInvalidateOnAnimation();
        }
    }

    @Override public final void onMeasure(int wms, int hms) {
        Paint.FontMetrics fm = textIn.getFontMetrics();
        int w = (int) Math.ceil(circleSize * 3 + circleSpacing * 2);
        // circulo + numero logo abaixo (metricas do texto em px)
        int h = (int) Math.ceil(circleSize + textOffset + (fm.descent - fm.ascent));
        setMeasuredDimension(w, h);
    }
}
