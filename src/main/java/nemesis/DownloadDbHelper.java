package nemesis;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Opens the downloads' database: the tasks' table and their connections' table. */
public final class DownloadDbHelper extends SQLiteOpenHelper {

    public DownloadDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS filedownloader (_id INTEGER PRIMARY KEY, url VARCHAR, path VARCHAR,"
                + " status TINYINT(7), sofar INTEGER, total INTEGER, errMsg VARCHAR, etag VARCHAR,"
                + " pathAsDirectory TINYINT(1) DEFAULT 0, filename VARCHAR, connectionCount INTEGER DEFAULT 1)");
        db.execSQL("CREATE TABLE IF NOT EXISTS filedownloaderConnection (id INTEGER, connectionIndex INTEGER,"
                + " startOffset INTEGER, currentOffset INTEGER, endOffset INTEGER, PRIMARY KEY (id, connectionIndex))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS filedownloader");
        db.execSQL("DROP TABLE IF EXISTS filedownloaderConnection");
        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onUpgrade(db, oldVersion, newVersion);
    }
}
