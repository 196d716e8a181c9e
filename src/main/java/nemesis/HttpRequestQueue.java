package nemesis;

import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/** A queue of requests: a cache dispatcher and network workers take them, a delivery hands back their results. */
public final class HttpRequestQueue {
    public AtomicInteger sequence;
    public Set currentRequests;
    public Object cacheQueue;
    public Object networkQueue;
    public List callbacks;
    public List observers;
    public Object cache;
    public Object network;
    public Object dispatchers;
    public Object delivery;
    public Object cacheDispatcher;
}
