/*
 * Continuation that records the resume value and calls owner.execute with itself, so execute can
 * continue from the stored label.
 */
package nemesis;

public final class SuspendingCallback extends SuspendContinuation {
    public final SuspendTarget owner;

    public SuspendingCallback(SuspendTarget arg, SuspendContinuation completion) { super(completion); owner = arg; }
    public Object spilledValue;
    public Object result;
    public int label;
    @Override
    public final Object invokeSuspend(Object arg) {
        result = arg;
        // marks the continuation as resumed
        label |= Integer.MIN_VALUE;
        return owner.execute(null, this);
    }
}
