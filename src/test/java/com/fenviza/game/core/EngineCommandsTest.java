package com.fenviza.game.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.engine.Engine;

/** The engine's commands to the Java side, as the engine calls them on the running game. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h400dp-land-mdpi")
public class EngineCommandsTest {

    @Test
    public void engineCommandsReachTheGame() {
        GAMESA game = GameStartTest.start().get();
        int before = Engine.calls().size();

        assertFalse(game.ServiceAppCommand("", ""));
        assertEquals(0, game.ServiceAppCommandValue("", ""));
        game.AfterDownloadFunction();
        GAMESA.staticEnterSocialClub();
        GAMESA.staticExitSocialClub();
        game.PermissionCMD();
        // None of these answers back to the engine.
        assertEquals(before, Engine.calls().size());

        game.Mobilador();
        assertEquals("ChekMobiLador[false]", Engine.calls().get(before));
    }
}
