package nemesis;

import java.util.ArrayList;
import java.util.HashMap;

/** A profiled object and its log: when each named part began, and the lines written about it. */
public final class ProfileEntry {
    public final Log log = new Log();

    public static final class Log {
        public final HashMap<String, Long> startTimes = new HashMap<>();
        public final ArrayList<String> lines = new ArrayList<>();

        public synchronized void record(String name, long timestamp) {
            startTimes.put(name, timestamp);
        }

        public synchronized void write(String line) {
            lines.add(line);
        }
    }
}
