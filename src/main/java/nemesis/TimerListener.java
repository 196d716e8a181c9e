package nemesis;

/** Told when a timer runs out. */
public interface TimerListener {
    void onFinish();
}
