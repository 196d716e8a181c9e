package nemesis;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

/** Both tokens fetched: the latest attempt, still waiting for them, opens the connection with them. */
public final class TokenSuccessHandler implements OnSuccessListener {
    public final RealtimeConnection connection;
    public final long attempt;
    public final Task authTask;
    public final Task appCheckTask;

    public TokenSuccessHandler(RealtimeConnection connection, long attempt, Task authTask, Task appCheckTask) {
        this.connection = connection;
        this.attempt = attempt;
        this.authTask = authTask;
        this.appCheckTask = appCheckTask;
    }

    @Override
    public void onSuccess(Object unused) {
        RealtimeConnection c = connection;
        if (attempt != c.tokenAttempt) {
            c.logger.debug("Ignoring getToken result, because this was not the latest attempt.", null);
            return;
        }
        if (c.state == ConnectionState.GettingToken) {
            c.logger.debug("Successfully fetched token, opening connection", null);
            c.openNetworkConnection((String) authTask.getResult(), (String) appCheckTask.getResult());
        } else if (c.state == ConnectionState.Disconnected) {
            c.logger.debug("Not opening connection after token refresh, because connection was set to disconnected", null);
        }
    }
}
