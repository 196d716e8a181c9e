/*
 * One click listener shared by many buttons: each constructor fixes an action code, and onClick
 * switches on it. Each constructor fills only the fields its branches read: owner and target for
 * report items, panel, extra and flag for music, parent, overlay and payload for dialogs, and
 * accountOwner, first, second and third for account forms. The other fields stay null. Branches
 * call into the game activity, open choice dialogs, reorder playlists or pass input to account
 * callbacks. Errors thrown by the game activity's calls are caught and logged, so a click never
 * throws them further.
 */
package nemesis;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import br.com.playfivecity.game.R;

import com.jalnozo.devtech.NvEventQueueActivity;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Fixed per instance; any code without its own case, such as 2, falls to the waypoint branch
     * in default.
     */
    public final int action;
    public final FeedbackOverlay owner;
    public final ReportItem target;

    /**
     * Used for codes 0, 1 and any unlisted code, all of which read owner and target.
     */
    public ActionClickListener(FeedbackOverlay feedbackOverlay, ReportItem reportItem, int action) {
        this.action = action;
        this.owner = feedbackOverlay;
        this.target = reportItem;
    }

    // The music panel's search icon (20) and a playlist track's move arrows (21).
    public MusicPanel panel;
    /**
     * Holds the search EditText for 20 or the ServerRecord track for 21.
     */
    public Object extra;
    /**
     * For 20, true picks the community search; for 21, true moves the track up one place.
     */
    public boolean flag;

    /**
     * The field is stored rather than its text, so the query is whatever is typed when the icon is
     * clicked.
     */
    public ActionClickListener(MusicPanel panel, boolean community, android.widget.EditText input) {
        this.action = 20;
        this.owner = null;
        this.target = null;
        this.panel = panel;
        this.flag = community;
        this.extra = input;
    }

    public ActionClickListener(MusicPanel panel, ServerRecord track, boolean up) {
        this.action = 21;
        this.owner = null;
        this.target = null;
        this.panel = panel;
        this.extra = track;
        this.flag = up;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ReportItem reportItem = this.target;
                String tag = FeedbackOverlay.emptyText;
                // A null result means nothing is sent; only a warning carrying the path is logged.
                String message = FeedbackOverlay.validatePath(reportItem.path);
                if (message == null) {
                    Log.w(tag, StringDecoder.concat("", "") + reportItem.path);
                } else {
                    // The selected action's overlay is hidden before the chat message goes out, if
                    // an action is selected.
                    ActionHandler holder = this.owner.selectedAction;
                    if (holder != null) {
                        holder.overlay.hide(true);
                    }
                    // Throwable is caught so that an error from the game call is logged instead of
                    // escaping the click handler.
                    try {
                        NvEventQueueActivity.sendChatMessageStr(message);
                    } catch (Throwable error) {
                        Log.w(tag, StringDecoder.concat("", "") + error);
                    }
                }
                return;
            case 3:
                // A dialog button closes the dialog, then runs its action.
                parent.removeView(overlay);
                // With a null payload the button only closes the dialog.
                if (payload != null) {
                    ((ClickHandler) payload).onClick();
                }
                return;
            case 4:
                // A listed player closes the list; the game is told who was picked.
                parent.removeView(overlay);
                // Here the payload must be a NameEntry; its id is appended to the command string.
                NameEntry entry = (NameEntry) payload;
                try {
                    NvEventQueueActivity.waCommand(StringDecoder.decode("", "") + entry.id);
                } catch (Throwable error) {
                    Log.w(FeedbackOverlay.emptyText, StringDecoder.concat("", "") + error);
                }
                return;
            case 1:
                FeedbackOverlay feedbackOverlay = this.owner;
                NvEventQueueActivity activity = feedbackOverlay.activity;
                ReportItem optionItem = this.target;
                // The four options carry ReportOptionAction codes 1, 2, 3 and 0, each with its own
                // icon and colour, and all act on the same report item.
                PopupUi.showChoiceDialog(activity, feedbackOverlay.container, StringDecoder.concat("", ""), new DialogOption[]{new DialogOption(StringDecoder.concat("", ""), R.drawable.cel_ic_alerta, -1754827, new ReportOptionAction(feedbackOverlay, optionItem, 1)), new DialogOption(StringDecoder.concat("", ""), R.drawable.cel_ic_fechar, -740352, new ReportOptionAction(feedbackOverlay, optionItem, 2)), new DialogOption(StringDecoder.concat("", ""), R.drawable.cel_ic_escudo, -1748149, new ReportOptionAction(feedbackOverlay, optionItem, 3)), new DialogOption(StringDecoder.concat("", ""), R.drawable.cel_ic_pontos, -10453621, new ReportOptionAction(feedbackOverlay, optionItem, 0))}, true);
                return;
            case 20: {
                String query = ((android.widget.EditText) extra).getText().toString();
                if (flag) {
                    panel.startCommunitySearch(query);
                } else {
                    panel.startQuerySearch(query);
                }
                return;
            }
            case 21: {
                MusicPanel music = this.panel;
                ServerRecord track = (ServerRecord) extra;
                QueueItem playlist = music.selectedItem;
                // indexOf gives -1 when the track is no longer in the results, and the guard below
                // catches that.
                int from = music.results.indexOf(track);
                int to = flag ? from - 1 : from + 1;
                // Example with three tracks: the first moved up gives to = -1, the last moved down
                // gives to = 3; both return with nothing changed.
                if (playlist == null || from < 0 || to < 0 || to >= music.results.size()) return;
                // Since to is next to from, removing then inserting swaps neighbours: [A,B,C] with
                // B moved up gives [A,C] and then [B,A,C].
                music.results.remove(from);
                music.results.add(to, track);
                // The view is rebuilt before the request, and the full new id order is sent as a
                // JSON array, with the reply going to ActionDispatcher code 9.
                music.rebuildView();
                org.json.JSONArray order = new org.json.JSONArray();
                for (ServerRecord item : music.results) order.put(item.id);
                NetworkRequests.send(StringDecoder.decode("", "") + playlist.id, order.toString(),
                        new com.fenviza.launcher.ActionDispatcher(music, null, playlist, 9));
                return;
            }
            case 30: {
                // The register form's name suggestion for the chosen gender.
                int[] sex = (int[]) first;
                // A one-element array lets the listener read the gender chosen after it was built;
                // 0 shows a message in the error view instead of a suggestion.
                if (sex[0] == 0) {
                    AccountDialog.setTextVisible((TextView) second, StringDecoder.decode("", ""));
                    return;
                }
                ((UsernameWatcher) third).generateSuggestion(sex[0], 0);
                return;
            }
            case 31: {
                // The password prompt sends its password.
                String password = ((EditText) accountOwner).getText().toString();
                PromptState state = (PromptState) first;
                // On an empty password the error goes through the prompt state and the callback is
                // not called.
                if (password.isEmpty()) {
                    state.showError(StringDecoder.decode("", ""));
                    return;
                }
                ((PasswordCallback) second).onPassword(password, state);
                return;
            }
            case 32: {
                // The profile's refresh with the saved session.
                AccountDialog dialog = (AccountDialog) accountOwner;
                // With no stored refresh token the dialog falls back to its login view and no
                // request starts.
                String token = SecureStorage.readEncrypted(dialog.activity, SecureStorage.refreshTokenKey);
                if (token == null) {
                    dialog.showLogin(StringDecoder.decode("", ""));
                    return;
                }
                ((View) first).setEnabled(false);
                ((TextView) second).setText(StringDecoder.decode("", ""));
                // The button is disabled and the label changed before TokenTask code 10 starts
                // with the dialog and the token.
                ApiClient.runAsync(new TokenTask(10, dialog, token));
                return;
            }
            case 33: {
                // The password prompt sends its password once its repeat matches it.
                String password = ((EditText) accountOwner).getText().toString();
                String repeat = ((EditText) third).getText().toString();
                PromptState state = (PromptState) first;
                // Emptiness is checked before the match, so two empty fields report the
                // empty-password error, not a mismatch.
                if (password.isEmpty()) {
                    state.showError(StringDecoder.decode("", ""));
                    return;
                }
                if (!password.equals(repeat)) {
                    state.showError(StringDecoder.decode("", ""));
                    return;
                }
                ((PasswordCallback) second).onPassword(password, state);
                return;
            }
            default:
                ReportItem waypointItem = this.target;
                try {
                    NvEventQueueActivity instance = NvEventQueueActivity.getInstance();
                    // Without an activity instance the waypoint is skipped, but the maps app below
                    // still opens.
                    if (instance != null) {
                        instance.setRadarMapWaypoint(waypointItem.x, waypointItem.y);
                    }
                } catch (Throwable error) {
                    Log.w(FeedbackOverlay.emptyText, StringDecoder.concat("", "") + error);
                }
                ActionHandler pendingHolder = this.owner.pendingAction;
                if (pendingHolder != null) {
                    float x = waypointItem.x;
                    float y = waypointItem.y;
                    String label = waypointItem.label;
                    PhoneOverlay phoneOverlay = pendingHolder.overlay;
                    MapsController mapsController = phoneOverlay.mapsController;
                    if (mapsController != null) {
                        // The target is recorded even when there is no map view yet.
                        mapsController.pendingCenter = true;
                        mapsController.pendingX = x;
                        mapsController.pendingY = y;
                        // Without a map view the flag stays set.
                        View mapView = mapsController.mapView;
                        if (mapView != null) {
                            mapView.post(new MapCenterTask(mapsController, x, y));
                            // The flag is cleared only once MapCenterTask has been posted to the
                            // map view.
                            mapsController.pendingCenter = false;
                        }
                    }
                    // Maps opens and the toast with the item's label shows even when there is no
                    // maps controller.
                    phoneOverlay.openMaps();
                    phoneOverlay.showToast(StringDecoder.concat("", "") + label);
                }
                return;
        }
    }

    // PopupUi's dialogs (3 a button's ClickHandler, 4 a listed player's NameEntry): the dialog's parent, its overlay, the payload.
    public FrameLayout parent;
    public FrameLayout overlay;
    public Object payload;

    /**
     * Only codes 3 and 4 read parent, overlay and payload.
     */
    public ActionClickListener(FrameLayout parent, FrameLayout overlay, Object payload, int action) {
        this.action = action;
        this.owner = null;
        this.target = null;
        this.parent = parent;
        this.overlay = overlay;
        this.payload = payload;
    }

    // The account dialog's buttons: 30 the name suggestion, 31 the password prompt, 32 the profile's refresh
    // (which AccountDialog passes as kind 2), 33 the password prompt with its repeat.
    public Object accountOwner;
    public Object first;
    public Object second;
    public Object third;

    public ActionClickListener(AccountDialog dialog, int[] sex, TextView errorView, UsernameWatcher watcher) {
        this.action = 30;
        this.owner = null;
        this.target = null;
        this.accountOwner = dialog;
        this.first = sex;
        this.second = errorView;
        this.third = watcher;
    }

    public ActionClickListener(EditText passwordInput, PromptState state, PasswordCallback callback) {
        this.action = 31;
        this.owner = null;
        this.target = null;
        this.accountOwner = passwordInput;
        this.first = state;
        this.second = callback;
    }

    public ActionClickListener(AccountDialog dialog, View button, TextView label, int kind) {
        this.action = 30 + kind;
        this.owner = null;
        this.target = null;
        this.accountOwner = dialog;
        this.first = button;
        this.second = label;
    }

    /**
     * The repeat field goes into third, which only code 33 compares with the password.
     */
    public ActionClickListener(EditText passwordInput, EditText repeatInput, PromptState state, PasswordCallback callback) {
        this.action = 33;
        this.owner = null;
        this.target = null;
        this.accountOwner = passwordInput;
        this.first = state;
        this.second = callback;
        this.third = repeatInput;
    }
}
