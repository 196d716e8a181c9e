package nemesis;

import com.google.android.gms.tasks.TaskCompletionSource;

/** A task that its owner completes with a result or a failure. */
public class CompletionSource extends TaskCompletionSource<Object> {

    public void complete(Object result) {
        setResult(result);
    }

    public void fail(Exception e) {
        setException(e);
    }
}
