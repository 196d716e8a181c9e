/*
 * Builds an accessory shop overlay entirely in code on top of a given root layout, fills it from a
 * JSON payload and sends purchases as a command through NvEventQueueActivity. mostrar parses the
 * JSON into the item and category lists and builds the views once through montar. It then fills
 * the category column, filters the three-column grid and selects the first visible item. Selecting
 * an item clears both detail stages and asks AccPreview for all 60 angles. It also restarts a
 * Handler loop that steps through the cached frames unless manual drag mode is on. Buying takes
 * two taps: the first arms a confirmation, the second sends the command, and resultado applies the
 * server's answer later.
 */
package com.fenviza.game.gui;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.playfivecity.game.R;

import com.jalnozo.devtech.NvEventQueueActivity;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import nemesis.AcaoPainel;
import nemesis.CliqueBotao;
import nemesis.LayoutFactory;
import nemesis.ListenerGradiente;
import nemesis.NoopClickListener;
import nemesis.StringDecoder;
import nemesis.TabClickListener;
import nemesis.ViewUpdateListener;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Painel de compra de acessórios construído todo em código.
 *
 * <p>Preview dos modelos via {@code AccPreview}.</p>
 */
public class LojaAccPanel {

    /**
     * Hint text shown in the notice line while manual rotation is on; definirManual compares the
     * notice with this exact text to decide whether leaving manual mode should clear it.
     */
    private static final String DICA_GIRAR = StringDecoder.decodificar("", "");
    // Ângulo usado nas miniaturas da grade.
    private static final int ANGULO_GRADE = 35;
    /**
     * Degrees between two preview frames; 360 / 6 gives the 60 frames counted by ANGULOS, so the
     * two constants must change together.
     */
    private static final int PASSO_GIRO = 6;
    /**
     * Period of the auto-rotation loop and also the cross-fade length in Quadros.definir, so each
     * fade finishes about when the next frame is due; 60 frames × 66 ms is roughly a 4 s full
     * turn.
     */
    private static final long QUADRO_GIRO_MS = 66;
    // Tempo máximo esperando os 60 ângulos no cache antes de começar a girar.
    private static final long ESPERA_GIRO_MS = 4000;
    /**
     * Shared duration for the overlay fade, the card scale-in, the zoom scaling and the
     * full-screen fade.
     */
    private static final long ANIM_MS = 180;
    // Escala extra do palco com o zoom ligado.
    private static final float ZOOM = 1.45f;
    /**
     * Base scale of the item image on both stages; with zoom on it becomes 1.45 × 1.20 = 1.74,
     * with zoom off it stays 1.20.
     */
    private static final float ESCALA_ITEM = 1.20f;
    /**
     * Frame count of a full turn; frame index i maps to angle i × PASSO_GIRO, so index 59 is 354°.
     */
    private static final int ANGULOS = 60;

    private static final int VERDE_FORTE = 0xFF3FB86C;  // ponta escura dos gradientes de destaque
    private static final int OURO = 0xFFFFD166;   // selo de item equipado

    private static final int TEXTO = 0xFFEDF1EE;  // primário
    private static final int TEXTO_2 = 0xFF9AA39E;  // secundário / meta
    private static final int TEXTO_3 = 0xFF6E7772;  // terciário
    private static final int LINHA = 0x1AFFFFFF; // linha sutil (branco ~10%)
    private static final int SELECAO_CLARA = 0xF2EDEFEE; // fundo da categoria ativa
    private static final int VERDE = 0xFF5BD68A; // "preço / tudo certo" do painel
    private static final int ERRO = 0xFFFF7A7A;  // aviso negado
    private static final int OFERTA_BASE = 0xFFF2B300;  // selo de desconto
    private static final int OFERTA_TOPO = 0xFFFFD84A;  // ponta clara do gradiente
    private static final int OFERTA_TINTA = 0xFF1F1600; // texto escuro no selo
    private static final int TINTA_ESCURA = 0xFF111613; // conteúdo da categoria ativa

    /**
     * Held for its whole life and used to create every view, load fonts and call telaLimpa.
     */
    private final Activity mActivity;
    private final float densidade;
    /**
     * Container the overlay is added to; when null, montar builds nothing and mostrar returns
     * before showing anything.
     */
    private final FrameLayout mRoot;
    /**
     * Main-thread handler that runs the rotation loop, the confirmation timeout and the delayed
     * action posted after a successful purchase.
     */
    private final Handler mMain = new Handler(Looper.getMainLooper());

    /**
     * Full-screen overlay; it stays null until montar runs, and its VISIBLE state is what aberto,
     * esconder and the rotation loop treat as "panel open".
     */
    private FrameLayout mCamada;
    /**
     * The card that scales from 0.97 to 1 when the panel opens.
     */
    private View mCartao;

    /**
     * Raw category names in JSON order. mCategorias keeps their display names at the same indexes,
     * and Item.categoria indexes both lists.
     */
    private final List<String> mCatBrutas = new ArrayList<>();
    private final List<String> mCategorias = new ArrayList<>();
    /**
     * mTodos holds every item from the last payload. mVisiveis is the filtered subset the grid
     * adapter reads, rebuilt by filtrar.
     */
    private final List<Item> mTodos = new ArrayList<>();
    private final List<Item> mVisiveis = new ArrayList<>();

    private int mCategoria = -1;   // -1 = todas as categorias
    /**
     * Selected item. carregar resets it to null because it replaces every Item object, and most
     * detail and rotation methods return early while it is null.
     */
    private Item mSel = null;
    private int mDinheiro = 0;
    /**
     * True from the second tap on buy until resultado arrives. While set, comprar ignores taps and
     * the button shows the waiting text and stays disabled.
     */
    private boolean mComprando = false;
    private boolean mConfirmando = false;   // 1º toque em "comprar" vira confirmação
    /**
     * Zoom state toggled by the stage button. definirZoom keeps it and the scale of both stages in
     * step.
     */
    private boolean mZoom = false;
    // Giro manual: arrastar no palco gira o item.
    private boolean mManual = false;
    private long mSelDesde = 0;       // uptime do último item selecionado
    private int mGiroIndice = 0;      // quadro atual do giro (0..59, 6° cada)

    /**
     * Full-screen stage layered over the card inside mCamada. mTelaNome is its title, filled only
     * when it opens.
     */
    private FrameLayout mTelaCheia;
    private TextView mTelaNome;

    /**
     * Loaded once in montar, each with a system fallback when the bundled font cannot be loaded.
     */
    private Typeface fTitulo, fPesado, fNegrito, fMedio;

    // ---- componentes ----
    private LinearLayout mCategoriasLista;

    /**
     * The grid and its adapter are created in montar. filtrar and resultado null-check them
     * because they can run before the views exist.
     */
    private RecyclerView mGrade;
    private Adaptador mAdaptador;

    private Quadros mGrande;       // palco principal do detalhe
    private Quadros mGrandeTela;   // espelho do palco na tela cheia
    /**
     * Spinner over the main stage; visible only until any bitmap reaches the stage through
     * mostrarBitmap.
     */
    private ProgressBar mGrandeCarregando;
    private TextView mNomeTxt, mModeloTxt, mDescricaoTxt, mPrecoTxt, mPrecoCheioTxt, mAviso, mBotaoTxt, mDinheiroTxt;
    /**
     * Discount badge on the detail stage. mSeloAnim and mSeloSeu are the animated and owned
     * badges, toggled in atualizarDetalhe.
     */
    private TextView mSeloOferta;
    private View mSeloAnim, mSeloSeu;
    /**
     * The three stage buttons. marcarBotao swaps their background and icon tint to show the on
     * state.
     */
    private FrameLayout mBotaoTela;
    private FrameLayout mBotaoMover, mBotaoZoom;
    // Fundo e palco do item selecionado (recebem o pulso)
    private LojaAccVisual.Neon mSelFundo;
    /**
     * Stage of the selected grid cell. Together with mSelFundo it is set and cleared by the
     * adapter and animated by onPulso.
     */
    private LojaAccVisual.PalcoSuave mSelPalco;
    /**
     * Ping-pong animator between 0.55 and 1 created in montar. mostrar starts it, esconder cancels
     * it.
     */
    private ValueAnimator mPulso; // pulso suave: intensidade do glow nos neons
    private LinearLayout mBotao;
    private LojaAccVisual.Neon mBotaoFundo;
    private ImageView mBotaoIcone;

    /**
     * Only stores references and the display density; no view exists until the first mostrar
     * builds them.
     */
    public LojaAccPanel(Activity activity, FrameLayout root) {
        mActivity = activity;
        mRoot = root;
        densidade = activity.getResources().getDisplayMetrics().density;
    }

    /** Painel aberto. */
    public boolean aberto() {
        // Also false before the first mostrar, because mCamada is still null then.
        return mCamada != null && mCamada.getVisibility() == View.VISIBLE;
    }

    /**
     * Does nothing unless the overlay is visible. Otherwise it stops the rotation loop and the
     * pulse, calls AccPreview.limpar, reverts telaLimpa, and sets GONE only once the fade-out
     * ends.
     */
    public void esconder() {
        if (mCamada != null && mCamada.getVisibility() == View.VISIBLE) {
            mMain.removeCallbacks(mGiro);
            if (mPulso != null) mPulso.cancel();
            AccPreview.limpar();
            telaLimpa(false);
            mCamada.animate().cancel();
            // The end action runs only if the fade completes normally; mostrar cancels this
            // animation first, so a quick reopen is not hidden by a stale end action.
            mCamada.animate().alpha(0f).setDuration(ANIM_MS)
                    .withEndAction(new Runnable() {
                        @Override public void run() { mCamada.setVisibility(View.GONE); }
                    }).start();
        }
    }

    /**
     * Entry point with the shop JSON. Any parse failure returns silently without building or
     * showing the overlay.
     */
    public void mostrar(String json) {
        try {
            carregar(new JSONObject(json));
        } catch (Throwable t) {
            return;
        }
        // Builds the views only on the first call. A null mCamada afterwards means there was no
        // root, so nothing can be shown.
        montar();
        if (mCamada == null) return;

        // Order matters: the tabs are rebuilt from the new data before filtrar restyles them.
        // filtrar reuses the last category, which carregar already reset to -1 if it no longer
        // exists.
        montarCategorias();
        filtrar(mCategoria);
        atualizarDinheiro();
        // Zoom, manual mode and full screen are reset on every open, whatever state the panel was
        // closed in.
        definirZoom(false);
        definirManual(false);
        mostrarTelaCheia(false);

        // Stops a hide that is still running, so its end action cannot set GONE after the panel is
        // made visible again.
        mCamada.animate().cancel();
        mCamada.setVisibility(View.VISIBLE);
        // Starting at alpha 0 and scale 0.97 lets the overlay fade in while the card grows to full
        // size over the same ANIM_MS.
        mCamada.setAlpha(0f);
        mCartao.setScaleX(0.97f);
        mCartao.setScaleY(0.97f);
        mCamada.animate().alpha(1f).setDuration(ANIM_MS).start();
        mCartao.animate().scaleX(1f).scaleY(1f).setDuration(ANIM_MS).start();

        // Pulso suave do fundo e do palco do item selecionado
        mPulso.start();

        // Sent after the open animation starts; esconder sends the opposite value.
        telaLimpa(true);

        // With an empty filtered list nothing is selected, and atualizarDetalhe then keeps
        // returning early because mSel is null.
        if (!mVisiveis.isEmpty()) selecionar(mVisiveis.get(0));
    }

    /** Repassa o estado à atividade do jogo, quando for ela. */
    private void telaLimpa(boolean limpa) {
        // Only a NvEventQueueActivity host gets the call; any other activity type is left
        // untouched.
        if (mActivity instanceof NvEventQueueActivity) {
            ((NvEventQueueActivity) mActivity).telaLimpa(limpa);
        }
    }

    /**
     * Resultado da compra vindo do servidor.
     */
    public void resultado(boolean ok, int modelo, int novoDinheiro, String msg) {
        // Called with the server's answer to comprar. It always clears the waiting flag and
        // applies the new balance before showing the message, green on success and red on refusal.
        mComprando = false;
        mDinheiro = novoDinheiro;
        atualizarDinheiro();
        aviso(msg, ok ? VERDE : ERRO);
        if (ok) {
            // Every item with the bought model id is marked owned, so its grid price becomes the
            // owned label and its offer badge is hidden.
            for (Item i : mTodos) if (i.modelo == modelo) i.equipado = true;
            if (mAdaptador != null) mAdaptador.notifyDataSetChanged();
            atualizarDetalhe();
            mMain.postDelayed(new AcaoPainel(this, 2), 1100);
        } else {
            atualizarDetalhe();
        }
    }

    // ---------------- dados ----------------

    private void carregar(JSONObject root) throws Exception {
        // The balance is optional and defaults to 0. The category and item arrays and the four
        // integer fields below use get*, which throw on missing keys and make mostrar abort.
        mDinheiro = root.optInt(StringDecoder.decodificar("", ""));
        mCatBrutas.clear();
        mCategorias.clear();
        // Raw and display names are appended in the same loop, so index i means the same category
        // in both lists.
        JSONArray cs = root.getJSONArray(StringDecoder.decodificar("", ""));
        for (int i = 0; i < cs.length(); i++) {
            mCatBrutas.add(cs.getString(i));
            mCategorias.add(categoriaBonita(cs.getString(i)));
        }
        mTodos.clear();
        JSONArray itens = root.getJSONArray(StringDecoder.decodificar("", ""));
        for (int i = 0; i < itens.length(); i++) {
            JSONObject o = itens.getJSONObject(i);
            Item it = new Item();
            it.modelo = o.getInt(StringDecoder.decodificar("", ""));
            it.preco = o.getInt(StringDecoder.decodificar("", ""));
            it.categoria = o.getInt(StringDecoder.decodificar("", ""));
            it.numero = o.getInt(StringDecoder.decodificar("", ""));
            // The optional flags and the discount read as 0 when absent; a non-zero value counts
            // as true.
            it.animado = o.optInt(StringDecoder.decodificar("", "")) != 0;
            it.equipado = o.optInt(StringDecoder.decodificar("", "")) != 0;
            it.desconto = o.optInt(StringDecoder.decodificar("", ""));
            // Sem preço cheio, vale o próprio preço (sem oferta).
            it.precoCheio = o.optInt(StringDecoder.decodificar("", ""),
                    it.preco);
            // An offer needs a full price above the sale price. For example, price 500 with full
            // price 500 forces the discount to 0 even if the JSON sent 20.
            if (it.precoCheio <= it.preco) it.desconto = 0;
            // Display name is the category's display name, or a decoded fallback when the index is
            // out of range, followed by another decoded string and the item number.
            it.nome = LayoutFactory.builderOf(
                    it.categoria < mCategorias.size() ? mCategorias.get(it.categoria) : StringDecoder.decodificar("", ""))
                    .append(StringDecoder.decodificar("", ""))
                    .append(it.numero).toString();
            mTodos.add(it);
        }
        // The old selection points to a discarded Item, so it is dropped; mostrar selects again
        // later.
        mSel = null;
        // Categoria fora da lista nova: volta para todas.
        if (mCategoria >= mCategorias.size()) mCategoria = -1;
    }

    // Ícone da categoria.
    private static int iconeCategoria(String bruta) {
        // Compares the raw name against a fixed sequence of decoded names; the first match wins,
        // and any name not listed gets the cube icon.
        if (bruta.equals(StringDecoder.decodificar("", ""))) return R.drawable.loja_ic_oculos;
        if (bruta.equals(StringDecoder.decodificar("", ""))) return R.drawable.loja_ic_skate;
        if (bruta.equals(StringDecoder.decodificar("", ""))) return R.drawable.loja_ic_colar;
        if (bruta.equals(StringDecoder.decodificar("", ""))) return R.drawable.loja_ic_capacete;
        if (bruta.equals(StringDecoder.decodificar("", ""))) return R.drawable.loja_ic_asa;
        if (bruta.equals(StringDecoder.decodificar("", ""))) return R.drawable.loja_ic_fone;
        if (bruta.equals(StringDecoder.decodificar("", ""))) return R.drawable.loja_ic_mascara;
        if (bruta.equals(StringDecoder.decodificar("", ""))) return R.drawable.loja_ic_chapeu;
        if (bruta.equals(StringDecoder.decodificar("", ""))) return R.drawable.loja_ic_relogio;
        if (bruta.equals(StringDecoder.decodificar("", ""))) return R.drawable.loja_ic_colete;
        if (bruta.equals(StringDecoder.decodificar("", ""))) return R.drawable.loja_ic_mochila;
        if (bruta.equals(StringDecoder.decodificar("", ""))) return R.drawable.loja_ic_ferramenta;
        if (bruta.equals(StringDecoder.decodificar("", ""))) return R.drawable.loja_ic_balao;
        if (bruta.equals(StringDecoder.decodificar("", ""))) return R.drawable.loja_ic_pet;
        return R.drawable.loja_ic_cubo;
    }

    // Nome de exibição da categoria; nomes sem mapeamento ficam como vieram.
    private static String categoriaBonita(String bruta) {
        // Same first-match scheme as iconeCategoria; a raw name with no mapping is returned
        // unchanged.
        if (bruta.equals(StringDecoder.decodificar("", ""))) return StringDecoder.decodificar("", "");
        if (bruta.equals(StringDecoder.decodificar("", ""))) return StringDecoder.decodificar("", "");
        if (bruta.equals(StringDecoder.decodificar("", ""))) return StringDecoder.decodificar("", "");
        if (bruta.equals(StringDecoder.decodificar("", ""))) return StringDecoder.decodificar("", "");
        if (bruta.equals(StringDecoder.decodificar("", ""))) return StringDecoder.decodificar("", "");
        return bruta;
    }


    // ---------------- lista / filtro ----------------

    private String brutaDoItem(Item it) {
        // Returns an empty string when the item's category index is past the end of the raw list.
        return it.categoria < mCatBrutas.size() ? mCatBrutas.get(it.categoria) : "";
    }

    /**
     * A negative cat shows all items. Visible items keep their order from mTodos. The grid jumps
     * back to the top and the tab styles are refreshed, but the current selection is kept even if
     * it is filtered out.
     */
    private void filtrar(int cat) {
        mCategoria = cat;
        mVisiveis.clear();
        for (Item it : mTodos) {
            if (cat < 0 || it.categoria == cat) mVisiveis.add(it);
        }
        if (mAdaptador != null) mAdaptador.notifyDataSetChanged();
        if (mGrade != null) mGrade.scrollToPosition(0);
        atualizarCategorias();
    }

    /**
     * Makes it the current item: it resets the stages, asks for every preview angle, restarts the
     * rotation loop from frame 0 and refreshes the detail column.
     */
    private void selecionar(Item it) {
        mSel = it;
        // A confirmation armed for the previous item must not carry over, or one tap would buy the
        // new item.
        mConfirmando = false;
        // Shows the rotation hint again when manual mode is on; otherwise it hides any old notice,
        // including a purchase message.
        aviso(mManual ? DICA_GIRAR : "", TEXTO_2);
        if (mAdaptador != null) mAdaptador.notifyDataSetChanged();
        // Palco já mostra o ângulo da grade se ele estiver em cache;
        // senão mostra o spinner até ele chegar.
        mGrande.limpar();
        // The full-screen stage is cleared too, since both stages mirror the same frames.
        if (mGrandeTela != null) mGrandeTela.limpar();
        // Start time read by podeGirar for its 4 s wait.
        mSelDesde = SystemClock.uptimeMillis();
        // The 35° grid thumbnail is often cached already, so the stage can show it at once;
        // otherwise the spinner stays until a frame arrives.
        Bitmap emCache = AccPreview.emCache(it.modelo, ANGULO_GRADE);
        mGrandeCarregando.setVisibility(emCache == null ? View.VISIBLE : View.GONE);
        mostrarBitmap(emCache);
        // Pede a volta toda (60 ângulos).
        for (int i = 0; i < 360; i += PASSO_GIRO) {
            // Requests 0°, 6°, …, 354°, which is 60 calls with no callback. The frames are picked
            // up from the cache later by avancarGiro.
            AccPreview.pedir(it.modelo, i, null);
        }
        // Reinicia o giro automático.
        mMain.removeCallbacks(mGiro);
        // Removing the callback first keeps a second loop from running. The new loop ticks 66 ms
        // later, starting at frame 0.
        mGiroIndice = 0;
        mMain.postDelayed(mGiro, QUADRO_GIRO_MS);
        atualizarDetalhe();
    }

    private void mostrarBitmap(Bitmap bmp) {
        mostrarBitmap(bmp, false);
    }

    /**
     * Ignores null, so an angle that is not cached yet leaves the current image and the spinner
     * unchanged. The full-screen stage gets the same frame when it exists.
     */
    private void mostrarBitmap(Bitmap bmp, boolean animar) {
        if (bmp == null) return;
        mGrande.definir(bmp, animar);
        if (mGrandeTela != null) mGrandeTela.definir(bmp, animar);
        // Any bitmap, animated or not, counts as loaded and hides the spinner for good until the
        // next selecion.
        mGrandeCarregando.setVisibility(View.GONE);
    }

    /** Avança o giro pelos 60 ângulos (6° cada), pulando os que não estão em cache. */
    private void avancarGiro(int passos) {
        // Steps the frame index by passos and shows the first cached frame it reaches, trying at
        // most 60 positions. If none is cached, the 60 steps of passos bring the index back to
        // where it started.
        if (mSel == null) return;
        for (int i = 0; i < ANGULOS; i++) {
            // The double modulo keeps negative steps in range. From index 0 with passos -1: ((0 -
            // 1) % 60 + 60) % 60 = 59, the 354° frame.
            mGiroIndice = ((mGiroIndice + passos) % ANGULOS + ANGULOS) % ANGULOS;
            Bitmap f = AccPreview.emCache(mSel.modelo, mGiroIndice * PASSO_GIRO);
            // Animated, so consecutive frames cross-fade over QUADRO_GIRO_MS.
            if (f != null) { mostrarBitmap(f, true); return; }
        }
    }

    /**
     * Giro automático do palco, um quadro a cada QUADRO_GIRO_MS enquanto o
     * painel está visível.
     */
    private final Runnable mGiro = new Runnable() {
        @Override
        public void run() {
            // The loop ends itself when there is no selection or the overlay is hidden; selecionar
            // is what starts it again.
            if (mSel == null || mCamada == null || mCamada.getVisibility() != View.VISIBLE) return;
            // In manual mode the loop keeps ticking without advancing, so turning manual mode off
            // resumes rotation at once.
            if (!mManual && podeGirar()) {
                avancarGiro(1);
            }
            mMain.postDelayed(this, QUADRO_GIRO_MS);
        }
    };

    /**
     * Allows auto-rotation once all 60 angles of the selected model are cached, or once 4 s have
     * passed since the selection, whichever comes first. After that, missing frames are simply
     * skipped.
     */
    private boolean podeGirar() {
        if (mSel == null) return false;
        // Gira depois de ESPERA_GIRO_MS ou assim que os 60 ângulos estiverem em cache.
        if (SystemClock.uptimeMillis() - mSelDesde > ESPERA_GIRO_MS) return true;
        // Stops at the first missing angle, so it makes at most 60 cache lookups per tick while
        // waiting.
        for (int i = 0; i < ANGULOS; i++) {
            if (AccPreview.emCache(mSel.modelo, i * PASSO_GIRO) == null) return false;
        }
        return true;
    }

    /**
     * Depends on the view structure built by adicionarCategoria. The tag holds the category index,
     * child 0 is the side bar, and child 1 is a row with icon, name and count in that order.
     * Changing one method means changing the other.
     */
    private void atualizarCategorias() {
        if (mCategoriasLista == null) return;
        for (int i = 0; i < mCategoriasLista.getChildCount(); i++) {
            FrameLayout aba = (FrameLayout) mCategoriasLista.getChildAt(i);
            int cat = (Integer) aba.getTag();
            boolean ativa = cat == mCategoria;

            View barra = aba.getChildAt(0);
            LinearLayout linha = (LinearLayout) aba.getChildAt(1);
            ImageView icone = (ImageView) linha.getChildAt(0);
            TextView nome = (TextView) linha.getChildAt(1);
            TextView qtd = (TextView) linha.getChildAt(2);

            aba.setBackground(ativa ? fundo(6, 0, SELECAO_CLARA, 0xF2DADEDB, 0, 0) : null); // item ativo (glass claro)
            barra.setVisibility(ativa ? View.VISIBLE : View.INVISIBLE);
            // Fundo claro + conteúdo escuro quando ativo.
            icone.setImageTintList(ColorStateList.valueOf(ativa ? TINTA_ESCURA : TEXTO_2));
            nome.setTextColor(ativa ? TINTA_ESCURA : 0xFFC9CFCB);
            nome.setTypeface(ativa ? fNegrito : fMedio);
            qtd.setTextColor(ativa ? 0xFF56605A : TEXTO_3);
        }
    }

    /**
     * Returns early before the views exist or with no selection. Otherwise it rewrites every
     * detail field and the buy button from the current item, balance and purchase flags.
     */
    private void atualizarDetalhe() {
        if (mSel == null || mNomeTxt == null) return;
        mNomeTxt.setText(mSel.nome);
        mModeloTxt.setText(StringDecoder.decodificar("", "") + mSel.modelo);
        mDescricaoTxt.setText(descricaoCategoria(brutaDoItem(mSel)));
        mPrecoTxt.setText(dinheiro(mSel.preco));

        // Item equipado não mostra oferta
        boolean emOferta = mSel.desconto > 0 && !mSel.equipado;
        // The badge text is always set; visibility alone decides whether it shows, and owned items
        // never show an offer.
        mSeloOferta.setText(mSel.desconto + StringDecoder.decodificar("", ""));
        mSeloOferta.setVisibility(emOferta ? View.VISIBLE : View.GONE);
        mPrecoCheioTxt.setText(dinheiro(mSel.precoCheio));
        mPrecoCheioTxt.setVisibility(emOferta ? View.VISIBLE : View.GONE);
        mSeloAnim.setVisibility(mSel.animado ? View.VISIBLE : View.GONE);
        mSeloSeu.setVisibility(mSel.equipado ? View.VISIBLE : View.GONE);

        // The button is active only for an item not owned, with no purchase pending and enough
        // money. For example, a balance of 900 against a price of 1000 gives the lock state.
        boolean ok = !mSel.equipado && !mComprando && mDinheiro >= mSel.preco;
        // The label follows a fixed priority: owned, then waiting, then not enough money, then the
        // confirm or buy text.
        String texto;
        if (mSel.equipado) texto = StringDecoder.decodificar("", "");
        else if (mComprando) texto = StringDecoder.decodificar("", "");
        else if (mDinheiro < mSel.preco) texto = StringDecoder.decodificar("", "");
        else texto = mConfirmando ? StringDecoder.decodificar("", "") : StringDecoder.decodificar("", ""); // 1º toque pede confirmação
        mBotaoTxt.setText(texto);
        // comprar does not check the balance itself, so this disabled state is what keeps an
        // unaffordable item from being bought.
        mBotao.setEnabled(ok);
        // Sem dinheiro (ou já equipado) o botão fica escuro, com cadeado.
        if (ok) {
            // Na confirmação muda a cor de cima.
            mBotaoFundo.cores(mConfirmando ? 0xFF6FA552 : 0xFF5E8F45,
                    0xFF3F6A2E, 0xB386B36B, 0);
            mBotaoIcone.setImageResource(R.drawable.loja_ic_carrinho);
            mBotaoIcone.setImageTintList(ColorStateList.valueOf(TEXTO));
            mBotaoTxt.setTextColor(TEXTO);
        } else {
            mBotaoFundo.cores(0xFF2A352A, 0xFF1E261E, 0x26FFFFFF, 0);
            mBotaoIcone.setImageResource(R.drawable.loja_ic_cadeado);
            mBotaoIcone.setImageTintList(ColorStateList.valueOf(TEXTO_2));
            mBotaoTxt.setTextColor(TEXTO_2);
        }
    }

    /**
     * A null or empty message hides the notice line; any other text shows it in the given color.
     */
    private void aviso(String msg, int cor) {
        if (mAviso == null) return;
        mAviso.setText(msg == null ? "" : msg);
        mAviso.setTextColor(cor);
        mAviso.setVisibility(msg == null || msg.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void atualizarDinheiro() {
        // Safe to call before montar, since it only writes when the label exists.
        if (mDinheiroTxt != null) mDinheiroTxt.setText(dinheiro(mDinheiro));
    }

    /**
     * Ignores taps with no selection, a pending purchase or an owned item. A first tap only arms
     * the confirmation, and a second tap sends the purchase.
     */
    private void comprar() {
        if (mSel == null || mComprando || mSel.equipado) return;
        if (!mConfirmando) {
            // Primeiro toque só pede confirmação; ela expira em 3s.
            mConfirmando = true;
            atualizarDetalhe();
            mMain.postDelayed(new AcaoPainel(this, 1), 3000);
            return;
        }
        // Second tap: confirmation is consumed and the waiting flag set before the command goes
        // out, so repeated taps are ignored until resultado clears it.
        mConfirmando = false;
        mComprando = true;
        atualizarDetalhe();
        // The command is a decoded prefix followed by the model id; the answer comes back through
        // resultado.
        NvEventQueueActivity.waCommand(StringDecoder.decodificar("", "") + mSel.modelo);
    }

    /** Liga/desliga o giro manual arrastando no palco. */
    private void definirManual(boolean ativo) {
        // Sets the mode the stage touch listener and the rotation loop read.
        mManual = ativo;
        // Botão mover: realçado igual ao zoom quando ligado.
        marcarBotao(mBotaoMover, ativo);
        if (ativo) {
            aviso(DICA_GIRAR, TEXTO_2);
        } else if (mAviso != null && DICA_GIRAR.contentEquals(mAviso.getText())) {
            // Clears the notice only while it still shows the rotation hint, so a purchase message
            // is not wiped.
            aviso("", TEXTO_2);
        }
    }

    /**
     * Animates both stages to the same scale: 1.20 normally, 1.74 with zoom on.
     */
    private void definirZoom(boolean ativo) {
        mZoom = ativo;
        // botão zoom do detalhe realça igual ao da tela cheia.
        marcarBotao(mBotaoZoom, ativo);
        float escala = (ativo ? ZOOM : 1f) * ESCALA_ITEM;
        if (mGrande != null) {
            mGrande.caixa.animate().scaleX(escala).scaleY(escala).setDuration(ANIM_MS).start();
        }
        if (mGrandeTela != null) {
            mGrandeTela.caixa.animate().scaleX(escala).scaleY(escala).setDuration(ANIM_MS).start();
        }
    }

    // --- tela cheia ---

    private void mostrarTelaCheia(boolean ativo) {
        // With ativo false it only marks the button and hides the full screen. Opening needs a
        // selection, and its name is copied into the title once at that moment.
        if (mTelaCheia == null) return;
        marcarBotao(mBotaoTela, ativo);
        if (!ativo) {
            mTelaCheia.setVisibility(View.GONE);
            return;
        }
        if (mSel == null) return;
        mTelaNome.setText(mSel.nome);
        mTelaCheia.setAlpha(0f);
        mTelaCheia.setVisibility(View.VISIBLE);
        mTelaCheia.animate().alpha(1f).setDuration(ANIM_MS).start();
    }

    /** Realça o botão do palco quando ligado; desligado volta ao vidro. */
    private void marcarBotao(FrameLayout botao, boolean ativo) {
        // On: a dark green fill with a green border at alpha 0xC8 and a green icon. Off: the plain
        // glass background with a light icon.
        if (botao == null) return;
        botao.setBackground(ativo
                ? fundo(7, 0, 0xB3122A1C, 0xCC0B1A11,
                LojaAccVisual.comAlfa(VERDE, 0xC8), 0)
                : vidro(7));
        // Relies on botaoPalco adding the icon as the button's first child.
        if (botao.getChildCount() > 0 && botao.getChildAt(0) instanceof ImageView) {
            ((ImageView) botao.getChildAt(0)).setImageTintList(
                    ColorStateList.valueOf(ativo ? VERDE : TEXTO));
        }
    }

    /**
     * These small handlers are reached through the public static bridges further down.
     */
    private void onAlternarZoom(View v) {
        definirZoom(!mZoom);
    }

    private void onAlternarManual(View v) {
        definirManual(!mManual);
    }

    private void onAbrirTelaCheia(View v) {
        mostrarTelaCheia(true);
    }

    private void onComprar(View v) {
        comprar();
    }

    private void onFecharTelaCheia(View v) {
        mostrarTelaCheia(false);
    }

    private void onFechar(View v) {
        esconder();
    }

    private void onCategoria(int cat, View v) {
        filtrar(cat);
    }

    // Confirmação expirou sem o segundo toque.
    private void onFimConfirmacao() {
        // Acts only if the confirmation is still armed, so a timeout arriving after the second tap
        // or a new selection changes nothing.
        if (mConfirmando) {
            mConfirmando = false;
            atualizarDetalhe();
        }
    }

    private void onEsconderFim() {
        mCamada.setVisibility(View.GONE);
    }

    // Só consome o toque na camada de fundo.
    private static void onCliqueCamada(View v) {
    }

    /**
     * The animated value runs 0.55 to 1. The selected cell's background takes it as is, and its
     * stage takes 0.4 × v + 1, which is 1.22 to 1.40.
     */
    private void onPulso(ValueAnimator animator) {
        float valor = (Float) animator.getAnimatedValue();
        if (mSelFundo != null) mSelFundo.setIntensidade(valor);
        if (mSelPalco != null) mSelPalco.setIntensidade(valor * 0.4f + 1f);
    }

    /**
     * Rebuilds the tabs from scratch: first the all-items tab (index -1) with the total count,
     * then one tab per category that has at least one item, in JSON order.
     */
    private void montarCategorias() {
        mCategoriasLista.removeAllViews();
        adicionarCategoria(-1, StringDecoder.decodificar("", ""), mTodos.size(), R.drawable.loja_ic_grade);
        for (int i = 0; i < mCategorias.size(); i++) {
            int total = 0;
            for (Item it : mTodos) {
                if (it.categoria == i) total++;
            }
            // Categoria sem itens não aparece.
            if (total > 0) {
                adicionarCategoria(i, mCategorias.get(i), total, iconeCategoria(mCatBrutas.get(i)));
            }
        }
        atualizarCategorias();
    }

    /**
     * The tag stores the category index read back in atualizarCategorias. The child order bar,
     * then row with icon, name and count, must match what that method expects.
     */
    private void adicionarCategoria(final int cat, String nome, int total, int icone) {
        FrameLayout aba = new FrameLayout(mActivity);
        aba.setTag(cat);
        aba.setOnClickListener(new TabClickListener(this, cat, 2));

        View barra = new View(mActivity);
        barra.setBackground(fundo(1.5f, 0, VERDE, VERDE_FORTE, 0, 0));
        // The accent bar is hidden at first; atualizarCategorias shows it only on the active tab.
        aba.addView(barra, new FrameLayout.LayoutParams(dp(3f), dp(18f),
                Gravity.START | Gravity.CENTER_VERTICAL));

        LinearLayout linha = new LinearLayout(mActivity);
        linha.setOrientation(LinearLayout.HORIZONTAL);
        linha.setGravity(Gravity.CENTER_VERTICAL);
        linha.setPadding(dp(11), 0, dp(8), 0);

        linha.addView(icone(icone, TEXTO_2), new LinearLayout.LayoutParams(dp(17f), dp(17f)));

        TextView nomeTxt = texto(12f, 0xFFC9CFCB, fMedio);
        nomeTxt.setText(nome);
        LinearLayout.LayoutParams plNome = new LinearLayout.LayoutParams(0, -2, 1f);
        plNome.leftMargin = dp(9);
        linha.addView(nomeTxt, plNome);

        TextView qtd = texto(10f, TEXTO_3, fMedio);
        qtd.setText(String.valueOf(total));
        linha.addView(qtd);

        aba.addView(linha, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout.LayoutParams pl = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(36f));
        pl.bottomMargin = dp(3);
        mCategoriasLista.addView(aba, pl);
    }

    /**
     * Same first-match lookup as iconeCategoria; a raw name not listed gets a decoded default
     * description.
     */
    private static String descricaoCategoria(String bruta) {
        if (bruta.equals(StringDecoder.decodificar("", ""))) return StringDecoder.decodificar("", "");
        if (bruta.equals(StringDecoder.decodificar("", ""))) return StringDecoder.decodificar("", "");
        if (bruta.equals(StringDecoder.decodificar("", ""))) return StringDecoder.decodificar("", "");
        if (bruta.equals(StringDecoder.decodificar("", ""))) return StringDecoder.decodificar("", "");
        if (bruta.equals(StringDecoder.decodificar("", ""))) return StringDecoder.decodificar("", "");
        if (bruta.equals(StringDecoder.decodificar("", ""))) return StringDecoder.decodificar("", "");
        if (bruta.equals(StringDecoder.decodificar("", ""))) return StringDecoder.decodificar("", "");
        if (bruta.equals(StringDecoder.decodificar("", ""))) return StringDecoder.decodificar("", "");
        if (bruta.equals(StringDecoder.decodificar("", ""))) return StringDecoder.decodificar("", "");
        if (bruta.equals(StringDecoder.decodificar("", ""))) return StringDecoder.decodificar("", "");
        if (bruta.equals(StringDecoder.decodificar("", ""))) return StringDecoder.decodificar("", "");
        if (bruta.equals(StringDecoder.decodificar("", ""))) return StringDecoder.decodificar("", "");
        if (bruta.equals(StringDecoder.decodificar("", ""))) return StringDecoder.decodificar("", "");
        if (bruta.equals(StringDecoder.decodificar("", ""))) return StringDecoder.decodificar("", "");
        return StringDecoder.decodificar("", "");
    }

    /**
     * Decoded prefix followed by the value grouped in the locale built from two decoded codes; a
     * new NumberFormat is made on each call.
     */
    private String dinheiro(int valor) {
        return StringDecoder.decodificar("", "") + NumberFormat.getIntegerInstance(
                new Locale(StringDecoder.decodificar("", ""), StringDecoder.decodificar("", ""))).format(valor);
    }

    /**
     * Rounds to the nearest pixel. For example, 5 dp at density 2.75 gives 13.75 + 0.5 = 14.25,
     * which becomes 14.
     */
    private int dp(float valor) {
        return (int) (valor * densidade + 0.5f);
    }

    // ---------------- montagem da UI ----------------

    private void montar() {
        // Runs once: it returns at once when the overlay already exists or there is no root to
        // attach it to.
        if (mCamada != null || mRoot == null) return;

        fTitulo = fonte(R.font.din_pro_black_italic, Typeface.defaultFromStyle(Typeface.BOLD_ITALIC));
        fPesado = fonte(R.font.din_pro_black, Typeface.DEFAULT_BOLD);
        fNegrito = fonte(R.font.din_pro_bold, Typeface.DEFAULT_BOLD);
        fMedio = fonte(R.font.din_pro_medium, Typeface.DEFAULT);

        mCamada = new FrameLayout(mActivity);
        mCamada.setBackgroundColor(0x66000000);
        mCamada.setClickable(true);
        // Consome os toques para não passarem ao jogo.
        mCamada.setOnClickListener(new NoopClickListener(2));
        mRoot.addView(mCamada, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // --- cartão principal ---
        LinearLayout cartao = new LinearLayout(mActivity);
        cartao.setOrientation(LinearLayout.HORIZONTAL);
        // The card is clickable so taps on it are kept from the overlay behind it.
        cartao.setBackground(fundo(14, 0, 0xD9141716, 0xE60A0C0B, LINHA, 0).reflexo(0x08));
        cartao.setPadding(dp(16), dp(12), dp(14), dp(12));
        cartao.setClickable(true);
        FrameLayout.LayoutParams plCartao = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        plCartao.setMargins(dp(20), dp(8), dp(20), dp(8));
        mCamada.addView(cartao, plCartao);
        mCartao = cartao;

        // --- coluna esquerda: título + categorias ---
        LinearLayout esquerda = new LinearLayout(mActivity);
        esquerda.setOrientation(LinearLayout.VERTICAL);
        cartao.addView(esquerda, new LinearLayout.LayoutParams(0, -1, 1f));

        esquerda.addView(montarTitulo());

        LinearLayout corpo = new LinearLayout(mActivity);
        corpo.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams plCorpo = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f);
        plCorpo.topMargin = dp(10);
        esquerda.addView(corpo, plCorpo);

        // Categorias
        corpo.addView(montarCategoriasColuna(), new LinearLayout.LayoutParams(dp(132f), -1));

        // --- grade central ---
        mGrade = new RecyclerView(mActivity);
        // Three columns. mVisiveis is the data source, and every state change is pushed with
        // notifyDataSetChanged.
        mGrade.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mGrade.setClipToPadding(false);
        mGrade.setPadding(0, 0, dp(2), dp(4));
        mGrade.setItemAnimator(null);
        mAdaptador = new Adaptador();
        mGrade.setAdapter(mAdaptador);
        LinearLayout.LayoutParams plGrade = new LinearLayout.LayoutParams(0, -1, 1f);
        plGrade.leftMargin = dp(8);
        corpo.addView(mGrade, plGrade);

        // --- divisória sutil entre a grade e o detalhe ---
        View divisa = new View(mActivity);
        divisa.setBackgroundColor(LINHA);
        // Keeps the divider at least one pixel wide on low-density screens.
        LinearLayout.LayoutParams plDivisa = new LinearLayout.LayoutParams(Math.max(1, dp(1)), -1);
        plDivisa.setMargins(dp(10), dp(48), dp(10), dp(4));
        cartao.addView(divisa, plDivisa);

        // --- coluna direita: painel de preço ---
        LinearLayout direita = new LinearLayout(mActivity);
        direita.setOrientation(LinearLayout.VERTICAL);
        cartao.addView(direita, new LinearLayout.LayoutParams(dp(258f), -1));

        // Balance and close button sit above the detail column, which takes the remaining height.
        direita.addView(montarTopoDireito());

        LinearLayout.LayoutParams plDetalhe = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f);
        plDetalhe.topMargin = dp(8);
        direita.addView(montarDetalhe(), plDetalhe);

        // Must run after the card exists, since the full screen reuses the card's margins.
        montarTelaCheia(plCartao);

        // Pulso suave do brilho do item selecionado.
        mPulso = ValueAnimator.ofFloat(0.55f, 1f);
        // 1.6 s each way, reversed forever, so the glow swings between 0.55 and 1 without a jump.
        mPulso.setDuration(1600);
        mPulso.setRepeatMode(ValueAnimator.REVERSE);
        mPulso.setRepeatCount(ValueAnimator.INFINITE);
        mPulso.setInterpolator(new LinearInterpolator());
        mPulso.addUpdateListener(new ViewUpdateListener(this, 1));

        // Built hidden; mostrar makes it visible and animates it in.
        mCamada.setVisibility(View.GONE);
    }

    /**
     * Title row, with a second word given a gradient after layout, and a small accent line with a
     * spaced caption under it.
     */
    private View montarTitulo() {
        LinearLayout bloco = new LinearLayout(mActivity);
        bloco.setOrientation(LinearLayout.VERTICAL);
        LinearLayout linha = new LinearLayout(mActivity);
        linha.setOrientation(LinearLayout.HORIZONTAL);
        linha.setGravity(Gravity.BOTTOM);
        TextView titulo = texto(25f, TEXTO, fTitulo);
        titulo.setText(StringDecoder.decodificar("", ""));
        linha.addView(titulo);
        TextView token = texto(25f, TEXTO, fTitulo);
        token.setText(StringDecoder.decodificar("", ""));
        // Gradiente vertical aplicado depois do layout, quando a altura é conhecida.
        token.addOnLayoutChangeListener(new ListenerGradiente(token, 1));
        linha.addView(token);
        bloco.addView(linha);

        LinearLayout sub = new LinearLayout(mActivity);
        sub.setOrientation(LinearLayout.HORIZONTAL);
        sub.setGravity(Gravity.CENTER_VERTICAL);
        View risquinho = new View(mActivity);
        risquinho.setBackground(fundo(1f, 0, VERDE, VERDE_FORTE, 0, 0));
        sub.addView(risquinho, new LinearLayout.LayoutParams(dp(14f), dp(2f)));
        TextView subTxt = legenda(StringDecoder.decodificar("", ""), 9f, TEXTO_2);
        LinearLayout.LayoutParams plSub = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        plSub.leftMargin = dp(8);
        sub.addView(subTxt, plSub);
        LinearLayout.LayoutParams plSubLin = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        plSubLin.topMargin = dp(5);
        bloco.addView(sub, plSubLin);
        return bloco;
    }

    /**
     * Sets a vertical shader from light to grey across the view's height. It is skipped while the
     * height is still 0 before the first layout.
     */
    private static void aplicarGradienteTitulo(TextView titulo, View v, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int altura = bottom - top;
        if (altura <= 0) return;
        titulo.getPaint().setShader(new LinearGradient(0f, 0f, 0f, altura, 0xFFF2F4F3, 0xFF8E9692,
                Shader.TileMode.CLAMP));
        titulo.invalidate();
    }

    /**
     * Scrolling tab list over a two-line caption pinned to the bottom of the column.
     */
    private View montarCategoriasColuna() {
        LinearLayout col = new LinearLayout(mActivity);
        col.setOrientation(LinearLayout.VERTICAL);
        col.setBackground(fundo(10, 0, 0x59000000, 0x73000000, 0x0FFFFFFF, 0));
        col.setPadding(dp(5), dp(6), dp(5), dp(8));

        ScrollView scroll = new ScrollView(mActivity);
        scroll.setVerticalScrollBarEnabled(false);
        mCategoriasLista = new LinearLayout(mActivity);
        mCategoriasLista.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(mCategoriasLista);
        col.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        // Legenda no rodapé da coluna
        TextView dica = legenda(StringDecoder.decodificar("", ""),
                7f, TEXTO_3);
        dica.setSingleLine(false);
        dica.setMaxLines(2);
        dica.setLineSpacing(dp(2f), 1f);
        LinearLayout.LayoutParams plDica = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        plDica.setMargins(dp(10), dp(6), 0, 0);
        col.addView(dica, plDica);
        return col;
    }

    /**
     * Builds the detail column: a stage with badges and buttons, then name, price, description,
     * notice and buy button. It fills the fields the other methods update.
     */
    private View montarDetalhe() {
        LinearLayout det = new LinearLayout(mActivity);
        det.setOrientation(LinearLayout.VERTICAL);
        det.setBackground(fundo(10, 0, 0xCC151817, 0xD90E100F, LINHA, 0).reflexo(0x06));
        det.setPadding(dp(10), dp(10), dp(10), dp(10));

        // --- palco + botões + selos ---
        FrameLayout palco = new FrameLayout(mActivity);
        // Background layer first, so the image, spinner, badges and buttons are drawn above it.
        palco.addView(new LojaAccVisual.PalcoSuave(mActivity, true, 8f * densidade),
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mGrande = new Quadros();
        FrameLayout.LayoutParams plGrande = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        plGrande.setMargins(dp(26), dp(6), dp(26), dp(10)); // margem lateral/baixo do item
        palco.addView(mGrande.caixa, plGrande);

        mGrandeCarregando = new ProgressBar(mActivity);
        mGrandeCarregando.setIndeterminateTintList(ColorStateList.valueOf(VERDE));
        palco.addView(mGrandeCarregando, new FrameLayout.LayoutParams(dp(26f), dp(26f), Gravity.CENTER));

        // Selos canto esquerdo do palco
        LinearLayout selos = new LinearLayout(mActivity);
        selos.setOrientation(LinearLayout.VERTICAL);
        mSeloOferta = seloOferta(10f);
        selos.addView(mSeloOferta);
        mSeloAnim = selo(StringDecoder.decodificar("", ""), VERDE, true, 8f);
        LinearLayout.LayoutParams plSeloAnim = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        plSeloAnim.topMargin = dp(4);
        selos.addView(mSeloAnim, plSeloAnim);
        mSeloSeu = selo(StringDecoder.decodificar("", ""), OURO, false, 8f);
        LinearLayout.LayoutParams plSeus = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        plSeus.topMargin = dp(4);
        selos.addView(mSeloSeu, plSeus);
        FrameLayout.LayoutParams plSelos = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
        plSelos.setMargins(dp(7), dp(7), 0, 0);
        palco.addView(selos, plSelos);

        // Square side shared by the three stage buttons.
        int btn = dp(32f);
        mBotaoMover = botaoPalco(R.drawable.loja_ic_mover, StringDecoder.decodificar("", ""),
                new CliqueBotao(this, 3));
        mBotaoZoom = botaoPalco(R.drawable.loja_ic_zoom, StringDecoder.decodificar("", ""),
                new CliqueBotao(this, 4));
        mBotaoTela = botaoPalco(R.drawable.loja_ic_tela_cheia, StringDecoder.decodificar("", ""),
                new CliqueBotao(this, 5));
        // Coluna de botões no canto direito do palco
        LinearLayout hud = new LinearLayout(mActivity);
        hud.setOrientation(LinearLayout.VERTICAL);
        hud.addView(mBotaoMover, new LinearLayout.LayoutParams(btn, btn));
        LinearLayout.LayoutParams plZoom = new LinearLayout.LayoutParams(btn, btn);
        plZoom.topMargin = dp(6);
        hud.addView(mBotaoZoom, plZoom);
        LinearLayout.LayoutParams plTela = new LinearLayout.LayoutParams(btn, btn);
        plTela.topMargin = dp(6);
        hud.addView(mBotaoTela, plTela);
        FrameLayout.LayoutParams plHud = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        plHud.setMargins(0, dp(6), dp(6), 0);
        palco.addView(hud, plHud);

        // No modo manual, arrastar no palco gira o item (um ângulo a cada 5dp).
        palco.setOnTouchListener(new View.OnTouchListener() {
            // Last touch x and the horizontal distance not yet turned into frame steps.
            float ultimoX, acumulado;
            @Override public boolean onTouch(View v, MotionEvent ev) {
                // Returning false outside manual mode lets the touch fall through to the stage's
                // children and the views behind.
                if (!mManual || mSel == null) return false;
                switch (ev.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        ultimoX = ev.getX(); acumulado = 0;
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        acumulado += ev.getX() - ultimoX;
                        ultimoX = ev.getX();
                        // One frame per 5 dp of drag; dragging right steps backwards. At density 2
                        // (5 dp = 10 px), a 27 px move gives two steps and keeps 7 px for the next
                        // event.
                        while (Math.abs(acumulado) >= dpParaPixels(LojaAccPanel.this, 5)) {
                            girarItem(LojaAccPanel.this, acumulado > 0 ? -1 : 1);
                            acumulado += acumulado > 0 ? -dpParaPixels(LojaAccPanel.this, 5) : dpParaPixels(LojaAccPanel.this, 5);
                        }
                        return true;
                }
                // Every other action is consumed while manual mode is on, so the gesture stays on
                // the stage.
                return true;
            }
        });

        det.addView(palco, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        // --- abaixo do palco: nome + modelo e preço ---
        LinearLayout linhaNome = new LinearLayout(mActivity);
        linhaNome.setOrientation(LinearLayout.HORIZONTAL);
        linhaNome.setGravity(Gravity.CENTER_VERTICAL);

        // Left block with the name over the model line; it takes the width the price block leaves
        // free.
        LinearLayout idService = new LinearLayout(mActivity);
        idService.setOrientation(LinearLayout.VERTICAL);
        mNomeTxt = texto(17f, TEXTO, fNegrito);
        idService.addView(mNomeTxt);
        mModeloTxt = texto(10f, TEXTO_2, fMedio);
        LinearLayout.LayoutParams plMod = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        plMod.topMargin = dp(3);
        idService.addView(mModeloTxt, plMod);
        linhaNome.addView(idService, new LinearLayout.LayoutParams(0, -2, 1f));

        LinearLayout bloco = new LinearLayout(mActivity);
        bloco.setOrientation(LinearLayout.VERTICAL);
        bloco.setGravity(Gravity.END);
        // Preço riscado acima
        mPrecoCheioTxt = precoRiscado(11f);
        bloco.addView(mPrecoCheioTxt);
        mPrecoTxt = texto(19f, VERDE, fNegrito);
        bloco.addView(mPrecoTxt);
        LinearLayout.LayoutParams plPreco = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        plPreco.leftMargin = dp(8);
        linhaNome.addView(bloco, plPreco);
        LinearLayout.LayoutParams plNomeLin = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        plNomeLin.topMargin = dp(10);
        det.addView(linhaNome, plNomeLin);

        // Description allows two lines, overriding texto's single-line default.
        mDescricaoTxt = texto(11f, 0xFFC3CAC5, fMedio); // cinza claro
        mDescricaoTxt.setSingleLine(false);
        mDescricaoTxt.setMaxLines(2);
        mDescricaoTxt.setLineSpacing(dp(1f), 1f);
        LinearLayout.LayoutParams plDesc = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        plDesc.topMargin = dp(7);
        det.addView(mDescricaoTxt, plDesc);

        mAviso = texto(11f, TEXTO_2, fMedio);
        mAviso.setSingleLine(false);
        mAviso.setMaxLines(2);
        mAviso.setVisibility(View.GONE);
        LinearLayout.LayoutParams plAviso = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        plAviso.topMargin = dp(4);
        det.addView(mAviso, plAviso);

        mBotao = new LinearLayout(mActivity);
        mBotao.setOrientation(LinearLayout.HORIZONTAL);
        mBotao.setGravity(Gravity.CENTER);
        // Fundo do botão de compra; as cores mudam em atualizarDetalhe.
        mBotaoFundo = fundo(6, 0, 0xFF5E8F45, 0xFF3F6A2E, 0xB386B36B, 0)
                .reflexo(24);
        mBotao.setBackground(mBotaoFundo);
        mBotaoIcone = icone(R.drawable.loja_ic_carrinho, TEXTO);
        mBotao.addView(mBotaoIcone, new LinearLayout.LayoutParams(dp(18f), dp(18f)));
        mBotaoTxt = texto(14f, TEXTO, fNegrito);
        mBotaoTxt.setLetterSpacing(0.08f);
        LinearLayout.LayoutParams plBotaoTxt = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        plBotaoTxt.leftMargin = dp(10);
        mBotao.addView(mBotaoTxt, plBotaoTxt);
        // Click handling goes through CliqueBotao; whether a click reaches it depends on the
        // enabled state set in atualizarDetalhe.
        mBotao.setOnClickListener(new CliqueBotao(this, 0));
        LinearLayout.LayoutParams plComprar = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(42f));
        plComprar.topMargin = dp(10);
        det.addView(mBotao, plComprar);
        return det;
    }

    /** Topo direito: dinheiro e botão fechar. */
    private View montarTopoDireito() {
        LinearLayout topo = new LinearLayout(mActivity);
        topo.setOrientation(LinearLayout.HORIZONTAL);
        topo.setGravity(Gravity.CENTER_VERTICAL);

        // Cápsula de dinheiro (redondel + valor).
        LinearLayout cap = new LinearLayout(mActivity);
        cap.setOrientation(LinearLayout.HORIZONTAL);
        cap.setGravity(Gravity.CENTER_VERTICAL);
        cap.setBackground(vidro(8));
        cap.setPadding(dp(5), dp(5), dp(12), dp(5));
        TextView mais = texto(15f, 0xFFFFFFFF, fPesado);
        mais.setText(StringDecoder.decodificar("", ""));
        mais.setGravity(Gravity.CENTER);
        mais.setBackground(fundo(5, 0, VERDE, VERDE_FORTE, 0, 0).reflexo(0x28));
        cap.addView(mais, new LinearLayout.LayoutParams(dp(26f), dp(26f)));
        mDinheiroTxt = texto(16f, TEXTO, fNegrito);
        LinearLayout.LayoutParams plDin = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        plDin.leftMargin = dp(9);
        cap.addView(mDinheiroTxt, plDin);
        topo.addView(cap, new LinearLayout.LayoutParams(0, dp(38f), 1f));

        // Fechar
        FrameLayout fechar = new FrameLayout(mActivity);
        fechar.setBackground(vidro(8));
        fechar.setContentDescription(StringDecoder.decodificar("", ""));
        fechar.setOnClickListener(new CliqueBotao(this, 2));
        fechar.addView(icone(R.drawable.loja_ic_fechar, TEXTO),
                new FrameLayout.LayoutParams(dp(18f), dp(18f), Gravity.CENTER));
        LinearLayout.LayoutParams plFechar = new LinearLayout.LayoutParams(dp(38f), dp(38f));
        plFechar.leftMargin = dp(8);
        topo.addView(fechar, plFechar);
        return topo;
    }

    /**
     * Full-screen stage with its own Quadros mirror, a title and a close button, added to the
     * overlay over the card.
     */
    private void montarTelaCheia(FrameLayout.LayoutParams plCartao) {
        mTelaCheia = new FrameLayout(mActivity);
        mTelaCheia.setBackground(fundo(14, 0, 0xF2141716, 0xF70A0C0B, LINHA, 0));
        mTelaCheia.setPadding(dp(10), dp(10), dp(10), dp(10));
        // Clicável para os toques não passarem ao cartão de trás.
        mTelaCheia.setClickable(true);
        mTelaCheia.addView(new LojaAccVisual.PalcoSuave(mActivity, true, 10f * densidade),
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mGrandeTela = new Quadros();
        FrameLayout.LayoutParams plGrande = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        plGrande.setMargins(dp(60), dp(20), dp(60), dp(24));
        mTelaCheia.addView(mGrandeTela.caixa, plGrande);

        mTelaNome = texto(20f, TEXTO, fTitulo);
        FrameLayout.LayoutParams plNome = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
        plNome.setMargins(dp(14), dp(12), 0, 0);
        mTelaCheia.addView(mTelaNome, plNome);

        FrameLayout fechar = botaoPalco(R.drawable.loja_ic_fechar, StringDecoder.decodificar("", ""),
                new CliqueBotao(this, 1));
        FrameLayout.LayoutParams plFechar = new FrameLayout.LayoutParams(dp(38f), dp(38f), Gravity.TOP | Gravity.END);
        plFechar.setMargins(0, dp(8), dp(8), 0);
        mTelaCheia.addView(fechar, plFechar);

        mTelaCheia.setVisibility(View.GONE);
        // A copy of the card's params gives it the same margins, and adding it after the card puts
        // it on top.
        mCamada.addView(mTelaCheia, new FrameLayout.LayoutParams(plCartao));
    }

    // ---------------- helpers de view ----------------

    private FrameLayout botaoPalco(int icone, String descr, View.OnClickListener acao) {
        // The icon is added as child 0, which marcarBotao relies on for its tint.
        FrameLayout btn = new FrameLayout(mActivity);
        btn.setBackground(vidro(7));
        btn.setContentDescription(descr);
        btn.setOnClickListener(acao);
        btn.addView(icone(icone, TEXTO),
                new FrameLayout.LayoutParams(dp(16f), dp(16f), Gravity.CENTER));
        return btn;
    }

    // Vidro escuro das cápsulas do topo e dos botões do palco.
    private LojaAccVisual.Neon vidro(float raio) {
        return fundo(raio, 0, 0x99000000, 0xB3000000, LINHA, 0);
    }

    /**
     * Radius and shadow are given in dp and converted here. The border is one dp wide but never
     * under one pixel.
     */
    private LojaAccVisual.Neon fundo(float raio, float sombra, int top, int bot, int borda, int glow) {
        float d = densidade;
        return new LojaAccVisual.Neon(raio * d, Math.max(1f, d * 1f), sombra * d)
                .cores(top, bot, borda, glow);
    }

    private ImageView icone(int res, int cor) {
        ImageView img = new ImageView(mActivity);
        img.setImageResource(res);
        img.setImageTintList(ColorStateList.valueOf(cor));
        img.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return img;
    }

    /**
     * Every text view starts single-line and ellipsized at the end; callers that need two lines
     * override this.
     */
    private TextView texto(float tamanho, int cor, Typeface fonte) {
        TextView t = new TextView(mActivity);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanho);
        t.setTextColor(cor);
        t.setTypeface(fonte);
        t.setSingleLine(true);
        t.setEllipsize(TextUtils.TruncateAt.END);
        t.setIncludeFontPadding(false);
        return t;
    }

    private TextView legenda(String s, float tamanho, int cor) {
        TextView c = texto(tamanho, cor, fMedio);
        c.setText(s);
        // Wide letter spacing for captions in the medium font.
        c.setLetterSpacing(0.32f);
        return c;
    }

    // Selo pequeno com borda na cor dada e, se pedido, uma estrela antes do texto.
    private View selo(String s, int cor, boolean estrela, float tamanho) {
        // The border uses the badge color at alpha 110. The optional star is 1 + tamanho dp
        // square, so an 8 sp badge gets a 9 dp star.
        LinearLayout caixa = new LinearLayout(mActivity);
        caixa.setOrientation(LinearLayout.HORIZONTAL);
        caixa.setGravity(Gravity.CENTER_VERTICAL);
        caixa.setPadding(dp(5), dp(2), dp(6), dp(2));
        caixa.setBackground(fundo(4, 0, 0xB3000000, 0xB3000000, LojaAccVisual.comAlfa(cor, 110), 0));
        if (estrela) {
            ImageView ic = icone(R.drawable.loja_ic_estrela, cor);
            float lado = 1f + tamanho;
            LinearLayout.LayoutParams plIc = new LinearLayout.LayoutParams(dp(lado), dp(lado));
            plIc.rightMargin = dp(3);
            caixa.addView(ic, plIc);
        }
        TextView t = texto(tamanho, cor, fNegrito);
        t.setText(s);
        t.setLetterSpacing(0.06f);
        caixa.addView(t);
        return caixa;
    }

    private TextView seloOferta(float tamanho) {
        TextView t = texto(tamanho, OFERTA_TINTA, fPesado);
        t.setLetterSpacing(0.04f);
        t.setPadding(dp(6), dp(2), dp(6), dp(2));
        // Yellow gradient with dark text, used both in the detail and in the grid cells.
        t.setBackground(fundo(4, 0, OFERTA_TOPO, OFERTA_BASE, 0xFFFFEC9E, 0).reflexo(40));
        return t;
    }

    private TextView precoRiscado(float tamanho) {
        TextView t = texto(tamanho, TEXTO_3, fMedio);
        t.setPaintFlags(t.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        return t;
    }

    /** Carrega a fonte do app; se falhar, usa a reserva. */
    private Typeface fonte(int res, Typeface reserva) {
        // Any failure while loading, or a null result, falls back to the given system typeface.
        try {
            Typeface f = ResourcesCompat.getFont(mActivity, res);
            if (f != null) return f;
        } catch (Throwable ignored) { }
        return reserva;
    }

    // ---------------- acessos usados pelas classes de apoio ----------------

    public static String formatarDinheiro(LojaAccPanel panel, int valor) {
        // These static bridges give code outside the class, and the nested adapter and Quadros,
        // access to private members and handlers.
        return panel.dinheiro(valor);
    }

    public static int dpParaPixels(LojaAccPanel panel, float valor) {
        return panel.dp(valor);
    }

    public static LojaAccVisual.Neon fundoItem(LojaAccPanel panel) {
        return panel.fundo(7, 4, 0xE61A1D1C, 0xE6111312, LINHA, 0);
    }

    public static void exibirBitmap(LojaAccPanel panel, Bitmap bmp) {
        panel.mostrarBitmap(bmp);
    }

    public static boolean girarLiberado(LojaAccPanel panel) {
        return panel.podeGirar();
    }

    public static TextView criarPrecoRiscado(LojaAccPanel panel) {
        return panel.precoRiscado(10f);
    }

    public static void selecionarItem(LojaAccPanel panel, Item it) {
        panel.selecionar(it);
    }

    public static View criarSelo(LojaAccPanel panel, String s) {
        return panel.selo(s, VERDE, true, 7f);
    }

    public static TextView criarSeloOferta(LojaAccPanel panel) {
        return panel.seloOferta(8f);
    }

    public static TextView criarTexto(LojaAccPanel panel, float tamanho, int cor, Typeface fonte) {
        return panel.texto(tamanho, cor, fonte);
    }

    public static void fecharTelaCheia(LojaAccPanel panel, View v) {
        panel.onFecharTelaCheia(v);
    }

    public static void alternarManual(LojaAccPanel panel, View v) {
        panel.onAlternarManual(v);
    }

    public static void encerrarConfirmacao(LojaAccPanel panel) {
        panel.onFimConfirmacao();
    }

    public static void ocultarCamada(LojaAccPanel panel) {
        panel.onEsconderFim();
    }

    public static void aplicarPulso(LojaAccPanel panel, ValueAnimator animator) {
        panel.onPulso(animator);
    }

    public static void alternarZoom(LojaAccPanel panel, View v) {
        panel.onAlternarZoom(v);
    }

    public static void clicarComprar(LojaAccPanel panel, View v) {
        panel.onComprar(v);
    }

    public static void abrirTelaCheia(LojaAccPanel panel, View v) {
        panel.onAbrirTelaCheia(v);
    }

    public static void clicarCategoria(LojaAccPanel panel, int cat, View v) {
        panel.onCategoria(cat, v);
    }

    public static void ignorarClique(View v) {
        onCliqueCamada(v);
    }

    public static void clicarFechar(LojaAccPanel panel, View v) {
        panel.onFechar(v);
    }

    public static void gradienteTitulo(TextView titulo, View v, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        aplicarGradienteTitulo(titulo, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
    }

    public static float getDensidade(LojaAccPanel panel) {
        return panel.densidade;
    }

    public static Typeface getFMedio(LojaAccPanel panel) {
        return panel.fMedio;
    }

    public static Typeface getFNegrito(LojaAccPanel panel) {
        return panel.fNegrito;
    }

    public static Activity getActivity(LojaAccPanel panel) {
        return panel.mActivity;
    }

    public static FrameLayout getCamada(LojaAccPanel panel) {
        return panel.mCamada;
    }

    public static Quadros getGrande(LojaAccPanel panel) {
        return panel.mGrande;
    }

    public static Handler getMain(LojaAccPanel panel) {
        return panel.mMain;
    }

    public static boolean isManual(LojaAccPanel panel) {
        return panel.mManual;
    }

    public static Item getSel(LojaAccPanel panel) {
        return panel.mSel;
    }

    public static LojaAccVisual.Neon getSelFundo(LojaAccPanel panel) {
        return panel.mSelFundo;
    }

    /**
     * Returns the live list field itself, so changes made through it change what the grid shows.
     */
    public static List getVisiveis(LojaAccPanel panel) {
        return panel.mVisiveis;
    }

    public static void setSelFundo(LojaAccPanel panel, LojaAccVisual.Neon fundo) {
        panel.mSelFundo = fundo;
    }

    public static void setSelPalco(LojaAccPanel panel, LojaAccVisual.PalcoSuave palco) {
        panel.mSelPalco = palco;
    }

    /**
     * Reached from the stage touch listener with ±1 per 5 dp of drag.
     */
    public static void girarItem(LojaAccPanel panel, int passos) {
        panel.avancarGiro(passos);
    }

    // ---------------- adaptador da grade ----------------

    public final class Adaptador extends RecyclerView.Adapter<Adaptador.VH> {
        private static final float HALO = 4.0f;

        /**
         * Each cell gets its own Neon background, so the selected cell can be recolored without
         * touching the others.
         */
        @NonNull @Override
        public VH onCreateViewHolder(@NonNull ViewGroup pai, int tipo) {
            FrameLayout cartao = new FrameLayout(mActivity);
            LojaAccVisual.Neon fundo = fundoItem(LojaAccPanel.this);
            cartao.setBackground(fundo);
            cartao.setPadding(dp(9), dp(9), dp(9), dp(11));
            cartao.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            LinearLayout col = new LinearLayout(mActivity);
            col.setOrientation(LinearLayout.VERTICAL);
            cartao.addView(col);

            // Palco suave em miniatura, sem reflexo.
            FrameLayout palco = new FrameLayout(mActivity);
            LojaAccVisual.PalcoSuave palcoItem = new LojaAccVisual.PalcoSuave(mActivity, false,
                    5f * getDensidade(LojaAccPanel.this));
            palco.addView(palcoItem, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Miniatura no ângulo da grade.
            ImageView img = new ImageView(mActivity);
            img.setScaleType(ImageView.ScaleType.FIT_CENTER);
            FrameLayout.LayoutParams plImg = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            plImg.setMargins(0, dpParaPixels(LojaAccPanel.this, 2), 0, dpParaPixels(LojaAccPanel.this, 4));
            // Thumbnails are drawn at 1.3× inside their stage.
            img.setScaleX(1.3f);
            img.setScaleY(1.3f);
            palco.addView(img, plImg);

            ProgressBar carregando = new ProgressBar(mActivity);
            carregando.setIndeterminateTintList(ColorStateList.valueOf(VERDE));
            palco.addView(carregando, new FrameLayout.LayoutParams(dpParaPixels(LojaAccPanel.this, 18f), dpParaPixels(LojaAccPanel.this, 18f), Gravity.CENTER));

            // Selo de animado e selo de oferta nos cantos.
            View seloAnim = criarSelo(LojaAccPanel.this, StringDecoder.decodificar("", ""));
            FrameLayout.LayoutParams plAnim = new FrameLayout.LayoutParams(
                    -2, -2, Gravity.TOP | Gravity.START);
            plAnim.setMargins(dpParaPixels(LojaAccPanel.this, 4), dpParaPixels(LojaAccPanel.this, 4), 0, 0);
            palco.addView(seloAnim, plAnim);

            TextView seloOferta = criarSeloOferta(LojaAccPanel.this);
            FrameLayout.LayoutParams plOferta = new FrameLayout.LayoutParams(
                    -2, -2, Gravity.TOP | Gravity.END);
            plOferta.setMargins(0, dpParaPixels(LojaAccPanel.this, 4), dpParaPixels(LojaAccPanel.this, 4), 0);
            palco.addView(seloOferta, plOferta);

            // Thumbnail stage has a fixed 82 dp height; the name and price rows follow below.
            col.addView(palco, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpParaPixels(LojaAccPanel.this, 82)));

            TextView nome = criarTexto(LojaAccPanel.this, 12f, TEXTO, getFMedio(LojaAccPanel.this));
            LinearLayout.LayoutParams plNome = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            plNome.topMargin = dpParaPixels(LojaAccPanel.this, 7);
            col.addView(nome, plNome);

            LinearLayout linhaPreco = new LinearLayout(getActivity(LojaAccPanel.this));
            linhaPreco.setOrientation(LinearLayout.HORIZONTAL);
            linhaPreco.setGravity(Gravity.BOTTOM);
            TextView preco = criarTexto(LojaAccPanel.this, 14f, VERDE, getFNegrito(LojaAccPanel.this));
            linhaPreco.addView(preco);
            // Preço antigo riscado do lado (oculto fora de oferta).
            TextView riscado = criarPrecoRiscado(LojaAccPanel.this);
            LinearLayout.LayoutParams plRiscado = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            plRiscado.leftMargin = dpParaPixels(LojaAccPanel.this, 6);
            linhaPreco.addView(riscado, plRiscado);
            LinearLayout.LayoutParams plPrecoLin = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            plPrecoLin.topMargin = dpParaPixels(LojaAccPanel.this, 4);
            col.addView(linhaPreco, plPrecoLin);

            VH vh = new VH(cartao, fundo, palcoItem, img, carregando, nome, preco,
                    seloAnim, seloOferta, riscado);
            // Reads the holder's current position at click time and checks it against mVisiveis,
            // since the list may have changed since binding.
            cartao.setOnClickListener(v -> {
                int pos = vh.getBindingAdapterPosition();
                if (pos >= 0 && pos < mVisiveis.size()) {
                    selecionarItem(LojaAccPanel.this, mVisiveis.get(pos));
                }
            });
            return vh;
        }

        @Override
        public void onBindViewHolder(@NonNull VH vh, int pos) {
            // Fills a cell from the item at this position and records the model id, which the
            // async preview callback checks before writing.
            Item it = mVisiveis.get(pos);
            vh.modelo = it.modelo;
            vh.nome.setText(it.nome);
            // Owned items show the owned label in smaller grey text instead of the price.
            if (it.equipado) {
                vh.preco.setText(StringDecoder.decodificar("", ""));
                vh.preco.setTextColor(TEXTO_2);
                vh.preco.setTypeface(getFMedio(LojaAccPanel.this));
                vh.preco.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
            } else {
                vh.preco.setText(formatarDinheiro(LojaAccPanel.this, it.preco));
                vh.preco.setTextColor(VERDE);
                vh.preco.setTypeface(getFNegrito(LojaAccPanel.this));
                vh.preco.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            }
            // Selo de item animado.
            vh.selo.setVisibility(it.animado ? View.VISIBLE : View.GONE);
            boolean emOferta = it.desconto > 0 && !it.equipado;
            // Selo de oferta + preço antigo do item em oferta.
            vh.oferta.setText(it.desconto + StringDecoder.decodificar("", ""));
            vh.oferta.setVisibility(emOferta ? View.VISIBLE : View.GONE);
            vh.riscado.setText(formatarDinheiro(LojaAccPanel.this, it.precoCheio));
            vh.riscado.setVisibility(emOferta ? View.VISIBLE : View.GONE);
            // Selecionado: fundo próprio com brilho; fundo e palco passam a receber o pulso.
            if (getSel(LojaAccPanel.this) == it) {
                vh.fundo.cores(0xF01E2321, 0xF0141715, 0xFFBDEFCF,
                        LojaAccVisual.comAlfa(VERDE, 0x6E));
                setSelFundo(LojaAccPanel.this, vh.fundo);
                setSelPalco(LojaAccPanel.this, vh.palco);
            } else {
                vh.fundo.cores(0xE61A1D1C, 0xE6111312, LINHA, 0);
                // Fora da seleção o palco volta à intensidade normal.
                vh.palco.setIntensidade(1f);
                if (getSelFundo(LojaAccPanel.this) == vh.fundo) {
                    setSelFundo(LojaAccPanel.this, null);
                    setSelPalco(LojaAccPanel.this, null);
                }
            }
            // Shows the cached 35° thumbnail, or clears the image and shows the spinner until it
            // is cached.
            Bitmap emCache = AccPreview.emCache(it.modelo, ANGULO_GRADE);
            vh.img.setImageBitmap(emCache);
            vh.carregando.setVisibility(emCache == null ? View.VISIBLE : View.GONE);

            if (emCache == null) {
                // Quando chegar, atualiza a célula (se ainda for o mesmo modelo) e,
                // se for o item selecionado ainda sem imagem, o palco também.
                AccPreview.pedir(it.modelo, ANGULO_GRADE,
                        (modelo, angulo, bmp) -> {
                            // The holder may have been rebound to another model by the time the
                            // bitmap arrives, so only a matching model updates the cell.
                            if (vh.modelo == modelo) {
                                vh.img.setImageBitmap(bmp);
                                vh.carregando.setVisibility(View.GONE);
                            }
                            // Also fills the main stage when this model is the selection and the
                            // stage still has no frame.
                            if (getSel(LojaAccPanel.this) != null
                                    && getSel(LojaAccPanel.this).modelo == modelo
                                    && getGrande(LojaAccPanel.this).atual == null) {
                                exibirBitmap(LojaAccPanel.this, bmp);
                            }
                        });
            }
        }

        @Override
        public int getItemCount() {
            return mVisiveis.size();
        }

        public final class VH extends RecyclerView.ViewHolder {
            /**
             * -1 until the first bind, so no async result matches an unbound holder.
             */
            int modelo = -1;
            final FrameLayout caixa;
            final LojaAccVisual.Neon fundo;
            final LojaAccVisual.PalcoSuave palco;
            final ImageView img;
            final ProgressBar carregando;
            final TextView nome, preco;
            final TextView oferta, riscado;
            final View selo;
            public VH(FrameLayout caixa, LojaAccVisual.Neon fundo, LojaAccVisual.PalcoSuave palco, ImageView img,
                    ProgressBar carregando, TextView nome, TextView preco, View selo, TextView oferta,
                    TextView riscado) {
                super(caixa);
                this.caixa = caixa;
                this.fundo = fundo;
                this.palco = palco;
                this.img = img;
                this.carregando = carregando;
                this.nome = nome;
                this.preco = preco;
                this.selo = selo;
                this.oferta = oferta;
                this.riscado = riscado;
            }
        }
    }

    // ---------------- palcos do detalhe ----------------

    // Duas camadas de imagem: a de cima entra em fade sobre a de baixo.
    public final class Quadros {
        /**
         * baixo shows the current frame and cima fades the next one in over it. atual is the
         * bitmap on screen, null after limpar.
         */
        final FrameLayout caixa = new FrameLayout(getActivity(LojaAccPanel.this));
        final ImageView baixo = new ImageView(getActivity(LojaAccPanel.this));
        final ImageView cima = new ImageView(getActivity(LojaAccPanel.this));
        Bitmap atual;

        public Quadros() {
            baixo.setScaleType(ImageView.ScaleType.FIT_CENTER);
            cima.setScaleType(ImageView.ScaleType.FIT_CENTER);
            cima.setAlpha(0f);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            caixa.addView(baixo, lp);
            caixa.addView(cima, new FrameLayout.LayoutParams(lp));
        }

        /**
         * Ignores null and the bitmap already shown. An animated change with a frame present fades
         * the new frame in over the old one; otherwise the frame is placed directly and the top
         * layer emptied.
         */
        public void definir(Bitmap bmp, boolean animar) {
            if (bmp == null || bmp == atual) return;
            cima.animate().cancel();
            if (animar && atual != null) {
                baixo.setImageBitmap(atual);
                cima.setImageBitmap(bmp);
                cima.setAlpha(0f);
                cima.animate().alpha(1f).setDuration(QUADRO_GIRO_MS)
                        .setInterpolator(new LinearInterpolator()).start();
            } else {
                baixo.setImageBitmap(bmp);
                cima.setImageDrawable(null);
                cima.setAlpha(0f);
            }
            atual = bmp;
        }

        /**
         * Empties both layers and sets atual to null, which the adapter's callback reads as "stage
         * has no frame yet".
         */
        public void limpar() {
            cima.animate().cancel();
            baixo.setImageDrawable(null);
            cima.setImageDrawable(null);
            cima.setAlpha(0f);
            atual = null;
        }
    }

    // ---------------- estruturas ----------------

    public static final class Item {
        /**
         * modelo is the preview and purchase id, categoria indexes the category lists, numero is
         * appended to the display name. desconto and precoCheio matter only when precoCheio
         * exceeds preco.
         */
        int modelo, preco, categoria, numero;
        boolean animado, equipado;
        int desconto, precoCheio;
        String nome;
    }
}
