package nemesis;

/** The in-game controls button: the menu it closes when the HUD editor opens. */
public final class ControlsHolder {
    public final Disposable disposable;

    public ControlsHolder(Disposable disposable) {
        this.disposable = disposable;
    }
}
