/*
 * Holds a named activity record with optional start time, end time and index, plus a list of
 * LogItem entries, as a lite message whose presence bits live in bitField. The static setters
 * change a given instance and set the presence bit before storing the value. Every list mutator
 * first calls ensureItemsCapacity, so a frozen shared list is swapped for a mutable one before it
 * changes. dispatch gives the message runtime its marker byte, schema info, new instances,
 * builders and the default instance registered in the static block.
 */
package nemesis;

import java.util.List;

public final class ActivityLog extends LiteMessage {

    private static final ActivityLog DEFAULT_INSTANCE;

    /**
     * Presence bits are 1 for name, 2 for start time, 4 for end time and 8 for index; no setter in
     * this class sets bit 8.
     */
    private int bitField;
    private int index;
    private long endTime;
    private long startTime;
    /**
     * Starts as the shared empty list; clearItems puts that same shared instance back rather than
     * emptying the current list.
     */
    private MessageList items = ArrayMessageList.EMPTY;
    private String name = "";

    public final boolean hasIndex() {
        return (this.bitField & 8) != 0;
    }

    public final boolean hasEndTime() {
        return (this.bitField & 4) != 0;
    }

    public final boolean hasStartTime() {
        return (this.bitField & 2) != 0;
    }

    // Replaces a frozen list with a mutable copy before it is changed.
    public final void ensureItemsCapacity() {
        MessageList current = this.items;
        if (!((BaseMessageList) current).mutable) {
            int size = current.size();
            // Asks for a list sized at twice the current size, so 3 items give room for 6, and
            // later add, set and remove calls change that new list.
            this.items = current.withCapacity(size + size);
        }
    }

    public static void removeItem(ActivityLog activityLog, int i) {
        activityLog.ensureItemsCapacity();
        activityLog.items.remove(i);
    }

    public static void clearItems(ActivityLog activityLog) {
        activityLog.items = ArrayMessageList.EMPTY;
    }

    public static void setItem(ActivityLog activityLog, int i, LogItem item) {
        activityLog.ensureItemsCapacity();
        activityLog.items.set(i, item);
    }

    public static void addItem(ActivityLog activityLog, LogItem item) {
        // getClass throws NullPointerException for a null item before the list is touched.
        item.getClass();
        activityLog.ensureItemsCapacity();
        activityLog.items.add(item);
    }

    public static void addAllItems(ActivityLog activityLog, Iterable iterable) {
        activityLog.ensureItemsCapacity();
        MessageSupport.addAll(iterable, activityLog.items);
    }

    public static void setName(String str, ActivityLog activityLog) {
        // Rejects a null name the same way, so name is never null.
        str.getClass();
        activityLog.bitField |= 1;
        activityLog.name = str;
    }

    public static void setStartTime(long j, ActivityLog activityLog) {
        activityLog.bitField |= 2;
        activityLog.startTime = j;
    }

    public static void setEndTime(long j, ActivityLog activityLog) {
        activityLog.bitField |= 4;
        activityLog.endTime = j;
    }

    @Override
    public final Object dispatch(int i) {
        // Codes are one-based: 1 returns the marker byte 1, 3 the schema info, 4 a new empty log,
        // 5 a builder over the default instance and 6 the default itself; 2 and any other value
        // reach throw null, which raises NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageInfo(
                        DEFAULT_INSTANCE,
                        "",
                        new Object[]{"", "", LogItem.class, "", "", "", ""});
            case 3:
                return new ActivityLog();
            case 4:
                return new ActivityLogBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

    static {
        // Created and registered once when the class loads, so newBuilder and dispatch see a
        // non-null default.
        ActivityLog activityLog = new ActivityLog();
        DEFAULT_INSTANCE = activityLog;
        LiteMessage.registerDefaultInstance(ActivityLog.class, activityLog);
    }

    public static ActivityLogBuilder newBuilder() {
        return (ActivityLogBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final int getIndex() {
        return this.index;
    }

    public final int getItemsCount() {
        return this.items.size();
    }

    public final long getEndTime() {
        return this.endTime;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final LogItem getItem(int i) {
        return (LogItem) this.items.get(i);
    }

    public final String getName() {
        return this.name;
    }

    public final List getItemsList() {
        return this.items;
    }
}
