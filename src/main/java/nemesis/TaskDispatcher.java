/*
 * Puts many unrelated callback interfaces behind one object that holds a target and a kind code.
 * Each method casts the target to the type it needs, so an instance works only through the
 * interface matching what it was built with; any other call fails with ClassCastException. The
 * kind code picks the branch in execute and onEvent and is ignored everywhere else.
 */
package nemesis;

import android.content.ClipData;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.View;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import com.google.android.datatransport.Event;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Task;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.storage.StorageRegistrar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicReference;

public final class TaskDispatcher implements ResultFunction, InputConnectionCompat.OnCommitContentListener, ComponentFactory, Verifier, CompletionListener, ItemScorer, ValueConsumer, SynchronizationGuard.CriticalSection {
    public final int kind;
    public final Object target;

    public TaskDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // com.google.firebase.components.ComponentFactory
    public Object create(ComponentContainer lookup) {
        return StorageRegistrar.a((StorageRegistrar) this.target, lookup);
    }

    /**
     * Ignores the task and counts the latch down once, releasing waiting threads when the count
     * reaches zero; it always returns null.
     */
    @Override // nemesis.ResultFunction
    public Object onComplete(Task task) {
        ((CountDownLatch) this.target).countDown();
        return null;
    }

    /**
     * Scores a codec 1 when its MIME type equals the format's sample type or its alternative type
     * and it supports the format (checked with false as the second argument). Every other codec
     * scores 0.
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
        // A device already marked as a test device is left unchanged, with no counting or
        // scanning.
        if (!tracker.isTestDevice) {
            // On a fresh install, each response counts up. At the fifth, the fresh-install flag is
            // cleared in memory and persisted; for example, a count of 4 becomes 5 and ends it.
            if (tracker.isFreshInstall) {
                tracker.fetchCount++;
                if (tracker.fetchCount >= 5) {
                    tracker.isFreshInstall = false;
                    errorReporter.setFlag("fresh_install", false);
                }
            }
            // The first test campaign found marks the device, persists the flag, logs once and
            // stops the scan.
            Iterator it = response.getItems().iterator();
            while (it.hasNext()) {
                if (((ResponseItem) it.next()).isTestCampaign()) {
                    tracker.isTestDevice = true;
                    errorReporter.setFlag("test_device", true);
                    ImageDecoderBase.logInfo("Setting this device as a test device");
                    return;
                }
            }
        }
    }

    public void upload(byte[] bytes) {
        // Event.ofData gives the event the default priority and no event code.
        ((ClientHolder) this.target).schedule(Event.ofData(bytes), new ScheduleCallback(10));
    }

    /**
     * Calls the provider once and stores its value in the reference, replacing any earlier value.
     * A null target fails at getClass with NullPointerException.
     */
    @Override // nemesis.Verifier
    public void provide(Provider provider) {
        AtomicReference lazyValue = (AtomicReference) this.target;
        lazyValue.getClass();
        lazyValue.set(provider.get());
    }

    public void updateFrameRate(Display display) {
        FrameReleaseHelper helper = (FrameReleaseHelper) this.target;
        helper.getClass();
        // Without a display, a warning is logged and both timings are set to Long.MIN_VALUE + 1.
        if (display == null) {
            Logger2.warn("VideoFrameReleaseHelper", "Unable to query display refresh rate");
            helper.vsyncDurationNs = -9223372036854775807L;
            helper.vsyncOffsetNs = -9223372036854775807L;
            return;
        }
        // The frame period in nanoseconds is truncated to a long, and the offset is 80% of it,
        // multiplied before dividing. At 60 Hz this gives 16,666,666 ns and 13,333,332 ns.
        long vsyncDuration = (long) (1.0E9d / display.getRefreshRate());
        helper.vsyncDurationNs = vsyncDuration;
        helper.vsyncOffsetNs = (vsyncDuration * 80) / 100;
    }

    @Override // SynchronizationGuard.CriticalSection
    public Object execute() {
        switch (this.kind) {
            // Kind 10 reads every dropped-event row into the map and binding through the cursor
            // callback, inside one transaction. The transaction is marked successful only after
            // the read finishes, and endTransaction in finally always closes it.
            case 10: {
                MetricsLoader store = (MetricsLoader) this.target;
                store.getClass();
                StoreBinding binding = new StoreBinding();
                binding.source = null;
                binding.target = new ArrayList<>();
                binding.extra = null;
                binding.label = "";
                HashMap map = new HashMap<>();
                SQLiteDatabase database = store.getDatabase();
                database.beginTransaction();
                MetricsSnapshot snapshot;
                try {
                    snapshot = (MetricsSnapshot) MetricsLoader.tryWithCursor(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]), new com.fenviza.launcher.CursorCallback(store, map, binding, 15));
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return snapshot;
            }
            case 11:
                // Drops the events older than the store's clean-up age and returns how many went.
                return ((EventStore) this.target).cleanUp();
            // Kind 12 deletes every dropped-event row and records the store clock's current time
            // as the last metrics upload. Both run in one transaction, so both changes land or
            // neither does.
            case 12: {
                MetricsLoader store = ((UploadTask) this.target).store;
                SQLiteDatabase database = store.getDatabase();
                database.beginTransaction();
                try {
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
                // Only contexts that still have events are loaded, each once, in one transaction of
                // the store.
                Iterable<TransportContext> contexts = ((EventStore) binding.source).loadActiveContexts();
                // Scheduling runs after the store's transaction has ended, so no call to schedule
                // holds the database transaction open.
                for (TransportContext key : contexts) {
                    ((WorkScheduler) binding.target).schedule(key, 1, false);
                }
                return null;
            }
        }
    }

    /**
     * Passes content committed by an input method to the target view through the receive-content
     * path. It returns false when the read permission cannot be obtained.
     */
    @Override // androidx.core.view.inputmethod.InputConnectionCompat.OnCommitContentListener
    public boolean onCommitContent(InputContentInfoCompat inputContentInfoCompat, int i, Bundle bundle) {
        View view = (View) this.target;
        Bundle extras = bundle;
        // With the read-permission flag the permission is asked for first, and the platform's own
        // content info goes along in the extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && (i & InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                inputContentInfoCompat.requestPermission();
            } catch (Exception e) {
                return false;
            }
            // The caller's bundle is copied, not changed, and a null bundle becomes an empty one.
            extras = bundle == null ? new Bundle() : new Bundle(bundle);
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", (android.os.Parcelable) inputContentInfoCompat.unwrap());
        }
        // The content URI becomes a one-item ClipData under the content's description. It is
        // tagged as coming from an input method and carries the link URI.
        ClipData clip = new ClipData(inputContentInfoCompat.getDescription(), new ClipData.Item(inputContentInfoCompat.getContentUri()));
        ContentInfoCompat payload = new ContentInfoCompat.Builder(clip, ContentInfoCompat.SOURCE_INPUT_METHOD)
                .setLinkUri(inputContentInfoCompat.getLinkUri())
                .setExtras(extras)
                .build();
        // The content counts as taken only when the view consumed all of it.
        return ViewCompat.performReceiveContent(view, payload) == null;
    }

    /**
     * The task is ignored. Kind 15 passes the stored intent to WakeIntentHelper.complete, kind 16
     * calls trySetResult(null) on the pending request, and any other kind cancels the scheduled
     * future without interrupting a running task.
     */
    @Override // nemesis.CompletionListener
    public void onEvent(Task task) {
        switch (this.kind) {
            case 15:
                WakeIntentHelper.complete((Intent) this.target);
                return;
            case 16:
                ((PendingRequest) this.target).resultSource.trySetResult(null);
                return;
            default:
                ((ScheduledFuture) this.target).cancel(false);
                return;
        }
    }
}
