package nemesis;

import java.util.concurrent.PriorityBlockingQueue;

/**
 * A network dispatcher of the request queue: takes each request from the network queue and runs it
 * on its own thread; stops when told to quit.
 */
public final class Worker extends Thread {
    public final PriorityBlockingQueue queue;
    public volatile boolean quit;

    public Worker(PriorityBlockingQueue queue, HttpNetwork network, DiskCache cache, ResponseDelivery delivery) {
        this.queue = queue;
    }

    @Override
    public void run() {
        while (true) {
            try {
                ((Runnable) queue.take()).run();
            } catch (InterruptedException e) {
                if (quit) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }
}
