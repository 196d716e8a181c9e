package nemesis;

/** Builds its segments when asked, on the thread that asks. */
public interface FirebaseBridge {
    void buildSegments();
}
