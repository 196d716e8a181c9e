package nemesis;

/** The music player's repeat setting: none, the whole queue, or the current track. */
public enum RepeatMode {
    OFF,
    ALL,
    ONE
}
