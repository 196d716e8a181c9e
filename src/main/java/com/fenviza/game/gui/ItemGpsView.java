/*
 * Overlay view that draws one pulsing marker per item from parallel arrays passed to setItens:
 * screen position, distance, colour and an on-screen flag. Items flagged on screen get a bordered
 * circle with a white centre dot. The others get a triangle at their position that points away
 * from the view centre. Each marker has a distance label with a dark outline. While count is above
 * zero, onDraw asks for the next frame, so it keeps animating until limpar or setItens with zero
 * hides the view.
 */
package com.fenviza.game.gui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.Locale;

import nemesis.StringDecoder;

public class ItemGpsView extends View {
    private final Paint pIcone = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pBorda = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pTexto = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path seta = new Path();
    private int count = 0;
    /**
     * Per-item arrays are indexed 0..count-1; setItens keeps the caller's arrays by reference, so
     * changes the caller makes to them show on the next frame.
     */
    private float[] telaX = new float[0], telaY = new float[0], dist = new float[0];
    private int[] cor = new int[0], naTela = new int[0];

    private float density = 1f;

    public ItemGpsView(Context c) {
        this(c, null);
    }

    public ItemGpsView(Context c, AttributeSet a) {
        super(c, a);
        density = getResources().getDisplayMetrics().density;
        pIcone.setStyle(Paint.Style.FILL);
        pBorda.setStyle(Paint.Style.STROKE);
        pBorda.setStrokeWidth(1.6f * density);
        pBorda.setColor(Color.argb(230, 255, 255, 255));
        pTexto.setFakeBoldText(true);
        pTexto.setTextAlign(Paint.Align.CENTER);
        setClickable(false);
        setFocusable(false);
    }

    public void limpar() {
        count = 0;
        setVisibility(GONE);
        invalidate();
    }

    @Override
    public void onDraw(Canvas cv) {
        if (count <= 0) return;
        float vw = getWidth(), vh = getHeight();
        if (vw <= 0 || vh <= 0) return;

        // Millisecond phase within the current second, so one pulse lasts one second.
        long now = System.currentTimeMillis() % 1000;
        // pulse ranges from 0.5 (sin = -1) to 1.0 (sin = 1); at 250 ms sin(π/2) = 1, giving 1.0.
        float pulse = 0.75f + 0.25f * (float) Math.sin(now / 1000f * Math.PI * 2);
        float iR = 7f * density * pulse;

        // Only telaX's length bounds the loop, so telaY, dist, cor and naTela must each be at
        // least as long as the loop runs.
        for (int i = 0; i < count && i < telaX.length; i++) {
            float x = telaX[i], y = telaY[i];
            pIcone.setColor(cor[i]);
            // Alpha follows the pulse: 0.5 gives 202 and 1.0 gives 255.
            pIcone.setAlpha((int) (150 + 105 * pulse));
            if (naTela[i] != 0) {
                cv.drawCircle(x, y, iR, pIcone);
                cv.drawCircle(x, y, iR, pBorda);
                pIcone.setColor(Color.argb(220, 255, 255, 255));
                cv.drawCircle(x, y, iR * 0.35f, pIcone);
            } else {
                float cx = vw / 2f, cy = vh / 2f;
                // Angle from the view centre to the item, so the arrow tip points outward toward
                // where the item lies.
                float ang = (float) Math.atan2(y - cy, x - cx);
                float ar = 9f * density;
                seta.reset();
                // Tip sits 1.5·ar along the angle, and the two base corners sit at ±2.4 rad from
                // it at radius ar, forming a narrow arrowhead.
                seta.moveTo(x + ar * 1.5f * (float) Math.cos(ang), y + ar * 1.5f * (float) Math.sin(ang));
                seta.lineTo(x + ar * (float) Math.cos(ang + 2.4), y + ar * (float) Math.sin(ang + 2.4));
                seta.lineTo(x + ar * (float) Math.cos(ang - 2.4), y + ar * (float) Math.sin(ang - 2.4));
                seta.close();
                cv.drawPath(seta, pIcone);
                cv.drawPath(seta, pBorda);
            }

            // Distances under 1000 are formatted as given; larger ones are divided by 1000 first,
            // e.g. 2500 is formatted as 2.5.
            String lbl = dist[i] < 1000
                    ? String.format(Locale.US, StringDecoder.decode("", ""), dist[i])
                    : String.format(Locale.US, StringDecoder.decode("", ""), dist[i] / 1000f);
            pTexto.setTextSize(11f * density);
            // Sombra
            pTexto.setColor(Color.argb(200, 0, 0, 0));
            // Four copies offset one density unit left, right, up and down make the dark outline
            // before the white text is drawn on top.
            for (int s = 0; s < 4; s++) {
                float dx = (s == 0 ? -1 : s == 1 ? 1 : 0) * density;
                float dy = (s == 2 ? -1 : s == 3 ? 1 : 0) * density;
                // Baseline sits 13 dp below the marker's radius, so the label clears the icon as
                // it pulses.
                cv.drawText(lbl, x + dx, y + iR + 13f * density + dy, pTexto);
            }
            pTexto.setColor(Color.WHITE);
            cv.drawText(lbl, x, y + iR + 13f * density, pTexto);
        }
        // Keeps the pulse animating; the early return on count <= 0 stops this loop.
        this.postInvalidateOnAnimation();
    }

    public void setItens(int c, float[] tx, float[] ty, float[] ds, int[] cor, int[] naTela) {
        this.count = c;
        this.telaX = tx;
        this.telaY = ty;
        this.dist = ds;
        this.cor = cor;
        this.naTela = naTela;
        setVisibility(c > 0 ? VISIBLE : GONE);
        invalidate();
    }
}
