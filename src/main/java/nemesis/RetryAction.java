package nemesis;

/** What a loader does after a failed load: retry after a delay, or not (types 0/1 retry, 2/3 do not). */
public final class RetryAction {
    public final int type;
    public final boolean resetErrorCount;
    public final long retryDelayMs;

    public RetryAction(int type, boolean resetErrorCount, long retryDelayMs) {
        this.type = type;
        this.resetErrorCount = resetErrorCount;
        this.retryDelayMs = retryDelayMs;
    }

    public boolean isRetry() {
        return type == 0 || type == 1;
    }
}
