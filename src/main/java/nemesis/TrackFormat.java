package nemesis;

/** What is known of a media track's format; -1 (or -1f) marks an unknown number. */
public final class TrackFormat {
    public String sampleMimeType;
    public String codecs;
    public int width = -1;
    public int height = -1;
    public float frameRate = -1.0f;
    public int bitrate = -1;
    public int roleFlags;
}
