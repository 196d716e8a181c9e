package nemesis;

/** Hands a check the error its answer carried (code and message), on the thread that runs it. */
public final class MessageTask implements Runnable {
    public final ApiListener check;
    public final String primaryText;
    public final String secondaryText;
    public final int kind;

    public MessageTask(ApiListener check, String primaryText, String secondaryText, int kind) {
        this.check = check;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.kind = kind;
    }

    @Override
    public final void run() {
        check.onError(primaryText, secondaryText);
    }
}
