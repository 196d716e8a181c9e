package nemesis;

import org.json.JSONObject;

/**
 * Immutable server entry read from JSON. Text fields default to empty, priority is never negative,
 * and entries without an id or url are rejected by fromJson. Two records are matched by id alone.
 */
public final class ServerRecord {
    public final String description;
    public final boolean enabled;
    public final String id;
    public final int priority;
    public final String subtitle;
    public final String title;
    public final String url;

    public ServerRecord(String id, String title, String subtitle, String description, String url, int priority, boolean enabled) {
        this.id = id;
        // Title, subtitle and description are never null after construction; id and url are stored
        // as given.
        this.title = title == null ? "" : title;
        this.subtitle = subtitle == null ? "" : subtitle;
        this.description = description == null ? "" : description;
        this.url = url;
        // Negative priorities are clamped, so -3 becomes 0 and 5 stays 5.
        this.priority = Math.max(0, priority);
        this.enabled = enabled;
    }

    /**
     * Returns null for null JSON, or when the id or url key is missing or empty. All other fields
     * are optional and fall back to defaults: priority 0 and enabled false.
     */
    public static ServerRecord fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        String idKey = StringDecoder.decode("", "");
        String id = json.optString(idKey, "");
        String urlKey = StringDecoder.decode("", "");
        String url = json.optString(urlKey, "");
        if (!id.isEmpty() && !url.isEmpty()) {
            return new ServerRecord(id, json.optString(StringDecoder.decode("", ""), StringDecoder.decode("", "")), json.optString(StringDecoder.decode("", ""), ""), json.optString(StringDecoder.decode("", ""), ""), url, json.optInt(StringDecoder.decode("", ""), 0), json.optBoolean(StringDecoder.decode("", ""), false));
        }
        return null;
    }

    public final boolean hasSameId(ServerRecord other) {
        // A null other record never matches; other fields are ignored when comparing.
        return other != null && this.id.equals(other.id);
    }
}
