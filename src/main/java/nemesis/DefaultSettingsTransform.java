package nemesis;

import org.json.JSONObject;

/** The settings used when the JSON's settings version is not known: the defaults, fresh for an hour. */
public final class DefaultSettingsTransform implements SettingsTransform {
    public static final int DEFAULT_CACHE_DURATION = 3600;
    public final int kind;

    public DefaultSettingsTransform(int kind) {
        this.kind = kind;
    }

    @Override
    public SettingsData parse(CurrentTimeProvider source, JSONObject json) {
        long expiresAt = source.currentTimeMillis() + DEFAULT_CACHE_DURATION * 1000L;
        return new SettingsData(expiresAt, 0, DEFAULT_CACHE_DURATION, true, false);
    }
}
