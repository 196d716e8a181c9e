package nemesis;

/**
 * A stream stage that works on its upstream's items: kind 0 maps each item through a ValueMapper,
 * kind 1 maps each to a source through an ItemMapper and emits those sources' items one after another,
 * and with no function (kind -1) it hands the items on unchanged, hiding its upstream.
 */
public class OperatorStream extends StreamStage {
    public final Object function;
    public final int kind;

    public OperatorStream(Source upstream, Object function, int kind) {
        super(upstream, Stream.BUFFER_SIZE);
        this.function = function;
        this.kind = kind;
    }

    public OperatorStream(StreamStage upstream) {
        this(upstream, null, -1);
    }

    @Override
    public void subscribe(Downstream downstream) {
        switch (kind) {
            case 0:
                upstream.subscribe(new MapDownstream(downstream, (ValueMapper) function));
                return;
            case 1:
                upstream.subscribe(new ImmediateConsumer(downstream, (ItemMapper) function, 2));
                return;
            default:
                upstream.subscribe(new MapDownstream(downstream, null));
                return;
        }
    }

    /** Hands on each item mapped (a null mapping or a failing mapper ends the stream with the error). */
    static final class MapDownstream implements Downstream {
        final Downstream downstream;
        final ValueMapper mapper;
        boolean done;

        MapDownstream(Downstream downstream, ValueMapper mapper) {
            this.downstream = downstream;
            this.mapper = mapper;
        }

        @Override
        public void onNext(Object item) {
            if (done) {
                return;
            }
            Object mapped;
            try {
                mapped = mapper == null ? item : CommonUtils.requireNonNull(mapper.apply(item), "The mapper function returned a null value.");
            } catch (Throwable error) {
                FatalErrors.throwIfFatal(error);
                onError(error);
                return;
            }
            downstream.onNext(mapped);
        }

        @Override
        public void onError(Throwable error) {
            if (done) {
                Preconditions2.reportError(error);
                return;
            }
            done = true;
            downstream.onError(error);
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;
            downstream.onComplete();
        }
    }
}
