package nemesis;

import java.util.ArrayDeque;

/**
 * Maps each item of a source to a source and emits the items of all those sources as they come, with
 * at most maxConcurrency of them running (the others wait in a queue). The first error ends the whole.
 */
public final class MergingConsumer implements Downstream {
    public final Downstream downstream;
    public final ValueMapper mapper;
    public final int maxConcurrency;
    private final ArrayDeque<Source> waiting = new ArrayDeque<>();
    private int running;
    private boolean upstreamDone;
    private boolean finished;

    public MergingConsumer(Downstream downstream, ValueMapper mapper, int maxConcurrency, int prefetch) {
        this.downstream = downstream;
        this.mapper = mapper;
        this.maxConcurrency = maxConcurrency;
    }

    @Override
    public void onNext(Object item) {
        Source source;
        try {
            source = (Source) mapper.apply(item);
            if (source == null) {
                throw new NullPointerException("The mapper returned a null source");
            }
        } catch (Throwable e) {
            onError(e);
            return;
        }
        synchronized (this) {
            if (finished) {
                return;
            }
            if (maxConcurrency > 0 && running >= maxConcurrency) {
                waiting.add(source);
                return;
            }
            running++;
        }
        subscribeInner(source);
    }

    @Override
    public void onError(Throwable error) {
        synchronized (this) {
            if (finished) {
                return;
            }
            finished = true;
            waiting.clear();
        }
        downstream.onError(error);
    }

    @Override
    public void onComplete() {
        boolean complete;
        synchronized (this) {
            upstreamDone = true;
            complete = !finished && running == 0 && waiting.isEmpty();
            if (complete) {
                finished = true;
            }
        }
        if (complete) {
            downstream.onComplete();
        }
    }

    private void subscribeInner(Source source) {
        source.subscribe(new Downstream() {
            @Override
            public void onNext(Object value) {
                synchronized (MergingConsumer.this) {
                    if (finished) {
                        return;
                    }
                    downstream.onNext(value);
                }
            }

            @Override
            public void onError(Throwable e) {
                MergingConsumer.this.onError(e);
            }

            @Override
            public void onComplete() {
                innerComplete();
            }
        });
    }

    private void innerComplete() {
        Source next;
        boolean complete = false;
        synchronized (this) {
            running--;
            next = finished ? null : waiting.poll();
            if (next != null) {
                running++;
            } else if (!finished && upstreamDone && running == 0) {
                finished = true;
                complete = true;
            }
        }
        if (next != null) {
            subscribeInner(next);
        } else if (complete) {
            downstream.onComplete();
        }
    }
}
