/*
 * Paints the shop's neon visuals with the Android Canvas. Palco and PalcoSuave are views that
 * paint a stage backdrop, Neon is a Drawable that paints a rounded card, and Barras is a view that
 * paints two slanted bars. Both stage views rebuild their size-dependent shaders and paths only
 * when width or height changes. Each onDraw then derives pulsing alphas from uptime since
 * construction and, when animated and shown, schedules the next frame. Neon rebuilds its shaders
 * whenever bounds or options change, so draw only paints with them. Colors are mixed through
 * comAlfa, which swaps the alpha byte of an ARGB color.
 */
package com.fenviza.game.gui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.View;

import java.util.Random;

/* ============================================================================================
 *  Recursos visuais da loja:
 *    • Neon                   — card com halo, borda, listras, reflexo, vinheta e imagem de fundo
 *    • Palco / PalcoSuave     — cenário: plataforma neon + facho de luz
 *    • Barras                 — colunas neon do fundo
 * ============================================================================================ */
public final class LojaAccVisual {
    public static final int NEON = 0xFF3DFF7A;
    public static final int LUZ  = 0xFF86EF0C;
    /**
     * Keeps the RGB bits and replaces the alpha with a clamped to 0..255. For example,
     * comAlfa(NEON, 300) gives 0xFF3DFF7A and comAlfa(NEON, -5) gives 0x003DFF7A.
     */
    public static int comAlfa(int c, int a) { return (c & 0x00FFFFFF) | (Math.max(0, Math.min(255, a)) << 24); }
    private LojaAccVisual() {}

    public static final class Palco extends View {
        private static final int PARTICULAS = 16;
        private final boolean animado;
        private float alturaPlataforma = 0.82f, larguraPlataforma = 0.34f;
        private float raioFundo, intensidade = 1f;
        private final long t0 = SystemClock.uptimeMillis();
        /**
         * Holds three values per particle: a speed factor, a phase and a horizontal offset, all in
         * 0..1.
         */
        private final float[] semente = new float[PARTICULAS * 3];
        private final Paint pFundo = new Paint(Paint.ANTI_ALIAS_FLAG), pTopo = new Paint(Paint.ANTI_ALIAS_FLAG), pHalo = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint pRaios = new Paint(Paint.ANTI_ALIAS_FLAG), pFacho = new Paint(Paint.ANTI_ALIAS_FLAG), pChao = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint pLado = new Paint(Paint.ANTI_ALIAS_FLAG), pFace = new Paint(Paint.ANTI_ALIAS_FLAG), pLuzFace = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint pAro = new Paint(Paint.ANTI_ALIAS_FLAG), pPart = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path raios = new Path(), recorte = new Path(), lado = new Path(), arcoBase = new Path();
        private final RectF face = new RectF(), faceInterna = new RectF();
        /**
         * A cache of -1 forces montar on the first valid draw. d is the screen density, so stroke
         * widths and particle sizes are in dp.
         */
        private int wCache = -1, hCache = -1; private final float d;

        public Palco(Context context, boolean anim, float rc) {
            super(context); animado = anim; raioFundo = rc; d = context.getResources().getDisplayMetrics().density;
            // The fixed seed makes every instance lay out its particles the same way.
            pAro.setStyle(Paint.Style.STROKE); Random semeadora = new Random(7);
            for (int i = 0; i < semente.length; i++) semente[i] = semeadora.nextFloat();
        }

        /**
         * Both arguments are fractions: y of the view height and largura of the width, used as the
         * platform's half-width. Resetting wCache makes the next onDraw rebuild the platform
         * paths. The method returns this for chaining.
         */
        public Palco plataforma(float y, float largura) {
            alturaPlataforma = y; larguraPlataforma = largura; wCache = -1; invalidate(); return this;
        }

        /**
         * Intensidade scales k and the halo alpha. An unchanged value skips the redraw.
         */
        public void setIntensidade(float v) { if (v == intensidade) return; intensidade = v; invalidate(); }

        /**
         * Draws a unit circle under translate and scale. A shader built at origin 0,0 with radius
         * 1, like pFacho, pChao and pLuzFace, therefore stretches to fill an ellipse with radii rx
         * and ry.
         */
        private static void elipse(Canvas canvas, float cx, float cy, float rx, float ry, Paint paint) {
            canvas.save(); canvas.translate(cx, cy); canvas.scale(rx, ry); canvas.drawCircle(0, 0, 1, paint); canvas.restore();
        }

        /**
         * Builds every shader and path that depends on size. With w=400, h=800 and the defaults,
         * cx=200, yp=656, sp=136, ep≈32.6 and raioRaio=640.
         */
        private void montar(int w, int h) {
            wCache = w; hCache = h; float cx = w / 2f, raioRaio = Math.max(w, h) * 0.80f; float yp = h * alturaPlataforma, sp = w * larguraPlataforma, ep = sp * 0.24f;
            pFundo.setShader(new LinearGradient(0, 0, 0, h, new int[] { 0xFF071509, 0xFF040B06, 0xFF0B2312 }, new float[] { 0, .55f, 1 }, Shader.TileMode.CLAMP));
            pTopo.setShader(new RadialGradient(cx, -h * .1f, w * .7f, new int[] { 0x1F9DFFBF, 0 }, null, Shader.TileMode.CLAMP));
            recorte.reset(); recorte.addRoundRect(new RectF(0, 0, w, h), raioFundo, raioFundo, Path.Direction.CW);
            pHalo.setShader(new RadialGradient(cx, h * .44f, Math.min(w, h) * .60f, new int[] { comAlfa(NEON, 75), comAlfa(NEON, 26), comAlfa(NEON, 6), 0 }, new float[] { 0, .35f, .7f, 1 }, Shader.TileMode.CLAMP));
            raios.reset(); float yo = h * .44f;
            // Makes 14 wedges, each 7° wide, starting every ≈25.7° around a point at 44% of the
            // height. Their tips reach well past the view and are cut by the clip.
            for (int i = 0; i < 14; i++) {
                double a1 = Math.toRadians(i * (360d / 14)), a2 = a1 + Math.toRadians(7);
                raios.moveTo(cx, yo); raios.lineTo(cx + (float) Math.cos(a1) * raioRaio, yo + (float) Math.sin(a1) * raioRaio);
                raios.lineTo(cx + (float) Math.cos(a2) * raioRaio, yo + (float) Math.sin(a2) * raioRaio); raios.close();
            }
            pRaios.setShader(new RadialGradient(cx, yo, raioRaio * .75f, new int[] { comAlfa(0xFFB4FFCB, 38), comAlfa(NEON, 12), 0 }, new float[] { 0, .45f, 1 }, Shader.TileMode.CLAMP));
            pFacho.setShader(new RadialGradient(0, 0, 1, new int[] { comAlfa(LUZ, 42), comAlfa(NEON, 15), 0 }, new float[] { 0, .5f, 1 }, Shader.TileMode.CLAMP));
            pChao.setShader(new RadialGradient(0, 0, 1, new int[] { comAlfa(LUZ, 65), comAlfa(NEON, 32), 0 }, new float[] { 0, .45f, 1 }, Shader.TileMode.CLAMP));
            // face is the platform's top ellipse. faceInterna shrinks each of its radii by 20% for
            // the inner ring.
            face.set(cx - sp, yp - ep, cx + sp, yp + ep); faceInterna.set(face); faceInterna.inset(sp * .20f, ep * .20f);
            // With y pointing down, angles 0→180 trace the lower half of face from right to left.
            // The path then drops ep/2 and returns along the lower half of the shifted base,
            // closing a cylinder side band.
            RectF base = new RectF(face); base.offset(0, ep * .5f); lado.reset(); lado.arcTo(face, 0, 180, true);
            lado.lineTo(cx - sp, yp + ep * .5f); lado.arcTo(base, 180, -180, false); lado.close();
            pLado.setShader(new LinearGradient(0, yp, 0, yp + ep * .5f + ep, new int[] { comAlfa(0xFF35C565, 200), comAlfa(0xFF15703A, 220), comAlfa(0xFF06210F, 230) }, new float[] { 0, .55f, 1 }, Shader.TileMode.CLAMP));
            // Only the lower half of the base ellipse is stroked, as the bottom rim.
            arcoBase.reset(); arcoBase.addArc(base, 0, 180);
            pFace.setShader(new LinearGradient(0, yp - ep, 0, yp + ep, new int[] { 0xFF12341F, 0xFF0A1D12, 0xFF07140C }, null, Shader.TileMode.CLAMP));
            pLuzFace.setShader(new RadialGradient(0, 0, 1, new int[] { comAlfa(LUZ, 45), comAlfa(NEON, 12), 0 }, new float[] { 0, .5f, 1 }, Shader.TileMode.CLAMP));
        }

        /**
         * Strokes the same oval three times, wide and faint down to thin and bright, to imitate
         * glow. At k=1 the alphas are 18, 50 and 185. The core uses k+0.15 capped at 1, so it
         * stays bright at low k.
         */
        private void neonOval(Canvas canvas, RectF oval, float k, float amp) {
            pAro.setStrokeWidth(7f * amp * d); pAro.setColor(comAlfa(NEON, (int) (18 * k))); canvas.drawOval(oval, pAro);
            pAro.setStrokeWidth(3.6f * amp * d); pAro.setColor(comAlfa(NEON, (int) (50 * k))); canvas.drawOval(oval, pAro);
            pAro.setStrokeWidth(1.5f * amp * d); pAro.setColor(comAlfa(0xFF9BFFBE, (int) (185 * Math.min(1, k + .15f)))); canvas.drawOval(oval, pAro);
        }

        @Override public void onDraw(Canvas canvas) {
            // montar runs only when the size differs from the cached one.
            int w = getWidth(), h = getHeight(); if (w <= 0 || h <= 0) return; if (w != wCache || h != hCache) montar(w, h);
            // t is seconds since construction. pulso swings 0..1 with a period of about 3 s. A
            // static stage uses a fixed pulso of 0.45 and thinner strokes (amp 0.75).
            float t = animado ? (SystemClock.uptimeMillis() - t0) / 1000f : 0f; float pulso = animado ? 0.5f + (float) Math.sin(t * 2.1) * 0.5f : 0.45f; float amp = animado ? 1f : 0.75f;
            // k runs from 0.72 to 1.0 before intensidade scales it. For example, pulso 0.45 gives
            // 0.846.
            float cx = w / 2f, cy = h * .44f, yp = h * alturaPlataforma, sp = w * larguraPlataforma, ep = sp * .24f, topoLado = ep * .5f; float k = (0.72f + pulso * 0.28f) * intensidade;
            // The rounded clip keeps every layer inside the corner radius. Layers are drawn back
            // to front in the order below.
            canvas.save(); canvas.clipPath(recorte); canvas.drawRect(0, 0, w, h, pFundo); canvas.drawRect(0, 0, w, h, pTopo);
            float raioHalo = Math.min(w, h) * 0.60f; pHalo.setAlpha((int) ((0.5f + 0.5f * pulso) * 255 * intensidade));
            // The halo breathes between 94% and 106% of its size around the light centre.
            canvas.save(); float haloScale = 0.94f + 0.12f * pulso; canvas.scale(haloScale, haloScale, cx, cy); canvas.drawCircle(cx, cy, raioHalo, pHalo); canvas.restore();
            // The rays turn 10° per second and appear only when animated.
            if (animado) { canvas.save(); canvas.rotate(10f * t, cx, cy); canvas.drawPath(raios, pRaios); canvas.restore(); }
            // The floor glow is centred on the bottom of the side band.
            pChao.setAlpha((int) (255 * k)); elipse(canvas, cx, yp + topoLado, sp * 1.55f, ep * 2.6f, pChao);
            pFacho.setAlpha((int) (255 * k)); elipse(canvas, cx, yp - h * .16f, sp * .95f, h * .30f, pFacho);
            // The side band's alpha never falls below 55%, because k*0.45+0.55.
            pLado.setAlpha((int) (255 * Math.min(1, k * .45f + .55f))); canvas.drawPath(lado, pLado);
            pAro.setStrokeWidth(1.2f * amp * d); pAro.setColor(comAlfa(NEON, (int) (95 * k))); canvas.drawPath(arcoBase, pAro);
            canvas.drawOval(face, pFace); pLuzFace.setAlpha((int) (255 * k)); elipse(canvas, cx, yp, sp * .75f, ep * .75f, pLuzFace);
            neonOval(canvas, face, k, amp); pAro.setStrokeWidth(1f * amp * d); pAro.setColor(comAlfa(NEON, (int) (65 * k))); canvas.drawOval(faceInterna, pAro);
            // prog=(speed*t+phase)%1 loops each particle from the platform up to 62% of the
            // height. Alpha fades quadratically, so prog 0.5 gives 210*0.25≈52.
            if (animado) for (int i = 0; i < PARTICULAS; i++) {
                float velocidade = 0.16f + 0.18f * semente[i * 3], fase = semente[i * 3 + 1], dx = semente[i * 3 + 2], prog = (velocidade * t + fase) % 1f;
                float px = cx + (dx - .5f) * sp * 1.7f + (float) Math.sin(t * 1.3f + i) * 4f * d, py = yp - prog * h * .62f;
                pPart.setColor(comAlfa(0xFFC8FFB0, (int) (210 * (1 - prog) * (1 - prog)))); canvas.drawCircle(px, py, (0.9f + semente[i * 3] * 1.3f) * d, pPart);
            }
            // Closes the clip. New frames are requested only while animated and shown, so a hidden
            // view stops its loop until something invalidates it again.
            canvas.restore(); if (animado && isShown()) postInvalidateOnAnimation();
        }
    }

    /** Versão leve do palco: fundo em gradiente, luz central, sombra elíptica e chão, construídos uma única vez por tamanho. */
    public static final class PalcoSuave extends View {
        private static final int VERDE_SUAVE = 0xFF5BD68A;
        /**
         * Has no platform, rays or particles. Its only tunable is intensidade.
         */
        private final boolean animado; private final float raioFundo; private float intensidade = 1f;
        private final long t0 = SystemClock.uptimeMillis();
        private final Paint pFundo = new Paint(Paint.ANTI_ALIAS_FLAG), pLuz = new Paint(Paint.ANTI_ALIAS_FLAG),
                pSombra = new Paint(Paint.ANTI_ALIAS_FLAG), pChao = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path recorte = new Path(); private int wCache = -1, hCache = -1;
        public PalcoSuave(Context ctx, boolean animado, float raioFundo) { super(ctx); this.animado = animado; this.raioFundo = raioFundo; }
        private static void elipse(Canvas c, float cx, float cy, float rx, float ry, Paint p) {
            c.save(); c.translate(cx, cy); c.scale(rx, ry); c.drawCircle(0, 0, 1, p); c.restore();
        }
        private void montar(int w, int h) {
            wCache = w; hCache = h;
            pFundo.setShader(new LinearGradient(0, 0, 0, h, new int[]{0xFF1A1E1C,0xFF121512,0xFF0D0F0E}, null, Shader.TileMode.CLAMP));
            recorte.reset(); recorte.addRoundRect(new RectF(0,0,w,h), raioFundo, raioFundo, Path.Direction.CW);
            pLuz.setShader(new RadialGradient(0,0,1,new int[]{comAlfa(VERDE_SUAVE,46),comAlfa(VERDE_SUAVE,16),0},
                new float[]{0,.5f,1}, Shader.TileMode.CLAMP));
            pSombra.setShader(new RadialGradient(0,0,1,new int[]{0x8C000000,0x40000000,0},
                new float[]{0,.55f,1}, Shader.TileMode.CLAMP));
            // Floor tint runs from transparent at 70% of the height to faint green at the bottom.
            pChao.setShader(new LinearGradient(0,h*.70f,0,h,0,comAlfa(VERDE_SUAVE,14),Shader.TileMode.CLAMP));
        }
        @Override public void onDraw(Canvas c) {
            int w = getWidth(), h = getHeight(); if (w<=0 || h<=0) return;
            if (w!=wCache || h!=hCache) montar(w,h);
            float t = animado ? (SystemClock.uptimeMillis()-t0)/1000f : 0f;
            // Animated k swings 0.64..1.0 with a period of about 4.8 s. The static value is 0.80.
            float k = animado ? (0.82f + 0.18f*(float)Math.sin(t*1.3)) : 0.80f;
            c.save(); c.clipPath(recorte); c.drawRect(0,0,w,h,pFundo); c.drawRect(0,h*.70f,w,h,pChao);
            // The min caps the product so a large intensidade cannot push alpha past 255.
            pLuz.setAlpha((int)(255*Math.min(1,k*intensidade)));
            elipse(c,w/2f,h*.46f,w*.48f,h*.48f,pLuz);
            // A flat dark ellipse near the bottom acts as a contact shadow under the light.
            elipse(c,w/2f,h*.86f,w*.30f,h*.06f,pSombra);
            c.restore(); if (animado && isShown()) postInvalidateOnAnimation();
        }
        public void setIntensidade(float v){ if(v==intensidade) return; intensidade=v; invalidate(); }
    }

    /**
     * Paints a rounded card inside its bounds. The outer halo width is reserved for the glow, then
     * come the body, the image, the optional overlays and the border.
     */
    public static final class Neon extends Drawable {
        /**
         * raio is the corner radius, borda the stroke width, and halo the margin left around the
         * body on every side for the glow rings.
         */
        private final float raio, borda, halo;
        private int corTopo, corBase, corBorda, corHalo;
        /**
         * mImagem is recomputed in atualizarShaders so the bitmap fills the body.
         */
        private Bitmap imagem; private final Matrix mImagem = new Matrix();
        private final Paint pImagem  = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        private final Paint pFundo   = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint pBorda   = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint pHalo    = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint pListra  = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint pVinheta = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint pReflexo = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF r = new RectF(), tmp = new RectF(); private final Path recorte = new Path();
        // Opcionais: listras diagonais + reflexo especular no topo. Desligados por padrão.
        private int alfaListras = 0; private float passoListra = 0f; private int reflexo = 0;
        // Borda gradiente + intensidade do brilho.
        private boolean bordaGradiente=false; private float intensidade=1f;
        // Vinheta: escurecimento radial nas bordas.
        private boolean vinheta = false;
        public Neon(float raio, float borda, float halo) {
            this.raio = raio; this.borda = borda; this.halo = halo;
            pBorda.setStyle(Paint.Style.STROKE); pBorda.setStrokeWidth(borda);
            pHalo.setStyle(Paint.Style.STROKE);
        }
        public Neon bordaGradiente(boolean on){ bordaGradiente=on; atualizarShaders(); invalidateSelf(); return this; }
        public void setIntensidade(float k){ if(k==intensidade) return; intensidade=k; invalidateSelf(); }
        /**
         * Sets the gradient, border and halo colors and rebuilds the shaders, since those capture
         * the colors when they are made.
         */
        public Neon cores(int topo, int base, int borda, int glow) {
            corTopo = topo; corBase = base; corBorda = borda; corHalo = glow;
            atualizarShaders(); invalidateSelf(); return this;
        }
        /**
         * The ColorMatrix multiplies R, G and B by realce and leaves alpha alone. For example, 1.2
         * brightens the image by 20%.
         */
        public Neon imagem(Bitmap bmp, float realce) {
            imagem = bmp;
            // realce via ColorMatrix
            android.graphics.ColorMatrix cm = new android.graphics.ColorMatrix();
            cm.setScale(realce, realce, realce, 1f);
            pImagem.setColorFilter(new android.graphics.ColorMatrixColorFilter(cm));
            atualizarShaders(); invalidateSelf(); return this;
        }
        /** Listras diagonais sutis em todo o card. Não animadas. */
        public Neon listras(float passo, int alfa){ passoListra=passo; alfaListras=alfa; atualizarShaders(); return this; }
        /** Reflexo especular suave no topo do card. alfaTopo 0..255. */
        public Neon reflexo(int alfaTopo){ reflexo=alfaTopo; atualizarShaders(); return this; }
        /** Liga a vinheta (escurecimento radial das bordas). Compõe fundo/imagem/listras. */
        public Neon vinheta(){ vinheta=true; atualizarShaders(); return this; }

        /**
         * Bounds changes resize every shader and the clip path.
         */
        @Override public void onBoundsChange(Rect bounds) { super.onBoundsChange(bounds); atualizarShaders(); }

        private void atualizarShaders() {
            // With empty bounds nothing is rebuilt. draw retries while r is still empty.
            Rect b = getBounds(); if (b.height() <= 0 || b.width() <= 0) return;
            // The body rectangle is the bounds inset by halo on all sides.
            r.set(b.left + halo, b.top + halo, b.right - halo, b.bottom - halo);
            pFundo.setShader(new LinearGradient(0, r.top, 0, r.bottom, corTopo, corBase, Shader.TileMode.CLAMP));
            if (imagem != null) {
                // Uses center-crop scaling, with the larger ratio, so the bitmap covers r. A
                // 200x100 body with a 100x100 bitmap gives s=2, making the bitmap 200x200 shifted
                // up by 50. The overflow is cut by recorte in draw.
                float s = Math.max(r.width() / imagem.getWidth(), r.height() / imagem.getHeight());
                mImagem.setScale(s, s);
                mImagem.postTranslate(r.centerX() - imagem.getWidth()*s/2f, r.centerY() - imagem.getHeight()*s/2f);
            }
            recorte.reset(); recorte.addRoundRect(r, raio, raio, Path.Direction.CW);
            // borda gradiente: cor da borda com alfa total → 3/4 → 1/3
            if (bordaGradiente) {
                // Integer math: at alpha 255 the border fades 255 → 191 → 85 from the top-left to
                // the bottom-right corner.
                int a = Color.alpha(corBorda);
                pBorda.setShader(new LinearGradient(r.left, r.top, r.right, r.bottom,
                    new int[]{ corBorda, comAlfa(corBorda, a*3/4), comAlfa(corBorda, a/3) },
                    new float[]{0f,.5f,1f}, Shader.TileMode.CLAMP));
            } else { pBorda.setShader(null); pBorda.setColor(corBorda); }
            // listras diagonais: faixas translúcidas repetidas a cada passoListra
            if (alfaListras > 0 && passoListra > 0f) {
                // One tile spans the vector (passo, 0.6·passo). The first 35% is a translucent
                // white band with a hard edge to transparent, and REPEAT tiles it into diagonal
                // stripes.
                pListra.setShader(new LinearGradient(0, 0, passoListra, passoListra*0.6f,
                    new int[]{ comAlfa(Color.WHITE, alfaListras), comAlfa(Color.WHITE, alfaListras), 0, 0 },
                    new float[]{0f, .35f, .36f, 1f}, Shader.TileMode.REPEAT));
            } else { pListra.setShader(null); }
            // vinheta: escurecimento radial nas bordas, centrado um pouco acima do meio do card
            if (vinheta) {
                // The radius is 60% of the body's diagonal. The gradient stays clear up to 55% of
                // it, then darkens toward black at alpha 0x73.
                float rr = (float) Math.hypot(r.width(), r.height()) * 0.60f;
                pVinheta.setShader(new RadialGradient(r.centerX(), r.centerY() - r.height()*0.10f, rr,
                    new int[]{ 0x00000000, 0x00000000, 0x73000000 },
                    new float[]{0f, .55f, 1f}, Shader.TileMode.CLAMP));
            } else { pVinheta.setShader(null); }
            // reflexo especular: branco translúcido que some até ~45% da altura do card
            if (reflexo > 0) {
                pReflexo.setShader(new LinearGradient(0, r.top, 0, r.top + r.height()*0.45f,
                    comAlfa(Color.WHITE, reflexo), 0, Shader.TileMode.CLAMP));
            } else { pReflexo.setShader(null); }
        }

        @Override public void draw(Canvas canvas) {
            // Covers a draw that happens before the bounds were valid when options were set.
            if (r.isEmpty()) atualizarShaders();
            // 1) halo: anéis concêntricos com decaimento quadrático
            int haloAlfa = Color.alpha(corHalo);
            if (halo > 0f && haloAlfa > 0 && intensidade > 0f) {
                final int ANEIS = 6;
                // Draws the rings from outer to inner. Each ring's stroke spans outward from the
                // body edge by passo, so the thinner inner rings overlap the wider ones and the
                // glow builds up near the card.
                for (int i = ANEIS; i >= 1; i--) {
                    float t = i / (float) ANEIS;          // 1f externo → ~0f perto do corpo
                    float passo = halo * t;               // espessura: grossa fora, fina dentro
                    tmp.set(r.left - passo*.5f, r.top - passo*.5f, r.right + passo*.5f, r.bottom + passo*.5f);
                    pHalo.setStrokeWidth(passo);
                    float curva = (1f - t) * (1f - t);
                    // At t=1 the factor is 0.02, and at t=1/6 it is about 0.30, both times
                    // intensidade.
                    float alfa = (0.04f + 0.80f * curva) * intensidade * 0.5f;
                    pHalo.setColor(comAlfa(corHalo, (int)(haloAlfa * alfa)));
                    // Growing the corner radius by passo/2 keeps each ring concentric with the
                    // body corners.
                    canvas.drawRoundRect(tmp, raio + passo*.5f, raio + passo*.5f, pHalo);
                }
            }
            // 2) corpo: fundo + imagem recortada
            canvas.drawRoundRect(r, raio, raio, pFundo);
            if (imagem != null) {
                canvas.save(); canvas.clipPath(recorte);
                canvas.drawBitmap(imagem, mImagem, pImagem);
                canvas.restore();
            }
            // 2b) listras diagonais + vinheta + reflexo especular — recortados ao corpo do card
            if (pListra.getShader()!=null || pVinheta.getShader()!=null || pReflexo.getShader()!=null) {
                canvas.save(); canvas.clipPath(recorte);
                if (pListra.getShader()!=null) canvas.drawRect(r, pListra);
                if (pReflexo.getShader()!=null) canvas.drawRect(r, pReflexo);
                if (pVinheta.getShader()!=null) canvas.drawRect(r, pVinheta);
                canvas.restore();
            }
            // 3) borda
            if (borda > 0f) {
                // Insetting by half the stroke keeps the whole border inside r.
                tmp.set(r.left + borda/2, r.top + borda/2, r.right - borda/2, r.bottom - borda/2);
                canvas.drawRoundRect(tmp, raio, raio, pBorda);
            }
        }
        /**
         * Alpha and color filters passed to the drawable are ignored, and it always reports itself
         * as translucent.
         */
        @Override public void setAlpha(int a) {} @Override public void setColorFilter(ColorFilter cf) {}
        @Override public int getOpacity() { return PixelFormat.TRANSLUCENT; }
    }
    public static final class Barras extends View {
        private final Paint p = new Paint(Paint.ANTI_ALIAS_FLAG), pBrilho = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path barra = new Path(); private final float d;
        public Barras(Context ctx) { super(ctx); d = ctx.getResources().getDisplayMetrics().density; }
        @Override public void onDraw(Canvas c) {
            float w = getWidth(), h = getHeight(); if (w <= 0 || h <= 0) return;
            // The gradient is recreated on every draw because it depends on the current height.
            p.setShader(new LinearGradient(0, 0, 0, h, 0xFF8CFFB0, NEON, Shader.TileMode.CLAMP));
            // Each bar is a parallelogram. Its bottom edge sits 42% of the width to the left of
            // its top, and it is 17% of the width wide. With w=100, the bars run from 42–59 to
            // 0–17 and from 78–95 to 36–53.
            float larg = w * 0.17f, inc = w * 0.42f;
            for (int i = 0; i < 2; i++) {
                float x = w * 0.42f + i * (w * 0.36f); barra.reset();
                barra.moveTo(x,0); barra.lineTo(x+larg,0); barra.lineTo(x+larg-inc,h); barra.lineTo(x-inc,h); barra.close();
                pBrilho.setStyle(Paint.Style.STROKE); pBrilho.setStrokeJoin(Paint.Join.ROUND); pBrilho.setStrokeWidth(5f*d); pBrilho.setColor(comAlfa(NEON, 22));
                // The faint 5dp glow stroke is drawn first and the fill second, so the fill covers
                // the inner half and only the outer half shows.
                c.drawPath(barra, pBrilho); c.drawPath(barra, p);
            }
        }
    }
}
