package nemesis;

/** The thread (a looper's, say) that an observer is to be called on: posts work to it. */
public interface WorkerTarget {
    void post(Runnable task);
}
