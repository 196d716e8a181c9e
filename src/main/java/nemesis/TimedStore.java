package nemesis;

/** A store whose entries carry the time they were put, read from its clock. */
public final class TimedStore {
    public final Clocks clock;

    public TimedStore(Clocks clock) {
        this.clock = clock;
    }
}
