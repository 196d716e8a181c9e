/*
 * Starts a token fetch for a realtime connection that must be disconnected. It moves the
 * connection to GettingToken, bumps its attempt counter, and asks the auth and app-check token
 * providers for tokens side by side, each answering through a callback that completes its own
 * CompletionSource. Once both tasks settle, the combined task's success or failure handler runs on
 * the connection's executor, carrying the attempt number taken here.
 */
package nemesis;

import com.fenviza.launcher.TokenProviderHolder;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Arrays;
import java.util.concurrent.ScheduledExecutorService;

public final class AuthTokenFetchTask implements Runnable {
    public final RealtimeConnection client;
    public final boolean refreshAuth;
    public final boolean refreshAppCheck;

    public AuthTokenFetchTask(RealtimeConnection client, boolean refreshAuth, boolean refreshAppCheck) {
        this.client = client;
        this.refreshAuth = refreshAuth;
        this.refreshAppCheck = refreshAppCheck;
    }

    @Override
    public final void run() {
        RealtimeConnection connection = this.client;
        ScheduledExecutorService scheduledExecutorService = connection.executorService;
        NameEntry nameEntry = connection.logger;
        ConnectionState state = connection.state;
        // Throws IllegalStateException unless the state is Disconnected, so a second run before
        // the state changes fails instead of starting a parallel fetch.
        Preconditions.checkState(state == ConnectionState.Disconnected, "Not in disconnected state: %s", state);
        connection.state = ConnectionState.GettingToken;
        // The incremented value, for example 3 becoming 4, is later passed to both result handlers
        // so they carry the number of the fetch that started them.
        long attempt = connection.tokenAttempt + 1L;
        connection.tokenAttempt = attempt;
        CompletionSource taskCompletionSource = new CompletionSource();
        nameEntry.debug("Trying to fetch auth token", null);
        TokenProviderHolder providerHolder = connection.authTokenProvider;
        AuthTokenCallback authCallback = new AuthTokenCallback(taskCompletionSource);
        ((TokenProvider) providerHolder.provider).getToken(this.refreshAuth, new Cache(22, (ScheduledExecutorService) providerHolder.executor, authCallback, false));
        CompletionSource taskCompletionSource2 = new CompletionSource();
        nameEntry.debug("Trying to fetch app check token", null);
        providerHolder = connection.appCheckTokenProvider;
        VariantHolder variantHolder = new VariantHolder(taskCompletionSource2, 3);
        ((TokenProvider) providerHolder.provider).getToken(this.refreshAppCheck, new Cache(22, (ScheduledExecutorService) providerHolder.executor, variantHolder, false));
        // Continue once both token requests have finished
        Task<?>[] tasks = new Task<?>[2];
        Task authTask = taskCompletionSource.getTask();
        tasks[0] = authTask;
        Task appCheckTask = taskCompletionSource2.getTask();
        tasks[1] = appCheckTask;
        // whenAll succeeds only when both tasks succeed and fails if either fails, so a failed
        // auth or app-check token alone routes to TokenFailureHandler.
        Task combined = Tasks.whenAll(Arrays.asList(tasks));
        // Both listeners run on the connection's executor, not on whatever thread completes the
        // token tasks.
        combined.addOnSuccessListener(scheduledExecutorService, new TokenSuccessHandler(connection, attempt, authTask, appCheckTask));
        combined.addOnFailureListener(scheduledExecutorService, new TokenFailureHandler(connection, attempt));
    }
}
