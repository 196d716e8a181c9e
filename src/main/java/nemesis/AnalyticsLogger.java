package nemesis;

import android.util.Log;

/** The measurement service's log, one channel per level. */
public final class AnalyticsLogger {
    public final Channel error = new Channel(Log.ERROR);
    public final Channel info = new Channel(Log.INFO);
    public final Channel warnings = new Channel(Log.WARN);
    public final Channel verbose = new Channel(Log.VERBOSE);

    public static final class Channel {
        private final int priority;

        Channel(int priority) {
            this.priority = priority;
        }

        public void log(String message) {
            Log.println(priority, "FA", message);
        }

        // The message names its values, which follow it in order.
        public void log(String message, Object... values) {
            StringBuilder line = new StringBuilder(message);
            for (int i = 0; i < values.length; i++) {
                line.append(i == 0 ? ": " : ", ").append(values[i]);
            }
            log(line.toString());
        }

        public void report(Object value, String message) {
            log(message + ": " + value);
        }

        public void logExtended(String message, Object first, Object second, Object third) {
            log(message, first, second, third);
        }
    }
}
