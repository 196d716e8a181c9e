/*
 * One shared IOException signalling interruption, reused through INSTANCE rather than created for
 * each use.
 */
package nemesis;

import java.io.IOException;

public final class SignalInterruptedException extends IOException {
    public static final SignalInterruptedException INSTANCE;

    static {
        INSTANCE = new SignalInterruptedException("Interrupted");
    }

    @Override
    public final void printStackTrace() {
        // Printing its stack trace throws IllegalAccessError instead, so callers must not call
        // printStackTrace() on it.
        throw new IllegalAccessError("Stack is ignored for signal");
    }

    public SignalInterruptedException(String str) {
        super(str);
    }
}
