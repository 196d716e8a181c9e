package nemesis;

/** Maps a result to another value. */
public interface ResultConsumer {
    Object apply(Object result);
}
