/*
 * One class serves many unrelated roles. The integer type set at construction decides what the
 * single payload object holds, and each method casts payload to the type it expects, so a method
 * works only on an instance built for that role. The roles include a SQLite store of download
 * tasks and their per-connection byte ranges, a reader of notification values from a Bundle, a
 * request-header builder, Task and continuation listeners, a stream-to-file encoder that borrows
 * pooled buffers, and analytics session bookkeeping. The download methods share the writable
 * database opened by the type 13 constructor and write either through updateById or through direct
 * queries on the task and connection tables.
 */
package nemesis;

import android.content.ContentValues;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.MissingFormatArgumentException;
import java.util.concurrent.CountDownLatch;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ResourceLoader;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.common.io.BaseEncoding;

import io.perfmark.PerfMark;
import io.perfmark.TaskCloseable;

import kotlinx.coroutines.CancellableContinuation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class VariantHolder
        implements
        MatchListener, SaturatingLongMath, RemoteCall, LoaderFactory, Encoder, DownloadDatabase,
        Option.CacheKeyUpdater, OnCanceledListener, TokenListener, ChangeListener, CancelListener,
        OnCompleteListener, OnFailureListener, OnSuccessListener {
    // selects which behaviour the shared methods use and what the payload holds
    public int type;
    /**
     * Cast to a different class by nearly every method. A mismatched instance fails with
     * ClassCastException, so callers must pair each method with an instance whose type put the
     * matching object here.
     */
    public Object payload;

    /**
     * Stores only the kind and does not use flag, so payload stays null and only methods that
     * never read payload can run on such an instance.
     */
    public VariantHolder(int kind, boolean flag) {
        type = kind;
    }

    public VariantHolder(Object value, int kind) {
        type = kind;
        payload = value;
    }

    /**
     * The owner argument is not stored; only source becomes the payload.
     */
    public VariantHolder(Object owner, Object source, int kind) {
        type = kind;
        payload = source;
    }

    /**
     * Takes a shallow copy, so keys the caller adds or removes afterwards are not seen by
     * getRawValue and the getters built on it.
     */
    public VariantHolder(Bundle bundle) {
        type = 1;
        payload = new Bundle(bundle);
    }

    /**
     * this(9) runs first and creates the header map that addHeader writes into. Headers are added
     * as User-Agent, then CSeq, then Session, and Session is left out when null.
     */
    public VariantHolder(int cseq, String userAgent, String session) {
        this(9);
        addHeader("User-Agent", userAgent);
        addHeader("CSeq", String.valueOf(cseq));
        if (session != null) {
            addHeader("Session", session);
        }
    }

    public VariantHolder(int kind) {
        type = kind;
        switch (kind) {
            case 5:
                payload = new SparseArray<>();
                return;
            case 9:
                payload = new MultiDelegate(21);
                return;
            case 13:
                // Version 4 of the named database is opened writable through the helper, and every
                // download-store method casts payload back to this database.
                payload = new DownloadDbHelper(AppContextHolder.context, "filedownloader.db", null, 4).getWritableDatabase();
                return;
            case 16:
                // Eight bytes hold exactly one long; update() reuses this buffer for every digest
                // instead of allocating one.
                payload = ByteBuffer.allocate(8);
                return;
            case 20:
                // With a count of one, whichever of onSuccess, onFailure or onCanceled fires first
                // releases the waiters, and later countDown calls have no further effect.
                payload = new CountDownLatch(1);
                return;
            case 21:
                // the pending task's source: its task is ((CompletionSource) payload).getTask()
                payload = new CompletionSource();
                return;
            default:
                // Any kind not listed above, including the 9 passed by the header constructor
                // before it is handled, falls through to a fresh FeedRequest. Kind 9 is handled
                // above, so this applies to kinds such as 0, 1, 18 and 22.
                payload = new FeedRequest(1);
                return;
        }
    }

    /**
     * Reads the row at the cursor's current position, so the caller must already have moved the
     * cursor onto a row. pathAsDirectory counts as true only for a stored 1. Status is narrowed to
     * a byte, so a stored -2 reads back as -2.
     */
    public static DownloadRecord recordFromCursor(Cursor cursor) {
        DownloadRecord record = new DownloadRecord();
        record.id = cursor.getInt(cursor.getColumnIndex("_id"));
        record.url = cursor.getString(cursor.getColumnIndex("url"));
        String path = cursor.getString(cursor.getColumnIndex("path"));
        boolean asDirectory = cursor.getShort(cursor.getColumnIndex("pathAsDirectory")) == 1;
        record.path = path;
        record.pathAsDirectory = asDirectory;
        record.setStatus((byte) cursor.getShort(cursor.getColumnIndex("status")));
        record.setDownloaded(cursor.getLong(cursor.getColumnIndex("sofar")));
        record.setTotal(cursor.getLong(cursor.getColumnIndex("total")));
        record.errMsg = cursor.getString(cursor.getColumnIndex("errMsg"));
        record.etag = cursor.getString(cursor.getColumnIndex("etag"));
        record.filename = cursor.getString(cursor.getColumnIndex("filename"));
        record.connectionCount = cursor.getInt(cursor.getColumnIndex("connectionCount"));
        return record;
    }

    /**
     * Accepts the flag under either the short prefix or its long form, where the replace call
     * turns "gcm.n.e" into "gcm.notification.e". Only the exact string "1" counts, unlike
     * getBoolean, which also accepts "true".
     */
    public static boolean hasNotificationFlag(Bundle bundle) {
        return 
        "1".equals(bundle.getString("gcm.n.e")) 
        || 
        "1".equals(bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification.")));
    }

    public static String stripNotificationPrefix(String key) {
        // Six is the length of "gcm.n.", so "gcm.n.title" becomes "title". Keys with the long
        // "gcm.notification." prefix are returned unchanged.
        return key.startsWith("gcm.n.") ? key.substring(6) : key;
    }

    @Override
    public final void upsertTask(DownloadRecord task) {
        SQLiteDatabase db = (SQLiteDatabase) this.payload;
        // A null task is logged and ignored rather than throwing.
        if (task == null) {
            Preconditions2.warn(this, "update but model == null!");
            return;
        }
        // Existence is checked with a separate query through findTask, then the row is either
        // updated in place or inserted.
        if (findTask(task.id) != null) {
            db.update("filedownloader", task.toContentValues(), "_id = ? ", new String[]{String.valueOf(task.id)});
            return;
        }
        db.insert("filedownloader", null, task.toContentValues());
    }

    @Override
    public final void markCompleted(long total, String etag, String filename, int id) {
        ContentValues values = new ContentValues();
        values.put("status", Byte.valueOf((byte) 2));
        values.put("total", Long.valueOf(total));
        values.put("etag", etag);
        values.put("filename", filename);
        updateById(id, values);
    }

    @Override
    public final boolean isInfinite() {
        return true;
    }

    @Override
    public final long getZero() {
        return 0L;
    }

    @Override
    public final long negate(long j) {
        return 1L;
    }

    @Override
    public final void insertConnection(ConnectionRecord connection) {
        ((SQLiteDatabase) payload).insert("filedownloaderConnection", null, connection.toContentValues());
    }

    @Override
    public final void markRunning(int id, long sofar) {
        ContentValues values = new ContentValues();
        values.put("status", Byte.valueOf((byte) 3));
        values.put("sofar", Long.valueOf(sofar));
        updateById(id, values);
    }

    @Override
    public final void markError(int id, long sofar, Throwable error) {
        ContentValues values = new ContentValues();
        // The error must be non-null, because its toString is stored as the message alongside
        // status -1.
        values.put("errMsg", error.toString());
        values.put("status", Byte.valueOf((byte) -1));
        values.put("sofar", Long.valueOf(sofar));
        updateById(id, values);
    }

    @Override
    public final boolean encode(Object source, File file, Options options) {
        InputStream stream = (InputStream) source;
        ArrayPool pool = (ArrayPool) this.payload;
        byte[] buffer = pool.get(65536, byte[].class);
        boolean success = false;
        OutputStream output = null;
        l1: {
            l2: {
                try {
                    try {
                        output = new FileOutputStream(file);
                        while (true) {
                            int read = stream.read(buffer);
                            if (read != -1) {
                                output.write(buffer, 0, read);
                                continue;
                            }
                            // Closing inside the try means a failed flush on close counts as an
                            // IOException and yields false. The second close below then ignores
                            // its own error.
                            output.close();
                            break l2;
                        }
                    } catch (IOException e) {
                        // Level 3 is Log.DEBUG, so the failure is logged only when debug logging
                        // is enabled for the tag.
                        if (Log.isLoggable("StreamEncoder", 3)) {
                            Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
                        }
                        break l1;
                    }
                } catch (Throwable e) {
                    // The stream may still be null if opening the file threw, hence the check
                    // before closing.
                    if (output != null) {
                        try {
                            output.close();
                        } catch (IOException e1) {}
                    }
                    pool.put(buffer);
                    throw e;
                }
            }
            try {
                output.close();
            } catch (IOException e) {}
            pool.put(buffer);
            return true;
        }
        if (output != null) {
            try {
                output.close();
            } catch (IOException e) {}
        }
        pool.put(buffer);
        return success;
    }

    @Override
    public final ArrayList findConnections(int id) {
        ArrayList list = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = (SQLiteDatabase) this.payload;
            cursor = db.rawQuery("SELECT * FROM filedownloaderConnection WHERE id = ?",
                    new String[]{Integer.toString(id)});
            while (cursor.moveToNext()) {
                ConnectionRecord connection = new ConnectionRecord();
                connection.id = id;
                connection.index = cursor.getInt(cursor.getColumnIndex("connectionIndex"));
                connection.startOffset = cursor.getLong(cursor.getColumnIndex("startOffset"));
                connection.currentOffset = cursor.getLong(cursor.getColumnIndex("currentOffset"));
                connection.endOffset = cursor.getLong(cursor.getColumnIndex("endOffset"));
                list.add(connection);
            }
        } catch (Throwable e) {
            if (cursor != null) {
                cursor.close();
            }
            throw e;
        }
        cursor.close();
        return list;
    }

    @Override
    public final long multiply(long j, long j2) {
        return 1L;
    }

    @Override
    public final DownloadRecord findTask(int id) {
        Cursor cursor = null;
        l1: {
            DownloadRecord record;
            try {
                SQLiteDatabase db = (SQLiteDatabase) this.payload;
                cursor = db.rawQuery("SELECT * FROM filedownloader WHERE _id = ?",
                        new String[]{Integer.toString(id)});
                if (!cursor.moveToNext()) {
                    break l1;
                }
                record = recordFromCursor(cursor);
            } catch (Throwable e) {
                if (cursor != null) {
                    cursor.close();
                }
                throw e;
            }
            cursor.close();
            return record;
        }
        cursor.close();
        return null;
    }

    @Override
    public final void onFailure(Exception error) {
        ((CountDownLatch) payload).countDown();
    }

    @Override
    public final void updateConnectionCount(int id, int count) {
        ContentValues values = new ContentValues();
        values.put("connectionCount", Integer.valueOf(count));
        ((SQLiteDatabase) payload).update("filedownloader", values, "_id = ? ", 
        new String[]{Integer.toString(id)});
    }

    @Override
    public final void markPaused(int id, long sofar) {
        ContentValues values = new ContentValues();
        values.put("status", Byte.valueOf((byte) -2));
        values.put("sofar", Long.valueOf(sofar));
        updateById(id, values);
    }

    public final void applyFlag(int id, boolean flag) {
        // Only a true flag adds the id. A false flag only dereferences the payload, which throws
        // if it is null.
        FeedRequest feed = (FeedRequest) this.payload;
        if (flag) {
            feed.add(id);
            return;
        }
        feed.getClass();
    }

    public final boolean getBoolean(String key) {
        // True for "1" or any casing of "true". A missing key gives null, which parseBoolean
        // treats as false.
        String raw = getRawValue(key);
        return "1".equals(raw) || Boolean.parseBoolean(raw);
    }

    public final Integer getInteger(String key) {
        // A missing or empty value gives null, as does an unparsable one, which is also logged.
        // For example, "12" gives 12 and "1.5" gives null.
        String raw = getRawValue(key);
        if (!TextUtils.isEmpty(raw)) {
            try {
                return Integer.parseInt(raw);
            } catch (NumberFormatException e) {
                Log.w("NotificationParams", 
                "Couldn't parse value of " + stripNotificationPrefix(key) + "(" + raw + ") into an int");
                return null;
            }
        }
        return null;
    }

    public final JSONArray getJsonArray(String key) {
        // As with getInteger, missing, empty or malformed JSON all give null, and only the
        // malformed case is logged.
        String raw = getRawValue(key);
        if (!TextUtils.isEmpty(raw)) {
            try {
                return new JSONArray(raw);
            } catch (JSONException e) {
                Log.w("NotificationParams",
                        "Malformed JSON for key " + stripNotificationPrefix(key) + ": " + raw + ", falling back to default");
                return null;
            }
        }
        return null;
    }

    public final String getLocalizedString(Resources resources, String packageName, String key) {
        // A literal value under the key wins. Otherwise key+"_loc_key" names a string resource in
        // the given package, and optional key+"_loc_args" supplies format arguments. For example,
        // a title key whose _loc_key names a resource with "%1$s items" and whose _loc_args holds
        // ["3"] yields "3 items".
        String direct = getRawValue(key);
        if (!TextUtils.isEmpty(direct)) {
            return direct;
        }
        String resourceKey = getRawValue(key.concat("_loc_key"));
        if (TextUtils.isEmpty(resourceKey)) {
            return null;
        }
        int identifier = resources.getIdentifier(resourceKey, "string", packageName);
        // getIdentifier returns 0 when no such string resource exists, which is treated as absent.
        if (identifier == 0) {
            Log.w("NotificationParams",
                    stripNotificationPrefix(key.concat("_loc_key")) + " resource not found: " + key + " Default value will be used.");
            return null;
        }
        JSONArray array = getJsonArray(key.concat("_loc_args"));
        String[] args;
        if (array == null) {
            args = null;
        } else {
            int length = array.length();
            args = new String[length];
            for (int i = 0; i < length; i++) {
                // optString turns each array element, numbers included, into its string form.
                args[i] = array.optString(i);
            }
        }
        // Absent or malformed _loc_args means the resource string is returned unformatted.
        if (args == null) {
            return resources.getString(identifier);
        }
        try {
            return resources.getString(identifier, args);
        } catch (MissingFormatArgumentException e) {
            Log.w("NotificationParams", 
            "Missing format argument for " + stripNotificationPrefix(key) 
            + ": " + Arrays.toString(args)
            + " Default value will be used.", e);
            return null;
        }
    }

    public final String getRawValue(String key) {
        BaseBundle bundle = (Bundle) this.payload;
        // Only when the short-prefixed key is absent is the long "gcm.notification." spelling
        // tried. If neither is present, the original key is looked up and getString returns null.
        if (!bundle.containsKey(key) && key.startsWith("gcm.n.")) {
            String alternateKey;
            if (!key.startsWith("gcm.n.")) {
                alternateKey = key;
            } else {
                alternateKey = key.replace("gcm.n.", "gcm.notification.");
            }
            if (bundle.containsKey(alternateKey)) {
                key = alternateKey;
            }
        }
        return bundle.getString(key);
    }

    /**
     * Copies the payload bundle, then removes from the copy every key except "from" and keys
     * starting with "google.c.a.". Iterating the source's key set while removing from the copy
     * avoids changing the set being walked.
     */
    public final Bundle filterBundle() {
        Bundle source;
        Bundle bundle = new Bundle(source = (Bundle) this.payload);
        for (String s : source.keySet()) {
            if (!s.startsWith("google.c.a.") && !s.equals("from")) {
                bundle.remove(s);
            }
        }
        return bundle;
    }

    public final SettingsData parseSettings(JSONObject object) throws JSONException {
        // A missing "settings_version" throws JSONException to the caller. Version 3 gets its own
        // transform, and any other version is logged and parsed with the default transform; both
        // receive the payload as the time source.
        int version = object.getInt("settings_version");
        SettingsTransform transform;
        if (version != 3) {
            Log.e("FirebaseCrashlytics", 
            "Could not determine SettingsJsonTransform for settings version " 
            + version
             + ". Using default settings values.", null);
            transform = new DefaultSettingsTransform(29);
        } else {
            transform = new PositionListenerAdapter(29);
        }
        return transform.parse((CurrentTimeProvider) payload, object);
    }

    @Override
    public final void dispatchMatches(ArrayList list) {
        NameEntry entry = (NameEntry) this.payload;
        MusicPanel panel = (MusicPanel) entry.panel;
        int size = list.size();
        int index = 0;
        while (index < size) {
            Object o = list.get(index);
            index++;
            QueueItem item = (QueueItem) o;
            if (item.name.equals((String) entry.name)) {
                MusicPanel.addTrackToPlaylist(panel, item, (ServerRecord) entry.server);
                return;
            }
        }
        PopupUi.showToast(panel.activity, panel.container,
         StringDecoder.decode("", ""));
    }

    /**
     * Shared by the status setters. A matching row count of zero is silently accepted.
     */
    public final void updateById(int id, ContentValues values) {
        ((SQLiteDatabase) payload).update("filedownloader", values, "_id = ? ", 
        new String[]{String.valueOf(id)});
    }

    @Override
    public final void accept(Object o, Object o2) throws RemoteException {
        switch (type) {
            case 18: {
                GmsClient task = (GmsClient) o;
                CompletionSource taskSource = (CompletionSource) o2;
                TaskBinderCallback callback = new TaskBinderCallback(taskSource, 0);
                ServiceBinderBase binder = (ServiceBinderBase) task.getService();
                Parcelable value = (Parcelable) this.payload;
                Parcel parcel = binder.obtainData();
                parcel.writeStrongBinder(callback);
                ParcelHelper.writeParcelable(parcel, value);
                binder.transact(parcel, 2);
                return;
            }
            default: {
                GmsClient task = (GmsClient) o;
                CompletionSource taskSource = (CompletionSource) o2;
                TaskBinderCallback callback = new TaskBinderCallback(taskSource, 2);
                ServiceBinderBase binder = (ServiceBinderBase) task.getService();
                Parcelable value = (Parcelable) this.payload;
                Parcel parcel = binder.obtainData();
                parcel.writeStrongBinder(callback);
                ParcelHelper.writeParcelable(parcel, value);
                binder.transact(parcel, 3);
                return;
            }
        }
    }

    @Override
    public final void onError(String message) {
        switch (type) {
            case 0:
                MusicPanel panel = (MusicPanel) ((NameEntry) payload).panel;
                PopupUi.showToast(panel.activity, panel.container, 
                StringDecoder.decode("", ""));
                return;
            default:
                ((CompletionSource) payload).fail(new Exception(message));
                return;
        }
    }

    @Override
    public final long absolute(long j) {
        return 0L;
    }

    /**
     * A non-null body switches the connection to GET and moves the body into the path as padded
     * base64, so bytes {1,2,3} give "/method?AQID". The header write happens under the pipe's
     * lock, and the trace task is closed by try-with-resources.
     */
    public final void sendRequest(Header header, byte[] body) {
        try (TaskCloseable ignore = PerfMark.traceTask("OkHttpClientStream$Sink.writeHeaders")) {
            String path = "/" + ((Connection) payload).descriptor.getFullMethodName();
            if (body != null) {
                ((Connection) payload).useGet = true;
                path = path + "?" + BaseEncoding.base64().encode(body);
            }
            synchronized (((Connection) payload).pipe.lock) {
                Pipe.writeHeaders(((Connection) payload).pipe, header, path);
            }
        }
    }

    @Override
    public final void clear() {
        SQLiteDatabase db = (SQLiteDatabase) this.payload;
        db.delete("filedownloader", null, null);
        db.delete("filedownloaderConnection", null, null);
    }

    @Override
    public final void onSuccess(Object result) {
        ((CountDownLatch) payload).countDown();
    }

    public final void logUriEvent(String origin, Bundle bundle) {
        // Must run on the executor's thread, which checkOnThread enforces. Nothing is recorded
        // while the host is suspended or when the bundle is empty.
        HostComponent host = (HostComponent) this.payload;
        TaskExecutor store = host.executor;
        SessionPrefs session = host.prefs;
        HostComponent.ensureInitialized(store);
        store.checkOnThread();
        if (!host.isSuspended()) {
            String uri;
            if (bundle.isEmpty()) {
                uri = null;
            } else {
                // An empty origin becomes the path "auto", so origin "" with a=1 builds
                // "auto?a=1". Bundle.getString gives null for non-string values.
                String path = true == origin.isEmpty() ? "auto" : origin;
                Uri.Builder builder = new Uri.Builder();
                builder.path(path);
                for (String key : bundle.keySet()) {
                    builder.appendQueryParameter(key, bundle.getString(key));
                }
                uri = builder.build().toString();
            }
            // The URI and the current time are stored together; hasRecentActivity and isExpired
            // later read that time.
            if (!TextUtils.isEmpty(uri)) {
                HostComponent.ensureInitialized(session);
                session.lastUri.set(uri);
                LongPreference timer = session.lastTime;
                host.clock.getClass();
                timer.set(System.currentTimeMillis());
            }
        }
    }

    @Override
    public final void onCancel(int i) {}

    public final void logEventInternal(String origin, String name, Bundle bundle) {
        // Type 22 accepts only an empty origin and records the bundle as an "_err" event under
        // "auto" with the current time. Other types warn when the origin is empty and the host is
        // set; otherwise they queue a DeferredTask of kind 12 on the scheduler.
        switch (type) {
            case 22:
                EventService service = (EventService) this.payload;
                if (!TextUtils.isEmpty(origin)) {
                    throw new IllegalStateException("Unexpected call on client side");
                }
                service.host.clock.getClass();
                service.logEvent("auto", "_err", bundle, true, true, System.currentTimeMillis());
                return;
            default:
                EventService target = (EventService) this.payload;
                if (TextUtils.isEmpty(origin)) {
                    HostComponent host = target.host;
                    if (host != null) {
                        AnalyticsLogger logs = host.errorLogger;
                        HostComponent.ensureInitialized(logs);
                        logs.warnings.report(name, "AppId not known when logging event");
                    }
                } else {
                    target.scheduler().enqueue(new DeferredTask(target, origin, name, bundle, 12));
                }
                return;
        }
    }

    @Override
    public final long plus(long j, long j2) {
        return j2;
    }

    public final boolean hasRecentActivity() {
        // True once logUriEvent has stored a positive timestamp. A value of 0 or less counts as no
        // activity.
        SessionPrefs session = ((HostComponent) payload).prefs;
        HostComponent.ensureInitialized(session);
        return session.lastTime.get() > 0L;
    }

    @Override
    public final void onChanged(int index) {
        ((ChangeObserver) payload).notifyChanged(index);
    }

    public final boolean isExpired() {
        // Without a stored timestamp this is never expired. Otherwise the elapsed time must
        // strictly exceed the configured interval: last 1000, now 5000 and interval 3000 give 4000
        // > 3000, which is expired.
        if (hasRecentActivity()) {
            HostComponent host = (HostComponent) this.payload;
            host.clock.getClass();
            long currentTimeMillis = System.currentTimeMillis();
            SessionPrefs session = host.prefs;
            HostComponent.ensureInitialized(session);
            if (currentTimeMillis - session.lastTime.get() > host.config.getLong(null, ConfigKeys.expiryInterval)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onReset() {
        ((ChangeObserver) payload).reset();
    }

    @Override
    public final void update(byte[] bytes, Object o, MessageDigest digest) {
        Long value = (Long) o;
        digest.update(bytes);
        synchronized ((ByteBuffer) payload) {
            ((Buffer) (ByteBuffer) payload).position(0);
            digest.update(((ByteBuffer) payload).putLong(value.longValue()).array());
        }
    }

    @Override
    public final long minus(long j, long j2) {
        return 0L;
    }

    @Override
    public final void updateProgressDetails(int id, String etag, long sofar, long total, int connectionCount) {
        ContentValues values = new ContentValues();
        values.put("sofar", Long.valueOf(sofar));
        values.put("total", Long.valueOf(total));
        values.put("etag", etag);
        values.put("connectionCount", Integer.valueOf(connectionCount));
        updateById(id, values);
    }

    @Override
    public final long times(long j, long j2) {
        return -9223372036854775807L;
    }

    @Override
    public final LongParts toParts(long j) {
        return (LongParts) payload;
    }

    @Override
    public final void deleteTask(int id) {
        remove(id);
    }

    @Override
    public final void onTokenChanged(String token) {
        // The new token is always stored. Only while connected is it pushed: a non-null token is
        // sent, while null sends "unappcheck" with an empty body after re-checking both
        // preconditions.
        RepoClient client = (RepoClient) this.payload;
        client.logger.debug("App check token changed, triggering app check token refresh", null);
        RealtimeConnection tokenState = client.connection;
        tokenState.logger.debug("App check token refreshed.", null);
        tokenState.appCheckToken = token;
        if (tokenState.isConnected()) {
            if (token != null) {
                tokenState.sendToken(false);
                return;
            }
            Checks.require(tokenState.isConnected(), "Must be connected to send unauth.");
            Checks.require(tokenState.appCheckToken == null, "App check token must not be set.");
            tokenState.sendAction("unappcheck", false, Collections.EMPTY_MAP, null);
        }
    }

    @Override
    public final void onCanceled() {
        ((CountDownLatch) payload).countDown();
    }

    @Override
    public final void notifyError(String message) {
        ((CompletionSource) payload).complete(message);
    }

    @Override
    public final void onComplete(Task result) {
        Exception error = result.getException();
        if (error == null) {
            if (result.isCanceled()) {
                ((CancellableContinuation) this.payload).cancel(null);
                return;
            }
            ((CancellableContinuation) this.payload).resumeWith(result.getResult());
            return;
        }
        ((CancellableContinuation) this.payload).resumeWith(PopupUi.errorResult(error));
    }

    @Override
    public final boolean remove(int id) {
        return ((SQLiteDatabase) payload).delete("filedownloader", "_id = ?", new String[]{String.valueOf(id)}) != 0;
    }

    public final void addHeader(String name, String value) {
        MultiDelegate delegate = (MultiDelegate) this.payload;
        // Names are trimmed and canonicalised and values trimmed. A repeated name appends to the
        // existing list in call order, so multi-valued headers keep every value.
        String key = HeaderMap.canonicalName(name.trim());
        String normalizedValue = value.trim();
        delegate.getClass();
        EntryChecks.checkNotNull(key, normalizedValue);
        Map map = (Map) delegate.delegate;
        Collection collection = (Collection) map.get(key);
        if (collection == null) {
            collection = new ArrayList<>();
            map.put(key, collection);
        }
        collection.add(normalizedValue);
    }

    @Override
    public final void updateOffset(long offset, int id, int index) {
        ContentValues values = new ContentValues();
        values.put("currentOffset", Long.valueOf(offset));
        ((SQLiteDatabase) payload)
                .update("filedownloaderConnection", values, "id = ? AND connectionIndex = ?",
                        new String[]{Integer.toString(id), Integer.toString(index)});
    }

    @Override
    public final long divide(long j, long j2) {
        return 0L;
    }

    @Override
    public final void deleteConnections(int id) {
        ((SQLiteDatabase) payload).execSQL("DELETE FROM filedownloaderConnection WHERE id = " + id);
    }

    public final void parseHeaders(List headers) {
        for (int index = 0; index < headers.size(); index++) {
            String line = (String) headers.get(index);
            int ignored = SdkInfo.sdkInt;
            // The line is split at the first colon plus one optional space, so "Session: abc"
            // gives Session and abc, and "A:b:c" gives A and "b:c". Lines with no colon are
            // skipped.
            String[] parts = line.split(":\\s?", 2);
            if (parts.length == 2) {
                addHeader(parts[0], parts[1]);
            }
        }
    }

    @Override
    public final void markFailed(Exception error, int id) {
        ContentValues values = new ContentValues();
        values.put("errMsg", error.toString());
        values.put("status", Byte.valueOf((byte) 5));
        updateById(id, values);
    }

    @Override
    public final ModelLoader build(LoaderRegistry source) {
        return new ResourceLoader((Resources) payload, source.build(Uri.class, InputStream.class));
    }

    @Override
    public final void onPause(int i) {}
}
