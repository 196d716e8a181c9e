package stubs.engine;

import com.jalnozo.devtech.NvEventQueueActivity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * Stand-in for the native engine behind NvEventQueueActivity (the engine is not rebuilt): a
 * Robolectric shadow of the activity's native methods. Each call is recorded in Engine; the getters
 * answer what the engine holds (the frame rate that GAMESA.initFPS set, the ping, -1 until a server
 * connection sets one).
 */
@Implements(NvEventQueueActivity.class)
public class ShadowNvEventQueueActivity extends ShadowActivity {

    @Implementation
    protected static float getCurrentFps() {
        return (Float) Engine.get("fps", 0f);
    }

    @Implementation
    protected static int getCurrentPing() {
        return (Integer) Engine.get("ping", -1);
    }

    @Implementation
    protected int getSettingsInt(int id) {
        Engine.call("getSettingsInt", id);
        return (Integer) Engine.get("setting" + id, 0);
    }

    @Implementation
    protected void showControlsConfig() {
        Engine.call("showControlsConfig");
    }

    @Implementation
    protected void telaLimpa(boolean limpa) {
        Engine.call("telaLimpa", limpa);
    }

    @Implementation
    protected static void setGamepadConnected(boolean connected) {
        Engine.call("setGamepadConnected", connected);
    }

    @Implementation
    protected static void setMouseConnected(boolean connected) {
        Engine.call("setMouseConnected", connected);
    }

    @Implementation
    protected static void SendDevice(int device) {
        Engine.call("SendDevice", device);
    }

    @Implementation
    protected static void SendHash(String hash) {
        Engine.call("SendHash", hash);
    }

    @Implementation
    protected static void IsEmulador() {
        Engine.call("IsEmulador");
    }

    @Implementation
    protected static void KeyH() {
        Engine.call("KeyH");
    }

    @Implementation
    protected static void KeyY() {
        Engine.call("KeyY");
    }

    @Implementation
    protected static void KeyENTER() {
        Engine.call("KeyENTER");
    }

    @Implementation
    protected static void KeyN() {
        Engine.call("KeyN");
    }

    @Implementation
    protected static void KeyG() {
        Engine.call("KeyG");
    }

    @Implementation
    protected static void KeyALTLEFT() {
        Engine.call("KeyALTLEFT");
    }

    @Implementation
    protected static void KeyF() {
        Engine.call("KeyF");
    }

    @Implementation
    protected static void KeyB() {
        Engine.call("KeyB");
    }

    @Implementation
    protected static void onWeaponChanged() {
        Engine.call("onWeaponChanged");
    }

    @Implementation
    protected static void onMirar(boolean pressed) {
        Engine.call("onMirar", pressed);
    }

    @Implementation
    protected static void onDisparo(boolean pressed) {
        Engine.call("onDisparo", pressed);
    }

    @Implementation
    protected static void setFlyInput(float x, float y, boolean up, boolean down, int speed) {
        Engine.call("setFlyInput", x, y, up, down, speed);
    }

    @Implementation
    protected static void waCommand(String command) {
        Engine.call("waCommand", command);
    }

    @Implementation
    protected static void sendChatMessageStr(String message) {
        Engine.call("sendChatMessageStr", message);
    }

    @Implementation
    protected static void EscolhaMenu(int option) {
        Engine.call("EscolhaMenu", option);
    }

    @Implementation
    protected static void ButtonChat(boolean open) {
        Engine.call("ButtonChat", open);
    }

    @Implementation
    protected static void HudIsVisible() {
        Engine.call("HudIsVisible");
    }

    @Implementation
    protected static void MobileClosePause() {
        Engine.call("MobileClosePause");
    }

    @Implementation
    protected static void setChatHiddenForApp(boolean hidden) {
        Engine.call("setChatHiddenForApp", hidden);
    }

    @Implementation
    protected static void setCameraAppMode(boolean enabled) {
        Engine.call("setCameraAppMode", enabled);
    }

    @Implementation
    protected static void setVoipButtonPhoneMode(boolean phoneMode, float x, float y) {
        Engine.call("setVoipButtonPhoneMode", phoneMode, x, y);
    }

    @Implementation
    protected static void editAttachSetMode(int mode) {
        Engine.call("editAttachSetMode", mode);
    }

    @Implementation
    protected static void editAttachSave() {
        Engine.call("editAttachSave");
    }

    @Implementation
    protected static void editAttachCancel() {
        Engine.call("editAttachCancel");
    }

    @Implementation
    protected static void editAttachSetFreeCam(boolean enabled) {
        Engine.call("editAttachSetFreeCam", enabled);
    }

    @Implementation
    protected static boolean editAttachIsWorldObject() {
        return (Boolean) Engine.get("editAttachIsWorldObject", false);
    }

    @Implementation
    protected static void neonCorPreview(int red, int green, int blue, int target) {
        Engine.call("neonCorPreview", red, green, blue, target);
    }

    @Implementation
    protected static void charEditorEnter(boolean enter) {
        Engine.call("charEditorEnter", enter);
    }

    @Implementation
    protected static void charEditorFocus(String target) {
        Engine.call("charEditorFocus", target);
    }

    @Implementation
    protected static void toggleDoors() {
        Engine.call("toggleDoors");
    }

    @Implementation
    protected static void toggleEngine() {
        Engine.call("toggleEngine");
    }

    @Implementation
    protected static void toggleLights() {
        Engine.call("toggleLights");
    }

    @Implementation
    protected static void setFontOutline(int outline) {
        Engine.call("setFontOutline", outline);
    }

    @Implementation
    protected static void setFontSize(int size) {
        Engine.call("setFontSize", size);
    }

    @Implementation
    protected static void setChatLines(int lines) {
        Engine.call("setChatLines", lines);
    }

    @Implementation
    protected static void setFontType(String font) {
        Engine.call("setFontType", font);
    }

    @Implementation
    protected static void setAimPC(boolean enabled) {
        Engine.call("setAimPC", enabled);
    }

    @Implementation
    protected static void setBinder(boolean enabled) {
        Engine.call("setBinder", enabled);
    }

    @Implementation
    protected static void setBulletTraces(boolean enabled) {
        Engine.call("setBulletTraces", enabled);
    }

    @Implementation
    protected static void setBulletTracesNoDamage(boolean enabled) {
        Engine.call("setBulletTracesNoDamage", enabled);
    }

    @Implementation
    protected static void setBulletTraceFull(boolean enabled) {
        Engine.call("setBulletTraceFull", enabled);
    }

    @Implementation
    protected static void setDamageInforme(boolean enabled) {
        Engine.call("setDamageInforme", enabled);
    }

    @Implementation
    protected static void setChatBubble(boolean enabled) {
        Engine.call("setChatBubble", enabled);
    }

    @Implementation
    protected static void setBatteryInfo(boolean enabled) {
        Engine.call("setBatteryInfo", enabled);
    }

    @Implementation
    protected static void setTitleSprintBar(boolean enabled) {
        Engine.call("setTitleSprintBar", enabled);
    }

    @Implementation
    protected static void setToggleHitMarker(boolean enabled) {
        Engine.call("setToggleHitMarker", enabled);
    }

    @Implementation
    protected static void setInterative(boolean enabled) {
        Engine.call("setInterative", enabled);
    }

    @Implementation
    protected static void setSensi(boolean enabled) {
        Engine.call("setSensi", enabled);
    }

    @Implementation
    protected static void setTunagem(boolean enabled) {
        Engine.call("setTunagem", enabled);
    }

    @Implementation
    protected static void setJBL(boolean enabled) {
        Engine.call("setJBL", enabled);
    }

    @Implementation
    protected static void setChatTime(boolean enabled) {
        Engine.call("setChatTime", enabled);
    }

    @Implementation
    protected static void setChatkill(boolean enabled) {
        Engine.call("setChatkill", enabled);
    }

    @Implementation
    protected void setRadarMapWaypoint(float x, float y) {
        Engine.call("setRadarMapWaypoint", x, y);
    }

    @Implementation
    protected void clearRadarMapWaypoint() {
        Engine.call("clearRadarMapWaypoint");
    }
}
