package nemesis;

/** A download event, published to the listeners registered under its id. */
public final class DownloadEvent {
    /** Receives the events published under its id. */
    public interface Listener {
        void onEvent(DownloadEvent event);
    }

    public final String id;

    public DownloadEvent(String id) {
        this.id = id;
    }
}
