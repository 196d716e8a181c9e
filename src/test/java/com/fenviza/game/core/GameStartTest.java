package com.fenviza.game.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import br.com.playfivecity.game.R;

import com.jalnozo.devtech.NvEventQueueActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

import stubs.engine.Engine;

/** The game starts over the engine's stand-in and shows its layout. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h400dp-land-mdpi")
public class GameStartTest {

    /**
     * Starts the game as Play does. GAMESA asks for the window service under a hidden name, which
     * comes back as "": the system here answers that name with the window service, as the device
     * answers the real one (the way the launcher's tests grant the hidden permission names). Each
     * start begins with a fresh engine.
     */
    static ActivityController<GAMESA> start() {
        Engine.reset();
        Context app = RuntimeEnvironment.getApplication();
        ActivityController<GAMESA> controller = Robolectric.buildActivity(GAMESA.class, new Intent(app, GAMESA.class));
        GAMESA game = controller.get();
        ShadowContextImpl system = Shadow.extract(game.getBaseContext());
        system.setSystemService("", game.getSystemService(Context.WINDOW_SERVICE));
        return controller.setup();
    }

    @Test
    public void gameStartsAndShowsItsLayout() {
        GAMESA game = start().get();

        assertSame(game, NvEventQueueActivity.getInstance());
        assertSame(game.findViewById(R.id.frontUILayout), game.getFrontUILayout());
        ViewGroup panel = game.findViewById(R.id.performancePanel);
        assertSame(game.getFrontUILayout(), panel.getParent());
        // The engine got the display's frame rate and the (absent) controllers.
        assertEquals("initFPS[60.0]", Engine.calls().get(0));
        assertTrue(Engine.calls().contains("setGamepadConnected[false]"));
        assertTrue(Engine.calls().contains("setMouseConnected[false]"));
    }

    @Test
    public void unreadableIniKeepsThePerformancePanelHidden() {
        // The ini that holds the panel's setting is named by a hidden path: it cannot be read, the
        // setting keeps its default (off), and the panel stays hidden.
        GAMESA game = start().get();
        assertEquals(View.GONE, game.findViewById(R.id.performancePanel).getVisibility());
    }
}
