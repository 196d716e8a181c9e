package nemesis;

/** One entry of an ActivityLog's repeated items. */
public final class LogItem {
}
