package nemesis;

/** What the music panel shows: its lists or the player. */
public enum SearchState {
    LIST,
    PLAYER
}
