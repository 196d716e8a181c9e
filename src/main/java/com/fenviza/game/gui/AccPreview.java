package com.fenviza.game.gui;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.util.SparseArray;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import nemesis.StringConcat;

/**
 * Ponte com o motor nativo para as prévias dos acessórios. Mantém uma cache LRU de
 * Bitmap e entrega o resultado aos ouvintes na thread principal.
 *
 * Todas as chamadas ao nativo são defensivas (try/catch em torno dos JNIs): se o nativo
 * falhar, nada quebra — apenas a prévia não aparece.
 */
public final class AccPreview {

    /** Recebe o bitmap pronto indicando a qual modelo/ângulo pertence. */
    public interface Ouvinte {
        void onPrevia(int idModel, int idAngulo, Bitmap bitmap);
    }

    private static final float INCLINACAO = -15f;
    private static final Handler sMain = new Handler(Looper.getMainLooper());

    private static final LruCache<String, Bitmap> sCache = new LruCache<String, Bitmap>(40 * 1024) {
        @Override public int sizeOf(String k, Bitmap v) { return v.getByteCount() / 1024; }
    };

    private static final Object sTrava = new Object();
    private static final android.util.SparseArray<Pendente> sPendentes = new android.util.SparseArray<>();
    private static int sProximoId = 1;

    private AccPreview() {}

    private static String chave(int idModel, int idAngulo) { return StringConcat.join("", "", new StringBuilder().append(idModel), idAngulo); }

    public static Bitmap emCache(int idModel, int idAngulo) { return sCache.get(chave(idModel, idAngulo)); }

    /** Limpa tudo. */
    public static void limpar() {
        synchronized (sTrava) { sPendentes.clear(); }
        try { nativeClear(); } catch (Throwable ignored) {}
    }

    /**
     * Solicita a prévia do modelo/ângulo. Se já estiver em cache, notifica de imediato;
     * caso contrário pede ao nativo. Coalesce pedidos iguais: uma única requisição por
     * (idModel, idAngulo) fica pendente, e todos os ouvintes registrados são avisados.
     */
    public static void pedir(int idModel, int idAngulo, Ouvinte ouvinte) {
        Bitmap emCache = emCache(idModel, idAngulo);
        if (emCache != null) {
            if (ouvinte != null) ouvinte.onPrevia(idModel, idAngulo, emCache);
            return;
        }

        int id;
        synchronized (sTrava) {
            for (int i = 0; i < sPendentes.size(); i++) {
                Pendente p = sPendentes.valueAt(i);
                if (p.modelo == idModel && p.angulo == idAngulo) {
                    if (ouvinte != null) p.ouvintes.add(ouvinte);
                    return; // já existe uma requisição em andamento para este alvo
                }
            }
            id = sProximoId++;
            Pendente p = new Pendente(idModel, idAngulo);
            if (ouvinte != null) p.ouvintes.add(ouvinte);
            sPendentes.put(id, p);
        }
        try {
            nativeRequest(id, idModel, INCLINACAO, 0f, idAngulo, 1.0f);
        } catch (Throwable t) {
            synchronized (sTrava) { sPendentes.remove(id); }
        }
    }

    /** Recebe a prévia pronta. pixels = RGBA 8888, largura*altura*4 bytes. */
    public static void onPreview(int id, byte[] pixels, int largura, int altura) {
        final Pendente pendente;
        synchronized (sTrava) {
            pendente = sPendentes.get(id);
            sPendentes.remove(id);
        }
        if (pendente == null || pixels == null || pixels.length != largura * altura * 4) return;
        Bitmap bmp = Bitmap.createBitmap(largura, altura, Bitmap.Config.ARGB_8888);
        bmp.copyPixelsFromBuffer(ByteBuffer.wrap(pixels));
        bmp.setHasAlpha(true);
        sMain.post(() -> {
            sCache.put(chave(pendente.modelo, pendente.angulo), bmp);
            for (Ouvinte o : pendente.ouvintes) {
                o.onPrevia(pendente.modelo, pendente.angulo, bmp);
            }
        });
    }

    public static final class Pendente {
        final int modelo;
        final int angulo;
        final List<Ouvinte> ouvintes = new ArrayList<>();

        public Pendente(int modelo, int angulo) {
            this.modelo = modelo;
            this.angulo = angulo;
        }
    }

    private static native void nativeRequest(int id, int idModel, float inclinacao, float rotacao, float angulo, float fator);
    private static native void nativeClear();
}
