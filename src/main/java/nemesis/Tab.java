package nemesis;

/** The music app's tabs, in the order its tab row shows them. */
public enum Tab {
    HOME,
    LIKED,
    TRENDING,
    PLAYLISTS,
    COMMUNITY
}
