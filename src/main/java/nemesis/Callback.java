package nemesis;

/** Told when what it was given under a key is removed. */
public interface Callback {
    void onRemoved(Object key);
}
