/*
 * Runs device checks at game start and for reports. isEmulator compares Build identifiers with
 * fixed strings and, on a match, calls NvEventQueueActivity.IsEmulador. checkInstalledApps looks
 * up a fixed package list and can show a BrpDialog. init runs both in that order, then starts
 * NetworkTimeTask with an instance carrying the activity. sendReport reruns both checks and writes
 * their results, with build details, to a new Firestore document. externalFilePath reads
 * GAMESA.activity during class initialization, so that activity must be set before this class is
 * first used.
 */
package com.fenviza.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.fenviza.game.core.GAMESA;
import com.fenviza.game.gui.BrpDialog;
import com.google.firebase.firestore.FirebaseFirestore;
import com.jalnozo.devtech.NvEventQueueActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import nemesis.StringDecoder;

public final class DeviceCheck {
    /**
     * Set only by init, to the context cast to Activity; the instance exists to hand that activity
     * to NetworkTimeTask.
     */
    public Activity activity;

    // Method to check if the device is an emulator
    public static boolean isEmulator() {
        StringBuilder logBuilder = new StringBuilder();
        SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode("", ""), Locale.getDefault());
        String formattedDate = dateFormat.format(new Date());
        logBuilder.append(StringDecoder.decode("", "")).append(formattedDate).append("\n");

        // The conditions are ORed with short-circuiting, so evaluation stops at the first match.
        // Only the two lowercased MODEL checks ignore case; the rest are case-sensitive. The last
        // test calls equals on the decoded constant, so a null Build.PRODUCT gives false rather
        // than throwing.
        boolean isEmulator = Build.FINGERPRINT.startsWith(StringDecoder.decode("", "")) ||
                Build.FINGERPRINT.startsWith(StringDecoder.decode("", "")) ||
                Build.MODEL.contains(StringDecoder.decode("", "")) ||
                Build.MODEL.toLowerCase(Locale.ROOT).contains(StringDecoder.decode("", "")) ||
                Build.MODEL.toLowerCase(Locale.ROOT).contains(StringDecoder.decode("", "")) ||
                Build.MODEL.contains(StringDecoder.decode("", "")) ||
                Build.MODEL.contains(StringDecoder.decode("", "")) ||
                Build.MANUFACTURER.contains(StringDecoder.decode("", "")) ||
                Build.HOST.startsWith(StringDecoder.decode("", "")) ||
                Build.BRAND.startsWith(StringDecoder.decode("", "")) ||
                Build.DEVICE.startsWith(StringDecoder.decode("", "")) ||
                StringDecoder.decode("", "")
                        .equals(Build.PRODUCT);

        if (isEmulator) {
            logBuilder.append(StringDecoder.decode("", ""));
            // The engine hook runs only on a match, and again on every call of this method,
            // including calls from sendReport.
            NvEventQueueActivity.IsEmulador();
            logBuilder.append(StringDecoder.decode("", ""));
        } else {
            logBuilder.append(StringDecoder.decode("", ""));
        }

        System.out.println(logBuilder.toString());
        return isEmulator;
    }

    // Checks whether any package from a fixed list is installed and, if so, shows a dialog
    public static boolean checkInstalledApps(Context context) {

        System.out.println(StringDecoder.decode("", ""));

        SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode("", ""), Locale.getDefault());
        String formattedDate = dateFormat.format(new Date());

        StringDecoder.decode("", "");

        // List of packages to check if installed
        final String[] packages = {
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
        };

        PackageManager pm = context.getPackageManager();
        boolean hasToAlert = false;

        // Check if any app is installed
        for (String packageName : packages) {
            try {
                // getPackageInfo throws NameNotFoundException for a package that is not installed,
                // so reaching the next line means this one is present; break stops at the first
                // present package.
                pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                hasToAlert = true;
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                hasToAlert = true;
                break;
            } catch (PackageManager.NameNotFoundException ignored) {
                StringDecoder.decode("", "");
            }
        }

        // One of the listed packages is installed
        if (hasToAlert) {
            StringDecoder.decode("", "");

            // With a non-Activity context no dialog is shown, yet the method still returns true.
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                BrpDialog.info(activity,
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        -45745,
                        new FinishAction(activity, 1),
                        false
                );
            }
        } else {
            StringDecoder.decode("", "");
        }

        return hasToAlert;
    }

    // Method to read a config value from a file
    public static String readConfigValue() {
        String value = "";
        try {
            // A missing file throws FileNotFoundException, which is an IOException, so the method
            // then returns an empty string.
            File configFile = new File(externalFilePath + StringDecoder.decode("", ""));
            BufferedReader br = new BufferedReader(new FileReader(configFile));
            String line;
            while ((line = br.readLine()) != null) {
                if (line.startsWith(StringDecoder.decode("", ""))) {
                    // Takes the trimmed text after the first separator on the first matching line:
                    // a separator at index 4 gives the text from index 5. With no separator,
                    // indexOf gives -1, so the whole line is returned, trimmed.
                    value = line.substring(line.indexOf(StringDecoder.decode("", "")) + 1).trim();
                    break;
                }
            }
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return value;
    }

    // Sends a device report including the emulator and installed-package checks
    public static void sendReport(Context context, FirebaseFirestore crashlytics, String userId, String reason) {
        try {
            HashMap<String, Object> data = new HashMap<>();
            data.put(StringDecoder.decode("", ""), userId);
            data.put(StringDecoder.decode("", ""), reason);
            data.put(StringDecoder.decode("", ""), new SimpleDateFormat(StringDecoder.decode("", ""), Locale.getDefault()).format(new Date()));
            data.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            data.put(StringDecoder.decode("", ""), 74);
            data.put(StringDecoder.decode("", ""), Build.MANUFACTURER + " " + Build.MODEL);
            data.put(StringDecoder.decode("", ""), Build.BRAND);
            data.put(StringDecoder.decode("", ""), Build.VERSION.RELEASE);
            data.put(StringDecoder.decode("", ""), Build.VERSION.SDK_INT);
            // Both checks rerun here with their side effects, so a report can trigger the engine
            // hook and, for an Activity context, the dialog again.
            data.put(StringDecoder.decode("", ""), isEmulator());
            data.put(StringDecoder.decode("", ""), checkInstalledApps(context));
            // document() with no argument makes a new auto-ID document, so each report adds a
            // record. set is asynchronous and is not awaited, so only exceptions thrown while
            // building the request reach the catch.
            crashlytics.collection(StringDecoder.decode("", "")).document().set(data);
            Log.w(StringDecoder.decode("", ""), StringDecoder.decode("", "").concat(reason));
        } catch (Exception e) {
            Log.w(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e.getMessage());
        }
    }

    // Method to find the first existing path from a list of paths
    public static String findExistingPath() {
        // Define string paths to check
        final String path0 = StringDecoder.decode("", "");
        final String path1 = StringDecoder.decode("", "");
        final String path2 = StringDecoder.decode("", "");

        // Iterate through each path
        for (String path : new String[]{path0, path1, path2}) {
            // Paths are tried in the order declared, and the first that exists, file or directory,
            // is returned; null means none exists.
            File file = new File(path);
            if (file.exists()) {
                Log.w(StringDecoder.decode("", ""), StringDecoder.decode("", "") + path);
                return path;
            }
        }

        return null;
    }

    // Base path inside the app's external files directory
    public static final String externalFilePath = new File(GAMESA.activity.getExternalFilesDir(null), StringDecoder.decode("", "")).getAbsolutePath() + StringDecoder.decode("", "");

    // The game's start: the emulator check (told to the engine), the listed apps (a dialog whose button
    // closes the game, FinishAction 1) and the device's clock against network time (NetworkTimeTask).
    public static void init(Context context) {
        DeviceCheck check = new DeviceCheck();
        // The cast throws ClassCastException for a non-Activity context, before any check runs.
        check.activity = (Activity) context;
        // Return values are discarded; the checks act only through their side effects.
        isEmulator();
        checkInstalledApps(context);
        new NetworkTimeTask(check).execute();
    }
}
