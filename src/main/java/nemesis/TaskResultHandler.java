/*
 * Bridges callbacks into a CompletionSource: accept completes it with a value, and apply fails it
 * with a throwable.
 */
package nemesis;

public final class TaskResultHandler implements java.util.function.Consumer, java.util.function.Function {

    public final CompletionSource completionSource;

    public TaskResultHandler(CompletionSource completionSource) {
        this.completionSource = completionSource;
    }

    @Override
    public void accept(Object obj) {
        completionSource.complete(obj);
    }

    @Override
    public Object apply(Object obj) {
        Throwable throwable = (Throwable) obj;
        // Exceptions pass through as they are; other throwables, such as an Error, are wrapped in
        // RuntimeException so fail still receives an Exception.
        if (throwable instanceof Exception) {
            completionSource.fail((Exception) throwable);
        } else {
            completionSource.fail(new RuntimeException(throwable));
        }
        // Returns Kotlin's Unit so the object can stand where a Unit-returning function is
        // expected.
        return kotlin.Unit.INSTANCE;
    }
}
