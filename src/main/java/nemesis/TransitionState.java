package nemesis;

/** A transition that runs until a stop is asked for. */
public final class TransitionState {
    public boolean running;
    public boolean stopRequested;
}
