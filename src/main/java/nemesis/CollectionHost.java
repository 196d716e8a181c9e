package nemesis;

/** A data-collection switch: the controller that keeps it and the key it is kept under. */
public final class CollectionHost {
    public final Controller controller;
    public final String key;

    public CollectionHost(Controller controller, String key) {
        this.controller = controller;
        this.key = key;
    }

    /** Keeps data-collection switches by key. */
    public interface Controller {
        void setEnabled(String key, boolean enabled);
    }
}
