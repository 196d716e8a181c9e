package nemesis;

import java.util.ArrayDeque;

/**
 * Maps each item of a source to a source and emits those sources' items one source after another.
 * An error ends the whole at once (IMMEDIATE), once the running source ends (BOUNDARY), or once
 * everything ended (END). Items wait in a queue while a source runs.
 */
public class ConcatConsumer implements Downstream {
    public static final int IMMEDIATE = 0;
    public static final int BOUNDARY = 1;
    public static final int END = 2;

    public final Downstream downstream;
    public final ItemMapper mapper;
    public final int errorMode;
    private final ArrayDeque<Object> queue = new ArrayDeque<>();
    private boolean active;
    private boolean upstreamDone;
    private boolean finished;
    private int wip;
    private Throwable error;

    public ConcatConsumer(Downstream downstream, ItemMapper mapper, int prefetch, int errorMode) {
        this.downstream = downstream;
        this.mapper = mapper;
        this.errorMode = errorMode;
    }

    @Override
    public final void onNext(Object item) {
        synchronized (this) {
            if (finished) {
                return;
            }
            queue.add(item);
        }
        drain();
    }

    @Override
    public final void onError(Throwable e) {
        synchronized (this) {
            if (finished) {
                return;
            }
            addError(e);
            upstreamDone = true;
        }
        drain();
    }

    @Override
    public final void onComplete() {
        synchronized (this) {
            upstreamDone = true;
        }
        drain();
    }

    private void addError(Throwable e) {
        if (error == null) {
            error = e;
        } else if (error != e) {
            error.addSuppressed(e);
        }
    }

    final void innerNext(Object item) {
        synchronized (this) {
            if (finished) {
                return;
            }
        }
        downstream.onNext(item);
    }

    final void innerError(Throwable e) {
        synchronized (this) {
            if (finished) {
                return;
            }
            addError(e);
            active = false;
        }
        drain();
    }

    final void innerComplete() {
        synchronized (this) {
            active = false;
        }
        drain();
    }

    // One thread at a time runs the loop; a call while it runs makes it go round once more.
    private void drain() {
        synchronized (this) {
            if (wip++ != 0) {
                return;
            }
        }
        while (true) {
            Object next = null;
            Throwable failure = null;
            boolean complete = false;
            synchronized (this) {
                if (!finished) {
                    if (error != null && (errorMode == IMMEDIATE || (errorMode == BOUNDARY && !active))) {
                        finished = true;
                        failure = error;
                    } else if (!active) {
                        if (!queue.isEmpty()) {
                            next = queue.poll();
                            active = true;
                        } else if (upstreamDone) {
                            finished = true;
                            if (error != null) {
                                failure = error;
                            } else {
                                complete = true;
                            }
                        }
                    }
                }
            }
            if (failure != null) {
                downstream.onError(failure);
            } else if (complete) {
                downstream.onComplete();
            } else if (next != null) {
                subscribeInner(next);
            }
            synchronized (this) {
                if (--wip == 0) {
                    return;
                }
                wip = 1;
            }
        }
    }

    private void subscribeInner(Object item) {
        Source source;
        try {
            source = mapper.apply(item);
            if (source == null) {
                throw new NullPointerException("The mapper returned a null source");
            }
        } catch (Throwable e) {
            synchronized (this) {
                addError(e);
                upstreamDone = true;
                active = false;
                queue.clear();
            }
            drain();
            return;
        }
        source.subscribe(new Downstream() {
            @Override
            public void onNext(Object value) {
                innerNext(value);
            }

            @Override
            public void onError(Throwable e) {
                innerError(e);
            }

            @Override
            public void onComplete() {
                innerComplete();
            }
        });
    }
}
