package nemesis;

/** Something that runs until it is stopped. */
public interface Stoppable {
    void stop();
}
