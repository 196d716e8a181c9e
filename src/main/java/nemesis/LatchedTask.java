package nemesis;

/** A report queue whose reports are sent (DispatchTask3 kind 18) before a latch opens: its transport. */
public final class LatchedTask {
    public final ClientHolder holder;

    public LatchedTask(ClientHolder holder) {
        this.holder = holder;
    }
}
