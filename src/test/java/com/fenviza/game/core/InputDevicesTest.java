package com.fenviza.game.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.input.InputManager;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;

import java.util.Collections;

import nemesis.KeyMapRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.InputDeviceBuilder;

import stubs.engine.Engine;

/** Keyboard, mouse and gamepad: detection and the keys that reach the engine. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h400dp-land-mdpi")
public class InputDevicesTest {

    @Test
    public void noGamepadNorMouseIsReported() {
        GAMESA game = GameStartTest.start().get();

        assertTrue(Engine.calls().contains("setGamepadConnected[false]"));
        assertTrue(Engine.calls().contains("setMouseConnected[false]"));
        // The engine asks whether a keyboard and mouse player is on: not without them.
        game.Mobilador();
        assertTrue(Engine.calls().contains("ChekMobiLador[false]"));
    }

    @Test
    public void physicalKeyboardIsDetectedFromItsKeys() {
        InputDevice keyboard = InputDeviceBuilder.newBuilder()
                .setId(7)
                .setName("USB Keyboard")
                .setExternal(true)
                .setSources(InputDevice.SOURCE_KEYBOARD)
                .setKeyboardType(InputDevice.KEYBOARD_TYPE_ALPHABETIC)
                .build();
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(InputManager.class)).addInputDevice(keyboard);
        GAMESA game = GameStartTest.start().get();

        press(game, keyboard, KeyEvent.KEYCODE_W);
        press(game, keyboard, KeyEvent.KEYCODE_A);

        // The first key from the keyboard tells the engine, once, that a keyboard player is on.
        assertEquals(1, Collections.frequency(Engine.calls(), "ChekMobiLador[true]"));
        assertTrue(KeyMapRegistry.initialized);
        // The keys' actions are bound in a file under a hidden name: none is bound, none reaches the engine.
        assertTrue(Engine.calls().stream().noneMatch(call -> call.startsWith("Key") || call.startsWith("on")));
    }

    private static void press(GAMESA game, InputDevice device, int keyCode) {
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            KeyEvent event = new KeyEvent(now, now, action, keyCode, 0, 0, device.getId(), 0, 0, InputDevice.SOURCE_KEYBOARD);
            shadowOf(event).setDevice(device);
            game.dispatchKeyEvent(event);
        }
    }
}
