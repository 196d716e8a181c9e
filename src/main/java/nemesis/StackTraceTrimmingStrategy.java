package nemesis;

/** Cuts a stack trace that is too long for a crash report. */
public interface StackTraceTrimmingStrategy {

    StackTraceElement[] getTrimmedStackTrace(StackTraceElement[] stacktrace);
}
