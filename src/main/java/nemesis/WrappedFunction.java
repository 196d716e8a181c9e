package nemesis;

/** Kind 18: maps an item through its function to a source of that one result. */
public final class WrappedFunction implements ItemMapper {
    public final ValueMapper function;
    public final int kind;

    public WrappedFunction(ValueMapper function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public Source apply(Object item) throws Exception {
        Object result = CommonUtils.requireNonNull(function.apply(item), "The mapper returned a null value");
        return downstream -> {
            downstream.onNext(result);
            downstream.onComplete();
        };
    }
}
