package nemesis;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Display;
import android.view.View;

import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import com.google.firebase.storage.StorageRegistrar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledFuture;

/**
 * Serves many callback interfaces from one class. The type of target depends on the method called
 * and on kind, and a mismatched target fails with ClassCastException.
 */
public final class TaskDispatcher implements ResultFunction, InputConnectionCompat.OnCommitContentListener, ProviderHandler, Verifier, CompletionListener, ItemScorer, ValueConsumer, CriticalSection {
    public final int kind;
    public final Object target;

    public TaskDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // nemesis.Verifier
    public Object createComponent(ComponentLookup lookup) {
        return StorageRegistrar.a((StorageRegistrar) this.target, lookup);
    }

    /**
     * Releases one waiter on the latch each time a task completes; the task result is ignored.
     */
    @Override // nemesis.ResultFunction
    public Object onComplete(PendingTask task) {
        ((CountDownLatch) this.target).countDown();
        return null;
    }

    /**
     * Scores 1 only when the codec's MIME type equals the format's own or alternative MIME type
     * and the codec also supports the format; every other case scores 0.
     */
    @Override // nemesis.ItemScorer
    public int matches(Object obj) {
        TrackFormat format = (TrackFormat) this.target;
        if (((CodecInfo) obj).mimeType.equals(format.sampleMimeType) || ((CodecInfo) obj).mimeType.equals(CodecLookup.getAlternativeMimeType(format))) {
            return ((CodecInfo) obj).isFormatSupported(format, false) ? 1 : 0;
        }
        return 0;
    }

    @Override // nemesis.ValueConsumer
    public void accept(Object obj) {
        DeviceFlagTracker tracker = (DeviceFlagTracker) this.target;
        FetchResponse response = (FetchResponse) obj;
        ErrorReporter errorReporter = (ErrorReporter) tracker.preferences;
        if (!tracker.isTestDevice) {
            if (tracker.isFreshInstall) {
                tracker.fetchCount++;
                // The fifth fetch clears the fresh-install flag, so counting stops there.
                if (tracker.fetchCount >= 5) {
                    tracker.isFreshInstall = false;
                    errorReporter.setFlag("fresh_install", false);
                }
            }
            Iterator it = response.getItems().iterator();
            while (it.hasNext()) {
                if (((ResponseItem) it.next()).isTestCampaign()) {
                    tracker.isTestDevice = true;
                    errorReporter.setFlag("test_device", true);
                    ImageDecoderBase.logInfo("Setting this device as a test device");
                    // The first test campaign is enough, so the loop stops here.
                    return;
                }
            }
        }
    }

    public void upload(byte[] bytes) {
        ((ClientHolder) this.target).schedule(new TransportEvent(bytes, Priority.DEFAULT, null), new ScheduleCallback(10));
    }

    @Override // nemesis.ProviderHandler
    public void setValue(Provider provider) {
        LazyValue lazyValue = (LazyValue) this.target;
        // Throws NullPointerException when target is null, before any field is written.
        lazyValue.getClass();
        lazyValue.value = provider.get();
    }

    public void updateFrameRate(Display display) {
        FrameReleaseHelper helper = (FrameReleaseHelper) this.target;
        helper.getClass();
        // With no display both values get the same sentinel, so callers can tell that the timing
        // is unknown.
        if (display == null) {
            Logger2.warn("VideoFrameReleaseHelper", "Unable to query display refresh rate");
            helper.vsyncDurationNs = -9223372036854775807L;
            helper.vsyncOffsetNs = -9223372036854775807L;
            return;
        }
        // Example: at 60 Hz this gives 1e9 / 60 = 16,666,666 ns, and the offset below is 80% of
        // that, 13,333,332 ns.
        long vsyncDuration = (long) (1.0E9d / display.getRefreshRate());
        helper.vsyncDurationNs = vsyncDuration;
        helper.vsyncOffsetNs = (vsyncDuration * 80) / 100;
    }

    @Override // nemesis.CriticalSection
    public Object execute2() {
        switch (this.kind) {
            case 10: {
                EventStore store = (EventStore) (MetricsLoader) this.target;
                store.getClass();
                int code = MetricsSnapshot.defaultCode;
                StoreBinding binding = new StoreBinding();
                binding.source = null;
                binding.target = new ArrayList<>();
                binding.extra = null;
                binding.label = "";
                HashMap map = new HashMap<>();
                SQLiteDatabase database = store.getDatabase();
                // The snapshot is built while the transaction is open, so the dropped-event rows
                // it reads form one consistent view.
                database.beginTransaction();
                MetricsSnapshot snapshot;
                try {
                    snapshot = (MetricsSnapshot) EventStore.tryWithCursor(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]), new com.fenviza.launcher.CursorCallback(store, map, binding, 15));
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return snapshot;
            }
            case 11: {
                EventStore store = (EventStore) (EventStorage) this.target;
                // Example: if the clock reads 1,000,000 and eventCleanUpAge is 600,000, events
                // stamped before 400,000 are dropped.
                long cutoff = store.clock.getTime() - store.config.eventCleanUpAge;
                SQLiteDatabase database = store.getDatabase();
                database.beginTransaction();
                int delete;
                try {
                    String[] args = {String.valueOf(cutoff)};
                    // Counts are recorded per transport before the delete, inside the same
                    // transaction, so the recorded drops match the rows that are removed.
                    Cursor rawQuery = database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", args);
                    try {
                        while (rawQuery.moveToNext()) {
                            int count = rawQuery.getInt(0);
                            String transportName = rawQuery.getString(1);
                            store.recordDroppedEvents(count, DropReason.MESSAGE_TOO_OLD, transportName);
                        }
                    } finally {
                        rawQuery.close();
                    }
                    delete = database.delete("events", "timestamp_ms < ?", args);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return delete;
            }
            case 12: {
                EventStore store = (EventStore) ((UploadTask) this.target).store;
                SQLiteDatabase database = store.getDatabase();
                database.beginTransaction();
                try {
                    // Clearing the dropped counters and stamping the upload time share one
                    // transaction, so neither change is committed without the other.
                    database.compileStatement("DELETE FROM log_event_dropped").execute();
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime())
                            .execute();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return null;
            }
            default: {
                StoreBinding binding = (StoreBinding) this.target;
                SQLiteDatabase database = ((EventStore) (EventStorage) binding.source).getDatabase();
                database.beginTransaction();
                Iterable contexts;
                try {
                    // Only contexts that still have events are read, and distinct keeps each
                    // context once.
                    contexts = (List) EventStore.tryWithCursor(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new CursorMapper(20));
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                // Scheduling runs after the transaction has ended, so no call to schedule holds
                // the database transaction open.
                for (TransportKey key : (Iterable<TransportKey>) contexts) {
                    ((NameEntry) binding.target).schedule(key, 1, false);
                }
                return null;
            }
        }
    }

    @Override // androidx.core.view.inputmethod.InputConnectionCompat.OnCommitContentListener
    public boolean onCommitContent(InputContentInfoCompat inputContentInfoCompat, int i, Bundle bundle) {
        return InputConnectionCompat.a((View) this.target, inputContentInfoCompat, i, bundle);
    }

    @Override // nemesis.CompletionListener
    public void onEvent(PendingTask task) {
        switch (this.kind) {
            case 15:
                WakeIntentHelper.complete((Intent) this.target);
                return;
            case 16:
                ((PendingRequest) this.target).resultSource.trySetResult(null);
                return;
            // cancel(false) lets a task that is already running finish; it only stops one that has
            // not started yet.
            default:
                ((ScheduledFuture) this.target).cancel(false);
                return;
        }
    }
}
