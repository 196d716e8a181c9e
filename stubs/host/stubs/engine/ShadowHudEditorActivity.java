package stubs.engine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * Stand-in for the native HUD layout behind the HUD editor: calls are recorded in Engine and
 * accepted, the sensitivity comes back as it was set, and the engine holds no HUD items (empty
 * arrays).
 */
@Implements(className = "com.fenviza.game.gui.HudButton.HudEditorActivity")
public class ShadowHudEditorActivity extends ShadowActivity {

    @Implementation
    protected static boolean nativeLoadConfigs(String dir) {
        Engine.call("nativeLoadConfigs", dir);
        return true;
    }

    @Implementation
    protected static boolean nativeSetMode(int mode) {
        Engine.call("nativeSetMode", mode);
        return true;
    }

    @Implementation
    protected static float[] nativeGetAllTriplets(int mode) {
        return new float[0];
    }

    @Implementation
    protected static float[] nativeGetSensiRange() {
        return new float[0];
    }

    @Implementation
    protected static float nativeGetSensi() {
        return (Float) Engine.get("nativeSetSensi", 0f);
    }

    @Implementation
    protected static void nativeSetSensi(float value) {
        Engine.call("nativeSetSensi", value);
    }

    @Implementation
    protected static boolean nativeSetHudItemNorm(int index, float xNorm, float yNorm, float cfgValue) {
        Engine.call("nativeSetHudItemNorm", index, xNorm, yNorm, cfgValue);
        return true;
    }

    @Implementation
    protected static float[] nativeGetWidgetSizes(int mode) {
        return new float[0];
    }

    @Implementation
    protected static boolean nativeSaveAdjustable(String path) {
        Engine.call("nativeSaveAdjustable", path);
        return true;
    }

    @Implementation
    protected static void nativeRestoreDefaults(String path) {
        Engine.call("nativeRestoreDefaults", path);
    }
}
