package nemesis;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.android.datatransport.runtime.time.Clock;

/**
 * The event store's client metrics: the counts of dropped events per log source and the time of
 * the last metrics upload, kept in the store's database.
 */
public final class MetricsLoader {
    /** Reads a cursor into a value. */
    public interface CursorFunction {
        Object apply(Cursor cursor);
    }

    public final SQLiteOpenHelper helper;
    public final Clock clock;
    public final String packageName;

    public MetricsLoader(SQLiteOpenHelper helper, Clock clock, String packageName) {
        this.helper = helper;
        this.clock = clock;
        this.packageName = packageName;
    }

    public SQLiteDatabase getDatabase() {
        return helper.getWritableDatabase();
    }

    /** What the function reads from the cursor; the cursor is closed afterwards in every case. */
    public static Object tryWithCursor(Cursor cursor, CursorFunction function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
