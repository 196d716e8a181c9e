package nemesis;

/** Told about the sessions acquired for it. */
public interface Subscriber {
    void onAcquired(Object session);
}
