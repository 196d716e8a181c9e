package nemesis;

/** What stream stages share: the number of items a buffered stage holds by default. */
public final class Stream {
    public static final int BUFFER_SIZE = 128;

    private Stream() {
    }
}
