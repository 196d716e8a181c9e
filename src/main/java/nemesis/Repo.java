package nemesis;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/** The database's pending writes, each dropped once the server has acknowledged or refused it. */
public final class Repo {
    public final Map<Long, UserWriteRecord> pendingWrites = new LinkedHashMap<>();

    public static void warnIfWriteFailed(Repo repo, String writeType, String path, DatabaseError error) {
        if (error != null) {
            Log.w("Repo", writeType + " at " + path + " failed: " + error);
        }
    }

    public static void ackWriteAndRerunTransactions(Repo repo, long writeId, String path, DatabaseError error) {
        synchronized (repo.pendingWrites) {
            repo.pendingWrites.remove(writeId);
        }
    }
}
