package nemesis;

/** A call's tracker: the recorder that counts its address's finished calls. */
public final class TrackedCall {
    public final CallStatsRecorder wrapper;

    public TrackedCall(CallStatsRecorder wrapper) {
        this.wrapper = wrapper;
    }
}
