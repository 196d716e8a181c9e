/*
 * Walks every row of the filedownloader table as DownloadRecord objects, using one raw cursor
 * opened in the constructor over the database held in the VariantHolder's payload; remove only
 * notes the id of the record last returned.
 */
package nemesis;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Iterator;

public final class DownloadIterator implements Iterator {

    public final ArrayList removedIds;
    public final VariantHolder dbHelper;
    public final Cursor cursor;
    public int lastId;

    public DownloadIterator(VariantHolder variantHolder) {
        this.dbHelper = variantHolder;
        removedIds = new ArrayList();
        cursor = ((SQLiteDatabase) variantHolder.payload).rawQuery("SELECT * FROM filedownloader", null);
    }

    @Override
    public final boolean hasNext() {
        // Advances the cursor, so each hasNext call must be followed by exactly one next or a row
        // is skipped.
        return cursor.moveToNext();
    }

    @Override
    public final Object next() {
        DownloadRecord next = VariantHolder.recordFromCursor(cursor);
        lastId = next.id;
        return next;
    }

    @Override
    public final void remove() {
        removedIds.add(Integer.valueOf(lastId));
    }
}
