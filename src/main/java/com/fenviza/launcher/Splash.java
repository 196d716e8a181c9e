/*
 * Entry activity that shows the terms screen and hands off to MainHome once the terms are accepted
 * and the required runtime permissions are granted. onCreate jumps straight to the handoff when
 * both already hold. Otherwise the accept button stores acceptance and then either hands off or
 * requests permissions. onRequestPermissionsResult re-checks after each request. onResume
 * re-checks only after the user was sent to the app's settings page. goToHome is guarded by
 * handedOff, so MainHome is started at most once per instance.
 */
package com.fenviza.launcher;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import br.com.playfivecity.game.R;

import com.fenviza.game.core.TelaCheia;
import com.fenviza.game.gui.BrpDialog;

import java.util.ArrayList;

import nemesis.CommonUtils;
import nemesis.StringDecoder;

public class Splash extends Activity {

    /**
     * Preference file and key that record terms acceptance; they are read in onCreate and written
     * by the accept button.
     */
    public static final String PREFS_NAME = StringDecoder.e("", "");
    public static final String TERMS_ACCEPTED_KEY = StringDecoder.e("", "");
    /**
     * The static block below runs after these initializers and replaces both values.
     */
    public static String WIKI_URL = StringDecoder.e("", "");
    public static String PRIVACY_URL = StringDecoder.e("", "");
    public CheckedTextView checkBox;
    public Button button;
    public Button button2;
    public TextView message;
    /**
     * Set just before opening the system settings page, so that onResume re-checks permissions
     * only after that detour.
     */
    public boolean fromSettings = false;
    /**
     * Keeps goToHome from starting MainHome twice when it is reached from both the permission
     * callback and onResume.
     */
    public boolean handedOff = false;

    static {
        WIKI_URL = "https://launcher.example/wiki";
        PRIVACY_URL = "https://launcher.example/privacidade";
    }

    /**
     * Any failure to start the view intent, such as no app being able to handle it, is logged as a
     * warning instead of crashing the activity.
     */
    public final void openUrl(String url) {
        try {
            Intent browserIntent = new Intent(StringDecoder.e("", ""),
                    Uri.parse(url));
            startActivity(browserIntent);
        } catch (Throwable ex) {
            String tag = StringDecoder.e("", "");
            StringBuilder builder = new StringBuilder();
            CommonUtils.appendTo("", "", builder, url);
            Log.w(tag, builder.append(StringDecoder.e("", "")).append(ex).toString());
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_termos);
        TelaCheia.aplicar(this);

        SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // Both conditions are needed: if a permission was revoked after acceptance, the screen is
        // shown again.
        if (prefs.getBoolean(TERMS_ACCEPTED_KEY, false) && hasRequiredPermissions()) {
            goToHome();
            // Returning skips wiring the views, because goToHome has already finished the
            // activity.
            return;
        }

        button = findViewById(R.id.button);
        button2 = findViewById(R.id.button2);
        message = findViewById(R.id.textView8);
        checkBox = findViewById(R.id.checkedTextView);

        message.setText(StringDecoder.e("", ""));

        checkBox.setOnClickListener(v -> button.setEnabled(!checkBox.isChecked()));
        button.setOnClickListener(v -> {
            // Acceptance is stored before permissions are settled, so a later launch with
            // permissions granted skips the terms screen.
            getSharedPreferences(PREFS_NAME, MODE_PRIVATE)
                    .edit().putBoolean(TERMS_ACCEPTED_KEY, true).apply();
            if (hasRequiredPermissions()) {
                goToHome();
            } else {
                // From API 33 the notification permission is requested along with the other one.
                boolean needsNotifications = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
                requestStoragePermissions(needsNotifications);
            }
        });

        button2.setOnClickListener(v -> finish());
        findViewById(R.id.links_button).setOnClickListener(new SplashClickListener(this, 0));
    }


    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            TelaCheia.aplicar(this);
        }
    }

    /**
     * The result depends on the API level. From 33, the notification permission must be granted.
     * From 30, that notification check alone decides, so on API 31 it returns true without any
     * check. Below 30, the second permission must be granted as well.
     */
    public final boolean hasRequiredPermissions() {
        boolean hasNotification = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            hasNotification = ContextCompat.checkSelfPermission(this,
                    StringDecoder.e("", "")) == PackageManager.PERMISSION_GRANTED;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Log.d(StringDecoder.e("", ""), StringDecoder.e("", "") + hasNotification);
            return hasNotification;
        }

        boolean hasStorage = ContextCompat.checkSelfPermission(this,
                StringDecoder.e("", "")) == PackageManager.PERMISSION_GRANTED;

        Log.d(StringDecoder.e("", ""), StringDecoder.e("", "") + hasStorage + StringDecoder.e("", "") + hasNotification);
        return hasStorage && hasNotification;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1, the one used by requestStoragePermissions, is handled here.
        if (requestCode != 1) return;

        if (hasRequiredPermissions()) {
            goToHome();
        } else {
            String needed = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    ? StringDecoder.e("", "")
                    : StringDecoder.e("", "");

            // While the system still allows a rationale, the dialog's confirm action simply asks
            // again. Otherwise a new request would show no prompt, so the dialog offers the app's
            // details page in the system settings instead.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, needed)) {
                BrpDialog.confirm(this,
                        StringDecoder.e("", ""),
                        StringDecoder.e("", ""),
                        StringDecoder.e("", ""),
                        StringDecoder.e("", ""),
                        -15933893,
                        () -> requestStoragePermissions(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU),
                        StringDecoder.e("", ""), () -> {},
                        false);
            } else {
                BrpDialog.confirm(this,
                        StringDecoder.e("", ""),
                        StringDecoder.e("", ""),
                        StringDecoder.e("", ""),
                        StringDecoder.e("", ""),
                        -15933893,
                        () -> {
                            // Marks the detour so that onResume re-checks permissions on return.
                            fromSettings = true;
                            startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", getPackageName(), null)));
                        },
                        StringDecoder.e("", ""), () -> {},
                        false);
            }
        }
    }

    /**
     * The list holds one entry chosen by API level (30 and up, or below), plus the notification
     * entry when asked. Request code 1 routes the answer to onRequestPermissionsResult.
     */
    public final void requestStoragePermissions(boolean includeNotification) {
        java.util.List<String> perms = new ArrayList<>();
        if (includeNotification) {
            perms.add(StringDecoder.e("", ""));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            perms.add(StringDecoder.e("", ""));
        } else {
            perms.add(StringDecoder.e("", ""));
        }
        ActivityCompat.requestPermissions(this, perms.toArray(new String[0]), 1);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Without the fromSettings check, a first launch with permissions already granted would
        // hand off on the first resume and skip the terms screen.
        if (fromSettings && hasRequiredPermissions()) {
            goToHome();
        }
    }

    public final void goToHome() {
        if (handedOff) {
            return;
        }
        // The flag is set before the isFinishing check, so a finishing activity also blocks any
        // later attempt.
        handedOff = true;
        if (isFinishing()) {
            return;
        }
        startActivity(new Intent(getApplicationContext(), MainHome.class));
        // Finishing removes the splash from the back stack, so Back from MainHome does not return
        // here.
        finish();
    }

}
