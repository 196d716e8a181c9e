package nemesis;

import java.util.ArrayDeque;

/** A log kept for crash reports: its latest lines, each with its time; the oldest go when it is full. */
public final class LogStore {
    public static final int MAX_LINES = 64;
    public final ArrayDeque<String> lines = new ArrayDeque<>();

    public synchronized void writeToLog(String message, long time) {
        if (lines.size() >= MAX_LINES) {
            lines.removeFirst();
        }
        lines.addLast(time + " " + message);
    }
}
