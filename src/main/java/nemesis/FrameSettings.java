package nemesis;

public final class FrameSettings {
    public static final int DEFAULT_INITIAL_WINDOW_SIZE = 65535;

    public int initialWindowSize() {
        return DEFAULT_INITIAL_WINDOW_SIZE;
    }
}
