package nemesis;

/** Told that one entry changed, or that all were reset. */
public interface ChangeObserver {

    void notifyChanged(int index);

    void reset();
}
