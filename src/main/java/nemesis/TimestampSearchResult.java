package nemesis;

/**
 * What a timestamp search found: the target lies before (-1) or after (-2) the bytes searched, with the
 * timestamp and position to narrow the search to, or in them (0) at the given position.
 */
public final class TimestampSearchResult {
    public static final int TYPE_NO_TIMESTAMP = -3;
    public static final TimestampSearchResult NO_TIMESTAMP_IN_RANGE_RESULT =
            new TimestampSearchResult(TYPE_NO_TIMESTAMP, -9223372036854775807L, -1L);

    public final int type;
    public final long timestampToUpdate;
    public final long bytePositionToUpdate;

    public TimestampSearchResult(int type, long timestampToUpdate, long bytePositionToUpdate) {
        this.type = type;
        this.timestampToUpdate = timestampToUpdate;
        this.bytePositionToUpdate = bytePositionToUpdate;
    }
}
