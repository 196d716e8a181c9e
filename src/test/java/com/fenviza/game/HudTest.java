package com.fenviza.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.playfivecity.game.R;

import com.fenviza.game.gui.FlyControlsView;
import com.fenviza.game.gui.damageinforme;
import com.fenviza.game.gui.hud.StatusHudView;
import com.fenviza.game.gui.queda.QuedaPlacarView;
import com.fenviza.game.gui.video.VideoMaterialManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import nemesis.ScreenCaptureSession;
import nemesis.VideoMaterial;

import stubs.engine.Engine;

/**
 * The game's HUD as the engine reaches it: the engine's activity (GAMESA stops before it, at a hidden
 * service name) makes each part over the game layout, and the engine's calls show and update it.
 */
public class HudTest extends GameActivityTest {

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void loadingScreenAndConnectionState() throws Exception {
        View progress = game.findViewById(R.id.progressCircle);
        TextView text = game.findViewById(R.id.progressText2);
        Engine.play(game, "stateConection.ShowStateConection(Conectando)");
        assertEquals("Conectando", text.getText().toString());
        assertEquals(View.VISIBLE, progress.getVisibility());

        Engine.play(game, "screenLogo.hide2()");
        idle(1000);
        assertNotEquals(View.VISIBLE, progress.getVisibility());
        assertNotEquals(View.VISIBLE, text.getVisibility());
        assertEquals(View.VISIBLE, game.findViewById(R.id.screenlogo).getVisibility());

        Engine.play(game, "screenLogo.hide()");
        idle(1000);
        assertNotEquals(View.VISIBLE, game.findViewById(R.id.screenlogo).getVisibility());
    }

    @Test
    public void speedometerShowsTheEnginesDataAndSendsItsButtons() throws Exception {
        View speedometer = game.findViewById(R.id.speed_main);
        assertNotEquals(View.VISIBLE, speedometer.getVisibility());
        Engine.play(game, "speedometer.ShowSpeedoMetr()");
        assertEquals(View.VISIBLE, speedometer.getVisibility());

        Engine.play(game, "speedometer.UpdateData(80,150,300,0,false,1,1,0)");
        TextView speed = game.findViewById(R.id.speed_carspeed_text);
        assertEquals("80", speed.getText().toString());
        assertEquals(100, ((ProgressBar) game.findViewById(R.id.speed_carfuel_pb)).getProgress());
        assertEquals(300, ((ProgressBar) game.findViewById(R.id.speed_carhealth_pb)).getProgress());

        // The same values are not drawn again until the speedometer is hidden, which forgets them.
        speed.setText("");
        Engine.play(game, "speedometer.UpdateData(80,150,300,0,false,1,1,0)");
        assertEquals("", speed.getText().toString());
        Engine.play(game, "speedometer.HideSpeedMetr()");
        Engine.play(game, "speedometer.UpdateData(80,150,300,0,false,1,1,0)");
        assertEquals("80", speed.getText().toString());

        game.findViewById(R.id.speed_povorotnik_left).performClick();
        game.findViewById(R.id.speed_povorotnik_right).performClick();
        assertEquals(List.of("toggleLights", "toggleEngine"), Engine.calls().subList(Engine.calls().size() - 2, Engine.calls().size()));
    }

    @Test
    public void doorButtonTapsToggleAndDragsMove() throws Exception {
        ImageView door = game.findViewById(R.id.porta_id);
        Engine.play(game, "portaVeiculo.ShowPorta()");
        assertEquals(View.VISIBLE, door.getVisibility());

        touch(door, MotionEvent.ACTION_DOWN, 5, 5);
        touch(door, MotionEvent.ACTION_UP, 5, 5);
        assertTrue(Engine.calls().contains("toggleDoors"));

        Engine.reset();
        float x = door.getX();
        touch(door, MotionEvent.ACTION_DOWN, 5, 5);
        touch(door, MotionEvent.ACTION_MOVE, -95, 5);
        touch(door, MotionEvent.ACTION_UP, -95, 5);
        assertFalse(Engine.calls().contains("toggleDoors"));
        assertEquals(x - 100, door.getX(), 0.5f);
    }

    @Test
    public void chatButtonAndChatBinder() throws Exception {
        View chatButton = game.findViewById(R.id.hideChatButton);
        chatButton.performClick();
        chatButton.performClick();
        assertEquals(List.of("ButtonChat[true]", "ButtonChat[false]"), Engine.calls().subList(1, 3));

        Engine.play(game, "chatBinder.ShowBinder()");
        assertEquals(View.VISIBLE, game.findViewById(R.id.binderBG).getVisibility());
        LinearLayout binds = game.findViewById(R.id.binds_cop);
        int before = binds.getChildCount();
        ((EditText) game.findViewById(R.id.bind_input)).setText("/me acena");
        game.findViewById(R.id.add_new_bind_btn).performClick();
        ViewGroup row = (ViewGroup) binds.getChildAt(before);
        assertEquals("/me acena", ((TextView) row.getChildAt(0)).getText().toString());

        row.getChildAt(1).performClick();
        assertTrue(Engine.calls().contains("sendChatMessageStr[/me acena]"));
        row.getChildAt(2).performClick();
        assertEquals(before, binds.getChildCount());
    }

    @Test
    public void damageNoticeShowsAndHidesAfterTwoSeconds() {
        damageinforme damage = new damageinforme(game);
        Engine.post(() -> damage.addGiveDamageNotify("peito", "M4", 25f));
        View give = game.findViewById(R.id.damage_informer_give_text);
        assertEquals(View.VISIBLE, give.getVisibility());
        assertEquals(View.VISIBLE, game.findViewById(R.id.damage_informer_give_layout).getVisibility());
        idle(1900);
        assertEquals(View.VISIBLE, give.getVisibility());
        idle(200);
        assertEquals(View.GONE, give.getVisibility());

        // A new notice drops the pending hide of the one before.
        Engine.post(() -> damage.addTakeDamageNotify("perna", "faca", 80f));
        idle(1000);
        Engine.post(() -> damage.addTakeDamageNotify("perna", "faca", 60f));
        idle(1500);
        assertEquals(View.VISIBLE, game.findViewById(R.id.damage_informer_take).getVisibility());
        idle(600);
        assertEquals(View.GONE, game.findViewById(R.id.damage_informer_take).getVisibility());

        // A notice of the other kind leaves the pending hide of this one.
        Engine.post(() -> damage.addGiveDamageNotify("peito", "M4", 25f));
        Engine.post(() -> damage.addTakeDamageNotify("perna", "faca", 60f));
        idle(2100);
        assertEquals(View.GONE, give.getVisibility());
    }

    @Test
    public void safeZoneNoticeAndMenuChooser() throws Exception {
        Engine.play(game, "greenSafe.GreenSafeText(Zona)");
        assertEquals("Zona", ((TextView) game.findViewById(R.id.text_over_image)).getText().toString());
        assertEquals(View.VISIBLE, game.findViewById(R.id.greenzone_container).getVisibility());
        Engine.play(game, "greenSafe.HideZone()");
        assertEquals(View.GONE, game.findViewById(R.id.greenzone_container).getVisibility());

        int[] buttons = {R.id.Menuapk, R.id.Hudeeditor, R.id.keyseditor, R.id.button_menusv};
        for (int i = 0; i < buttons.length; i++) {
            Engine.play(game, "escolhaMH.show()");
            assertEquals(View.VISIBLE, game.findViewById(R.id.frameInfo).getVisibility());
            game.findViewById(buttons[i]).performClick();
            assertEquals(View.GONE, game.findViewById(R.id.frameInfo).getVisibility());
            assertEquals("EscolhaMenu[" + (i + 1) + "]", Engine.calls().get(Engine.calls().size() - 1));
        }
    }

    @Test
    public void interactionButtonSendsOnce() throws Exception {
        View button = game.findViewById(R.id.item_botao_root);
        Engine.play(game, "itemBotao.mostrar(Abrir,2)");
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        button.performClick();
        assertEquals(1, Engine.calls().stream().filter(c -> c.startsWith("sendChatMessageStr")).count());
        assertEquals(View.GONE, button.getVisibility());
    }

    @Test
    public void flyControlsAndGpsItems() throws Exception {
        FlyControlsView fly = game.findViewById(R.id.flyControls);
        Engine.play(game, "flyControls.mostrar()");
        assertEquals(View.VISIBLE, fly.getVisibility());
        assertEquals("setFlyInput[0.0, 0.0, false, false, 1]", Engine.calls().get(Engine.calls().size() - 1));
        // The stick sits in the bottom left corner: pushed up, the engine is told to climb forward.
        float stickX = 26 + 62, stickY = fly.getHeight() - 26 - 62;
        touch(fly, MotionEvent.ACTION_DOWN, stickX, stickY - 60);
        assertTrue(Engine.calls().get(Engine.calls().size() - 1).startsWith("setFlyInput[0.0, 0.9"));
        Engine.play(game, "flyControls.esconder()");
        assertEquals(View.GONE, fly.getVisibility());
        assertEquals("setFlyInput[0.0, 0.0, false, false, 1]", Engine.calls().get(Engine.calls().size() - 1));

        View gps = game.findViewById(R.id.itemGps);
        Engine.post(() -> ((com.fenviza.game.gui.ItemGpsView) gps).setItens(1, new float[] {100f}, new float[] {50f},
                new float[] {12f}, new int[] {0xFFFF0000}, new int[] {1}));
        assertEquals(View.VISIBLE, gps.getVisibility());
        // The engine's screen coordinates are the view's: the marker is drawn where it was given.
        List<Float> centres = new ArrayList<>();
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                centres.add(cx);
                centres.add(cy);
            }
        };
        gps.layout(0, 0, 400, 400);
        gps.draw(canvas);
        assertEquals(List.of(100f, 50f), centres.subList(0, 2));
        Engine.play(game, "itemGps.limpar()");
        assertEquals(View.GONE, gps.getVisibility());
    }

    @Test
    public void statusHudEasesToTheEnginesValuesAndTheBoardDrawsEveryColour() {
        StatusHudView status = game.findViewById(R.id.statusHud);
        Engine.post(() -> status.target[0] = 20f);
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888));
        status.draw(canvas);
        assertTrue(status.shown[0] < 100f && status.shown[0] > 20f);

        QuedaPlacarView board = game.findViewById(R.id.quedaPlacar);
        Engine.post(() -> {
            board.names = new String[] {"Azul", "Vermelho"};
            board.colorIndices = new int[] {15, 3};
            board.values = new int[] {7, 9};
            board.counts = new int[] {2, 3};
            board.setVisibility(View.VISIBLE);
        });
        board.layout(0, 0, 400, 400);
        board.draw(canvas);
    }

    @Test
    public void videoMaterialShowsItsAddressForTheEnginesFrames() {
        VideoMaterial[] material = new VideoMaterial[1];
        Engine.post(() -> material[0] = VideoMaterialManager.getInstance(game).createMaterial(5, 0, 64, "https://video.example/a"));
        ScreenCaptureSession session = (ScreenCaptureSession) material[0];
        Engine.post(session::start);
        assertEquals("https://video.example/a", shadowOf(session.webView).getLastLoadedUrl());
        assertFalse(Engine.calls().contains("nativeOnVideoError[5]"));
        Engine.post(session::stop);
        assertEquals(null, session.webView);
    }

    @Test
    public void enginesToastAndMessageBox() {
        Engine.post(() -> game.showToast("Bem-vindo", 1));
        assertEquals("Bem-vindo", ShadowToast.getTextOfLatestToast());

        Engine.post(() -> game.showMessageBox(1, "Aviso", "Servidor cheio"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void gameStartTellsTheEngineWhereFireworksAreCached() {
        assertTrue(Engine.calls().contains("nativeSetCachedPath[" + game.getCacheDir().getAbsolutePath() + "]"));
    }
}
