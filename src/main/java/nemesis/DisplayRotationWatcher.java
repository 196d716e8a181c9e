/*
 * Passes the default display (id 0) to a TaskDispatcher's updateFrameRate whenever that display
 * changes. start stores the dispatcher, registers for display events and pushes the current
 * display once, so the dispatcher has a value before any change arrives. stop unregisters the
 * listener and clears the dispatcher.
 */
package nemesis;

import android.hardware.display.DisplayManager;

public final class DisplayRotationWatcher implements DisplayObserver, DisplayManager.DisplayListener {
    public final DisplayManager displayManager;
    public TaskDispatcher callback;

    public DisplayRotationWatcher(DisplayManager displayManager) {
        this.displayManager = displayManager;
    }

    @Override // nemesis.DisplayObserver
    public final void start(TaskDispatcher taskDispatcher) {
        this.callback = taskDispatcher;
        this.displayManager.registerDisplayListener(this, SdkInfo.createHandler(null));
        taskDispatcher.updateFrameRate(this.displayManager.getDisplay(0));
    }

    @Override // nemesis.DisplayObserver
    public final void stop() {
        this.displayManager.unregisterDisplayListener(this);
        this.callback = null;
    }

    /**
     * Added and removed displays are ignored; only changes to display 0 matter.
     */
    @Override // android.hardware.display.DisplayManager.DisplayListener
    public final void onDisplayAdded(int displayId) {
    }

    @Override // android.hardware.display.DisplayManager.DisplayListener
    public final void onDisplayChanged(int displayId) {
        TaskDispatcher taskDispatcher = this.callback;
        // The null check drops events that arrive after stop, and other displays are ignored.
        if (taskDispatcher != null && displayId == 0) {
            taskDispatcher.updateFrameRate(this.displayManager.getDisplay(0));
        }
    }

    @Override // android.hardware.display.DisplayManager.DisplayListener
    public final void onDisplayRemoved(int displayId) {
    }
}
