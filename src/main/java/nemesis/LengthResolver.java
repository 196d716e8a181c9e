package nemesis;

/**
 * Finds where reading a stream goes on: resolveLength reads from the input and answers the position to
 * read from next (-1 when there is none), seekTo starts a seek to a target (a granule of an Ogg stream).
 */
public interface LengthResolver {
    long resolveLength(MediaInput input);

    void seekTo(long target);
}
