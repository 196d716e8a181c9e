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

import com.fenviza.launcher.ActionRunnable;
import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseDispatcher
        implements bn1, ge0, wr2, jy, br1, ResultCallback, hm0, fi, q82, qm, ed2 {

  public final int kind;
  public Object primary;
  public Object secondary;

  public ResponseDispatcher(int kind, Object secondary, Object primary) {
    this.kind = kind;
    this.secondary = secondary;
    this.primary = primary;
  }

  public ResponseDispatcher(int kind, Object primary, Object secondary, boolean marker) {
    this.kind = kind;
    this.primary = primary;
    this.secondary = secondary;
  }

  public ResponseDispatcher(int kind, boolean marker) {
    this.kind = kind;
  }

  public ResponseDispatcher(Object target) {
    this.kind = 18;
    this.secondary = target;
    this.primary = new ArrayList<>();
  }

  public ResponseDispatcher(int kind) {
    this.kind = kind;
    switch (kind) {
      case 17:
        this.primary = new SparseArray<>();
        this.secondary = new SparseArray<>();
        return;
      case 19: {
        Level level = Level.FINE;
        Logger logger = Logger.getLogger(xy1.class.getName());
        co3.l(level, "level");
        this.secondary = level;
        co3.l(logger, "logger");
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
      default:
        this.primary = new AtomicReference<>();
        this.secondary = new ArrayMap<>();
        return;
    }
  }

  public ResponseDispatcher(wr2[] strategies) {
    this.kind = 4;
    this.primary = strategies;
    this.secondary = new tc0(20);
  }

  public ResponseDispatcher(ResponseDispatcher other) {
    this.kind = 28;
    this.primary = other.primary;
    om0 headers = (om0) other.secondary;
    this.secondary = new yy0(headers);
  }

  public ResponseDispatcher(no1 owner) {
    this.kind = 2;
    this.secondary = owner;
    this.primary = new ArrayList<>();
    for (int i = 0; i < 5; i++) {
      ((ArrayList) this.primary).add(new qo1(this, i));
    }
  }

  public ResponseDispatcher(ExecutorService executor) {
    this.kind = 29;
    this.secondary = new ArrayMap<>();
    this.primary = executor;
  }

  public ResponseDispatcher(jz2 timestampAdjuster) {
    this.kind = 23;
    this.primary = timestampAdjuster;
    this.secondary = new s02();
  }

  public ResponseDispatcher(wn0 app) {
    this.kind = 22;
    this.secondary = app;
  }

  public ResponseDispatcher(Context context) {
    this.kind = 3;
    this.secondary = null;
    this.primary = context;
  }

  // Hex dump of the buffer, cut after 64 bytes.
  public static String bufferPreview(gk buffer) {
    long size = buffer.n;
    if (size <= 64L) {
      return buffer.G().f();
    }
    return buffer.H((int) Math.min(size, 64L)).f() + "...";
  }

  @Override
  public final void A(sm0 model) {
    if (model == null) {
      ke3.u(this, "update but model == null!");
      return;
    }
    if (M(model.d) != null) {
      synchronized ((SparseArray) this.primary) {
        ((SparseArray) this.primary).remove(model.d);
        ((SparseArray) this.primary).put(model.d, model);
        return;
      }
    }
    synchronized ((SparseArray) this.primary) {
      ((SparseArray) this.primary).put(model.d, model);
      return;
    }
  }

  @Override
  public final void B(long total, String etag, String fileName, int id) {
  }

  @Override
  public final void C(int index, wm1 periodId, im1 loadData) {
    Pair pair = buildPair(index, periodId);
    if (pair != null) {
      ((jn1) this.secondary).i.c(new gn1(this, pair, loadData, 1));
    }
  }

  @Override
  public final void D(int index, wm1 periodId, im1 loadData) {
    Pair pair = buildPair(index, periodId);
    if (pair != null) {
      ((jn1) this.secondary).i.c(new gn1(this, pair, loadData, 0));
    }
  }

  @Override
  public final void onSuccess(JSONObject response) {
    switch (this.kind) {
      case 5: {
        String extra = !response.isNull(StringDecoder.decode("", ""))
            ? response.optString(StringDecoder.decode("", ""), null)
            : null;
        pt0 holder = (pt0) this.secondary;
        AccountDialog.onLoginSuccess(
            (AccountDialog) holder.v, response, holder.n, (PromptState) this.primary, extra);
        return;
      }
      case 6: {
        w03 holder = (w03) this.secondary;
        AccountDialog.onLoginSuccess(
            (AccountDialog) holder.w, (JSONObject) this.primary, holder.d, (PromptState) holder.p,
            null);
        return;
      }
      case 7: {
        ((AccountDialog) ((PromptState) this.primary).owner).dismiss();
        AccountDialog dialog = (AccountDialog) ((ResponseDispatcher) this.secondary).secondary;
        Toast.makeText(dialog.activity, StringDecoder.decode("", ""), 0).show();
        dialog.refresh();
        ApiClient.runOnActivity(dialog.activity, new qq1(dialog, 0));
        return;
      }
      case 9: {
        uq1 holder = (uq1) this.secondary;
        TextView button = (TextView) holder.n;
        button.setEnabled(true);
        button.setText((String) holder.w);
        AccountDialog dialog = (AccountDialog) holder.x;
        int slot = holder.d;
        String label = (String) holder.v;
        String name = (String) this.primary;
        String detail = response.optString(StringDecoder.decode("", ""), "");
        String displayName = AccountDialog.decodeTokenName(name);
        String title = new StringBuilder().append(StringDecoder.decode("", ""))
            .append(!detail.isEmpty() ? StringDecoder.decode("", "").concat(detail) : "")
            .toString();
        String message = new StringBuilder().append(StringDecoder.decode("", ""))
            .append(displayName == null ? StringDecoder.decode("", "") : displayName)
            .append(StringDecoder.decode("", ""))
            .toString();
        String confirm = StringDecoder.decode("", "");
        kv1 submit = new kv1(dialog, slot, name, label);
        dialog.showPasswordPrompt(title, message, confirm, submit);
        View dialogView = dialog.currentView;
        if (dialogView != null) {
          EditText password = (EditText) dialogView.findViewById(R.id.dlg_senha);
          EditText passwordRepeat = (EditText) dialogView.findViewById(R.id.dlg_senha2);
          dialogView.findViewById(R.id.dlg_senha2_box).setVisibility(0);
          password.setHint(StringDecoder.decode("", ""));
          ((ImageView) dialogView.findViewById(R.id.dlg_icone))
              .setImageResource(R.drawable.conta_ic_cadeado);
          ImageView reveal = (ImageView) dialogView.findViewById(R.id.dlg_ver);
          reveal.setOnClickListener(new hq1(password, passwordRepeat, reveal, 1));
          TextView confirmView = (TextView) dialogView.findViewById(R.id.dlg_confirmar);
          TextView errorView = (TextView) dialogView.findViewById(R.id.dlg_erro);
          PromptState status = new PromptState(dialog, errorView, confirmView, confirm);
          confirmView.setOnClickListener(new jq1(password, passwordRepeat, status, submit));
        }
        return;
      }
      case 10:
        AccountDialog.fillServerList(
            (AccountDialog) this.secondary, response.optJSONArray(StringDecoder.decode("", "")),
            null);
        ((o81) this.primary).run();
        return;
      case 11: {
        mj holder = (mj) this.secondary;
        AccountDialog dialog = (AccountDialog) holder.w;
        int activeSlot = SecureStorage.getActiveSlot(dialog.activity);
        int slot = holder.n;
        String previousSession = null;
        if (activeSlot == slot) {
          previousSession = SecureStorage.readEncrypted(dialog.activity, SecureStorage.accessTokenKey);
        }
        if (previousSession != null) {
          ApiClient.releaseToken(previousSession, new tc0(21));
        }
        JSONObject profile = response.optJSONObject(StringDecoder.decode("", ""));
        Activity activity = dialog.activity;
        String event = StringDecoder.decode("", "");
        String channel = LoginHistory.prefix;
        LoginHistory.record(activity, slot, StringDecoder.decode("", ""), event);
        SecureStorage.saveSession(
            dialog.activity,
            response.optString(StringDecoder.decode("", "")),
            response.optString(StringDecoder.decode("", "")),
            holder.n,
            profile != null ? profile.optString(StringDecoder.decode("", "")) : "",
            response.optInt(StringDecoder.decode("", ""), 900));
        if (!dialog.silent) {
          Toast.makeText(
                  dialog.activity,
                  StringDecoder.decode("", "") + (String) holder.v + StringDecoder.decode("", ""),
                  0)
              .show();
        }
        dialog.showProfile(profile, response.optJSONObject(StringDecoder.decode("", "")));
        return;
      }
      default: {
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
        ((Context) this.primary).getSharedPreferences(StringDecoder.decode("", ""), 0).edit()
            .putBoolean(StringDecoder.decode("", ""), true)
            .putStringSet(StringDecoder.decode("", ""), values)
            .apply();
        ((com.fenviza.launcher.m) this.secondary).run();
        return;
      }
    }
  }

  @Override
  public final void F(int index, wm1 periodId) {
    Pair pair = buildPair(index, periodId);
    if (pair != null) {
      ((jn1) this.secondary).i.c(new fn1(this, pair, 0));
    }
  }

  @Override
  public final void G(hx connection) {
    int id = connection.a;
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
  public final void H(int id, long soFar) {
  }

  @Override
  public final void I(int id, long soFar, Throwable error) {
  }

  @Override
  public final void J() {
    s02 scratch = (s02) this.secondary;
    byte[] bytes = j43.f;
    scratch.E(bytes.length, bytes);
  }

  @Override
  public final ArrayList K(int id) {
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
    if ((Map) this.secondary == null) {
      Context context = (Context) this.primary;
      BaseBundle metadata;
      try {
        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null) {
          Log.w("BackendRegistry", "Context has no PackageManager.");
          metadata = null;
        } else {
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
  public final sm0 M(int id) {
    synchronized ((SparseArray) this.primary) {
      return (sm0) ((SparseArray) this.primary).get(id);
    }
  }

  public final File getInstallationFile() {
    if (((File) this.primary) == null) {
      synchronized (this) {
        if (((File) this.primary) == null) {
          wn0 app = (wn0) this.secondary;
          app.b();
          File filesDir = app.a.getFilesDir();
          String fileName = "PersistedInstallation." + ((wn0) this.secondary).e() + ".json";
          this.primary = new File(filesDir, fileName);
        }
      }
    }
    return (File) this.primary;
  }

  @Override
  public final void O(int id, int count) {
  }

  @Override
  public final void P(int id, long total) {
  }

  public final Pair<Integer, wm1> buildPair(int index, wm1 periodId) {
    in1 holder = (in1) this.primary;
    wm1 resolved = null;
    if (periodId != null) {
      int position = 0;
      while (true) {
        if (position < holder.c.size()) {
          if (((wm1) holder.c.get(position)).d != periodId.d) {
            position++;
            continue;
          }
          Object periodUid = periodId.a;
          Object ownerUid = holder.b;
          int marker = w42.C;
          resolved = periodId.b(Pair.create(ownerUid, periodUid));
        } else {
          resolved = null;
        }
        if (resolved == null) {
          return null;
        }
        break;
      }
    }
    return Pair.create(Integer.valueOf(index + holder.d), resolved);
  }

  public final void setHeader(String name, String value) {
    ArrayList fields = ((om0) this.secondary).a;
    if (name.isEmpty()) {
      throw new IllegalArgumentException("name is empty");
    }
    int length = name.length();
    int i = 0;
    for (int position = 0; position < length; position++) {
      char charAt = name.charAt(position);
      if (charAt <= '\u001f' || charAt >= '\u007f') {
        throw new IllegalArgumentException(String.format(Locale.US,
            "Unexpected char %#04x at %d in header name: %s", Integer.valueOf(charAt),
            Integer.valueOf(position), name));
      }
    }
    if (value == null) {
      throw new IllegalArgumentException("value == null");
    }
    int valueLength = value.length();
    for (int position = 0; position < valueLength; position++) {
      char charAt = value.charAt(position);
      if (charAt <= '\u001f' || charAt >= '\u007f') {
        throw new IllegalArgumentException(String.format(Locale.US,
            "Unexpected char %#04x at %d in header value: %s", Integer.valueOf(charAt),
            Integer.valueOf(position), value));
      }
    }
    // Drop every existing entry with this name before adding the new one.
    for (; i < fields.size(); i += 2) {
      if (name.equalsIgnoreCase((String) fields.get(i))) {
        fields.remove(i);
        fields.remove(i);
        i -= 2;
      }
    }
    fields.add(name);
    fields.add(value.trim());
  }

  public final void writeInstallation(ae entry) {
    try {
      JSONObject jsonObject = new JSONObject();
      jsonObject.put("", entry.a);
      jsonObject.put("Status", LayoutFactory.ordinalOf(entry.b));
      jsonObject.put("AuthToken", entry.c);
      jsonObject.put("RefreshToken", entry.d);
      jsonObject.put("TokenCreationEpochInSecs", entry.f);
      jsonObject.put("ExpiresInSecs", entry.e);
      jsonObject.put("FisError", entry.g);
      wn0 app = (wn0) this.secondary;
      app.b();
      File tempFile = File.createTempFile("PersistedInstallation", "tmp", app.a.getFilesDir());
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
    return ((Logger) this.primary).isLoggable((Level) this.secondary);
  }

  public final void logData(int direction, int streamId, gk data, int length, boolean endStream) {
    if (isEnabled()) {
      ((Logger) this.primary).log((Level) this.secondary,
          wa0.y(direction) + " DATA: streamId=" + streamId + " endStream=" + endStream
              + " length=" + length + " bytes=" + bufferPreview(data));
    }
  }

  public final void logGoAway(int direction, int lastStreamId, kh0 errorCode, ql debugData) {
    if (isEnabled()) {
      Logger logger = (Logger) this.primary;
      Level level = (Level) this.secondary;
      String prefix = wa0.y(direction);
      String code = String.valueOf(errorCode);
      int length = debugData.d();
      gk buffer = new gk();
      buffer.J(debugData);
      logger.log(level, prefix + " GO_AWAY: lastStreamId=" + lastStreamId + " errorCode=" + code
          + " length=" + length + " bytes=" + bufferPreview(buffer));
    }
  }

  public final void logPing(int direction, long data) {
    if (isEnabled()) {
      ((Logger) this.primary).log((Level) this.secondary,
          wa0.y(direction) + " PING: ack=false bytes=" + data);
    }
  }

  public final void logRstStream(int direction, int streamId, kh0 errorCode) {
    if (isEnabled()) {
      ((Logger) this.primary).log((Level) this.secondary,
          wa0.y(direction) + " RST_STREAM: streamId=" + streamId + " errorCode=" + errorCode);
    }
  }

  public final void logSettings(int direction, b4 settings) {
    if (isEnabled()) {
      Logger logger = (Logger) this.primary;
      Level level = (Level) this.secondary;
      StringBuilder builder = new StringBuilder().append(wa0.y(direction))
          .append(" SETTINGS: ack=false settings=");
      EnumMap map = new EnumMap<>(yy1.class);
      for (yy1 setting : yy1.values()) {
        if (settings.n(setting.d)) {
          int id = setting.d;
          map.put(setting, Integer.valueOf(((int[]) settings.p)[id]));
        }
      }
      logger.log(level, builder.append(map.toString()).toString());
    }
  }

  public final void logWindowUpdate(long increment, int direction, int streamId) {
    if (isEnabled()) {
      ((Logger) this.primary).log((Level) this.secondary,
          wa0.y(direction) + " WINDOW_UPDATE: streamId=" + streamId + " windowSizeIncrement="
              + increment);
    }
  }

  @Override
  public final void a(String errorCode, String errorMessage) {
    o40 error;
    if (errorCode != null) {
      error = o40.a(errorCode, errorMessage);
    } else {
      error = null;
    }
    jc2 repo = (jc2) this.secondary;
    z33 write = (z33) this.primary;
    jc2.b(repo, "Persisted write", write.b, error);
    jc2.c(repo, write.a, write.b, error);
  }

  public final ae readInstallation() {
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
    int status = LayoutFactory.valuesOf(5)[statusIndex];
    if (status == 0) {
      throw new NullPointerException("Null registrationStatus");
    }
    String missing;
    if (status == 0) {
      missing = " registrationStatus";
    } else {
      missing = "";
    }
    if (!missing.isEmpty()) {
      throw new IllegalStateException("Missing required properties:".concat(missing));
    }
    return new ae(id, status, authToken, refreshToken, expiresIn, creationTime, fisError);
  }

  @Override
  public final void onResult(String message) {
    MusicPanel musicPanel = (MusicPanel) this.secondary;
    PopupUi.showToast(musicPanel.activity, musicPanel.container, message);
  }

  public final void sendMessage(int what, Bundle bundle, Messenger replyTo) throws RemoteException {
    Message message = Message.obtain();
    message.what = what;
    message.arg1 = 1;
    message.setData(bundle);
    message.replyTo = replyTo;
    ((Messenger) this.primary).send(message);
  }

  @Override
  public final void onSubmit(String value, PromptState status) {
    AccountDialog dialog = (AccountDialog) this.secondary;
    String session = SecureStorage.readEncrypted(dialog.activity, SecureStorage.accessTokenKey);
    if (session == null) {
      ((AccountDialog) status.owner).dismiss();
      dialog.showError(StringDecoder.decode("", ""));
      return;
    }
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
    ResponseDispatcher callback = new ResponseDispatcher(7, this, status);
    String baseUrl = ApiClient.baseUrl;
    JSONObject body = new JSONObject();
    try {
      body.put(StringDecoder.decode("", ""), value);
      body.put(StringDecoder.decode("", ""), input);
    } catch (Throwable e) {
      callback.onError(null, StringDecoder.decode("", ""));
      return;
    }
    v70 request = ApiClient.newRequest(StringDecoder.decode("", ""));
    request.d("POST", pt0.h(ApiClient.JSON, body.toString()));
    request.c(StringDecoder.decode("", ""), StringDecoder.decode("", "").concat(session));
    ApiClient.enqueue(request.a(), callback);
  }

  @Override
  public final void clear() {
    synchronized ((SparseArray) this.primary) {
      ((SparseArray) this.primary).clear();
      return;
    }
  }

  @Override
  public final void d(p82 source, int length) throws IOException {
    int[] offset = (int[]) this.secondary;
    try {
      source.read((byte[]) this.primary, offset[0], length);
      offset[0] += length;
    } finally {
      source.close();
    }
  }

  @Override
  public final void e(int id) {
  }

  @Override
  public final ei f(pk0 input, long targetTimestamp) {
    long position = input.getPosition();
    int length = (int) Math.min(20000L, input.getLength() - position);
    s02 scratch = (s02) this.secondary;
    scratch.D(length);
    input.a(0, length, scratch.a);
    int lastPackEnd = -1;
    int lastPackStart = -1;
    long lastTimestamp = -9223372036854775807L;
    while (scratch.a() >= 4) {
      byte[] data = scratch.a;
      if (xp0.a(scratch.b, data) != 442) {
        scratch.H(1);
        continue;
      }
      scratch.H(4);
      long clockReference = i72.c(scratch);
      if (clockReference != -9223372036854775807L) {
        long timestamp = ((jz2) this.primary).b(clockReference);
        if (timestamp > targetTimestamp) {
          if (lastTimestamp == -9223372036854775807L) {
            return new ei(-1, timestamp, position);
          }
          return new ei(0, -9223372036854775807L, position + lastPackStart);
        }
        if (timestamp + 100000L > targetTimestamp) {
          long offset = position + scratch.b;
          return new ei(0, -9223372036854775807L, offset);
        }
        lastPackStart = scratch.b;
        lastTimestamp = timestamp;
      }
      int limit = scratch.c;
      // Move past the rest of this pack: header, stuffing, system header and PES packets.
      skipPack: {
        if (scratch.a() < 10) {
          scratch.G(limit);
        } else {
          scratch.H(9);
          int stuffingLength = scratch.v() & 7;
          if (scratch.a() < stuffingLength) {
            scratch.G(limit);
          } else {
            scratch.H(stuffingLength);
            if (scratch.a() >= 4) {
              byte[] header = scratch.a;
              if (xp0.a(scratch.b, header) == 443) {
                scratch.H(4);
                int headerLength = scratch.A();
                if (scratch.a() < headerLength) {
                  scratch.G(limit);
                  break skipPack;
                }
                scratch.H(headerLength);
              }
              while (scratch.a() >= 4) {
                byte[] packet = scratch.a;
                int startCode = xp0.a(scratch.b, packet);
                if (startCode == 442 || startCode == 441 || startCode >>> 8 != 1) {
                  break;
                }
                scratch.H(4);
                if (scratch.a() < 2) {
                  scratch.G(limit);
                  break;
                }
                int packetLength = scratch.A();
                scratch.G(Math.min(scratch.c, scratch.b + packetLength));
              }
            } else {
              scratch.G(limit);
            }
          }
        }
      }
      lastPackEnd = scratch.b;
    }
    if (lastTimestamp != -9223372036854775807L) {
      return new ei(-2, lastTimestamp, position + lastPackEnd);
    }
    return ei.d;
  }

  @Override
  public final void g(pa2 call, IOException error) {
    ((za2) this.primary).c(error);
  }

  @Override
  public final void onError(String code, String message) {
    switch (this.kind) {
      case 5:
        ((PromptState) this.primary).showError(message);
        return;
      case 6: {
        w03 holder = (w03) this.secondary;
        AccountDialog.onLoginSuccess(
            (AccountDialog) holder.w, (JSONObject) this.primary, holder.d, (PromptState) holder.p,
            message);
        return;
      }
      case 7:
        ((PromptState) this.primary).showError(message);
        return;
      case 9: {
        uq1 holder = (uq1) this.secondary;
        TextView button = (TextView) holder.n;
        button.setEnabled(true);
        button.setText((String) holder.w);
        String displayName = AccountDialog.decodeTokenName((String) this.primary);
        if (displayName == null) {
          displayName = StringDecoder.decode("", "");
        }
        if (StringDecoder.decode("", "").equals(code)) {
          message = displayName.concat(StringDecoder.decode("", ""));
        } else if (StringDecoder.decode("", "").equals(code)) {
          message = displayName.concat(StringDecoder.decode("", ""));
        }
        ((AccountDialog) holder.x).showError((TextView) holder.p, message);
        return;
      }
      case 10:
        ((o81) this.primary).run();
        return;
      case 11: {
        mj holder = (mj) this.secondary;
        AccountDialog dialog = (AccountDialog) holder.w;
        int slot = holder.n;
        if (StringDecoder.decode("", "").equals(code)) {
          if (dialog.silent) {
            dialog.pendingSlot = slot;
            AccountDialog.switchSlot(dialog, slot, (String) this.primary);
          } else {
            dialog.showSlotError(slot, StringDecoder.decode("", "") + (String) holder.v
                + StringDecoder.decode("", ""));
          }
        } else {
          int count = AccountDialog.pendingCount;
          dialog.showSlotError(slot, message);
        }
        return;
      }
      default:
        ((com.fenviza.launcher.m) this.secondary).run();
        return;
    }
  }

  @Override
  public final void onComplete() {
    MusicPanel musicPanel = (MusicPanel) this.secondary;
    PopupUi.showToast(
        musicPanel.activity,
        musicPanel.container,
        StringDecoder.decode("", "") + ((QueueItem) this.primary).name);
    if (musicPanel.activeTab == Tab.PLAYLISTS) {
      musicPanel.loadRecentHistory();
    }
  }

  @Override
  public final void j(pa2 call, xd2 response) {
    j exchange = response.E;
    e11 streams;
    try {
      ((za2) this.primary).a(response, exchange);
      streams = exchange.d();
    } catch (IOException e) {
      ((za2) this.primary).c(e);
      l43.d(response);
      if (exchange != null) {
        exchange.a(true, true, null);
      }
      return;
    }
    zy0 headers = response.x;
    int size = headers.size();
    boolean perMessageDeflate = false;
    boolean clientNoContextTakeover = false;
    boolean serverNoContextTakeover = false;
    boolean unexpectedValues = false;
    Integer clientMaxWindowBits = null;
    Integer serverMaxWindowBits = null;
    for (int i = 0; i < size; i++) {
      if (iu2.B(headers.b(i), "Sec-WebSocket-Extensions")) {
        String header = headers.f(i);
        int pos = 0;
        while (pos < header.length()) {
          int extensionEnd = l43.h(header, ',', pos, 0, 4);
          int extensionTokenEnd = l43.g(header, ';', pos, extensionEnd);
          String extensionToken = l43.z(pos, extensionTokenEnd, header);
          pos = extensionTokenEnd + 1;
          if (extensionToken.equalsIgnoreCase("permessage-deflate")) {
            if (perMessageDeflate) {
              unexpectedValues = true;
            }
            while (pos < extensionEnd) {
              int parameterEnd = l43.g(header, ';', pos, extensionEnd);
              int equals = l43.g(header, '=', pos, parameterEnd);
              String name = l43.z(pos, equals, header);
              String value;
              if (equals < parameterEnd) {
                value = l43.z(equals + 1, parameterEnd, header);
                if (value.length() >= 2 && iu2.F(value, "\"", false) && iu2.A(value, "\"", false)) {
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
                  clientMaxWindowBits = hu2.z(value);
                } else {
                  clientMaxWindowBits = null;
                }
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
                    serverMaxWindowBits = hu2.z(value);
                  } else {
                    serverMaxWindowBits = null;
                  }
                  if (serverMaxWindowBits != null) {
                    continue;
                  }
                }
              }
              unexpectedValues = true;
            }
            perMessageDeflate = true;
            continue;
          }
          unexpectedValues = true;
        }
      }
    }
    s63 extensions = new s63(perMessageDeflate, clientMaxWindowBits, clientNoContextTakeover,
        serverMaxWindowBits, serverNoContextTakeover, unexpectedValues);
    ((za2) this.primary).d = extensions;
    checkExtensions: {
      if (!unexpectedValues && clientMaxWindowBits == null) {
        if (serverMaxWindowBits == null) {
          break checkExtensions;
        }
        l71 range = new n71(8, 15, 1);
        int bits = serverMaxWindowBits;
        if (8 <= bits && bits <= range.n) {
          break checkExtensions;
        }
      }
      za2 socket = (za2) this.primary;
      synchronized (socket) {
        socket.o.clear();
        socket.b(1010, "unexpected Sec-WebSocket-Extensions in response header");
      }
    }
    try {
      String name = l43.g + " WebSocket " + ((m21) ((s50) this.secondary).b).f();
      ((za2) this.primary).d(name, streams);
      bt1 listener = ((za2) this.primary).a;
      ((CallSession) listener.n).handler.post(new ActionRunnable(listener, 28));
      ((za2) this.primary).e();
      return;
    } catch (Exception e) {
      ((za2) this.primary).c(e);
      return;
    }
  }

  @Override
  public final void k(int id, String etag, long soFar, long total, int count) {
  }

  @Override
  public final void l(
      int index, wm1 periodId, we1 loadInfo, im1 loadData, IOException error, boolean canceled) {
    Pair pair = buildPair(index, periodId);
    if (pair != null) {
      ((jn1) this.secondary).i.c(new zm1(this, pair, loadInfo, loadData, error, canceled, 1));
    }
  }

  @Override
  public final StackTraceElement[] m(StackTraceElement[] elements) {
    if (elements.length <= 1024) {
      return elements;
    }
    wr2[] strategies = (wr2[]) this.primary;
    StackTraceElement[] trimmed = elements;
    for (int i = 0; i < 1; i++) {
      wr2 strategy = strategies[i];
      if (trimmed.length <= 1024) {
        break;
      }
      trimmed = strategy.m(elements);
    }
    if (trimmed.length > 1024) {
      return ((tc0) this.secondary).m(trimmed);
    }
    return trimmed;
  }

  @Override
  public final void n(int id) {
    remove(id);
  }

  @Override
  public final void o(int index, wm1 periodId, int state) {
    Pair pair = buildPair(index, periodId);
    if (pair != null) {
      ((jn1) this.secondary).i.c(new com.fenviza.launcher.e0(this, pair, state, 5));
    }
  }

  @Override
  public final void p(int index, wm1 periodId, Exception error) {
    Pair pair = buildPair(index, periodId);
    if (pair != null) {
      ((jn1) this.secondary).i.c(new j6(this, pair, error, 10));
    }
  }

  @Override
  public final void q(int index, wm1 periodId, we1 loadInfo, im1 loadData) {
    Pair pair = buildPair(index, periodId);
    if (pair != null) {
      ((jn1) this.secondary).i.c(new en1(this, pair, loadInfo, loadData, 1));
    }
  }

  @Override
  public final void r(int index, wm1 periodId) {
    Pair pair = buildPair(index, periodId);
    if (pair != null) {
      ((jn1) this.secondary).i.c(new fn1(this, pair, 1));
    }
  }

  @Override
  public final boolean remove(int id) {
    synchronized ((SparseArray) this.primary) {
      ((SparseArray) this.primary).remove(id);
      return true;
    }
  }

  @Override
  public final void s(int index, wm1 periodId) {
    Pair pair = buildPair(index, periodId);
    if (pair != null) {
      ((jn1) this.secondary).i.c(new fn1(this, pair, 2));
    }
  }

  @Override
  public final void t(long offset, int id, int index) {
    synchronized ((SparseArray) this.secondary) {
      List list = (List) ((SparseArray) this.secondary).get(id);
      if (list != null) {
        for (hx connection : (List<hx>) list) {
          if (connection.b == index) {
            connection.d = offset;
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
        return "Request{url=" + this.primary + "}";
      default:
        return super.toString();
    }
  }

  @Override
  public final void u(int index, wm1 periodId, we1 loadInfo, im1 loadData) {
    Pair pair = buildPair(index, periodId);
    if (pair != null) {
      ((jn1) this.secondary).i.c(new en1(this, pair, loadInfo, loadData, 0));
    }
  }

  @Override
  public final void v(int id) {
    synchronized ((SparseArray) this.secondary) {
      ((SparseArray) this.secondary).remove(id);
      return;
    }
  }

  @Override
  public final void w(int index, wm1 periodId, we1 loadInfo, im1 loadData) {
    Pair pair = buildPair(index, periodId);
    if (pair != null) {
      ((jn1) this.secondary).i.c(new en1(this, pair, loadInfo, loadData, 2));
    }
  }

  @Override
  public final void x(Exception error, int id) {
  }

  public final void addField(String name, Object value) {
    String field = LayoutFactory.join(name, "=", String.valueOf(value));
    ((ArrayList) this.primary).add(field);
  }

  @Override
  public final void z(int id) {
  }
}
