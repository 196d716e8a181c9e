package nemesis;

import java.util.concurrent.Executor;

/** Delivers the request queue's results through its executor (the main thread's). */
public final class ResponseDelivery {
    public Executor delegate;
}
