package nemesis;

/** A step of suspended work: resumed with a result, it runs on and hands its outcome to {@code completion}. */
public abstract class SuspendContinuation {
    public final SuspendContinuation completion;

    public SuspendContinuation(SuspendContinuation completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);
}
