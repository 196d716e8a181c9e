package stubs.engine;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native voice engine behind the voice menu's microphone tab: each getter answers
 * what its setter stored in Engine; the engine knows no capture devices (an empty list).
 */
@Implements(className = "com.fenviza.game.gui.voice.MicrophoneFragmentVoice")
public class ShadowMicrophoneFragmentVoice {

    @Implementation
    protected void setMicroVolume(int volume) {
        Engine.call("setMicroVolume", volume);
    }

    @Implementation
    protected int getMicroVolume() {
        return (Integer) Engine.get("setMicroVolume", 0);
    }

    @Implementation
    protected int getMicroDevice() {
        return (Integer) Engine.get("setMicroDevice", 0);
    }

    @Implementation
    protected void setMicroDevice(int deviceIndex) {
        Engine.call("setMicroDevice", deviceIndex);
    }

    @Implementation
    protected void setMicroEnable(boolean enable) {
        Engine.call("setMicroEnable", enable);
    }

    @Implementation
    protected List<String> getDeviceNamesList() {
        return new ArrayList<>();
    }

    @Implementation
    protected void setCheckDeviceEnabled(boolean enable) {
        Engine.call("setCheckDeviceEnabled", enable);
    }

    @Implementation
    protected boolean isMicroEnabled() {
        return (Boolean) Engine.get("setMicroEnable", false);
    }
}
