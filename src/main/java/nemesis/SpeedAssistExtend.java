package nemesis;

/** Hands the speed-aware progress of the tasks on to its listener (callback). */
public final class SpeedAssistExtend {
    public Object callback;
}
