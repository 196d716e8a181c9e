package nemesis;

/**
 * Kind 0: what the download listener's task models come from. Kind 20: trims a stack trace to its
 * first and last frames (trim).
 */
public final class MiddleOutStrategy {
    public final int kind;

    public MiddleOutStrategy(int kind) {
        this.kind = kind;
    }

    /**
     * At most 1024 frames: the first half and the last half of them, the middle left out. For
     * example 1030 frames keep frames 0-511 and 518-1029.
     */
    public StackTraceElement[] trim(StackTraceElement[] stackTrace) {
        int maxFrames = 1024;
        if (stackTrace.length <= maxFrames) {
            return stackTrace;
        }
        int backHalf = maxFrames / 2;
        int frontHalf = maxFrames - backHalf;
        StackTraceElement[] trimmed = new StackTraceElement[maxFrames];
        System.arraycopy(stackTrace, 0, trimmed, 0, frontHalf);
        System.arraycopy(stackTrace, stackTrace.length - backHalf, trimmed, frontHalf, backHalf);
        return trimmed;
    }
}
