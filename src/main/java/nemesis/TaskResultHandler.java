package nemesis;

public final class TaskResultHandler implements ResultConsumer, ResultFunction {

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
        if (throwable instanceof Exception) {
            completionSource.completeExceptionally((Exception) throwable);
        } else {
            completionSource.completeExceptionally(new RuntimeException(throwable));
        }
        return VoidResult.INSTANCE;
    }
}
