package nemesis;

/** Told when a release it waits for is done. */
public interface Releasable {
    void signal();
}
