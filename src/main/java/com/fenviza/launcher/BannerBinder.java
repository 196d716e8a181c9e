/*
 * Fills the account banner on the home screen from server JSON: it hides the banner when the
 * activity is closing, no user name is given or the stored server no longer matches, saves a
 * changed user id to preferences, then sets the texts and a ban badge. updateBanner and hideBanner
 * both check the activity state first, so callbacks arriving after the screen closes change
 * nothing.
 */
package com.fenviza.launcher;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import br.com.playfivecity.game.R;

import nemesis.BannerListener;
import nemesis.SecureStorage;
import nemesis.ServerConfigHelper;
import nemesis.StringDecoder;

import org.json.JSONObject;

public final class BannerBinder implements BannerListener {

    public final MainHome activity;
    public final View banner;
    public final TextView titleView;
    public final TextView messageView;
    public final TextView priceView;
    /**
     * May be null; used only when the ban flag is set.
     */
    public final View badgeView;

    public BannerBinder(MainHome home, View view, TextView text1, TextView text2, TextView text3, View view2) {
        this.activity = home;
        this.banner = view;
        this.titleView = text1;
        this.messageView = text2;
        this.priceView = text3;
        this.badgeView = view2;
    }

    @Override
    public final void updateBanner(JSONObject obj, JSONObject stateObj) {
        MainHome home = this.activity;
        if (home.isFinishing() || home.isDestroyed()) {
            return;
        }
        // Missing objects or keys yield empty strings, so an absent user name hides the banner
        // below.
        String username = obj != null ? obj.optString(StringDecoder.decode("", ""), "") : "";
        String message = stateObj != null ? stateObj.optString(StringDecoder.decode("", ""), "") : "";
        if (username.isEmpty()) {
            this.banner.setVisibility(View.GONE);
            return;
        }
        // A server mismatch hides the banner and refreshes the screen instead of showing the
        // received data.
        if (!ServerConfigHelper.matchesStoredServer(home)) {
            this.banner.setVisibility(View.GONE);
            home.refresh();
            return;
        }
        SharedPreferences prefs = SecureStorage.mainPrefs(home);
        // A user name that differs from the stored one causes a refresh even when it is not saved.
        if (!username.equals(prefs.getString(SecureStorage.userIdKey, null))) {
            // Store the new user id, also in the active slot's entry when there is one
            if (!username.trim().isEmpty() && SecureStorage.hasSession(home)) {
                // The trimmed name is saved only when it is non-blank and a session exists; the
                // slot entry is written only when the active slot, -1 if unset, passes hasSlot.
                home.getSharedPreferences(SecureStorage.mainPrefsName, Context.MODE_PRIVATE).edit()
                        .putString(SecureStorage.userIdKey, username.trim()).apply();
                int slot = home.getSharedPreferences(SecureStorage.mainPrefsName, Context.MODE_PRIVATE).getInt(SecureStorage.activeSlotKey, -1);
                if (SecureStorage.hasSlot(home, slot)) {
                    home.getSharedPreferences(SecureStorage.entriesPrefsName, Context.MODE_PRIVATE).edit()
                            .putString(SecureStorage.slotKey(slot, SecureStorage.userIdKey), username.trim()).apply();
                }
            }
            home.refresh();
        }
        MainHome.setBannerTexts(this.titleView, this.messageView, this.priceView, username, message);
        // A ban flag switches the badge drawable and replaces the message text set just above; a
        // null badge skips both.
        boolean isBanned = obj != null && obj.optBoolean(StringDecoder.decode("", ""), false);
        if (isBanned && this.badgeView != null) {
            this.badgeView.setBackgroundResource(R.drawable.conta_pill_dot_ban);
            if (this.messageView != null) {
                this.messageView.setText(StringDecoder.decode("", ""));
            }
        }
        this.banner.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideBanner() {
        if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
            this.banner.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onStatus(String status) {
    }
}
