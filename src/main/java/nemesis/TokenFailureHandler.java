package nemesis;

import com.google.android.gms.tasks.OnFailureListener;

/** A token request failed: the latest attempt puts the connection back to disconnected. */
public final class TokenFailureHandler implements OnFailureListener {
    public final RealtimeConnection connection;
    public final long attempt;

    public TokenFailureHandler(RealtimeConnection connection, long attempt) {
        this.connection = connection;
        this.attempt = attempt;
    }

    @Override
    public void onFailure(Exception error) {
        RealtimeConnection c = connection;
        if (attempt != c.tokenAttempt) {
            c.logger.debug("Ignoring getToken error, because this was not the latest attempt.", null);
            return;
        }
        c.state = ConnectionState.Disconnected;
        c.logger.debug("Error fetching token: " + error, null);
    }
}
