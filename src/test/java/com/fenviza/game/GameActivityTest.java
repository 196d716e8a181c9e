package com.fenviza.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalnozo.devtech.NvEventQueueActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.engine.Engine;

/**
 * Where the game's tests start: the engine's activity (GAMESA stops before it, at a hidden service
 * name) with its layout and HUD made, and the engine's record empty.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h400dp-land-mdpi")
public abstract class GameActivityTest {

    protected NvEventQueueActivity game;

    @Before
    public void startGame() {
        Engine.reset();
        game = Robolectric.buildActivity(NvEventQueueActivity.class).setup().get();
    }

    protected void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
