package stubs.engine;

import java.nio.ByteBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native engine behind the in-game screens that call it: what they send is
 * recorded in Engine (video frames by their material id and size).
 */
public final class ShadowGameScreens {

    private ShadowGameScreens() {
    }

    /** The radial menu's clicks. */
    @Implements(className = "com.fenviza.game.gui.RadialManager")
    public static class ShadowRadialManager {

        @Implementation
        protected void onRadialClicked(int radialId) {
            Engine.call("onRadialClicked", radialId);
        }
    }

    /** The accessory shop's model preview. */
    @Implements(className = "com.fenviza.game.gui.AccPreview")
    public static class ShadowAccPreview {

        @Implementation
        protected static void nativeRequest(int id, int idModel, float inclinacao, float rotacao, float angulo, float fator) {
            Engine.call("nativeRequest", id, idModel, inclinacao, rotacao, angulo, fator);
        }

        @Implementation
        protected static void nativeClear() {
            Engine.call("nativeClear");
        }
    }

    /** The video materials' decoded frames. */
    @Implements(className = "com.fenviza.game.gui.video.VideoMaterialManager")
    public static class ShadowVideoMaterialManager {

        @Implementation
        protected static void nativeOnVideoError(int materialId) {
            Engine.call("nativeOnVideoError", materialId);
        }

        @Implementation
        protected static void nativePushFrame(int materialId, ByteBuffer yuvData, int format, int width, int height) {
            Engine.call("nativePushFrame", materialId, format, width, height);
        }
    }

    /** The fireworks' sound cache. */
    @Implements(className = "com.fenviza.game.audio.FireworkAudio")
    public static class ShadowFireworkAudio {

        @Implementation
        protected static void nativeSetCachedPath(String path) {
            Engine.call("nativeSetCachedPath", path);
        }
    }
}
