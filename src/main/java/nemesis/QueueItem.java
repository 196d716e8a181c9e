package nemesis;

import org.json.JSONObject;

/** One of the player's playlists: its id, its name and how many tracks it holds. */
public final class QueueItem {
    public final String name;
    public int id;
    public int trackCount;

    public QueueItem(String name) {
        this.name = name;
    }

    public QueueItem(int id, String name, int trackCount) {
        this(name);
        this.id = id;
        this.trackCount = trackCount;
    }

    /** The card's second line: how many tracks the playlist holds. */
    public String describe() {
        return trackCount + StringDecoder.decode("", "");
    }

    /** The playlist an entry of the service's list describes, or null without a name. */
    public static QueueItem fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        String name = json.optString(StringDecoder.decode("", ""), "");
        if (name.isEmpty()) {
            return null;
        }
        return new QueueItem(json.optInt(StringDecoder.decode("", ""), 0), name,
                json.optInt(StringDecoder.decode("", ""), 0));
    }
}
