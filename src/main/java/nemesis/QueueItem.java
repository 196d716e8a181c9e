package nemesis;

/** A track in the music queue, known by its name. */
public final class QueueItem {
    public final String name;

    public QueueItem(String name) {
        this.name = name;
    }
}
