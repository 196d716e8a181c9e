package nemesis;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Shares one subscription to its upstream among its subscribers: the first subscriber connects it,
 * all get the same items, and once it ends the next subscriber connects it again.
 */
public final class SharedStream implements Source {
    public final StreamStage upstream;
    public final CopyOnWriteArrayList<Downstream> subscribers = new CopyOnWriteArrayList<>();
    public boolean connected;

    public SharedStream(StreamStage upstream) {
        this.upstream = upstream;
    }

    @Override
    public void subscribe(Downstream downstream) {
        boolean connect;
        synchronized (this) {
            subscribers.add(downstream);
            connect = !connected;
            connected = true;
        }
        if (connect) {
            upstream.subscribe(new Downstream() {
                @Override
                public void onNext(Object item) {
                    for (Downstream subscriber : subscribers) {
                        subscriber.onNext(item);
                    }
                }

                @Override
                public void onError(Throwable error) {
                    for (Downstream subscriber : end()) {
                        subscriber.onError(error);
                    }
                }

                @Override
                public void onComplete() {
                    for (Downstream subscriber : end()) {
                        subscriber.onComplete();
                    }
                }
            });
        }
    }

    private synchronized Downstream[] end() {
        Downstream[] ended = subscribers.toArray(new Downstream[0]);
        subscribers.clear();
        connected = false;
        return ended;
    }
}
