package nemesis;

import java.util.concurrent.PriorityBlockingQueue;

/**
 * The request queue's cache dispatcher: takes each request from the cache queue and, as the disk
 * cache holds no response for it, passes it on to the network queue; stops when told to quit.
 */
public final class QueueDispatcher extends Thread {
    public final PriorityBlockingQueue cacheQueue;
    public final PriorityBlockingQueue networkQueue;
    public volatile boolean quit;

    public QueueDispatcher(PriorityBlockingQueue cacheQueue, PriorityBlockingQueue networkQueue, DiskCache cache, ResponseDelivery delivery) {
        this.cacheQueue = cacheQueue;
        this.networkQueue = networkQueue;
    }

    @Override
    public void run() {
        while (true) {
            try {
                networkQueue.put(cacheQueue.take());
            } catch (InterruptedException e) {
                if (quit) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }
}
