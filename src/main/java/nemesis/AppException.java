package nemesis;

import java.io.IOException;

/** An I/O failure with its reason code (2008: the read position is out of range). */
public class AppException extends IOException {
    public static final int DEFAULT_CODE = 2000;
    public final int reason;

    public AppException(int reason) {
        this.reason = reason;
    }

    public AppException(Throwable cause, int reason) {
        super(cause);
        this.reason = reason;
    }
}
