package nemesis;

import com.fenviza.launcher.ActionRunnable;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Holds the session that its listener's calls belong to: the chat call's socket listener (session: its
 * CallSession); kind 21 holds a schema factory's info factories.
 */
public final class StateHolder extends WebSocketListener {
    public Object session;
    public Object[] factories;
    public int kind;

    public StateHolder() {
    }

    public StateHolder(Object[] factories, int kind) {
        this.factories = factories;
        this.kind = kind;
    }

    /** The call's socket is open: the session, while active, goes on with its task (ActionRunnable 28). */
    @Override
    public void onOpen(WebSocket socket, Response response) {
        ((CallSession) session).handler.post(new ActionRunnable(this, 28));
    }

    /** The other side closes the call's socket: the session ends, with its reason (DispatchTask3 11). */
    @Override
    public void onClosing(WebSocket socket, int code, String reason) {
        end(reason);
    }

    @Override
    public void onFailure(WebSocket socket, Throwable error, Response response) {
        end(String.valueOf(error.getMessage()));
    }

    private void end(String message) {
        CallSession call = (CallSession) session;
        if (call.active) {
            call.active = false;
            call.handler.post(new DispatchTask3(11, call, message));
        }
    }
}
