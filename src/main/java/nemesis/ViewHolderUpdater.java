package nemesis;

/** Carries the home screen to the work that updates it from another thread. */
public final class ViewHolderUpdater {
    public final Object home;

    public ViewHolderUpdater(Object home) {
        this.home = home;
    }
}
