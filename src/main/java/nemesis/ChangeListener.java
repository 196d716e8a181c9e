package nemesis;

/** Hears that one entry changed, or that all were reset. */
public interface ChangeListener {

    void onChanged(int index);

    void onReset();
}
