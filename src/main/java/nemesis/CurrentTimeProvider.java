package nemesis;

/** The clock that the crash reporter's settings are read against. */
public interface CurrentTimeProvider {

    long currentTimeMillis();
}
