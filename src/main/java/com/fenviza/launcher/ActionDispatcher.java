package com.fenviza.launcher;

import android.widget.EditText;

import org.json.JSONObject;

import nemesis.ClickHandler;
import nemesis.MusicPanel;
import nemesis.NetworkRequests;
import nemesis.PopupUi;
import nemesis.QueueItem;
import nemesis.ResultCallback;
import nemesis.StringDecoder;

/**
 * The music panel's playlist actions and their answers. 8: saves the dialog's name as a new playlist
 * or as the playlist's new name; 9: the answer to a reordered playlist; 10: asks the playlist's new
 * name; 11: deletes the playlist. A saved or deleted playlist reloads the list; a failure is shown.
 */
public final class ActionDispatcher implements ClickHandler, ResultCallback {
    public final MusicPanel panel;
    public final EditText input;
    public final QueueItem playlist;
    public final int kind;

    public ActionDispatcher(MusicPanel panel, EditText input, QueueItem playlist, int kind) {
        this.panel = panel;
        this.input = input;
        this.playlist = playlist;
        this.kind = kind;
    }

    @Override
    public void onClick() {
        switch (kind) {
            case 8: {
                String name = input.getText().toString().trim();
                if (name.isEmpty()) {
                    PopupUi.showToast(panel.activity, panel.container, StringDecoder.decode("", ""));
                    return;
                }
                JSONObject body = new JSONObject();
                try {
                    body.put(StringDecoder.decode("", ""), name);
                } catch (Throwable ignored) {
                }
                String path = playlist == null ? StringDecoder.decode("", "")
                        : StringDecoder.decode("", "") + playlist.id;
                NetworkRequests.send(path, body.toString(), this);
                return;
            }
            case 10:
                panel.showEditDialog(playlist);
                return;
            case 11:
                NetworkRequests.send(StringDecoder.decode("", "") + playlist.id, "", this);
                return;
            default:
                return;
        }
    }

    @Override
    public void onResult(String message) {
        panel.showToast(message);
    }

    @Override
    public void onComplete() {
        if (kind == 8 || kind == 11) {
            panel.selectedItem = null;
            panel.loadRecentHistory();
        }
    }
}
