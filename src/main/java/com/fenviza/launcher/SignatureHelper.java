/*
 * Wraps a Context for two jobs. It digests the first signing certificate of the app's own package
 * and passes the formatted bytes to NvEventQueueActivity.SendHash. It also turns download byte
 * counts into a percentage and posts it to the UI thread as a StatusUpdateTask.
 */
package com.fenviza.launcher;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.jalnozo.devtech.NvEventQueueActivity;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import nemesis.StringDecoder;

public final class SignatureHelper {

    public final Context context;

    public SignatureHelper(Context context) {
        this.context = context;
    }

    public void reportSignatureHash() {
        Context context = this.context;

        try {
            MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode("", ""));
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Only the first entry of signatures is digested.
            byte[] bytes = packageInfo.signatures[0].toByteArray();

            byte[] digestBytes = digest.digest(bytes);
            StringBuilder builder = new StringBuilder();
            for (byte digestByte : digestBytes) {
                builder.append(String.format(StringDecoder.decode("", ""), digestByte));
            }

            NvEventQueueActivity.SendHash(builder.toString());
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    public void updateProgress(long bytesRead, long totalSize, String fileName) {
        // Multiplies before dividing so the integer result keeps precision: 512 of 2048 bytes
        // gives 51200 / 2048 = 25. A zero or negative total gives 0.
        int percent = totalSize > 0 ? (int) (bytesRead * 100 / totalSize) : 0;
        ((MainHome) context).runOnUiThread(
                new StatusUpdateTask(this, fileName, percent, bytesRead, totalSize));
    }

}
