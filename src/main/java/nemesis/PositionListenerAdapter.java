package nemesis;

import com.fenviza.game.gui.HudButton.HudEditorActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Kind 13: the HUD editor's marker listener, which hands each moved marker's normalized centre and scale to the game.
 * Kind 29: the crash reporter's settings of version 3, read from their JSON.
 */
public final class PositionListenerAdapter implements PositionChangedListener, SettingsTransform {
    public final int kind;

    public PositionListenerAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onPositionChanged(int itemId, float normCx, float normCy, float scale) {
        HudEditorActivity.setHudItemNorm(itemId, normCx, normCy, scale);
    }

    @Override
    public final SettingsData parse(CurrentTimeProvider source, JSONObject json) throws JSONException {
        int version = json.optInt("settings_version", 0);
        int cacheDuration = json.optInt("cache_duration", DefaultSettingsTransform.DEFAULT_CACHE_DURATION);
        JSONObject features = json.has("features") ? json.getJSONObject("features") : new JSONObject();
        boolean collectReports = features.optBoolean("collect_reports", true);
        boolean collectAnrs = features.optBoolean("collect_anrs", false);
        long expiresAt = json.has("expires_at")
                ? json.getLong("expires_at")
                : source.currentTimeMillis() + cacheDuration * 1000L;
        return new SettingsData(expiresAt, version, cacheDuration, collectReports, collectAnrs);
    }
}
