/*
 * Runnable that calls start or end on a ServiceController's operation, passing the stored value,
 * so the call can be posted to another thread.
 */
package nemesis;

public final class DispatchTask2 implements Runnable {
    public final int mode;
    public final ServiceController target;
    public final int value;

    public DispatchTask2(ServiceController serviceController, int value, int mode) {
        this.mode = mode;
        this.target = serviceController;
        this.value = value;
    }

    @Override
    public final void run() {
        // Mode 0 calls start; every other mode value, for example 1, calls end.
        switch (this.mode) {
            case 0:
                this.target.operation.start(this.value);
                return;
            default:
                this.target.operation.end(this.value);
                return;
        }
    }
}
