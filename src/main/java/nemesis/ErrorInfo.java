package nemesis;

import java.io.IOException;

/** A failed load: its error, the HTTP response code it failed with (-1 for none) and how many times it failed. */
public final class ErrorInfo {
    public final IOException exception;
    public final int responseCode;
    public final int errorCount;

    public ErrorInfo(IOException exception, int responseCode, int errorCount) {
        this.exception = exception;
        this.responseCode = responseCode;
        this.errorCount = errorCount;
    }
}
