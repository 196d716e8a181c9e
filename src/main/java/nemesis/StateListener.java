package nemesis;

/** Told of a player's loads and of its playback state (ListenerAdapter). */
public interface StateListener {
    void onLoadStarted(LoadEventInfo event);

    void onStateChanged(int newState);
}
