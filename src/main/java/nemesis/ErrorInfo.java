package nemesis;

import java.io.IOException;

/** A failed load: the HTTP response code it failed with (-1 for none). */
public final class ErrorInfo {
    public final int responseCode;

    public ErrorInfo(IOException exception, int responseCode, int errorCount) {
        this.responseCode = responseCode;
    }
}
