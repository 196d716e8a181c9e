package nemesis;

import org.json.JSONObject;

/**
 * Server-list answers of AccountDialog. Kind 1 shows the login form once the list is known; kind 10
 * (ResponseDispatcher's kind 10, whose other kinds need the media and web-socket libraries) fetches
 * the list and then runs the next task whatever the answer.
 */
public final class DialogTask implements Runnable, ApiListener {
    public final int kind;
    public final AccountDialog dialog;
    public final Runnable next;

    public DialogTask(AccountDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
        this.next = null;
    }

    public DialogTask(int kind, AccountDialog dialog, Runnable next) {
        this.kind = kind;
        this.dialog = dialog;
        this.next = next;
    }

    @Override
    public final void run() {
        ApiClient.fetchServers(dialog.activity, this);
    }

    @Override
    public final void onSuccess(JSONObject response) {
        AccountDialog.fillServerList(dialog, response.optJSONArray(StringDecoder.decode("", "")), null);
        if (kind == 10) {
            next.run();
            return;
        }
        dialog.showLogin(null);
    }

    @Override
    public final void onError(String code, String message) {
        if (kind == 10) {
            next.run();
            return;
        }
        dialog.showLogin(message);
    }
}
