package nemesis;

/**
 * A stage of a stream over an upstream source; its subscribers get the upstream's items. compose adds
 * a stage that maps each item through a function.
 */
public class StreamStage implements Source {
    public final Source upstream;

    public StreamStage(Source upstream, int bufferSize) {
        this.upstream = upstream;
    }

    @Override
    public void subscribe(Downstream downstream) {
        upstream.subscribe(downstream);
    }

    public final StreamStage compose(ValueMapper function) {
        CommonUtils.requireNonNull(function, "composer is null");
        return new OperatorStream(this, function, 0);
    }
}
