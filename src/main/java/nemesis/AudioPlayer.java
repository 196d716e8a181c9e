package nemesis;

import java.util.concurrent.CopyOnWriteArraySet;

/** A player built by a PlayerBuilder, with the listeners told of its loads and state. */
public final class AudioPlayer {
    public final CopyOnWriteArraySet<StateListener> listeners = new CopyOnWriteArraySet<>();

    public AudioPlayer(PlayerBuilder builder) {
    }
}
