package nemesis;

/** Work that can suspend: run again with the continuation that resumes it (SuspendingCallback). */
public interface SuspendTarget {
    Object execute(Object arg, SuspendContinuation continuation);
}
