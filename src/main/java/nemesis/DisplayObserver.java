package nemesis;

/** Watches the default display for the frame-release timing: start hands it the helper to update, stop ends it. */
public interface DisplayObserver {
    void start(TaskDispatcher taskDispatcher);

    void stop();
}
