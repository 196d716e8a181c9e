package stubs.engine;

import com.fenviza.game.core.GAMESA;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native engine behind GAMESA: its natives are recorded in Engine, and the frame
 * rate given to initFPS is the one the engine then reports (NvEventQueueActivity.getCurrentFps).
 */
@Implements(GAMESA.class)
public class ShadowGAMESA extends ShadowNvEventQueueActivity {

    @Implementation
    protected void initFPS(float fps) {
        Engine.call("initFPS", fps);
        Engine.set("fps", fps);
    }

    @Implementation
    protected static void ChekMobiLador(boolean detected) {
        Engine.call("ChekMobiLador", detected);
    }
}
