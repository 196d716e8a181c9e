package nemesis;

/** The player's audio renderer, as far as it reports events: through the player's event dispatcher. */
public final class AudioRenderer {
    public final ControllerRef eventDispatcher;

    public AudioRenderer(ControllerRef eventDispatcher) {
        this.eventDispatcher = eventDispatcher;
    }
}
