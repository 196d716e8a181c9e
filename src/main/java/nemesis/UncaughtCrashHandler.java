package nemesis;

import java.util.concurrent.atomic.AtomicBoolean;

/** Catches uncaught exceptions for the crash reporter (handlingException while it does), then hands them on. */
public final class UncaughtCrashHandler implements Thread.UncaughtExceptionHandler {
    public final AtomicBoolean handlingException = new AtomicBoolean(false);
    public final Thread.UncaughtExceptionHandler defaultHandler;

    public UncaughtCrashHandler(Thread.UncaughtExceptionHandler defaultHandler) {
        this.defaultHandler = defaultHandler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        handlingException.set(true);
        try {
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(thread, error);
            }
        } finally {
            handlingException.set(false);
        }
    }
}
