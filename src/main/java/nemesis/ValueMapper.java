package nemesis;

/** Maps a value to another value. */
public interface ValueMapper {
    Object apply(Object value) throws Exception;
}
