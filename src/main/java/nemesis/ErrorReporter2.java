/*
 * Callback contract for reporting an error with code, throwable, stack bytes and extras.
 */
package nemesis;

import java.util.Map;

public interface ErrorReporter2 {
    void report(String tag, int errorCode, Throwable throwable, byte[] stackTrace, Map extras);
}
