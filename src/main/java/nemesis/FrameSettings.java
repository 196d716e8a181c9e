package nemesis;

/** HTTP/2 settings as a peer sent them (or we sent): one value per setting id, unset ones at their defaults. */
public final class FrameSettings {
    public static final int DEFAULT_INITIAL_WINDOW_SIZE = 65535;

    private final int[] values = new int[10];
    private int set;

    public FrameSettings set(int id, int value) {
        if (id >= 0 && id < values.length) {
            set |= 1 << id;
            values[id] = value;
        }
        return this;
    }

    public int initialWindowSize() {
        int id = FrameSettingParam.INITIAL_WINDOW_SIZE.bit;
        return (set & (1 << id)) != 0 ? values[id] : DEFAULT_INITIAL_WINDOW_SIZE;
    }
}
