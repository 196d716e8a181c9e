/*
 * One Runnable whose integer kind selects which of many unrelated jobs run() performs, casting
 * target and payload to the types that branch needs. Several kinds do slow work and hand the
 * result on by building another DispatchTask3 and posting it. Kind 3 runs an HTTP search and posts
 * kind 0, 4 or 5 (or a RequestTask) through NetworkRequests.postToMain. Kind 14 posts kind 15 and
 * kind 16 posts kind 17 to their views. Other kinds forward a value to a listener, tear down a
 * call session, swap a video surface, or parse and answer RTSP messages (kind 20). A target or
 * payload of the wrong type for its kind makes run() throw ClassCastException.
 */
package nemesis;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.Log;
import android.util.SparseArray;
import android.view.Surface;
import android.view.View;

import androidx.browser.trusted.TrustedWebActivityServiceConnectionPool;
import androidx.constraintlayout.motion.widget.ViewTransition;
import androidx.core.content.res.ResourcesCompat;
import androidx.profileinstaller.ProfileInstaller;

import com.fenviza.game.gui.Notification;
import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.common.base.Joiner;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableListMultimap;
import com.fenviza.game.gui.mobilemenu.RadarMapView;
import com.fenviza.game.gui.queda.QuedaMiniMapaView;
import com.jalnozo.devtech.NvEventQueueActivity;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import okhttp3.OkHttpClient;
import okhttp3.WebSocket;

public final class DispatchTask3 implements Runnable {
    /**
     * Selects the branch of run(): values 0 through 24 have their own cases, and any other value
     * falls to the default ViewTransition branch.
     */
    public final int kind;
    /**
     * The value handed to the branch, whose type depends on kind: a Throwable, a list, a JSON
     * object, a bitmap, a context, a query string and so on.
     */
    public final Object payload;
    /**
     * The object the branch acts on or reports to, cast in run() to the type that kind expects.
     */
    public final Object target;

    /**
     * Generic constructor; the caller must pair kind with a target and payload of the types that
     * branch casts to, or run() throws ClassCastException.
     */
    public DispatchTask3(int kind, Object target, Object payload) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Builds the kind 3 search task. The query becomes the payload and the callback the target, so
     * run() performs the request and the follow-up tasks report to that same callback.
     */
    public DispatchTask3(String query, SearchCallback callback) {
        this.kind = 3;
        this.payload = query;
        this.target = callback;
    }

    @Override
    public final void run() {
        // Every branch returns after its work, so exactly one branch runs per call and nothing
        // falls through.
        switch (this.kind) {
            case 0: {
                SearchCallback callback = (SearchCallback) this.target;
                // Kind 0 ends a failed search: NetworkRequests.describeError turns the Throwable
                // into a message before the callback sees it.
                callback.onError(NetworkRequests.describeError((Throwable) this.payload));
                return;
            }
            case 1: {
                ArrayList arrayList = (ArrayList) this.payload;
                ((ListResultListener2) this.target).onResults(arrayList);
                return;
            }
            case 2:
                ((JsonResultListener) this.target).onJson((JSONObject) this.payload);
                return;
            case 3: {
                // Kind 3 does blocking HTTP work, so it belongs on a worker thread. Every outcome
                // is reported by posting a new task to the main thread rather than by calling the
                // callback here.
                String str = (String) this.payload;
                SearchCallback callback2 = (SearchCallback) this.target;
                HttpURLConnection connection = null;
                try {
                    // The URL is assembled from decoded string pieces. The query is trimmed first,
                    // so leading or trailing spaces never reach the server, and it is URL-encoded
                    // with a decoded charset name, as are the session and device parameters.
                    StringBuilder sb = new StringBuilder();
                    sb.append(StringDecoder.decode("", ""));
                    String trim = str.trim();
                    String urlencode = StringDecoder.decode("", "");
                    sb.append(java.net.URLEncoder.encode(trim, urlencode));
                    String urlencode2 = StringDecoder.decode("", "");
                    sb.append(urlencode2);
                    sb.append("25");
                    String urlencode3 = StringDecoder.decode("", "");
                    sb.append(urlencode3);
                    String urlencode4 = StringDecoder.decode("", "");
                    String encoded = java.net.URLEncoder.encode(NetworkRequests.sessionParam, urlencode4);
                    sb.append(encoded);
                    String urlencode5 = StringDecoder.decode("", "");
                    sb.append(urlencode5);
                    sb.append(java.net.URLEncoder.encode(NetworkRequests.deviceParam, StringDecoder.decode("", "")));
                    java.net.URL endpoint = new java.net.URL(sb.toString());
                    connection = (HttpURLConnection) endpoint.openConnection();
                    connection.setRequestMethod(StringDecoder.decode("", ""));
                    // The connect may wait up to 12 seconds and each read up to 15. A timeout
                    // throws and lands in the catch below, which reports it through kind 0.
                    connection.setConnectTimeout(12000);
                    connection.setReadTimeout(15000);
                    String headerName = StringDecoder.decode("", "");
                    String headerValue = StringDecoder.decode("", "");
                    connection.setRequestProperty(headerName, headerValue);
                    // getResponseCode sends the request. Codes outside 200 to 299 are read from
                    // the error stream, so the server's error body is still available to pass on.
                    int r12 = connection.getResponseCode();
                    InputStream in = (r12 < 200 || r12 >= 300) ? connection.getErrorStream() : connection.getInputStream();
                    String responseBody = NetworkRequests.readStream(in);
                    // Example: a 200 response goes on to JSON parsing. A 404 skips parsing and
                    // hands the raw body and code 404 to a RequestTask, with 6 as its last
                    // argument.
                    if (r12 >= 200 && r12 < 300) {
                        JSONObject json = new JSONObject(responseBody);
                        String successKey = StringDecoder.decode("", "");
                        // A reply with no success field counts as false, so such replies go to
                        // kind 4 carrying the whole JSON object.
                        boolean success = json.optBoolean(successKey, false);
                        if (!success) {
                            DispatchTask3 task = new DispatchTask3(4, callback2, json);
                            NetworkRequests.postToMain(task);
                        } else {
                            String servidoresKey = StringDecoder.decode("", "");
                            JSONArray servidorArray = json.optJSONArray(servidoresKey);
                            ArrayList<ServerRecord> servidorList = new ArrayList<>();
                            // A reply without the server array still reaches kind 5, with an empty
                            // list.
                            if (servidorArray != null) {
                                int index = 0;
                                while (index < servidorArray.length()) {
                                    JSONObject record = servidorArray.optJSONObject(index);
                                    // Entries that fromJson rejects by returning null are skipped,
                                    // so the list may be shorter than the array. For example,
                                    // three entries with one rejected deliver two records.
                                    ServerRecord item = ServerRecord.fromJson(record);
                                    if (item != null) {
                                        servidorList.add(item);
                                    }
                                    index = index + 1;
                                }
                            }
                            DispatchTask3 task2 = new DispatchTask3(5, callback2, servidorList);
                            NetworkRequests.postToMain(task2);
                        }
                    } else {
                        com.fenviza.launcher.RequestTask task3 = new com.fenviza.launcher.RequestTask(callback2, responseBody, r12, 6);
                        NetworkRequests.postToMain(task3);
                    }
                    // On the normal path the connection is closed here; the finally below covers
                    // only the failure path.
                    connection.disconnect();
                } catch (Throwable thrown) {
                    // Any Throwable is logged and sent back as kind 0 with the original Throwable.
                    // This includes a malformed URL, an IO failure or a JSONException from parsing
                    // the body.
                    try {
                        StringBuilder errorMsg = new StringBuilder();
                        errorMsg.append(StringDecoder.decode("", ""));
                        errorMsg.append(thrown);
                        String errorText = errorMsg.toString();
                        Log.e(NetworkRequests.TAG, errorText);
                        DispatchTask3 task = new DispatchTask3(0, callback2, thrown);
                        NetworkRequests.postToMain(task);
                    } finally {
                        // connection is still null if the failure happened before openConnection
                        // returned, so there is nothing to close.
                        if (connection != null) {
                            connection.disconnect();
                        }
                    }
                }
                return;
            }
            case 4:
                ((SearchCallback) this.target).onError(((JSONObject) this.payload).optString(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
                return;
            case 5:
                ((SearchCallback) this.target).onResults((ArrayList) this.payload);
                return;
            case 6: {
                ViewHolderUpdater updater = (ViewHolderUpdater) this.target;
                ((ValueCallback) this.payload).onValue(updater.snapshot());
                return;
            }
            case 7: {
                Disposable disposable = (Disposable) this.target;
                View view = (View) this.payload;
                // The handled flag makes processing one-shot per Disposable, so a second kind 7
                // task for the same target does nothing. pending is emptied before process starts
                // from root, so no leftovers from earlier passes remain.
                if (!disposable.handled) {
                    disposable.handled = true;
                    disposable.pending.clear();
                    disposable.process(disposable.root, view, true);
                }
                return;
            }
            case 8:
                // Kinds 8, 9, 19 and 22 only forward target and payload to a static method or
                // listener.
                Notification.attachView((Notification) this.target, (View) this.payload);
                return;
            case 9:
                NvEventQueueActivity.applyIntArray((NvEventQueueActivity) this.target, (int[]) this.payload);
                return;
            case 10: {
                PhoneOverlay overlay = (PhoneOverlay) this.target;
                Bitmap bitmap = (Bitmap) this.payload;
                NvEventQueueActivity activity = overlay.activity;
                // Kind 10 runs the decode on the current thread and keeps only whether it produced
                // a non-null result. That boolean then goes to the UI thread inside a MainRunnable
                // with 2 as its last argument.
                boolean resultBoolean = BitmapDecoder.decode(activity, bitmap) != null;
                activity.runOnUiThread(new com.fenviza.launcher.MainRunnable(overlay, resultBoolean, 2));
                return;
            }
            case 11: {
                CallSession session = (CallSession) this.target;
                String message = (String) this.payload;
                // Kind 11 tears the session down. The pending timeout is cancelled first, so it
                // cannot fire on a session that is already closing.
                session.handler.removeCallbacks(session.timeoutTask);
                WebSocket socketSession = session.socket;
                if (socketSession != null) {
                    try {
                        String reason = StringDecoder.decode("", "");
                        // 1000 is the WebSocket normal-closure status. Errors while closing are
                        // ignored so the rest of the teardown still runs.
                        socketSession.close(1000, reason);
                    } catch (Throwable ignored2) {
                    }
                }
                // The socket field is cleared even when close threw, so later code sees no open
                // socket.
                session.socket = null;
                OkHttpClient executorHolder = session.executorHolder;
                if (executorHolder != null) {
                    try {
                        // shutdown stops the dispatcher's executor from accepting new calls; tasks
                        // already submitted to it still run.
                        executorHolder.dispatcher().executorService().shutdown();
                    } catch (Throwable ignored3) {
                    }
                }
                CallCallback callback3 = session.callback;
                if (callback3 != null) {
                    // Without a callback nothing is logged or shown. With one, a warning built
                    // from the message and the callback's value is always logged.
                    String logTag = StringDecoder.decode("", "");
                    StringBuilder logMsg = new StringBuilder();
                    CommonUtils.appendPairAndString("", "", logMsg, message);
                    String warning = StringDecoder.decode("", "");
                    logMsg.append(warning);
                    logMsg.append((String) callback3.value);
                    String someFlag = StringDecoder.decode("", "");
                    logMsg.append(someFlag);
                    String finalLog = logMsg.toString();
                    Log.w(logTag, finalLog);
                    String disconnectMsg = StringDecoder.decode("", "");
                    // The message is shown on the chat panel only when it differs from one decoded
                    // string; in that one case it is logged but not displayed.
                    boolean equals = disconnectMsg.equals(message);
                    if (!equals) {
                        ChatPanel panel = (ChatPanel) callback3.payload;
                        StringBuilder msgBuilder = new StringBuilder();
                        CommonUtils.appendPairAndString("", "", msgBuilder, message);
                        String disconnectedPrefix = StringDecoder.decode("", "");
                        msgBuilder.append(disconnectedPrefix);
                        String finalMsg = msgBuilder.toString();
                        panel.showMessage(finalMsg);
                    }
                }
                return;
            }
            case 12: {
                // after the first frame: the app's profile is written in the background
                Context profileContext = (Context) this.payload;
                new Thread(() -> ProfileInstaller.writeProfile(profileContext)).start();
                return;
            }
            case 13: {
                MediaController controller = (MediaController) this.target;
                PlaybackPosition position = (PlaybackPosition) this.payload;
                // Kind 13 applies a new position. When metadata is already set, the controller
                // stores a FixedPosition with Long.MIN_VALUE + 1 instead of the incoming one, but
                // the duration and seekability below are still read from the incoming position.
                PlaybackPosition resolved = controller.metadata != null ? new FixedPosition(-9223372036854775807L) : position;
                controller.position = resolved;
                long duration = position.getDuration();
                controller.durationUs = duration;
                long infinite = -9223372036854775807L;
                // The source counts as live only when durationKnown is false and the incoming
                // duration equals Long.MIN_VALUE + 1. For example, durationKnown false and
                // duration 5000000 give live false and dataType 1.
                boolean live = controller.durationKnown ? false : position.getDuration() == infinite;
                controller.isLive = live;
                int targetState = live ? 7 : 1;
                controller.dataType = targetState;
                // The listener is always notified. maybeFinishPrepare runs only while prepared is
                // still false, so a refresh after preparation only updates the fields and
                // notifies.
                controller.listener.onSourceInfoRefreshed(controller.durationUs, position.isSeekable(), controller.isLive);
                if (!controller.prepared) {
                    controller.maybeFinishPrepare();
                }
                return;
            }
            case 14: {
                QuedaMiniMapaView mapView = (QuedaMiniMapaView) this.target;
                Context context = (Context) this.payload;
                Bitmap resultBitmap = null;
                try {
                    // Kind 14 loads the tiles on the current thread. Any failure leaves the bitmap
                    // null instead of aborting, and the result is always posted back to the view
                    // as kind 15.
                    resultBitmap = QuedaMiniMapaView.loadMapTiles(context);
                } catch (Throwable ignored4) {
                }
                DispatchTask3 task4 = new DispatchTask3(15, mapView, resultBitmap);
                mapView.post(task4);
                return;
            }
            case 15: {
                QuedaMiniMapaView mapView2 = (QuedaMiniMapaView) this.target;
                Bitmap bitmapPayload = (Bitmap) this.payload;
                // Kind 15 runs on the view's thread via View.post. A null bitmap keeps any earlier
                // mapBitmap and sets showPlayer instead.
                mapView2.showRoute = false;
                if (bitmapPayload != null) {
                    mapView2.mapBitmap = bitmapPayload;
                } else {
                    mapView2.showPlayer = true;
                }
                // invalidate schedules a redraw so the next draw sees the updated fields.
                mapView2.invalidate();
                return;
            }
            case 16: {
                RadarMapView radarView = (RadarMapView) this.target;
                Context ctx = (Context) this.payload;
                String radarTag = RadarMapView.label;
                // Kind 16 assembles a 12 by 12 grid of 128-pixel cells, which fills the 1536-pixel
                // square exactly. A cell whose tile is missing stays transparent, because a new
                // ARGB_8888 bitmap starts fully transparent.
                Bitmap mapBitmap = Bitmap.createBitmap(1536, 1536, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(mapBitmap);
                BitmapFactory.Options opts = new BitmapFactory.Options();
                // inSampleSize 2 decodes each tile at half width and height. For example, a
                // 256-pixel tile arrives as 128 pixels and fits one cell.
                opts.inSampleSize = 2;
                int tileIndex = 0;
                int totalTiles = 144;
                while (tileIndex < totalTiles) {
                    // Tiles are numbered row by row: tile 29 is row 2, column 5, drawn with its
                    // top-left corner at (640, 256).
                    int row = tileIndex / 12;
                    int col = tileIndex % 12;
                    String tilePrefix = StringDecoder.decode("", "");
                    String tilePath = tilePrefix + tileIndex + StringDecoder.decode("", "");
                    // try-with-resources closes each asset stream even when decoding fails.
                    try (InputStream is = ctx.getAssets().open(tilePath)) {
                        Bitmap tileBitmap = BitmapFactory.decodeStream(is, null, opts);
                        if (tileBitmap != null) {
                            int left = col * 128;
                            int top = row * 128;
                            canvas.drawBitmap(tileBitmap, (float) left, (float) top, null);
                            // Each tile is recycled right after it is drawn, so besides the grid
                            // bitmap only one decoded tile is held at a time.
                            tileBitmap.recycle();
                            // Both decode outcomes advance the index and continue, which skips the
                            // increment after the catch. An IOException instead logs the index and
                            // message and advances there, so each tile is tried once.
                            tileIndex = tileIndex + 1;
                            continue;
                        } else {
                            tileIndex = tileIndex + 1;
                            continue;
                        }
                    } catch (IOException e) {
                        String warnTag = RadarMapView.label;
                        StringBuilder warnMsg = new StringBuilder();
                        CommonUtils.appendPairAndInt("", "", warnMsg, tileIndex);
                        String loadErrorPrefix = StringDecoder.decode("", "");
                        warnMsg.append(loadErrorPrefix);
                        warnMsg.append(e.getMessage());
                        String logMsg = warnMsg.toString();
                        Log.w(warnTag, logMsg);
                    }
                    tileIndex = tileIndex + 1;
                }
                // The finished bitmap is posted to the radar view as kind 17, even if every tile
                // failed.
                DispatchTask3 task5 = new DispatchTask3(17, radarView, mapBitmap);
                radarView.post(task5);
                return;
            }
            case 17: {
                RadarMapView radarView2 = (RadarMapView) this.target;
                Bitmap loadedBitmap = (Bitmap) this.payload;
                // Kind 17 installs the bitmap, lets the view react through onMapLoaded, then
                // requests a redraw.
                radarView2.mapBitmap = loadedBitmap;
                radarView2.onMapLoaded();
                radarView2.invalidate();
                return;
            }
            case 18: {
                LatchedTask task6 = (LatchedTask) this.target;
                CountDownLatch latch = (CountDownLatch) this.payload;
                try {
                    ClientHolder holder = task6.holder;
                    Priority priority = Priority.HIGHEST;
                    // Kind 18 copies the transport context with HIGHEST priority and asks the
                    // shared uploader for an upload with attempt count 1 and an empty completion
                    // callback.
                    TransportContext priorityCall = ((TransportContext) holder.call).withPriority(priority);
                    TransportRuntime.getInstance().getUploader().upload(priorityCall, 1, () -> { });
                } catch (Exception ignored5) {
                }
                // The latch is counted down after the try, so a thread waiting on it is released
                // even when the upload throws an Exception.
                latch.countDown();
                return;
            }
            case 19:
                ((ResourcesCompat.FontCallback) this.target).onFontRetrieved((Typeface) this.payload);
                return;
            case 20: {
                CallCallback rtspCallback = (CallCallback) this.target;
                // Kind 20 handles one RTSP message already split into lines. The first line
                // decides whether it is a response to a request this session sent or a request
                // from the server.
                RtspSession rtspSession = (RtspSession) rtspCallback.payload;
                List<String> rawLines = (List<String>) this.payload;
                AppInfo handler = rtspSession.requestSender;
                SparseArray pendingRequests = rtspSession.pendingRequests;
                Pattern statusPattern = RtspUtils.STATUS_PATTERN;
                Matcher statusMatcher = statusPattern.matcher(rawLines.get(0));
                boolean isResponse = statusMatcher.matches();
                if (isResponse) {
                    // The first line is matched again to read its groups; group 1 is the numeric
                    // status code.
                    Matcher statusResult = RtspUtils.STATUS_PATTERN.matcher(rawLines.get(0));
                    boolean ok = statusResult.matches();
                    Preconditions2.checkArgument(ok);
                    String statusCodeStr = statusResult.group(1);
                    int statusCode = Integer.parseInt(statusCodeStr);
                    // The first blank line separates headers from body and must come after the
                    // status line, or checkArgument rejects the message. For example, lines
                    // [status, CSeq, Session, blank, body] give headers at indexes 1 to 2 and a
                    // body from index 4.
                    int headerEnd = rawLines.indexOf("");
                    boolean hasHeaderEnd = headerEnd > 0;
                    Preconditions2.checkArgument(hasHeaderEnd);
                    List<String> headerSublList = rawLines.subList(1, headerEnd);
                    VariantHolder holder = new VariantHolder(9);
                    holder.parseHeaders(headerSublList);
                    HeaderMap parsedHeaders = new HeaderMap(holder);
                    String rtspCharset = RtspUtils.LINE_SEPARATOR;
                    Joiner encoder = Joiner.on(rtspCharset);
                    int bodyStart = headerEnd + 1;
                    List<String> bodyLines = rawLines.subList(bodyStart, rawLines.size());
                    // Body lines are re-joined with the RTSP line separator, so a multi-line body
                    // such as a session description is passed on as one string.
                    String bodyText = encoder.join(bodyLines);
                    String cseqKey = "CSeq";
                    String cseqStr = parsedHeaders.get(cseqKey);
                    int sequenceNumber = Integer.parseInt(cseqStr);
                    ErrorReporter errorReporter = rtspSession.errorReporter;
                    // The CSeq header ties the response to the request that was sent. A response
                    // whose CSeq has no pending entry is dropped silently, and a matched entry is
                    // removed, so a duplicate response is also ignored.
                    PendingRequest pending = (PendingRequest) pendingRequests.get(sequenceNumber);
                    if (pending != null) {
                        pendingRequests.remove(sequenceNumber);
                        int methodId = pending.method;
                        // An empty header map, passed to any follow-up request built here.
                        ImmutableMap<String, String> priority = ImmutableMap.of();
                        try {
                            // For a 200 reply, method ids 1 and 3 need no action and 7, 8, 9, 11
                            // and 12 return at once. Any id outside the handled set throws
                            // IllegalStateException.
                            if (statusCode == 200) {
                                if (methodId != 1) {
                                    if (methodId == 2) {
                                        // Method 2's body is parsed as a session description and
                                        // delivered to the callback together with the headers.
                                        rtspCallback.deliver(new CallCallback(4, parsedHeaders, SessionDescriptionParser.parse(bodyText)));
                                    } else if (methodId != 3) {
                                        if (methodId == 4) {
                                            String publicCmds = parsedHeaders.get("Public");
                                            ImmutableList<Integer> supportedCmds = ImmutableList.copyOf(RtspUtils.parseMethods(publicCmds));
                                            int monitorSson = rtspSession.keepAlive != null ? 1 : 0;
                                            // Once a keep-alive exists (it is created when a
                                            // method 6 reply succeeds), this reply triggers
                                            // nothing further.
                                            if (monitorSson != 0) return;
                                            boolean isEmpty = supportedCmds.isEmpty();
                                            boolean containsDescribe = supportedCmds.contains(2);
                                            // An empty Public list is treated as permitting method
                                            // 2, so servers that omit the header still get the
                                            // follow-up request. Only a non-empty list lacking 2
                                            // is reported as an error.
                                            if (isEmpty || containsDescribe) {
                                                Uri streamUri = rtspSession.uri;
                                                handler.send(handler.buildRequest(2, rtspSession.sessionId, priority, streamUri));
                                            } else {
                                                String report2 = "DESCRIBE not supported.";
                                                errorReporter.report(report2, null);
                                            }
                                        } else if (methodId != 5) {
                                            if (methodId == 6) {
                                                String rangeStr = parsedHeaders.get("Range");
                                                // A reply without a Range header falls back to
                                                // RangeValue.DEFAULT. RTP info that fails to parse
                                                // becomes an empty list instead of failing the
                                                // session.
                                                RangeValue rangeParsed = rangeStr == null ? RangeValue.DEFAULT : RangeValue.parse(rangeStr);
                                                ImmutableList<RtpInfo> baseMessage;
                                                try {
                                                    String contentBaseStr = parsedHeaders.get("");
                                                    if (contentBaseStr == null) {
                                                        baseMessage = ImmutableList.of();
                                                    } else {
                                                        Uri baseUri = rtspSession.uri;
                                                        baseMessage = RtpInfo.resolve(baseUri, contentBaseStr);
                                                    }
                                                } catch (ParserException ignored) {
                                                    baseMessage = ImmutableList.of();
                                                }
                                                ImmutableList<RtpInfo> baseList = ImmutableList.copyOf(baseMessage);
                                                int currentState = rtspSession.state;
                                                boolean validState = (currentState == 1) || (currentState == 2);
                                                // The session must be in state 1 or 2 here; it moves
                                                // to 2 whichever it was.
                                                Preconditions2.check(validState);
                                                rtspSession.state = 2;
                                                KeepAliveTask keepAlive = rtspSession.keepAlive;
                                                // The keep-alive task is created once per session
                                                // and first runs 30 seconds later. The scheduled
                                                // flag stops a second postDelayed for the same task.
                                                if (keepAlive == null) {
                                                    KeepAliveTask newKeepAlive = new KeepAliveTask(rtspSession);
                                                    rtspSession.keepAlive = newKeepAlive;
                                                    if (newKeepAlive.scheduled == false) {
                                                        newKeepAlive.scheduled = true;
                                                        newKeepAlive.handler.postDelayed(newKeepAlive, 30000L);
                                                    }
                                                }
                                                // Any pending seek is cleared with Long.MIN_VALUE +
                                                // 1 before playback start is reported. The start is
                                                // the range start passed through SdkInfo.toMicros.
                                                rtspSession.pendingSeekPositionUs = -9223372036854775807L;
                                                long startUs = SdkInfo.toMicros(rangeParsed.startMs);
                                                rtspSession.playbackListener.onPlaybackStarted(startUs, baseList);
                                            } else if (methodId == 7 || methodId == 8 || methodId == 9) {
                                                return;
                                            } else {
                                                if (methodId == 10) {
                                                    String sessionHeader = parsedHeaders.get("Session");
                                                    String transportHeader = parsedHeaders.get("Transport");
                                                    boolean hasHeaders = (sessionHeader != null) && (transportHeader != null);
                                                    // Both Session and Transport are required. If either
                                                    // is missing, the ParserException is caught below
                                                    // and fails the session.
                                                    if (!hasHeaders) {
                                                        String missingMsg = "Missing mandatory session or transport header";
                                                        throw ParserException.create(missingMsg, null);
                                                    }
                                                    SessionInfo sessionInfo = RtspUtils.parseSession(sessionHeader);
                                                    int monitorSson2 = rtspSession.state;
                                                    // Any state except -1 is accepted. The session moves
                                                    // to 1 and stores the id parsed from the Session
                                                    // header before continueSetup runs.
                                                    boolean expectedState = monitorSson2 != -1;
                                                    Preconditions2.check(expectedState);
                                                    rtspSession.state = 1;
                                                    rtspSession.sessionId = sessionInfo.id;
                                                    rtspSession.continueSetup();
                                                } else if (methodId == 11 || methodId == 12) {
                                                    return;
                                                } else {
                                                    throw new IllegalStateException();
                                                }
                                            }
                                        } else {
                                            // Method 5 completes the callback without parsing the
                                            // body.
                                            rtspCallback.complete();
                                        }
                                    }
                                }
                            } else if (statusCode != 401) {
                                // A 301 or 302 resets the state to 0 unless it is -1, then repeats
                                // method 2 against the Location URI. Without a Location header the
                                // error reporter is told, and the session is not failed.
                                boolean isMoved = (statusCode == 301) || (statusCode == 302);
                                if (isMoved) {
                                    int monitorSson3 = rtspSession.state;
                                    boolean shouldReset = monitorSson3 != -1;
                                    if (shouldReset) {
                                        rtspSession.state = 0;
                                    }
                                    String locationStr = parsedHeaders.get("Location");
                                    if (locationStr != null) {
                                        Uri parsedUri = Uri.parse(locationStr);
                                        Uri dataUri = RtspUtils.normalizeUri(parsedUri);
                                        rtspSession.uri = dataUri;
                                        // Credentials are taken from the Location URI as received,
                                        // while the stored URI is its normalized form.
                                        rtspSession.credentials = RtspUtils.extractCredentials(parsedUri);
                                        Uri redirectUri = rtspSession.uri;
                                        handler.send(handler.buildRequest(2, rtspSession.sessionId, priority, redirectUri));
                                    } else {
                                        String moveErrMsg = "Redirection without new location.";
                                        errorReporter.report(moveErrMsg, null);
                                    }
                                } else if (statusCode == 461) {
                                    // A 461 is reported with the method name and code. Only a
                                    // method 10 request whose own Transport header lacked TCP gets
                                    // RtspUdpUnsupportedException; every other case gets
                                    // MediaSourceException.
                                    String statusMsg = RtspUtils.methodName(methodId) + " " + statusCode;
                                    String errNum = "Transport";
                                    // Transport is read from the headers of the request that was
                                    // sent, not from the reply.
                                    String transportValue = pending.headers.get(errNum);
                                    Exception error = null;
                                    boolean isSetup = methodId == 10;
                                    boolean hasTcpTransport = transportValue.contains("TCP");
                                    if (!isSetup || hasTcpTransport) {
                                        error = new MediaSourceException(statusMsg);
                                    } else {
                                        error = new RtspUdpUnsupportedException(statusMsg);
                                    }
                                    RtspSession.fail(rtspSession, error);
                                } else {
                                    String msg = RtspUtils.methodName(methodId) + " " + statusCode;
                                    RtspSession.fail(rtspSession, new MediaSourceException(msg));
                                }
                            } else {
                                // A 401 fails the session when there are no credentials or a retry
                                // was already made. Otherwise one retry is allowed, and
                                // authRetried makes the next 401 fatal.
                                if (rtspSession.credentials == null || rtspSession.authRetried) {
                                    String msg = RtspUtils.methodName(methodId) + " " + statusCode;
                                    RtspSession.fail(rtspSession, new MediaSourceException(msg));
                                } else {
                                    String wwwAuthKey = "WWW-Authenticate";
                                    String authFieldName = HeaderMap.canonicalName(wwwAuthKey);
                                    ImmutableList<String> wwwAuthValues = parsedHeaders.names.get(authFieldName);
                                    boolean hasValues = !wwwAuthValues.isEmpty();
                                    if (!hasValues) {
                                        String missingAuth = "Missing WWW-Authenticate header in a 401 response.";
                                        throw ParserException.create(missingAuth, null);
                                    }
                                    int authIndex = 0;
                                    // Scans the WWW-Authenticate values for one whose parsed type
                                    // is 2 and stops there; if none matches, authInfo keeps the
                                    // last value parsed. For example, types [1, 2, 1] stop at the
                                    // second value.
                                    while (authIndex < wwwAuthValues.size()) {
                                        String authHeaderValue = wwwAuthValues.get(authIndex);
                                        rtspSession.authInfo = RtspUtils.parseAuthHeader(authHeaderValue);
                                        boolean isPreferred = rtspSession.authInfo.type == 2;
                                        if (isPreferred) break;
                                        authIndex = authIndex + 1;
                                    }
                                    handler.retry();
                                    rtspSession.authRetried = true;
                                }
                            }
                        } catch (ParserException ex1) {
                            RtspSession.fail(rtspSession, new MediaSourceException(ex1));
                        } catch (IllegalArgumentException ex2) {
                            RtspSession.fail(rtspSession, new MediaSourceException(ex2));
                        }
                    }
                    return;
                } else {
                    // A server-initiated request must match REQUEST_PATTERN. Its method is parsed
                    // and its URI read, but it is always answered with 405.
                    Matcher requestMatcher = RtspUtils.REQUEST_PATTERN.matcher(rawLines.get(0));
                    boolean matchesRequest = requestMatcher.matches();
                    Preconditions2.checkArgument(matchesRequest);
                    String methodStr = requestMatcher.group(1);
                    RtspUtils.parseMethod(methodStr);
                    String urlStr = requestMatcher.group(2);
                    Uri toUri = Uri.parse(urlStr);
                    int bodyStart3 = rawLines.indexOf("");
                    boolean hasBodyStart3 = bodyStart3 > 0;
                    Preconditions2.checkArgument(hasBodyStart3);
                    List<String> reqHeaderLines = rawLines.subList(1, bodyStart3);
                    VariantHolder reqHolder = new VariantHolder(9);
                    reqHolder.parseHeaders(reqHeaderLines);
                    HeaderMap reqHeaders = new HeaderMap(reqHolder);
                    String reqCharset = RtspUtils.LINE_SEPARATOR;
                    Joiner reqEncoder = Joiner.on(reqCharset);
                    int bodyStart2 = bodyStart3 + 1;
                    List<String> reqBodyLines = rawLines.subList(bodyStart2, rawLines.size());
                    String reqBody = reqEncoder.join(reqBodyLines);
                    String reqCseqKey = "CSeq";
                    String reqCseqStr = reqHeaders.get(reqCseqKey);
                    int reqCseq = Integer.parseInt(reqCseqStr);
                    RtspSession rtspSess = (RtspSession) handler.extra;
                    // The reply echoes the request's CSeq and carries the session's user agent and
                    // session id.
                    VariantHolder resHolder = new VariantHolder(reqCseq, rtspSess.userAgent, rtspSess.sessionId);
                    HeaderMap resHeaders = new HeaderMap(resHolder);
                    String statusMsg = "Method Not Allowed";
                    AppInfo responseInfo = new AppInfo(405, resHeaders, "");
                    HeaderMap resHeadersFinal = (HeaderMap) responseInfo.data;
                    int statusCode3 = responseInfo.number;
                    boolean hasCseqHeader = resHeadersFinal.get("CSeq") != null;
                    // The reply must carry CSeq, or checkArgument rejects it.
                    Preconditions2.checkArgument(hasCseqHeader);
                    ImmutableList.Builder<String> builder = ImmutableList.builder();
                    String statusDescr = "";
                    String switch1 = "";
                    // Maps the status code to its reason phrase. With the fixed 405 this picks
                    // Method Not Allowed; an unlisted code such as 403 would throw
                    // IllegalArgumentException.
                    if (statusCode3 != 200) {
                        if (statusCode3 == 301) {
                            statusDescr = "Move Permanently";
                        } else if (statusCode3 == 302) {
                            statusDescr = "Move Temporarily";
                        } else if (statusCode3 == 400) {
                            statusDescr = "Bad Request";
                        } else if (statusCode3 == 401) {
                            statusDescr = "Unauthorized";
                        } else if (statusCode3 == 404) {
                            statusDescr = "Not Found";
                        } else if (statusCode3 != 405) {
                            if (statusCode3 == 461) {
                                statusDescr = "Unsupported Transport";
                            } else if (statusCode3 == 500) {
                                statusDescr = "Internal Server Error";
                            } else if (statusCode3 == 505) {
                                statusDescr = "RTSP Version Not Supported";
                            } else {
                                switch (statusCode3) {
                                    case 454:
                                        statusDescr = "Session Not Found";
                                        break;
                                    case 455:
                                        statusDescr = "Method Not Valid In This State";
                                        break;
                                    case 456:
                                        statusDescr = "Header Field Not Valid";
                                        break;
                                    case 457:
                                        statusDescr = "Invalid Range";
                                        break;
                                    default:
                                        throw new IllegalArgumentException();
                                }
                            }
                        } else {
                            statusDescr = statusMsg;
                        }
                    }
                    int buildVal = SdkInfo.sdkInt;
                    StringBuilder statusLineBuilder = new StringBuilder();
                    statusLineBuilder.append("");
                    statusLineBuilder.append(statusCode3);
                    statusLineBuilder.append(" ");
                    statusLineBuilder.append(statusDescr);
                    String statusLine = statusLineBuilder.toString();
                    builder.add(statusLine);
                    ImmutableListMultimap<String, String> headerNames = resHeadersFinal.names;
                    // Each header value becomes its own line, so a header with two values is
                    // written as two lines under the same name.
                    Iterator keyIter = headerNames.keySet().iterator();
                    while (true) {
                        boolean hasNext = keyIter.hasNext();
                        if (!hasNext) break;
                        String headerKey = (String) keyIter.next();
                        ImmutableList<String> headerValues = headerNames.get(headerKey);
                        int valIndex = 0;
                        while (true) {
                            int valCount = headerValues.size();
                            if (valIndex >= valCount) break;
                            Locale fmtLocale = Locale.US;
                            Object[] fmtArgs = new Object[]{headerKey, headerValues.get(valIndex)};
                            String fmtString = String.format(fmtLocale, "", fmtArgs);
                            builder.add(fmtString);
                            valIndex = valIndex + 1;
                        }
                    }
                    builder.add(switch1);
                    String responseBody = (String) responseInfo.extra;
                    builder.add(responseBody);
                    ImmutableList<String> responseMessage = builder.build();
                    // The status line, header lines and body go to the message channel as one
                    // list.
                    rtspSess.messageChannel.write(responseMessage);
                    int currentMaxCseq = handler.number;
                    int nextCseq = reqCseq + 1;
                    // Keeps the next CSeq this side sends above the server's. For example, with
                    // handler.number 5 and request CSeq 7 it becomes 8; with 9 and CSeq 7 it stays
                    // 9.
                    handler.number = Math.max(currentMaxCseq, nextCseq);
                }
                return;
            }
            case 21: {
                MediaEngineHolder engineHolder = (MediaEngineHolder) this.target;
                SurfaceTexture newTexture = (SurfaceTexture) this.payload;
                // Kind 21 swaps in a new SurfaceTexture. The new Surface is stored before the
                // listeners are told, and the old texture and surface are released only after
                // every listed player has been switched to the new one.
                SurfaceTexture oldTexture = engineHolder.surfaceTexture;
                Surface oldSurface = engineHolder.surface;
                Surface newSurface = new Surface(newTexture);
                engineHolder.surfaceTexture = newTexture;
                engineHolder.surface = newSurface;
                CopyOnWriteArrayList<PlayerHolder> playerListeners = engineHolder.listeners;
                // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added or removed
                // meanwhile cause no ConcurrentModificationException.
                Iterator<PlayerHolder> playerIterator = playerListeners.iterator();
                boolean hasNext = playerIterator.hasNext();
                while (hasNext) {
                    PlayerHolder impl = playerIterator.next();
                    impl.core.setVideoSurface(newSurface);
                    hasNext = playerIterator.hasNext();
                }
                if (oldTexture != null) {
                    oldTexture.release();
                }
                if (oldSurface != null) {
                    oldSurface.release();
                }
                return;
            }
            case 22:
                TrustedWebActivityServiceConnectionPool.a((TrustedWebActivityServiceConnectionPool) this.target, (Uri) this.payload);
                return;
            case 23: {
                ControllerRef sessionRef2 = (ControllerRef) this.target;
                VideoSize payload2 = (VideoSize) this.payload;
                PlayerHolder playerImpl2 = sessionRef2.holder;
                int sdkVersion = SdkInfo.sdkInt;
                VideoSizeChangedEvent event = new VideoSizeChangedEvent(payload2);
                // Kind 23 wraps the new video size in an event and sends it with id 25 through the
                // player's event sender.
                playerImpl2.core.events.send(25, event);
                return;
            }
            case 24: {
                ControllerRef sessionRef4 = (ControllerRef) this.target;
                DecoderCounters decoderCounters = (DecoderCounters) this.payload;
                synchronized (decoderCounters) {
                }
                PlayerHolder playerImpl4 = sessionRef4.holder;
                int sdkVersion4 = SdkInfo.sdkInt;
                EventSender collector = playerImpl4.core.events;
                // Kind 24 computes the event time for the current period, then sends it with id
                // 1020 and a LauncherTask carrying the decoder counters.
                PeriodId nestedTimeline = collector.periods.current;
                Object result = collector.eventTime(nestedTimeline);
                com.fenviza.launcher.LauncherTask runnable = new com.fenviza.launcher.LauncherTask(result, decoderCounters, 14);
                collector.send(result, 1020, runnable);
                return;
            }
            default: {
                // the transition ended: its views get the tag it sets (the time) and lose the tag it clears
                ViewTransition transition = (ViewTransition) this.target;
                View[] views = (View[]) this.payload;
                try {
                    // The tag ids are private fields, read through reflection. If either field is
                    // missing, the exception is swallowed and no view changes.
                    Field setsField = ViewTransition.class.getDeclaredField("mSetsTag");
                    Field clearsField = ViewTransition.class.getDeclaredField("mClearsTag");
                    setsField.setAccessible(true);
                    clearsField.setAccessible(true);
                    int setsTag = setsField.getInt(transition);
                    int clearsTag = clearsField.getInt(transition);
                    for (View view : views) {
                        // A value of -1 skips that step. For example, setsTag 5 and clearsTag -1
                        // stamp each view's tag 5 with the current nanoTime and clear nothing.
                        if (setsTag != -1) {
                            view.setTag(setsTag, System.nanoTime());
                        }
                        if (clearsTag != -1) {
                            view.setTag(clearsTag, null);
                        }
                    }
                } catch (ReflectiveOperationException ignored) {
                }
                return;
            }
        }
    }
}
