package nemesis;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

import com.fenviza.launcher.TokenProviderHolder;

/** The Realtime Database's connection to its server: its state, its tokens, and the requests it sends. */
public final class RealtimeConnection {
    public final NameEntry logger;
    public final ScheduledExecutorService executorService;
    public ConnectionState state = ConnectionState.Disconnected;
    public long tokenAttempt;
    public String appCheckToken;
    // The auth and app check token providers, each with the executor its answers run on.
    public TokenProviderHolder authTokenProvider;
    public TokenProviderHolder appCheckTokenProvider;

    public RealtimeConnection(NameEntry logger, ScheduledExecutorService executorService) {
        this.logger = logger;
        this.executorService = executorService;
    }

    public boolean isConnected() {
        return state == ConnectionState.Authenticating || state == ConnectionState.Connected;
    }

    /** Sends the app check token; restoreState: the request is a refresh of an authenticated connection. */
    public void sendToken(boolean restoreState) {
        Checks.require(isConnected(), "Must be connected to send auth, but was: " + state);
        Map<String, Object> body = new HashMap<>();
        body.put("token", appCheckToken);
        sendAction("appcheck", true, body, null);
    }

    public void sendAction(String action, boolean sensitive, Map body, Object callback) {
        if (!sensitive) {
            logger.debug("Sending " + action + ": " + body, null);
        }
    }

    /** Opens the connection with the tokens just fetched: the connection is then connecting. */
    public void openNetworkConnection(String authToken, String appCheckToken) {
        Checks.require(state == ConnectionState.GettingToken, "Trying to open network connection while in the wrong state: " + state);
        this.appCheckToken = appCheckToken;
        state = ConnectionState.Connecting;
    }
}
