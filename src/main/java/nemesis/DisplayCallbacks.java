package nemesis;

/** Told that a shown in-app message counts as seen. */
public interface DisplayCallbacks {
    void impressionDetected();
}
