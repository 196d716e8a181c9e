/*
 * Gathers many unrelated callbacks and helpers into one class whose role is fixed by the integer
 * kind chosen at construction, with two untyped slots, primary and secondary, holding whatever
 * state that role needs. Depending on the constructor used, an instance acts as an in-memory store
 * of download records and their connections, an HTTP/2 frame logger, a store for a Firebase
 * installation entry in a JSON file, a timestamp seeker over MPEG program stream packs, a registry
 * of transport backends read from service metadata, a forwarder of media events to an EventHub, a
 * set of account-dialog network callbacks, or an OkHttp WebSocket upgrade handler. onSuccess,
 * onError and toString switch on kind. The other methods cast the slots directly to the types
 * their role expects, so they can only be called on an instance built by the matching constructor;
 * any other instance fails with a ClassCastException or a null dereference.
 */
package nemesis;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;
import android.util.Pair;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.collection.ArrayMap;

import br.com.playfivecity.game.R;

import com.fenviza.launcher.RequestTask;
import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import com.google.firebase.FirebaseApp;
import com.google.firebase.installations.local.PersistedInstallation;
import com.google.firebase.installations.local.PersistedInstallationEntry;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.Util;
import okhttp3.internal.connection.Exchange;
import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Settings;
import okhttp3.internal.ws.RealWebSocket;
import okhttp3.internal.ws.WebSocketExtensions;

import okio.Buffer;
import okio.ByteString;

/**
 * The interfaces are implemented side by side rather than by separate classes; for each one, only
 * the methods whose slot casts match the constructor used can be called without a
 * ClassCastException.
 */
public final class ResponseDispatcher
        implements DownloadDatabase, MediaEventListener, StackTraceTrimmingStrategy, ApiListener, ResultCallback,
        PasswordCallback, TimestampSeeker, ChunkReader, Callback, RequestResultCallback, Runnable {

  /**
   * Set once by each constructor. The dedicated constructors use 18 for a toString builder, 4 for
   * stack trimming, 28 for a request snapshot, 2 for five indexed slots, 29 for an executor map,
   * 23 for timestamp seeking, 22 for installation storage and 3 for a context; the generic
   * constructors take the kind from the caller.
   */
  public final int kind;
  /**
   * Untyped state whose meaning depends on kind, for example a SparseArray of download records, a
   * Logger, a RealWebSocket, a cached File or a Runnable to run after a reply.
   */
  public Object primary;
  /**
   * Second untyped slot, paired with primary; for kinds 3 and 22 it starts as the input needed to
   * build primary or a cache lazily.
   */
  public Object secondary;

  /**
   * Takes secondary before primary, the reverse of the four-argument constructor below, so callers
   * must pass arguments in this order.
   */
  public ResponseDispatcher(int kind, Object secondary, Object primary) {
    this.kind = kind;
    this.secondary = secondary;
    this.primary = primary;
  }

  /**
   * The boolean is never read; it only gives this constructor a different signature from the
   * three-argument one, so that primary can come first.
   */
  public ResponseDispatcher(int kind, Object primary, Object secondary, boolean marker) {
    this.kind = kind;
    this.primary = primary;
    this.secondary = secondary;
  }

  /**
   * Leaves both slots null, so only methods that do not read them are usable until the caller
   * assigns them.
   */
  public ResponseDispatcher(int kind, boolean marker) {
    this.kind = kind;
  }

  /**
   * Kind 18 collects "name=value" entries through addField and prints them in toString after the
   * simple class name of target.
   */
  public ResponseDispatcher(Object target) {
    this.kind = 18;
    this.secondary = target;
    this.primary = new ArrayList<>();
  }

  /**
   * Kind 17 holds download records by id in primary and connection lists by id in secondary. Each
   * of these SparseArrays is also the lock for its own reads and writes.
   */
  public ResponseDispatcher(int kind) {
    this.kind = kind;
    switch (kind) {
      case 17:
        this.primary = new SparseArray<>();
        this.secondary = new SparseArray<>();
        return;
      // Kind 19 logs HTTP/2 frames only when this class's Logger accepts Level.FINE, as checked by
      // isEnabled.
      case 19: {
        Level level = Level.FINE;
        Logger logger = Logger.getLogger(ResponseDispatcher.class.getName());
        Objects.requireNonNull(level, "level");
        this.secondary = level;
        Objects.requireNonNull(logger, "logger");
        this.primary = logger;
        return;
      }
      case 20:
        this.primary = new AtomicInteger();
        this.secondary = new AtomicInteger();
        return;
      case 21:
        this.primary = new AtomicLong();
        this.secondary = new AtomicLong();
        return;
      // Any kind not listed above gets an empty AtomicReference and an empty ArrayMap.
      default:
        this.primary = new AtomicReference<>();
        this.secondary = new ArrayMap<>();
        return;
    }
  }

  /**
   * Kind 4 keeps the strategy array in primary and a MiddleOutStrategy(20) in secondary, which
   * getTrimmedStackTrace uses when the array's strategy leaves the trace too long.
   */
  public ResponseDispatcher(StackTraceTrimmingStrategy[] strategies) {
    this.kind = 4;
    this.primary = strategies;
    this.secondary = new MiddleOutStrategy(20);
  }

  /**
   * Kind 28 copies the url from other and builds its headers at this point; other must hold a
   * Headers.Builder in secondary. OkHttp's built Headers are immutable, so setHeader calls on
   * other made after this copy are not seen here.
   */
  public ResponseDispatcher(ResponseDispatcher other) {
    this.kind = 28;
    this.primary = other.primary;
    Headers.Builder headers = (Headers.Builder) other.secondary;
    this.secondary = headers.build();
  }

  /**
   * Kind 2 creates five IndexedSlot objects with indices 0 to 4, each given a reference to this
   * dispatcher.
   */
  public ResponseDispatcher(SlotOwner owner) {
    this.kind = 2;
    this.secondary = owner;
    this.primary = new ArrayList<>();
    for (int i = 0; i < 5; i++) {
      ((ArrayList) this.primary).add(new IndexedSlot(this, i));
    }
  }

  public ResponseDispatcher(ExecutorService executor) {
    this.kind = 29;
    this.secondary = new ArrayMap<>();
    this.primary = executor;
  }

  /**
   * Kind 23 reuses a single ByteReader as scratch for every search, so one instance must not serve
   * two searches at the same time.
   */
  public ResponseDispatcher(TimestampAdjuster timestampAdjuster) {
    this.kind = 23;
    this.primary = timestampAdjuster;
    this.secondary = new ByteReader();
  }

  /**
   * Kind 22 leaves primary null; getInstallationFile fills it with the file path on first use.
   */
  public ResponseDispatcher(FirebaseApp app) {
    this.kind = 22;
    this.secondary = app;
  }

  /**
   * Kind 3 starts with a null secondary, which makes getBackendFactory build and cache its backend
   * map on the first call.
   */
  public ResponseDispatcher(Context context) {
    this.kind = 3;
    this.secondary = null;
    this.primary = context;
  }

  // Kind 10: fetches the server list; its answer (onSuccess/onError) then runs the next task.
  @Override
  public final void run() {
    // The dialog held in secondary supplies the Activity for the request.
    ApiClient.fetchServers(((AccountDialog) this.secondary).activity, this);
  }

  // Hex dump of the buffer, cut after 64 bytes.
  public static String bufferPreview(Buffer buffer) {
    // Example: a 100-byte buffer gives the hex of its first 64 bytes (128 characters) plus "...",
    // while a 10-byte buffer gives 20 hex characters with no suffix. Taking a snapshot leaves the
    // buffer's contents unread.
    long size = buffer.size();
    if (size <= 64L) {
      return buffer.snapshot().hex();
    }
    return buffer.snapshot((int) Math.min(size, 64L)).hex() + "...";
  }

  @Override
  public final void upsertTask(DownloadRecord model) {
    // A null record is logged as a warning and ignored, so callers get no error.
    if (model == null) {
      Logs.warn(this, "update but model == null!");
      return;
    }
    // A record whose id is already present is removed and then put again under the same id, which
    // leaves one entry per id; a new id is simply put. findTask takes the lock itself before this
    // block takes it again.
    if (findTask(model.id) != null) {
      synchronized ((SparseArray) this.primary) {
        ((SparseArray) this.primary).remove(model.id);
        ((SparseArray) this.primary).put(model.id, model);
        return;
      }
    }
    synchronized ((SparseArray) this.primary) {
      ((SparseArray) this.primary).put(model.id, model);
      return;
    }
  }

  @Override
  public final void markCompleted(long total, String etag, String fileName, int id) {
  }

  @Override
  public final void onDownstreamFormatChanged(int index, PeriodId periodId, MediaLoadData loadData) {
    // buildPair converts the child's window index and period id into the parent's. A null pair
    // means the period is not active in the holder, and the event is dropped. Otherwise the
    // listener call is posted to the hub's handler thread instead of running on the caller's
    // thread.
    Pair<Integer, PeriodId> pair = buildPair(index, periodId);
    if (pair != null) {
      EventHub hub = (EventHub) this.secondary;
      hub.eventHandler.post(() -> hub.handler.onDownstreamFormatChanged(pair.first, pair.second, loadData));
    }
  }

  @Override
  public final void onUpstreamDiscarded(int index, PeriodId periodId, MediaLoadData loadData) {
    Pair<Integer, PeriodId> pair = buildPair(index, periodId);
    if (pair != null) {
      EventHub hub = (EventHub) this.secondary;
      hub.eventHandler.post(() -> hub.handler.onUpstreamDiscarded(pair.first, pair.second, loadData));
    }
  }

  @Override
  public final void onSuccess(JSONObject response) {
    // kind selects which account request this reply belongs to. Each case reads the slots the way
    // the code that created this callback filled them.
    switch (this.kind) {
      case 5: {
        // The optional field is read only when it is present and not JSON null; otherwise null is
        // passed on as the extra value.
        String extra = !response.isNull(StringDecoder.decode("", ""))
            ? response.optString(StringDecoder.decode("", ""), null)
            : null;
        AccountRequest holder = (AccountRequest) this.secondary;
        AccountDialog.onLoginSuccess(
            holder.dialog, response, holder.slot, (PromptState) this.primary, extra);
        return;
      }
      case 6: {
        AccountRequest holder = (AccountRequest) this.secondary;
        // Kind 6 hands on the JSON object stored in primary at creation, not the response, with no
        // extra value; onError does the same but passes the error message as the extra.
        AccountDialog.onLoginSuccess(
            holder.dialog, (JSONObject) this.primary, holder.slot, holder.state,
            null);
        return;
      }
      case 7: {
        ((AccountDialog) ((PromptState) this.primary).owner).clearInputView();
        AccountDialog dialog = (AccountDialog) ((ResponseDispatcher) this.secondary).secondary;
        Toast.makeText(dialog.activity, StringDecoder.decode("", ""), Toast.LENGTH_SHORT).show();
        // Reload the profile with the saved session.
        ApiClient.runAsync(new TokenTask(10, dialog,
            SecureStorage.readEncrypted(dialog.activity, SecureStorage.refreshTokenKey)));
        return;
      }
      case 9: {
        AccountRequest holder = (AccountRequest) this.secondary;
        // The button was disabled while the request ran; its enabled state and original text are
        // restored before the next prompt opens.
        TextView button = holder.button;
        button.setEnabled(true);
        button.setText(holder.buttonText);
        AccountDialog dialog = holder.dialog;
        int slot = holder.slot;
        String label = holder.label;
        String name = (String) this.primary;
        String detail = response.optString(StringDecoder.decode("", ""), "");
        String displayName = AccountDialog.decodeTokenName(name);
        // The title gets a separator and the server's detail text only when that detail is
        // non-empty, so an empty detail leaves the title as just its first part.
        String title = new StringBuilder().append(StringDecoder.decode("", ""))
            .append(!detail.isEmpty() ? StringDecoder.decode("", "").concat(detail) : "")
            .toString();
        String message = new StringBuilder().append(StringDecoder.decode("", ""))
            .append(displayName == null ? StringDecoder.decode("", "") : displayName)
            .append(StringDecoder.decode("", ""))
            .toString();
        String confirm = StringDecoder.decode("", "");
        // This AppInfo (kind 8) is passed both to the prompt and to the confirm listener below, so
        // both submit through the same handler for this slot and name.
        AppInfo submit = new AppInfo(dialog, slot, name, 8);
        dialog.showPasswordPrompt(title, message, confirm, submit);
        // currentView is null if no prompt view was created; the second password field, the icon
        // and the listeners are then not set up.
        View dialogView = dialog.currentView;
        if (dialogView != null) {
          EditText password = (EditText) dialogView.findViewById(R.id.dlg_senha);
          EditText passwordRepeat = (EditText) dialogView.findViewById(R.id.dlg_senha2);
          // The repeat-password row is hidden by default; showing it here makes the prompt ask for
          // the password twice, and DualPasswordToggle reveals or hides both fields together.
          dialogView.findViewById(R.id.dlg_senha2_box).setVisibility(View.VISIBLE);
          password.setHint(StringDecoder.decode("", ""));
          ((ImageView) dialogView.findViewById(R.id.dlg_icone))
              .setImageResource(R.drawable.conta_ic_cadeado);
          ImageView reveal = (ImageView) dialogView.findViewById(R.id.dlg_ver);
          reveal.setOnClickListener(new DualPasswordToggle(password, passwordRepeat, reveal, 1));
          TextView confirmView = (TextView) dialogView.findViewById(R.id.dlg_confirmar);
          TextView errorView = (TextView) dialogView.findViewById(R.id.dlg_erro);
          PromptState status = new PromptState(dialog, errorView, confirmView, confirm);
          confirmView.setOnClickListener(
              new ActionClickListener(password, passwordRepeat, status, submit));
        }
        return;
      }
      case 10:
        // The server list is filled from the response array before the next task in primary runs;
        // onError kind 10 runs that task too, so the chain continues even when this request fails.
        AccountDialog.fillServerList(
            (AccountDialog) this.secondary, response.optJSONArray(StringDecoder.decode("", "")),
            null);
        ((Runnable) this.primary).run();
        return;
      case 11: {
        AccountRequest holder = (AccountRequest) this.secondary;
        AccountDialog dialog = holder.dialog;
        int activeSlot = SecureStorage.getActiveSlot(dialog.activity);
        int slot = holder.slot;
        String previousSession = null;
        // The old access token is read only when the slot being logged in is the active one, and
        // it is released before the new session replaces it; the release uses ApiCallback(20) as
        // its callback.
        if (activeSlot == slot) {
          previousSession = SecureStorage.readEncrypted(dialog.activity, SecureStorage.accessTokenKey);
        }
        if (previousSession != null) {
          ApiClient.releaseToken(previousSession, new ApiCallback(20));
        }
        JSONObject profile = response.optJSONObject(StringDecoder.decode("", ""));
        Activity activity = dialog.activity;
        String event = StringDecoder.decode("", "");
        String channel = LoginHistory.prefix;
        LoginHistory.record(activity, slot, StringDecoder.decode("", ""), event);
        // The session is saved with the two token fields, the slot, a name from the profile (empty
        // when the profile object is missing) and the lifetime field, which defaults to 900 when
        // absent.
        SecureStorage.saveSession(
            dialog.activity,
            response.optString(StringDecoder.decode("", "")),
            response.optString(StringDecoder.decode("", "")),
            holder.slot,
            profile != null ? profile.optString(StringDecoder.decode("", "")) : "",
            response.optInt(StringDecoder.decode("", ""), 900));
        // A silent dialog logs in without a toast but still shows the profile.
        if (!dialog.silent) {
          Toast.makeText(
                  dialog.activity,
                  StringDecoder.decode("", "") + holder.label + StringDecoder.decode("", ""),
                  0)
              .show();
        }
        dialog.showProfile(profile, response.optJSONObject(StringDecoder.decode("", "")));
        return;
      }
      default: {
        // Items that are not objects, or whose field is missing or blank after trimming, are
        // skipped; repeated values collapse into one entry of the set.
        HashSet<String> values = new HashSet<>();
        JSONArray items = response.optJSONArray(StringDecoder.decode("", ""));
        if (items != null) {
          for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            String value;
            if (item != null) {
              value = item.optString(StringDecoder.decode("", ""), "").trim();
            } else {
              value = "";
            }
            if (!value.isEmpty()) {
              values.add(value);
            }
          }
        }
        ((Context) this.primary).getSharedPreferences(StringDecoder.decode("", ""), Context.MODE_PRIVATE).edit()
            .putBoolean(StringDecoder.decode("", ""), true)
            .putStringSet(StringDecoder.decode("", ""), values)
            .apply();
        ((Runnable) this.secondary).run();
        return;
      }
    }
  }

  @Override
  public final void onDrmKeysLoaded(int index, PeriodId periodId) {
    Pair<Integer, PeriodId> pair = buildPair(index, periodId);
    if (pair != null) {
      EventHub hub = (EventHub) this.secondary;
      hub.eventHandler.post(() -> hub.handler.onDrmKeysLoaded(pair.first, pair.second));
    }
  }

  @Override
  public final void insertConnection(ConnectionRecord connection) {
    // The list for an id is created on its first connection; connections keep the order in which
    // they were inserted.
    int id = connection.id;
    synchronized ((SparseArray) this.secondary) {
      List list = (List) ((SparseArray) this.secondary).get(id);
      if (list == null) {
        list = new ArrayList<>();
        ((SparseArray) this.secondary).put(id, list);
      }
      list.add(connection);
    }
  }

  @Override
  public final void markRunning(int id, long soFar) {
  }

  @Override
  public final void markError(int id, long soFar, Throwable error) {
  }

  @Override
  public final void onSeekFinished() {
    // Resetting the scratch reader to an empty array drops bytes peeked by the last search, so the
    // next search starts from fresh data.
    ByteReader scratch = (ByteReader) this.secondary;
    byte[] bytes = new byte[0];
    scratch.reset(bytes, bytes.length);
  }

  @Override
  public final ArrayList findConnections(int id) {
    // Callers get a new list, empty for an unknown id, so changing it does not touch the stored
    // connections.
    ArrayList result = new ArrayList<>();
    List connections;
    synchronized ((SparseArray) this.secondary) {
      connections = (List) ((SparseArray) this.secondary).get(id);
    }
    if (connections != null) {
      result.addAll(connections);
    }
    return result;
  }

  public final CctBackendFactory getBackendFactory(String name) {
    // The backend map is built only while secondary is null; afterwards every lookup, even one
    // that found no metadata and cached an empty map, uses the cached map without asking
    // PackageManager again.
    if ((Map) this.secondary == null) {
      Context context = (Context) this.primary;
      BaseBundle metadata;
      try {
        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null) {
          Log.w("BackendRegistry", "Context has no PackageManager.");
          metadata = null;
        } else {
          // The flag 128 is PackageManager.GET_META_DATA; without it the service info carries no
          // metaData bundle.
          ServiceInfo serviceInfo = packageManager.getServiceInfo(
              new ComponentName(context, TransportBackendDiscovery.class), 128);
          if (serviceInfo != null) {
            metadata = serviceInfo.metaData;
          } else {
            Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.");
            metadata = null;
          }
        }
      } catch (PackageManager.NameNotFoundException e) {
        Log.w("BackendRegistry", "Application info not found.");
        metadata = null;
      }
      Map backends;
      if (metadata == null) {
        Log.w("BackendRegistry",
            "Could not retrieve metadata, returning empty list of transport backends.");
        backends = Collections.EMPTY_MAP;
      } else {
        HashMap found = new HashMap<>();
        // Only String values under keys starting with "backend:" count. Example: key "backend:a.B"
        // with value "x, ,y" maps "x" to "a.B" and "y" to "a.B"; substring(8) removes the
        // 8-character prefix, and blank pieces from the split are skipped. A later key naming the
        // same backend replaces an earlier one.
        for (String key : metadata.keySet()) {
          Object value = metadata.get(key);
          if (value instanceof String && key.startsWith("backend:")) {
            String[] names = ((String) value).split(",", -1);
            for (String entry : names) {
              String trimmed = entry.trim();
              if (!trimmed.isEmpty()) {
                found.put(trimmed, key.substring(8));
              }
            }
          }
        }
        backends = found;
      }
      this.secondary = backends;
    }
    // An unknown name returns null; a known one is loaded and created with its no-argument
    // constructor, and each listed reflection failure is logged and also gives null.
    String className = (String) ((Map) this.secondary).get(name);
    if (className == null) {
      return null;
    }
    try {
      return Class.forName(className).asSubclass(CctBackendFactory.class)
          .getDeclaredConstructor().newInstance();
    } catch (ClassNotFoundException e) {
      Log.w("BackendRegistry", "Class " + className + " is not found.", e);
    } catch (IllegalAccessException e) {
      Log.w("BackendRegistry", "Could not instantiate " + className + ".", e);
    } catch (InstantiationException e) {
      Log.w("BackendRegistry", "Could not instantiate " + className + ".", e);
    } catch (NoSuchMethodException e) {
      Log.w("BackendRegistry", "Could not instantiate ".concat(className), e);
    } catch (InvocationTargetException e) {
      Log.w("BackendRegistry", "Could not instantiate ".concat(className), e);
    }
    return null;
  }

  @Override
  public final DownloadRecord findTask(int id) {
    // Reads under the same lock that upsertTask, remove and clear take, so a lookup never sees the
    // array halfway through a change.
    synchronized ((SparseArray) this.primary) {
      return (DownloadRecord) ((SparseArray) this.primary).get(id);
    }
  }

  public final File getInstallationFile() {
    // The path is built at most once, under the lock on this, and then reused. The name includes
    // the app's persistence key, so each FirebaseApp gets its own file in the files directory.
    if (((File) this.primary) == null) {
      synchronized (this) {
        if (((File) this.primary) == null) {
          FirebaseApp app = (FirebaseApp) this.secondary;
          File filesDir = app.getApplicationContext().getFilesDir();
          String fileName = "PersistedInstallation." + app.getPersistenceKey() + ".json";
          this.primary = new File(filesDir, fileName);
        }
      }
    }
    return (File) this.primary;
  }

  @Override
  public final void updateConnectionCount(int id, int count) {
  }

  @Override
  public final void markPaused(int id, long total) {
  }

  public final Pair<Integer, PeriodId> buildPair(int index, PeriodId periodId) {
    MediaSourceHolder holder = (MediaSourceHolder) this.primary;
    PeriodId resolved = null;
    if (periodId != null) {
      int position = 0;
      while (true) {
        if (position < holder.activeMediaPeriodIds.size()) {
          if (holder.activeMediaPeriodIds.get(position).sequenceNumber
              != periodId.sequenceNumber) {
            position++;
            continue;
          }
          Object periodUid = periodId.uid;
          Object ownerUid = holder.uid;
          resolved = periodId.copyWithPeriodUid(Pair.create(ownerUid, periodUid));
        } else {
          resolved = null;
        }
        if (resolved == null) {
          return null;
        }
        break;
      }
    }
    return Pair.create(Integer.valueOf(index + holder.firstWindowIndexInChild), resolved);
  }

  // Replaces every header of this name with the one value (names and values are checked as HTTP needs).
  public final void setHeader(String name, String value) {
    ((Headers.Builder) this.secondary).set(name, value);
  }

  public final void writeInstallation(PersistedInstallationEntry entry) {
    try {
      JSONObject jsonObject = new JSONObject();
      // The installation id is stored under the empty-string key and read back with that same key
      // by readInstallation; the two methods must keep their keys in step.
      jsonObject.put("", entry.getFirebaseInstallationId());
      // The status is stored as its enum ordinal, and readInstallation maps it back with
      // values()[index], so reordering that enum changes the meaning of saved files.
      jsonObject.put("Status", entry.getRegistrationStatus().ordinal());
      jsonObject.put("AuthToken", entry.getAuthToken());
      jsonObject.put("RefreshToken", entry.getRefreshToken());
      jsonObject.put("TokenCreationEpochInSecs", entry.getTokenCreationEpochInSecs());
      jsonObject.put("ExpiresInSecs", entry.getExpiresInSecs());
      jsonObject.put("FisError", entry.getFisError());
      FirebaseApp app = (FirebaseApp) this.secondary;
      // The JSON is written to a temp file in the same directory and then renamed over the
      // installation file, so a reader finds either the previous complete file or the new one. Any
      // failure here ends the method without updating the stored entry and without reporting the
      // error.
      File tempFile = File.createTempFile("PersistedInstallation", "tmp",
          app.getApplicationContext().getFilesDir());
      FileOutputStream outputStream = new FileOutputStream(tempFile);
      outputStream.write(jsonObject.toString().getBytes("UTF-8"));
      outputStream.close();
      if (tempFile.renameTo(getInstallationFile())) {
        return;
      }
      throw new IOException("unable to rename the tmpfile to PersistedInstallation");
    } catch (JSONException | IOException ignored) {
    }
  }

  public final boolean isEnabled() {
    // Every log method checks this first, so frame messages are neither built nor logged unless
    // the Logger accepts the stored level.
    return ((Logger) this.primary).isLoggable((Level) this.secondary);
  }

  // The side a frame went: 1 inbound, 2 outbound.
  private static String directionName(int direction) {
    return direction == 1 ? "INBOUND" : "OUTBOUND";
  }

  public final void logData(int direction, int streamId, Buffer data, int length, boolean endStream) {
    if (isEnabled()) {
      ((Logger) this.primary).log((Level) this.secondary,
          directionName(direction) + " DATA: streamId=" + streamId + " endStream=" + endStream
              + " length=" + length + " bytes=" + bufferPreview(data));
    }
  }

  /**
   * The debug data is copied into a Buffer only so bufferPreview can print at most 64 bytes of it;
   * length reports the full size.
   */
  public final void logGoAway(int direction, int lastStreamId, ErrorCode errorCode, ByteString debugData) {
    if (isEnabled()) {
      Logger logger = (Logger) this.primary;
      Level level = (Level) this.secondary;
      String prefix = directionName(direction);
      String code = String.valueOf(errorCode);
      int length = debugData.size();
      Buffer buffer = new Buffer();
      buffer.write(debugData);
      logger.log(level, prefix + " GO_AWAY: lastStreamId=" + lastStreamId + " errorCode=" + code
          + " length=" + length + " bytes=" + bufferPreview(buffer));
    }
  }

  public final void logPing(int direction, long data) {
    if (isEnabled()) {
      ((Logger) this.primary).log((Level) this.secondary,
          directionName(direction) + " PING: ack=false bytes=" + data);
    }
  }

  public final void logRstStream(int direction, int streamId, ErrorCode errorCode) {
    if (isEnabled()) {
      ((Logger) this.primary).log((Level) this.secondary,
          directionName(direction) + " RST_STREAM: streamId=" + streamId + " errorCode=" + errorCode);
    }
  }

  public final void logSettings(int direction, Settings settings) {
    if (isEnabled()) {
      Logger logger = (Logger) this.primary;
      Level level = (Level) this.secondary;
      // The EnumMap lists settings in the enum's declaration order, and only settings whose bit is
      // set are included. For example, if just two settings are set, the text ends with a map of
      // those two.
      StringBuilder builder = new StringBuilder().append(directionName(direction))
          .append(" SETTINGS: ack=false settings=");
      EnumMap map = new EnumMap<>(FrameSettingParam.class);
      for (FrameSettingParam setting : FrameSettingParam.values()) {
        if (settings.isSet(setting.bit)) {
          int id = setting.bit;
          map.put(setting, Integer.valueOf(settings.get(id)));
        }
      }
      logger.log(level, builder.append(map.toString()).toString());
    }
  }

  /**
   * The increment comes first in the parameter list, ahead of direction and stream id.
   */
  public final void logWindowUpdate(long increment, int direction, int streamId) {
    if (isEnabled()) {
      ((Logger) this.primary).log((Level) this.secondary,
          directionName(direction) + " WINDOW_UPDATE: streamId=" + streamId + " windowSizeIncrement="
              + increment);
    }
  }

  @Override
  public final void onRequestResult(String errorCode, String errorMessage) {
    // A null errorCode means the write succeeded and is passed on as a null error. Either way the
    // write is checked for a failure warning and then acknowledged, which reruns transactions
    // waiting on its path.
    DatabaseError error;
    if (errorCode != null) {
      error = DatabaseError.fromStatus(errorCode, errorMessage);
    } else {
      error = null;
    }
    Repo repo = (Repo) this.secondary;
    UserWriteRecord write = (UserWriteRecord) this.primary;
    Repo.warnIfWriteFailed(repo, "Persisted write", write.path, error);
    Repo.ackWriteAndRerunTransactions(repo, write.writeId, write.path, error);
  }

  public final PersistedInstallationEntry readInstallation() {
    // The file is read in 16 KiB chunks until end of stream. A missing file or bad JSON gives an
    // empty object, so every field takes its default: null strings, zero times and status ordinal
    // 0.
    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
    byte[] buffer = new byte[16384];
    JSONObject jsonObject;
    try {
      try (FileInputStream inputStream = new FileInputStream(getInstallationFile())) {
        while (true) {
          int read = inputStream.read(buffer, 0, 16384);
          if (read < 0) {
            jsonObject = new JSONObject(outputStream.toString());
            break;
          }
          outputStream.write(buffer, 0, read);
        }
      }
    } catch (IOException | JSONException e) {
      jsonObject = new JSONObject();
    }
    String id = jsonObject.optString("", null);
    int statusIndex = jsonObject.optInt("Status", 0);
    String authToken = jsonObject.optString("AuthToken", null);
    String refreshToken = jsonObject.optString("RefreshToken", null);
    long creationTime = jsonObject.optLong("TokenCreationEpochInSecs", 0L);
    long expiresIn = jsonObject.optLong("ExpiresInSecs", 0L);
    String fisError = jsonObject.optString("FisError", null);
    PersistedInstallation.RegistrationStatus status =
        PersistedInstallation.RegistrationStatus.values()[statusIndex];
    return PersistedInstallationEntry.builder()
        .setFirebaseInstallationId(id)
        .setRegistrationStatus(status)
        .setAuthToken(authToken)
        .setRefreshToken(refreshToken)
        .setExpiresInSecs(expiresIn)
        .setTokenCreationEpochInSecs(creationTime)
        .setFisError(fisError)
        .build();
  }

  @Override
  public final void onResult(String message) {
    // Shows the message as a toast within the music panel's container.
    MusicPanel musicPanel = (MusicPanel) this.secondary;
    PopupUi.showToast(musicPanel.activity, musicPanel.container, message);
  }

  public final void sendMessage(int what, Bundle bundle, Messenger replyTo) throws RemoteException {
    // Message.obtain takes a message from the platform pool. arg1 is set to 1 on every request,
    // and the reply goes to replyTo.
    Message message = Message.obtain();
    message.what = what;
    message.arg1 = 1;
    message.setData(bundle);
    message.replyTo = replyTo;
    ((Messenger) this.primary).send(message);
  }

  @Override
  public final void onPassword(String value, PromptState status) {
    // Changing the password needs the stored access token; without it the input is cleared and an
    // error is shown, and no request is sent.
    AccountDialog dialog = (AccountDialog) this.secondary;
    String session = SecureStorage.readEncrypted(dialog.activity, SecureStorage.accessTokenKey);
    if (session == null) {
      ((AccountDialog) status.owner).clearInputView();
      dialog.showError(null, StringDecoder.decode("", ""));
      return;
    }
    // Only the first EditText in the array is read; a null field counts as empty input, which
    // shows an error without sending.
    EditText field = ((EditText[]) this.primary)[0];
    String input;
    if (field != null) {
      input = field.getText().toString().trim();
    } else {
      input = "";
    }
    if (input.isEmpty()) {
      status.showError(StringDecoder.decode("", ""));
      return;
    }
    // The reply goes to a kind 7 dispatcher with this as secondary, so onSuccess reaches the
    // dialog through this.secondary and can clear the prompt and reload the profile.
    ResponseDispatcher callback = new ResponseDispatcher(7, this, status);
    JSONObject body = new JSONObject();
    try {
      body.put(StringDecoder.decode("", ""), value);
      body.put(StringDecoder.decode("", ""), input);
    } catch (Throwable e) {
      callback.onError(null, StringDecoder.decode("", ""));
      return;
    }
    Request.Builder request = ApiClient.newRequest(StringDecoder.decode("", ""));
    request.method("POST", RequestBody.create(body.toString(), ApiClient.MEDIA_TYPE));
    // The stored session is sent as a header value with a fixed prefix in front of it.
    request.header(StringDecoder.decode("", ""), StringDecoder.decode("", "").concat(session));
    ApiClient.call(request.build(), callback);
  }

  @Override
  public final void clear() {
    synchronized ((SparseArray) this.primary) {
      ((SparseArray) this.primary).clear();
      return;
    }
  }

  @Override
  public final void read(InputStream source, int length) throws IOException {
    // secondary is a one-element int array used as a write cursor into the byte array in primary.
    // Example: starting at 0, reading 100 and then 50 bytes fills 0 to 99 and then 100 to 149,
    // leaving the cursor at 150.
    int[] offset = (int[]) this.secondary;
    try {
      // readFully throws EOFException when the stream ends before length bytes, and then the
      // cursor does not advance; the source is closed whether or not the read succeeds.
      new DataInputStream(source).readFully((byte[]) this.primary, offset[0], length);
      offset[0] += length;
    } finally {
      source.close();
    }
  }

  @Override
  public final void onCancel(int id) {
  }

  @Override
  public final TimestampSearchResult searchForTimestamp(MediaInput input, long targetTimestamp)
      throws IOException {
    // Up to 20000 bytes from the current position are peeked, not consumed, so the input's
    // position does not change; all returned offsets are relative to that starting position.
    long position = input.getPosition();
    int length = (int) Math.min(20000L, input.getLength() - position);
    ByteReader scratch = (ByteReader) this.secondary;
    scratch.reset(length);
    input.peekFully(scratch.data, 0, length);
    int lastPackEnd = -1;
    int lastPackStart = -1;
    // Long.MIN_VALUE + 1 marks "no timestamp yet" here and in the returned results.
    long lastTimestamp = -9223372036854775807L;
    while (scratch.bytesLeft() >= 4) {
      byte[] data = scratch.data;
      // 442 is 0x000001BA, the pack start code of an MPEG program stream; any other four bytes
      // shift the scan forward by one byte.
      if (peekIntAt(data, scratch.position) != 442) {
        scratch.skipBytes(1);
        continue;
      }
      scratch.skipBytes(4);
      long clockReference = readScrValueFromPack(scratch);
      if (clockReference != -9223372036854775807L) {
        long timestamp = ((TimestampAdjuster) this.primary).adjustTsTimestamp(clockReference);
        // If the first pack found is already past the target, the result has type -1 with that
        // timestamp and the search start. If an earlier pack was below the target, the result has
        // type 0 at that earlier pack's start.
        if (timestamp > targetTimestamp) {
          if (lastTimestamp == -9223372036854775807L) {
            return new TimestampSearchResult(-1, timestamp, position);
          }
          return new TimestampSearchResult(0, -9223372036854775807L, position + lastPackStart);
        }
        // A timestamp less than 100000 below the target counts as close enough. Example: target
        // 5,000,000 and pack timestamp 4,950,000 give 5,050,000 > 5,000,000, so the result is type
        // 0 at this pack, just after its start code.
        if (timestamp + 100000L > targetTimestamp) {
          long offset = position + scratch.position;
          return new TimestampSearchResult(0, -9223372036854775807L, offset);
        }
        lastPackStart = scratch.position;
        lastTimestamp = timestamp;
      }
      int limit = scratch.limit;
      // Move past the rest of this pack: header, stuffing, system header and PES packets.
      skipPack: {
        // After the start code, a pack header has 9 bytes of clock and mux rate, then a byte whose
        // low 3 bits give the stuffing length. A truncated header moves to the end of the data,
        // which ends the outer loop.
        if (scratch.bytesLeft() < 10) {
          scratch.setPosition(limit);
        } else {
          scratch.skipBytes(9);
          int stuffingLength = scratch.readUnsignedByte() & 7;
          if (scratch.bytesLeft() < stuffingLength) {
            scratch.setPosition(limit);
          } else {
            scratch.skipBytes(stuffingLength);
            if (scratch.bytesLeft() >= 4) {
              byte[] header = scratch.data;
              // 443 (0x000001BB) begins an optional system header, which is skipped using its
              // 2-byte length.
              if (peekIntAt(header, scratch.position) == 443) {
                scratch.skipBytes(4);
                int headerLength = scratch.readUnsignedShort();
                if (scratch.bytesLeft() < headerLength) {
                  scratch.setPosition(limit);
                  break skipPack;
                }
                scratch.skipBytes(headerLength);
              }
              while (scratch.bytesLeft() >= 4) {
                byte[] packet = scratch.data;
                int startCode = peekIntAt(packet, scratch.position);
                // PES packets follow while the next four bytes have the 0x000001 prefix and are
                // neither a new pack (442) nor the end code (441, 0x000001B9). Each packet is
                // skipped by its 2-byte length, clamped to the data's limit.
                if (startCode == 442 || startCode == 441 || startCode >>> 8 != 1) {
                  break;
                }
                scratch.skipBytes(4);
                if (scratch.bytesLeft() < 2) {
                  scratch.setPosition(limit);
                  break;
                }
                int packetLength = scratch.readUnsignedShort();
                scratch.setPosition(Math.min(scratch.limit, scratch.position + packetLength));
              }
            } else {
              scratch.setPosition(limit);
            }
          }
        }
      }
      // Records where this pack ended, so a search that finds only earlier timestamps can report a
      // position past the last pack scanned.
      lastPackEnd = scratch.position;
    }
    if (lastTimestamp != -9223372036854775807L) {
      // Every timestamp found was below the target, so the result has type -2 with the last
      // timestamp and the end of the last pack; with no timestamp at all, the constant result is
      // returned.
      return new TimestampSearchResult(-2, lastTimestamp, position + lastPackEnd);
    }
    return TimestampSearchResult.NO_TIMESTAMP_IN_RANGE_RESULT;
  }

  // The big-endian int at the given position, without reading it.
  private static int peekIntAt(byte[] data, int position) {
    // Example: bytes 00 00 01 BA give 0x000001BA, which is 442.
    return (data[position] & 0xFF) << 24 | (data[position + 1] & 0xFF) << 16
        | (data[position + 2] & 0xFF) << 8 | data[position + 3] & 0xFF;
  }

  // The system clock reference of the pack header at the reader's position (not moved), or unset when
  // the header's marker bits are wrong.
  private static long readScrValueFromPack(ByteReader packet) {
    // The 9 bytes are copied and the position restored, so the caller decides how far to skip.
    if (packet.bytesLeft() < 9) {
      return -9223372036854775807L;
    }
    byte[] scr = new byte[9];
    int position = packet.position;
    packet.readBytes(scr, 0, 9);
    packet.setPosition(position);
    // Each mask checks the fixed marker bits of the pack header; one wrong bit rejects the pack.
    if ((scr[0] & 0xC4) != 0x44 || (scr[2] & 0x04) != 0x04 || (scr[4] & 0x04) != 0x04
        || (scr[5] & 0x01) != 0x01 || (scr[8] & 0x03) != 0x03) {
      return -9223372036854775807L;
    }
    // The 33-bit clock base is put together from 3 + 2 + 8 + 5 + 2 + 8 + 5 bits spread over the
    // first five bytes, skipping the marker bits between them; the extension bits are not used.
    return ((scr[0] & 0x38L) >> 3) << 30 | (scr[0] & 0x03L) << 28 | (scr[1] & 0xFFL) << 20
        | ((scr[2] & 0xF8L) >> 3) << 15 | (scr[2] & 0x03L) << 13 | (scr[3] & 0xFFL) << 5
        | (scr[4] & 0xF8L) >> 3;
  }

  @Override
  public final void onFailure(Call call, IOException error) {
    ((RealWebSocket) this.primary).failWebSocket(error, null);
  }

  @Override
  public final void onError(String code, String message) {
    // Mirrors onSuccess: the same kind values, with the same slot meanings.
    switch (this.kind) {
      case 5:
        ((PromptState) this.primary).showError(message);
        return;
      case 6: {
        AccountRequest holder = (AccountRequest) this.secondary;
        AccountDialog.onLoginSuccess(
            holder.dialog, (JSONObject) this.primary, holder.slot, holder.state,
            message);
        return;
      }
      case 7:
        ((PromptState) this.primary).showError(message);
        return;
      case 9: {
        AccountRequest holder = (AccountRequest) this.secondary;
        TextView button = holder.button;
        button.setEnabled(true);
        button.setText(holder.buttonText);
        // A name that cannot be decoded falls back to a fixed placeholder. Two specific error
        // codes replace the server's message with that name plus a fixed suffix; any other code
        // shows the server's message as it is.
        String displayName = AccountDialog.decodeTokenName((String) this.primary);
        if (displayName == null) {
          displayName = StringDecoder.decode("", "");
        }
        if (StringDecoder.decode("", "").equals(code)) {
          message = displayName.concat(StringDecoder.decode("", ""));
        } else if (StringDecoder.decode("", "").equals(code)) {
          message = displayName.concat(StringDecoder.decode("", ""));
        }
        holder.dialog.showError(holder.errorView, message);
        return;
      }
      case 10:
        ((Runnable) this.primary).run();
        return;
      case 11: {
        AccountRequest holder = (AccountRequest) this.secondary;
        AccountDialog dialog = holder.dialog;
        int slot = holder.slot;
        if (StringDecoder.decode("", "").equals(code)) {
          // For one specific code, a silent dialog remembers the slot in pendingSlot and opens
          // account creation with the name in primary; a visible dialog shows an error naming the
          // slot's label instead.
          if (dialog.silent) {
            dialog.pendingSlot = slot;
            AccountDialog.showCreateAccount(dialog, slot, (String) this.primary);
          } else {
            dialog.showError(null, StringDecoder.decode("", "") + holder.label
                + StringDecoder.decode("", ""));
          }
        } else {
          dialog.showError(null, message);
        }
        return;
      }
      default:
        ((Runnable) this.secondary).run();
        return;
    }
  }

  @Override
  public final void onComplete() {
    // Shows the finished item's name; the recent history is reloaded only while the playlists tab
    // is showing, so other tabs are left as they are.
    MusicPanel musicPanel = (MusicPanel) this.secondary;
    PopupUi.showToast(
        musicPanel.activity,
        musicPanel.container,
        StringDecoder.decode("", "") + ((QueueItem) this.primary).name);
    if (musicPanel.activeTab == Tab.PLAYLISTS) {
      musicPanel.loadRecentHistory();
    }
  }

  // RealWebSocket keeps the extensions it negotiated and its outgoing queue private: its own connect()
  // fills them, this callback does the same through reflection.
  private static java.lang.reflect.Field webSocketField(String name) {
    try {
      // A missing field is turned into an IllegalStateException, so a RealWebSocket without these
      // fields fails loudly here.
      java.lang.reflect.Field field = RealWebSocket.class.getDeclaredField(name);
      field.setAccessible(true);
      return field;
    } catch (NoSuchFieldException e) {
      throw new IllegalStateException(e);
    }
  }

  @Override
  public final void onResponse(Call call, Response response) {
    RealWebSocket socket = (RealWebSocket) this.primary;
    Exchange exchange = response.exchange();
    RealWebSocket.Streams streams;
    try {
      // If the upgrade check or the stream setup fails, the socket fails with this response, the
      // response is closed, and the exchange's body is marked done so its connection is released.
      socket.checkUpgradeSuccess$okhttp(response, exchange);
      streams = exchange.newWebSocketStreams();
    } catch (IOException e) {
      socket.failWebSocket(e, response);
      Util.closeQuietly(response);
      if (exchange != null) {
        exchange.bodyComplete(-1L, true, true, null);
      }
      return;
    }
    Headers headers = response.headers();
    int size = headers.size();
    boolean perMessageDeflate = false;
    boolean clientNoContextTakeover = false;
    boolean serverNoContextTakeover = false;
    boolean unexpectedValues = false;
    Integer clientMaxWindowBits = null;
    Integer serverMaxWindowBits = null;
    // Each Sec-WebSocket-Extensions header is split on ',' into extensions and on ';' into
    // parameters, and quoted values lose their quotes. Example: "permessage-deflate;
    // client_max_window_bits=10" gives perMessageDeflate true and clientMaxWindowBits 10.
    for (int i = 0; i < size; i++) {
      if (headers.name(i).equalsIgnoreCase("Sec-WebSocket-Extensions")) {
        String header = headers.value(i);
        int pos = 0;
        while (pos < header.length()) {
          int extensionEnd = Util.delimiterOffset(header, ',', pos, header.length());
          int extensionTokenEnd = Util.delimiterOffset(header, ';', pos, extensionEnd);
          String extensionToken = Util.trimSubstring(header, pos, extensionTokenEnd);
          pos = extensionTokenEnd + 1;
          if (extensionToken.equalsIgnoreCase("permessage-deflate")) {
            // A second permessage-deflate offer is flagged, but parsing of its parameters
            // continues.
            if (perMessageDeflate) {
              unexpectedValues = true;
            }
            while (pos < extensionEnd) {
              int parameterEnd = Util.delimiterOffset(header, ';', pos, extensionEnd);
              int equals = Util.delimiterOffset(header, '=', pos, parameterEnd);
              String name = Util.trimSubstring(header, pos, equals);
              String value;
              if (equals < parameterEnd) {
                value = Util.trimSubstring(header, equals + 1, parameterEnd);
                if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                  value = value.substring(1, value.length() - 1);
                }
              } else {
                value = null;
              }
              pos = parameterEnd + 1;
              if (name.equalsIgnoreCase("client_max_window_bits")) {
                if (clientMaxWindowBits != null) {
                  unexpectedValues = true;
                }
                if (value != null) {
                  clientMaxWindowBits = StringsKt.toIntOrNull(value);
                } else {
                  clientMaxWindowBits = null;
                }
                // A window-bits parameter without a value, or with a value that is not an integer,
                // falls through to the unexpected flag after the if-chain.
                if (clientMaxWindowBits != null) {
                  continue;
                }
              } else {
                if (name.equalsIgnoreCase("client_no_context_takeover")) {
                  if (clientNoContextTakeover) {
                    unexpectedValues = true;
                  }
                  if (value != null) {
                    unexpectedValues = true;
                  }
                  clientNoContextTakeover = true;
                  continue;
                }
                if (!name.equalsIgnoreCase("server_max_window_bits")) {
                  if (name.equalsIgnoreCase("server_no_context_takeover")) {
                    if (serverNoContextTakeover) {
                      unexpectedValues = true;
                    }
                    if (value != null) {
                      unexpectedValues = true;
                    }
                    serverNoContextTakeover = true;
                    continue;
                  }
                } else {
                  if (serverMaxWindowBits != null) {
                    unexpectedValues = true;
                  }
                  if (value != null) {
                    serverMaxWindowBits = StringsKt.toIntOrNull(value);
                  } else {
                    serverMaxWindowBits = null;
                  }
                  if (serverMaxWindowBits != null) {
                    continue;
                  }
                }
              }
              // Reached for parameter names that are not recognized and for window-bits values
              // that failed to parse.
              unexpectedValues = true;
            }
            perMessageDeflate = true;
            continue;
          }
          // Any extension other than permessage-deflate is flagged as unexpected.
          unexpectedValues = true;
        }
      }
    }
    WebSocketExtensions extensions = new WebSocketExtensions(perMessageDeflate, clientMaxWindowBits,
        clientNoContextTakeover, serverMaxWindowBits, serverNoContextTakeover, unexpectedValues);
    try {
      // The negotiated extensions are stored in the socket's private field, as the socket's own
      // connect would do, before the reader and writer are created.
      webSocketField("extensions").set(socket, extensions);
    } catch (IllegalAccessException e) {
      socket.failWebSocket(e, null);
      return;
    }
    checkExtensions: {
      // The response is accepted only with no unexpected values, no client window bits, and server
      // window bits either absent or within 8 to 15. Example: server_max_window_bits=16 fails this
      // check and closes the socket.
      if (!unexpectedValues && clientMaxWindowBits == null) {
        if (serverMaxWindowBits == null) {
          break checkExtensions;
        }
        IntRange range = new IntRange(8, 15);
        int bits = serverMaxWindowBits;
        if (8 <= bits && bits <= range.getLast()) {
          break checkExtensions;
        }
      }
      // Pending outgoing messages are cleared under the socket's lock, so the close with code 1010
      // is the only thing left in the queue.
      synchronized (socket) {
        try {
          ((ArrayDeque) webSocketField("messageAndCloseQueue").get(socket)).clear();
        } catch (IllegalAccessException e) {
          socket.failWebSocket(e, null);
          return;
        }
        socket.close(1010, "unexpected Sec-WebSocket-Extensions in response header");
      }
    }
    try {
      // The thread name shows the redacted URL, so credentials and query values are not exposed in
      // it. loopReader keeps reading frames on this callback's thread until the socket closes, and
      // any exception along the way fails the socket.
      String name = Util.okHttpName + " WebSocket " + ((Request) this.secondary).url().redact();
      socket.initReaderAndWriter(name, streams);
      socket.getListener$okhttp().onOpen(socket, response);
      socket.loopReader();
      return;
    } catch (Exception e) {
      socket.failWebSocket(e, null);
      return;
    }
  }

  @Override
  public final void updateProgressDetails(int id, String etag, long soFar, long total, int count) {
  }

  @Override
  public final void onLoadError(int index, PeriodId periodId, LoadEventInfo loadInfo, MediaLoadData loadData,
      IOException error, boolean canceled) {
    Pair<Integer, PeriodId> pair = buildPair(index, periodId);
    if (pair != null) {
      EventHub hub = (EventHub) this.secondary;
      hub.eventHandler.post(() -> hub.handler.onLoadError(pair.first, pair.second, loadInfo, loadData, error,
          canceled));
    }
  }

  @Override
  public final StackTraceElement[] getTrimmedStackTrace(StackTraceElement[] elements) {
    // Traces of 1024 elements or fewer are returned as they are.
    if (elements.length <= 1024) {
      return elements;
    }
    StackTraceTrimmingStrategy[] strategies = (StackTraceTrimmingStrategy[]) this.primary;
    StackTraceElement[] trimmed = elements;
    // Only the first strategy in the array is tried, and it is given the original elements. If its
    // result still has more than 1024 elements, the MiddleOutStrategy from construction trims it.
    for (int i = 0; i < 1; i++) {
      StackTraceTrimmingStrategy strategy = strategies[i];
      if (trimmed.length <= 1024) {
        break;
      }
      trimmed = strategy.getTrimmedStackTrace(elements);
    }
    if (trimmed.length > 1024) {
      return ((MiddleOutStrategy) this.secondary).trim(trimmed);
    }
    return trimmed;
  }

  @Override
  public final void deleteTask(int id) {
    remove(id);
  }

  @Override
  public final void dispatch(int index, PeriodId periodId, int state) {
    // Posts a RequestTask carrying this dispatcher, the converted pair and the state to the hub's
    // handler; an inactive period yields no task.
    Pair<Integer, PeriodId> pair = buildPair(index, periodId);
    if (pair != null) {
      ((EventHub) this.secondary).eventHandler.post(new RequestTask(this, pair, state, 5));
    }
  }

  @Override
  public final void onDrmSessionManagerError(int index, PeriodId periodId, Exception error) {
    Pair<Integer, PeriodId> pair = buildPair(index, periodId);
    if (pair != null) {
      EventHub hub = (EventHub) this.secondary;
      hub.eventHandler.post(() -> hub.handler.onDrmSessionManagerError(pair.first, pair.second, error));
    }
  }

  @Override
  public final void onLoadCompleted(int index, PeriodId periodId, LoadEventInfo loadInfo, MediaLoadData loadData) {
    Pair<Integer, PeriodId> pair = buildPair(index, periodId);
    if (pair != null) {
      EventHub hub = (EventHub) this.secondary;
      hub.eventHandler.post(() -> hub.handler.onLoadCompleted(pair.first, pair.second, loadInfo, loadData));
    }
  }

  @Override
  public final void onDrmKeysRestored(int index, PeriodId periodId) {
    Pair<Integer, PeriodId> pair = buildPair(index, periodId);
    if (pair != null) {
      EventHub hub = (EventHub) this.secondary;
      hub.eventHandler.post(() -> hub.handler.onDrmKeysRestored(pair.first, pair.second));
    }
  }

  @Override
  public final boolean remove(int id) {
    // Reports true whether or not the id was present.
    synchronized ((SparseArray) this.primary) {
      ((SparseArray) this.primary).remove(id);
      return true;
    }
  }

  @Override
  public final void onDrmKeysRemoved(int index, PeriodId periodId) {
    Pair<Integer, PeriodId> pair = buildPair(index, periodId);
    if (pair != null) {
      EventHub hub = (EventHub) this.secondary;
      hub.eventHandler.post(() -> hub.handler.onDrmKeysRemoved(pair.first, pair.second));
    }
  }

  @Override
  public final void updateOffset(long offset, int id, int index) {
    // Only the first connection with a matching index in the id's list is updated; an unknown id
    // or index changes nothing.
    synchronized ((SparseArray) this.secondary) {
      List list = (List) ((SparseArray) this.secondary).get(id);
      if (list != null) {
        for (ConnectionRecord connection : (List<ConnectionRecord>) list) {
          if (connection.index == index) {
            connection.currentOffset = offset;
            return;
          }
        }
        return;
      }
    }
  }

  @Override
  public String toString() {
    switch (this.kind) {
      // Example: a target of class Foo with entries "a=1" and "b=2" prints "Foo{a=1, b=2}", with
      // entries in the order addField added them.
      case 18: {
        StringBuilder builder = new StringBuilder(100);
        builder.append(this.secondary.getClass().getSimpleName());
        builder.append('{');
        ArrayList fields = (ArrayList) this.primary;
        int size = fields.size();
        for (int i = 0; i < size; i++) {
          builder.append((String) fields.get(i));
          if (i < size - 1) {
            builder.append(", ");
          }
        }
        return builder.append('}').toString();
      }
      case 28:
        // Kind 28 prints only the url copied from the source builder, not the headers.
        return "Request{url=" + this.primary + "}";
      default:
        return super.toString();
    }
  }

  @Override
  public final void onLoadStarted(int index, PeriodId periodId, LoadEventInfo loadInfo, MediaLoadData loadData) {
    Pair<Integer, PeriodId> pair = buildPair(index, periodId);
    if (pair != null) {
      EventHub hub = (EventHub) this.secondary;
      hub.eventHandler.post(() -> hub.handler.onLoadStarted(pair.first, pair.second, loadInfo, loadData));
    }
  }

  @Override
  public final void deleteConnections(int id) {
    synchronized ((SparseArray) this.secondary) {
      ((SparseArray) this.secondary).remove(id);
      return;
    }
  }

  @Override
  public final void onLoadCanceled(int index, PeriodId periodId, LoadEventInfo loadInfo, MediaLoadData loadData) {
    Pair<Integer, PeriodId> pair = buildPair(index, periodId);
    if (pair != null) {
      EventHub hub = (EventHub) this.secondary;
      hub.eventHandler.post(() -> hub.handler.onLoadCanceled(pair.first, pair.second, loadInfo, loadData));
    }
  }

  @Override
  public final void markFailed(Exception error, int id) {
  }

  public final void addField(String name, Object value) {
    // String.valueOf turns a null value into "null", so null values are still listed in toString.
    String field = LayoutFactory.concat(name, "=", String.valueOf(value));
    ((ArrayList) this.primary).add(field);
  }

  @Override
  public final void onPause(int id) {
  }
}
