/*
 * Runnable that performs one fixed action on a ServiceController, chosen by actionId when it runs.
 */
package nemesis;

public final class ControllerTask implements Runnable {

    public final ServiceController controller;
    public final int actionId;

    public ControllerTask(ServiceController controller, int actionId) {
        this.controller = controller;
        this.actionId = actionId;
    }

    @Override
    public void run() {
        // 0 starts, 1 stops and 3 flushes the delegate, while 2 calls refresh on the controller
        // itself; any other id, negatives included, resets the delegate.
        switch (actionId) {
            case 0:
                controller.delegate.start();
                break;
            case 1:
                controller.delegate.stop();
                break;
            case 2:
                controller.refresh();
                break;
            case 3:
                controller.delegate.flush();
                break;
            default:
                controller.delegate.reset();
                break;
        }
    }
}
