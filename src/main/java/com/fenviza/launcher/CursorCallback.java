package com.fenviza.launcher;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import nemesis.MetricsLoader;
import nemesis.MetricsSnapshot;
import nemesis.StoreBinding;

/** Kind 15: reads the dropped-event rows (log source, reason, count) into a metrics snapshot. */
public final class CursorCallback implements MetricsLoader.CursorFunction {
    public final MetricsLoader store;
    public final HashMap map;
    public final StoreBinding binding;
    public final int kind;

    public CursorCallback(MetricsLoader store, HashMap map, StoreBinding binding, int kind) {
        this.store = store;
        this.map = map;
        this.binding = binding;
        this.kind = kind;
    }

    @Override
    public final Object apply(Cursor cursor) {
        // Rows of one log source are gathered in one list of {reason, count}.
        while (cursor.moveToNext()) {
            String logSource = cursor.getString(0);
            long reason = cursor.getInt(1);
            long count = cursor.getLong(2);
            ArrayList entries = (ArrayList) map.get(logSource);
            if (entries == null) {
                entries = new ArrayList();
                map.put(logSource, entries);
            }
            entries.add(new long[]{reason, count});
        }
        for (Object entry : map.entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            ((ArrayList) binding.target).add(Pair.create(e.getKey(), e.getValue()));
        }
        SQLiteDatabase database = store.getDatabase();
        // The window runs from the last metrics upload to now.
        long start = 0;
        Cursor state = database.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]);
        try {
            if (state.moveToFirst()) {
                start = state.getLong(0);
            }
        } finally {
            state.close();
        }
        binding.source = new long[]{start, store.clock.getTime()};
        binding.extra = database.getPath() != null ? new File(database.getPath()).length() : 0L;
        binding.label = store.packageName;
        return new MetricsSnapshot(binding);
    }
}
