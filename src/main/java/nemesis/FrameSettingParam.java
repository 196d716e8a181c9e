package nemesis;

/** The HTTP/2 settings a frame log names, each with its setting id. */
public enum FrameSettingParam {
    HEADER_TABLE_SIZE(1),
    ENABLE_PUSH(2),
    MAX_CONCURRENT_STREAMS(4),
    MAX_FRAME_SIZE(5),
    MAX_HEADER_LIST_SIZE(6),
    INITIAL_WINDOW_SIZE(7);

    public final int bit;

    FrameSettingParam(int bit) {
        this.bit = bit;
    }
}
