package nemesis;

/** A counter that goes up by one. */
public interface Counter {
    void increment();
}
