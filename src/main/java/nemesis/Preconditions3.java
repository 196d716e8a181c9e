package nemesis;

/** Argument checks, and the mapper that hands its value back unchanged. */
public final class Preconditions3 {
    public static final ValueMapper DEFAULT_MAPPER = value -> value;

    private Preconditions3() {
    }

    public static Object checkNotNull(Object value, String message) {
        return com.bumptech.glide.util.Preconditions.checkNotNull(value, message);
    }
}
