package stubs.engine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native voice engine behind the voice menu's general tab: the settings are
 * recorded in Engine, and the microphone button's position comes back as it was last set.
 */
@Implements(className = "com.fenviza.game.gui.voice.GeneralFragmentVoice")
public class ShadowGeneralFragmentVoice {

    @Implementation
    protected void setSoundBalancer(boolean enable) {
        Engine.call("setSoundBalancer", enable);
    }

    @Implementation
    protected void setSoundFilter(boolean enable) {
        Engine.call("setSoundFilter", enable);
    }

    @Implementation
    protected void setSoundVolume(int volume) {
        Engine.call("setSoundVolume", volume);
    }

    @Implementation
    protected void setSoundEnable(boolean enable) {
        Engine.call("setSoundEnable", enable);
    }

    @Implementation
    protected float getMicrophoneButtonX() {
        return (Float) Engine.get("microphoneButtonX", 0f);
    }

    @Implementation
    protected float getMicrophoneButtonY() {
        return (Float) Engine.get("microphoneButtonY", 0f);
    }

    @Implementation
    protected float getMicrophoneButtonSize() {
        return (Float) Engine.get("microphoneButtonSize", 1f);
    }

    @Implementation
    protected void setMicrophoneButtonPosition(float x, float y, float scale) {
        Engine.call("setMicrophoneButtonPosition", x, y, scale);
        Engine.set("microphoneButtonX", x);
        Engine.set("microphoneButtonY", y);
        Engine.set("microphoneButtonSize", scale);
    }
}
