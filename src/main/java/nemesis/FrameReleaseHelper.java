package nemesis;

/**
 * The display's vsync timing that video frames are released against, in nanoseconds; both values
 * are -9223372036854775807 while the refresh rate is unknown.
 */
public final class FrameReleaseHelper {
    public long vsyncDurationNs = -9223372036854775807L;
    public long vsyncOffsetNs = -9223372036854775807L;
}
