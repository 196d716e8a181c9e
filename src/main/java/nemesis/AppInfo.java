package nemesis;

import android.net.Uri;
import android.widget.Toast;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Password prompts' requests: 0 unlinks Google, 3 deletes the account, 8 sets a new password for the
 * Google account of a server. The session's token goes with the first two.
 */
public final class AppInfo implements PasswordCallback {
    public final Object owner;
    public final int id;
    public final Object extra;
    public final int kind;

    public AppInfo(Object owner, int id, Object extra, int kind) {
        this.owner = owner;
        this.id = id;
        this.extra = extra;
        this.kind = kind;
    }

    /** A phone app's icon: its name, its key, its icon and what opening it runs (kind -1). */
    public AppInfo(String label, String key, int iconRes, Runnable callback) {
        this(null, iconRes, key, -1);
        this.label = label;
        this.iconRes = iconRes;
        this.callback = callback;
    }

    public Object label;
    public int iconRes;
    public Object callback;

    @Override
    public final void onPassword(String password, PromptState state) {
        AccountDialog dialog = (AccountDialog) owner;
        JSONObject body = new JSONObject();
        try {
            if (kind == 8) {
                body.put(StringDecoder.decode("", ""), id);
                body.put(StringDecoder.decode("", ""), (String) extra);
            } else {
                body.put(StringDecoder.decode("", ""), SecureStorage.readEncrypted(dialog.activity, SecureStorage.accessTokenKey));
            }
            body.put(StringDecoder.decode("", ""), password);
        } catch (Throwable error) {
            state.showError(StringDecoder.decode("", ""));
            return;
        }
        state.setBusy();
        ApiClient.post(StringDecoder.decode("", ""), body, new ApiListener() {
            @Override
            public void onSuccess(JSONObject response) {
                if (kind == 8) {
                    AccountDialog.onLoginSuccess(dialog, response, id, state, null);
                    return;
                }
                dialog.clearInputView();
                Toast.makeText(dialog.activity, StringDecoder.decode("", ""), Toast.LENGTH_SHORT).show();
                dialog.showProfile(response.optJSONObject(StringDecoder.decode("", "")),
                        response.optJSONObject(StringDecoder.decode("", "")));
            }

            @Override
            public void onError(String code, String message) {
                state.showError(message);
            }
        });
    }

    // An RTSP session's request sender (kind 20: extra is the RtspSession, number the next CSeq) and
    // response to the server (kind 21: number is the status, data the headers, extra the body).
    public int number;
    public Object data;
    private PendingRequest lastRequest;

    public AppInfo(int status, HeaderMap headers, String body) {
        this(null, status, body, 21);
        this.number = status;
        this.data = headers;
    }

    /** A request of the method with the common headers (and Authorization once the server asked for it). */
    public PendingRequest buildRequest(int method, String sessionId, Map<String, String> headers, Uri uri) {
        RtspSession session = (RtspSession) extra;
        Map<String, String> all = new LinkedHashMap<>();
        if (session.authInfo != null && session.credentials != null) {
            all.put("Authorization", session.authInfo.authorization(session.credentials, uri, method));
        }
        all.putAll(headers);
        VariantHolder holder = new VariantHolder(number++, session.userAgent, sessionId);
        for (Map.Entry<String, String> header : all.entrySet()) {
            holder.addHeader(header.getKey(), header.getValue());
        }
        HeaderMap requestHeaders = new HeaderMap(holder);
        return new PendingRequest(uri, method, requestHeaders, "");
    }

    /** Sends the request, keeping it under its CSeq until its response comes. */
    public void send(PendingRequest request) {
        RtspSession session = (RtspSession) extra;
        int cseq = Integer.parseInt(request.headers.get("CSeq"));
        Preconditions2.check(session.pendingRequests.get(cseq) == null);
        session.pendingRequests.append(cseq, request);
        session.messageChannel.write(RtspUtils.serializeRequest(request));
        lastRequest = request;
    }

    /** Sends the last request again with a new CSeq (and the credentials the server asked for). */
    public void retry() {
        PendingRequest last = lastRequest;
        Preconditions2.check(last != null);
        Map<String, String> headers = new LinkedHashMap<>();
        for (String name : last.headers.names.keySet()) {
            if (name.equals("CSeq") || name.equals("User-Agent") || name.equals("Session") || name.equals("Authorization")) {
                continue;
            }
            headers.put(name, last.headers.get(name));
        }
        send(buildRequest(last.method, ((RtspSession) extra).sessionId, headers, last.uri));
    }
}
