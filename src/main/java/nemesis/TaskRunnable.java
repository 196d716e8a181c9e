/*
 * Runnable wrapper whose mode picks the behaviour. Mode 0 sets background priority 10 on the
 * running thread before running, and mode 1 logs any Exception instead of throwing it. Mode 2 runs
 * plainly and reuses the task's toString, and other modes reset the priority to 0.
 */
package nemesis;

public final class TaskRunnable implements Runnable {
    public final Runnable task;
    public final int mode;

    public TaskRunnable(int mode, Runnable task) { this.mode = mode; this.task = task; }

    @Override
    public final void run() {
        switch (mode) {
            case 0: android.os.Process.setThreadPriority(10); task.run(); break;
            case 1:
                // Only Exception is caught, so an Error still propagates out of run.
                try { task.run(); }
                catch (Exception e) { CommonUtils.logError("Executor", "Background execution failure.", e); }
                break;
            case 2: task.run(); break;
            default: android.os.Process.setThreadPriority(0); task.run(); break;
        }
    }

    @Override
    public String toString() {
        switch (mode) {
            case 2: return task.toString();
            default: return super.toString();
        }
    }
}
