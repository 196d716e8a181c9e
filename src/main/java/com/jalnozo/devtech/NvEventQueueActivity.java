package com.jalnozo.devtech;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import br.com.playfivecity.game.R;

import com.fenviza.game.audio.FireworkAudio;
import com.fenviza.game.core.DialogClientSettingsCommonFragment;
import com.fenviza.game.core.FontAssetCopier;
import com.fenviza.game.core.NotificationDialogFragment;
import com.fenviza.game.core.SymbolFontRenderer;
import com.fenviza.game.gui.ActionChat;
import com.fenviza.game.gui.AvisoAim;
import com.fenviza.game.gui.AvisoError;
import com.fenviza.game.gui.BrpDialog;
import com.fenviza.game.gui.ChatBinder;
import com.fenviza.game.gui.EscolhaMH;
import com.fenviza.game.gui.ExitGame;
import com.fenviza.game.gui.GreenSafe;
import com.fenviza.game.gui.ItemBotao;
import com.fenviza.game.gui.LojaAccPanel;
import com.fenviza.game.gui.MenuApk;
import com.fenviza.game.gui.NeonColorPanel;
import com.fenviza.game.gui.Notification;
import com.fenviza.game.gui.ObjectEditManager;
import com.fenviza.game.gui.PortaVeiculo;
import com.fenviza.game.gui.RadialManager;
import com.fenviza.game.gui.ReconnectGame;
import com.fenviza.game.gui.Scoreboard;
import com.fenviza.game.gui.ScreenLogo;
import com.fenviza.game.gui.SpeedometrManager;
import com.fenviza.game.gui.StateConection;
import com.fenviza.game.gui.voice.VoiceMenuMain;
import com.fenviza.launcher.ActionClickListener;
import com.fenviza.launcher.DispatchTask;
import com.fenviza.launcher.RequestTask;

import java.io.File;
import java.util.function.Supplier;

import nemesis.CharEditorPopup;
import nemesis.ControlsHolder;
import nemesis.DispatchTask3;
import nemesis.Disposable;
import nemesis.KeyValueStore;
import nemesis.NameEntry;
import nemesis.PhoneOverlay;
import nemesis.PopupUi;
import nemesis.SettingsPanel;
import nemesis.StringDecoder;

/**
 * The Java side of the native engine: the activity the game runs in. The engine binds the natives
 * below by name (the game's commands to the engine) and calls back into the public methods of this
 * class and its subclasses; the in-game screens are added over the game layout's front UI layout.
 */
public class NvEventQueueActivity extends FragmentActivity {

    private static NvEventQueueActivity instance;

    protected boolean wantsAccelerometer;
    private boolean mouseCamEnabled;
    private FrameLayout frontUILayout;

    // The game's HUD over the game layout, made once the layout is set; the engine calls their own
    // methods through these fields (the views it fills, the status HUD, the mode's board, the fly
    // controls, the GPS items, it finds in the layout). A part whose constructor stops stays null.
    public ScreenLogo screenLogo;
    public StateConection stateConection;
    public SpeedometrManager speedometer;
    public PortaVeiculo portaVeiculo;
    public ActionChat actionChat;
    public ChatBinder chatBinder;
    public GreenSafe greenSafe;
    public EscolhaMH escolhaMH;
    public ItemBotao itemBotao;
    public Notification notification;

    public static NvEventQueueActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.game_main);
        frontUILayout = findViewById(R.id.frontUILayout);
        screenLogo = part(() -> new ScreenLogo(this));
        stateConection = part(() -> new StateConection(this));
        speedometer = part(() -> new SpeedometrManager(this));
        portaVeiculo = part(() -> new PortaVeiculo(this));
        actionChat = part(() -> new ActionChat(this));
        chatBinder = part(() -> new ChatBinder(this));
        greenSafe = part(() -> new GreenSafe(this));
        escolhaMH = part(() -> new EscolhaMH(this));
        itemBotao = part(() -> new ItemBotao(this));
        notification = new Notification(frontUILayout);
        // The symbol fonts the engine draws text with (SymbolFontRenderer.renderToBytes), and where it
        // caches the fireworks' sound.
        FontAssetCopier.copyIfNeeded(this);
        SymbolFontRenderer.init(this);
        File fireworks = new File(getCacheDir(), FireworkAudio.cacheDirectory);
        fireworks.mkdirs();
        FireworkAudio.nativeSetCachedPath(new File(fireworks, FireworkAudio.cacheFileName).getAbsolutePath());
    }

    private <T> T part(Supplier<T> make) {
        try {
            return make.get();
        } catch (RuntimeException | LinkageError stopped) {
            Log.w("NvEventQueueActivity", "a part was not made", stopped);
            return null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    /** The engine's calls that reach the UI thread: a toast, a message box, a notice's view. */
    public void showToast(String text, int length) {
        runOnUiThread(new RequestTask(this, length, text, 7));
    }

    public void showMessageBox(int type, String title, String message) {
        runOnUiThread(new DispatchTask(this, title, type, message, 3));
    }

    public void showNotification(View view) {
        runOnUiThread(new DispatchTask3(8, notification, view));
    }

    /** The radial menu (DispatchTask3 kind 9): made on first use, then shown with the engine's items. */
    public static void applyIntArray(NvEventQueueActivity activity, int[] values) {
        if (activity.radialManager == null) {
            activity.radialManager = new RadialManager(activity);
        }
        activity.radialManager.Show(values);
    }

    // The screens the engine opens later, each by one call run on the UI thread; its further calls go to
    // their own methods (the radial menu's Show and Hide, the edit toolbar's hideView) through these fields.
    public RadialManager radialManager;
    public ObjectEditManager objectEditManager;

    /** The menu chooser's first choice (EscolhaMenu(1)): the game settings menu. */
    public void showMenuApk() {
        runOnUiThread(() -> new MenuApk().show(getSupportFragmentManager(), null));
    }

    /**
     * The chooser's second (EscolhaMenu(2)): its controls button (launcher ActionClickListener's
     * default case) opens the HUD editor, or the engine's controls settings with a keyboard and
     * mouse, and closes the chooser.
     */
    public void showHudEditor() {
        runOnUiThread(() -> {
            Disposable chooser = new Disposable() {
                @Override
                public void dispose() {
                    escolhaMH.HideEscolhaMenu();
                }

                @Override
                public void process(View root, View view, boolean force) {
                }
            };
            chooser.view = findViewById(R.id.frameInfo);
            new ActionClickListener(new ControlsHolder(chooser), 15).onClick(findViewById(R.id.Hudeeditor));
        });
    }

    /** The chooser's third (EscolhaMenu(3)): the key-binding panel. */
    public void showKeyBindings() {
        runOnUiThread(() -> new SettingsPanel(this).show());
    }

    public void showVoiceMenu() {
        runOnUiThread(() -> new VoiceMenuMain().show(getSupportFragmentManager(), null));
    }

    /** The radial menu with the engine's item per button (-1: none). */
    public void showRadialMenu(int[] items) {
        runOnUiThread(new DispatchTask3(9, this, items));
    }

    /** The object edit toolbar (move, rotate, scale, free camera, save, cancel). */
    public void showObjectEditor() {
        runOnUiThread(() -> {
            if (objectEditManager == null) {
                objectEditManager = part(() -> new ObjectEditManager(this));
            }
            if (objectEditManager != null) {
                objectEditManager.showView();
            }
        });
    }

    public FrameLayout getFrontUILayout() {
        return frontUILayout;
    }

    // The phone, made the first time the engine opens it (its constructor stops at a hidden preference
    // key, so it stays null). The engine's further calls go to its own methods through this field:
    // phone.hide(notify), phone.showOverlay, phone.showBanner, phone.bankController.parseSummary...
    public PhoneOverlay phone;

    /** The engine opens the phone: made over the game layout on first use, then its home screen. */
    public void showPhone() {
        runOnUiThread(() -> {
            if (phone == null) {
                phone = part(() -> new PhoneOverlay(this));
            }
            if (phone != null) {
                phone.goHome();
            }
        });
    }

    // With a mouse attached, the camera follows the mouse while the pointer is captured.
    public void toggleMouseCam() {
        mouseCamEnabled = !mouseCamEnabled;
        View gameView = getWindow().getDecorView();
        if (mouseCamEnabled) {
            gameView.requestPointerCapture();
        } else {
            gameView.releasePointerCapture();
        }
    }

    // The panels the engine opens over the game (each by its method below, on the UI thread); the
    // engine's further calls go to their own methods through these fields: lojaAcc.resultado/esconder,
    // neonColor.mostrar/esconder, charEditor.handleMessage, scoreboard.hide.
    public LojaAccPanel lojaAcc;
    public NeonColorPanel neonColor;
    public CharEditorPopup charEditor;
    public Scoreboard scoreboard;

    /** The accessory shop, from the engine's JSON (money, categories, items); previews come through AccPreview. */
    public void openAccessoryShop(String json) {
        runOnUiThread(() -> {
            if (lojaAcc == null) lojaAcc = new LojaAccPanel(this, frontUILayout);
            lojaAcc.mostrar(json);
        });
    }

    /** The colour panel for the neon (0), headlights (1) or paint (2), from the colour they have. */
    public void openNeonColorPanel(int red, int green, int blue, int target) {
        runOnUiThread(() -> {
            if (neonColor == null) neonColor = new NeonColorPanel(this, frontUILayout);
            neonColor.mostrar(red, green, blue, target);
        });
    }

    /** The character editor in its own layer over the game (it clears its container), handed the engine's first JSON message. */
    public void openCharEditor(String json) {
        runOnUiThread(() -> {
            if (charEditor == null) {
                FrameLayout layer = new FrameLayout(this);
                layer.setVisibility(View.GONE);
                frontUILayout.addView(layer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                charEditor = new CharEditorPopup(this, layer);
            }
            charEditor.handleMessage(json);
        });
    }

    /** The scoreboard: the players' ids, names and scores in the engine's order. */
    public void openScoreboard(int[] ids, String[] names, int[] scores) {
        runOnUiThread(() -> {
            if (scoreboard != null) frontUILayout.removeView(scoreboard.view);
            scoreboard = new Scoreboard(this, frontUILayout, ids, names, scores);
        });
    }

    /** The player picker: the players' names and ids; the pick goes to the engine (nemesis.ActionClickListener kind 4). */
    public void openPlayerList(String title, String[] names, String[] ids) {
        NameEntry[] players = new NameEntry[names.length];
        for (int i = 0; i < players.length; i++) players[i] = new NameEntry(names[i], ids[i]);
        runOnUiThread(() -> PopupUi.showListDialog(this, frontUILayout, title, players));
    }

    /** The exit and reconnect confirmations, the notices and the client settings' common page. */
    public void showExitGame() {
        runOnUiThread(() -> new ExitGame(this));
    }

    public void showReconnectGame() {
        runOnUiThread(() -> new ReconnectGame(this));
    }

    public void showAvisoAim() {
        runOnUiThread(() -> new AvisoAim().show(getSupportFragmentManager(), null));
    }

    public void showAvisoError() {
        runOnUiThread(() -> new AvisoError().show(getSupportFragmentManager(), null));
    }

    public void showNotificationDialog() {
        runOnUiThread(() -> new NotificationDialogFragment().show(getSupportFragmentManager(), null));
    }

    public void showClientSettings() {
        runOnUiThread(() -> new DialogClientSettingsCommonFragment().show(getSupportFragmentManager(), null));
    }

    /** The engine's short message: a toast of the text, code being its length (0 short, 1 long). */
    public static void G(int code, NvEventQueueActivity activity, String text) {
        if (activity.isFinishing()) {
            return;
        }
        Toast.makeText(activity, text, code == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /** The engine's message box: the title and text in a dialog whose accent the type picks (0 blue, 1 green, else red). */
    public static void m0(int type, NvEventQueueActivity activity, String title, String message) {
        if (activity.isFinishing()) {
            return;
        }
        int accent = type == 0 ? BrpDialog.ACCENT_BLUE : type == 1 ? BrpDialog.ACCENT_GREEN : BrpDialog.ACCENT_RED;
        BrpDialog.info(activity, null, title, message, StringDecoder.decode("", ""), accent, null);
    }

    public void reloadKeyboardMappings() {
        KeyValueStore.getInstance(this).reload(this);
    }

    public static native float getCurrentFps();

    public static native int getCurrentPing();

    public static native void setGamepadConnected(boolean connected);

    public static native void setMouseConnected(boolean connected);

    public static native void SendDevice(int device);

    public static native void SendHash(String hash);

    public static native void IsEmulador();

    public static native void KeyH();

    public static native void KeyY();

    public static native void KeyENTER();

    public static native void KeyN();

    public static native void KeyG();

    public static native void KeyALTLEFT();

    public static native void KeyF();

    public static native void KeyB();

    public static native void onWeaponChanged();

    public static native void onMirar(boolean pressed);

    public static native void onDisparo(boolean pressed);

    public static native void setFlyInput(float x, float y, boolean up, boolean down, int speed);

    public static native void waCommand(String command);

    public static native void sendChatMessageStr(String message);

    public static native void EscolhaMenu(int option);

    public static native void ButtonChat(boolean open);

    public static native void HudIsVisible();

    public static native void MobileClosePause();

    public static native void setChatHiddenForApp(boolean hidden);

    public static native void setCameraAppMode(boolean enabled);

    public static native void setVoipButtonPhoneMode(boolean phoneMode, float x, float y);

    public static native void editAttachSetMode(int mode);

    public static native void editAttachSave();

    public static native void editAttachCancel();

    public static native void editAttachSetFreeCam(boolean enabled);

    public static native boolean editAttachIsWorldObject();

    /** The engine's value of one of its settings (6: the HUD layout). */
    public native int getSettingsInt(int id);

    /** The engine's control settings screen, for a physical keyboard and mouse. */
    public native void showControlsConfig();

    /** Clean screen: the engine hides its HUD while a full panel (the accessory shop) is open. */
    public native void telaLimpa(boolean limpa);

    public static native void neonCorPreview(int red, int green, int blue, int target);

    public static native void charEditorEnter(boolean enter);

    public static native void charEditorFocus(String target);

    public static native void toggleDoors();

    public static native void toggleEngine();

    public static native void toggleLights();

    public static native void setFontOutline(int outline);

    public static native void setFontSize(int size);

    public static native void setChatLines(int lines);

    public static native void setFontType(String font);

    public static native void setAimPC(boolean enabled);

    public static native void setBinder(boolean enabled);

    public static native void setBulletTraces(boolean enabled);

    public static native void setBulletTracesNoDamage(boolean enabled);

    public static native void setBulletTraceFull(boolean enabled);

    public static native void setDamageInforme(boolean enabled);

    public static native void setChatBubble(boolean enabled);

    public static native void setBatteryInfo(boolean enabled);

    public static native void setTitleSprintBar(boolean enabled);

    public static native void setToggleHitMarker(boolean enabled);

    public static native void setInterative(boolean enabled);

    public static native void setSensi(boolean enabled);

    public static native void setTunagem(boolean enabled);

    public static native void setJBL(boolean enabled);

    public static native void setChatTime(boolean enabled);

    public static native void setChatkill(boolean enabled);

    public native void setRadarMapWaypoint(float x, float y);

    public native void clearRadarMapWaypoint();
}
