/*
 * Keeps a small fixed set of allowed files in a folder under the app's private files directory,
 * and installs a file there only after checking its digest. dir creates the folder on demand, and
 * file, has, installedCount and nativeRoot all build on it. file lower-cases the name, so names
 * that differ only in case map to the same path. install accepts only names in PROTECTED, compares
 * the source's digest with the expected value, and skips the copy when the current copy already
 * matches. Otherwise it writes a sibling temporary file and renames it into place, and each
 * failure is logged and returned as false rather than thrown.
 */
package com.fenviza.game.core;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.security.MessageDigest;

import nemesis.StringDecoder;
import nemesis.Strings;

public final class GameVault {

    private static final String TAG = StringDecoder.decode("", "");

    private static final String DIR =
            StringDecoder.decode("", "");

    /**
     * The names isProtected accepts and installedCount checks, compared without regard to case;
     * there are three entries.
     */
    private static final String[] PROTECTED = {
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
    };

    private GameVault() {
    }

    /**
     * Every path lookup goes through here, so the folder is created the first time any method
     * needs it.
     */
    public static File dir(Context context) {
        File folder = new File(context.getFilesDir(), DIR);
        if (!folder.exists()) {
            //noinspection ResultOfMethodCallIgnored
            folder.mkdirs();
        }
        return folder;
    }

    public static String nativeRoot(Context context) {
        return dir(context).getAbsolutePath() + StringDecoder.decode("", "");
    }

    /**
     * A null name gives false, and the argument is trimmed first, so a padded name still matches
     * its entry.
     */
    public static boolean isProtected(String fileName) {
        if (fileName == null) {
            return false;
        }

        for (String name : PROTECTED) {
            if (name.equalsIgnoreCase(fileName.trim())) {
                return true;
            }
        }

        return false;
    }

    public static int protectedCount() {
        return PROTECTED.length;
    }

    /**
     * The name is lower-cased but not trimmed, and a null name throws NullPointerException from
     * toLowerCase.
     */
    public static File file(Context context, String fileName) {
        return new File(dir(context), fileName.toLowerCase());
    }

    /**
     * A zero-length file counts as absent, so an empty leftover is never reported as installed.
     */
    public static boolean has(Context context, String fileName) {
        File file = file(context, fileName);
        return file.isFile() && file.length() > 0L;
    }

    public static int installedCount(Context context) {
        int count = 0;

        for (String name : PROTECTED) {
            if (has(context, name)) {
                count++;
            }
        }

        return count;
    }

    /**
     * Returns true only when the target ends up holding a file whose digest equals expectedSha256,
     * either because it already did or because the copy and rename succeeded. Unknown names, a
     * missing source and a blank digest are refused before any file is touched.
     */
    public static boolean install(
            Context context,
            String fileName,
            File source,
            String expectedSha256
    ) {
        if (!isProtected(fileName)) {
            return false;
        }

        if (source == null || !source.isFile()) {
            Log.w(TAG, StringDecoder.decode("", "") + fileName);
            return false;
        }

        if (expectedSha256 == null || expectedSha256.trim().isEmpty()) {
            StringBuilder builder = new StringBuilder();
            Strings.appendWrapped("", "", builder, fileName);
            Log.w(TAG, builder.append(StringDecoder.decode("", "")).toString());
            return false;
        }

        // The expected value is trimmed, and both comparisons ignore case, so the casing or
        // padding of the configured digest does not cause a mismatch.
        String expected = expectedSha256.trim();
        String actual = sha256(source);
        File target = file(context, fileName);

        if (!expected.equalsIgnoreCase(actual)) {
            StringBuilder builder = new StringBuilder();
            Strings.appendWrapped("", "", builder, fileName);
            Strings.appendWrapped("", "", builder, expected);
            Strings.appendWrapped("", "", builder, actual);
            Log.w(TAG, builder.append(StringDecoder.decode("", "")).toString());
            // A previously installed copy that no longer matches is removed
            if (target.exists() && !expected.equalsIgnoreCase(sha256(target)) && target.delete()) {
                StringBuilder deletedMessage = new StringBuilder();
                Strings.appendWrapped("", "", deletedMessage, fileName);
                Log.w(TAG, deletedMessage.append(StringDecoder.decode("", "")).toString());
            }
            return false;
        }

        // An already matching copy is left as it is, and nothing is copied or renamed.
        if (target.isFile() && expected.equalsIgnoreCase(sha256(target))) {
            return true;
        }

        // The temporary file sits next to the target, so the rename stays within one folder.
        File temp = new File(target.getAbsolutePath() + StringDecoder.decode("", ""));

        try {
            copy(source, temp);

            // How renameTo treats an existing destination depends on the platform, so the old copy
            // is deleted first. If that delete fails, the temporary file is discarded and the old
            // copy stays in place.
            if (target.exists() && !target.delete()) {
                Log.w(TAG, StringDecoder.decode("", "") + fileName);
                temp.delete();
                return false;
            }

            if (!temp.renameTo(target)) {
                Log.w(TAG, StringDecoder.decode("", "") + fileName);
                temp.delete();
                return false;
            }

            Log.i(TAG, StringDecoder.decode("", "") + fileName + StringDecoder.decode("", "")
                    + target.length() + StringDecoder.decode("", ""));

            return true;
        } catch (Throwable e) {
            StringBuilder builder = new StringBuilder();
            Strings.appendWrapped("", "", builder, fileName);
            Log.e(TAG, builder.append(StringDecoder.decode("", "")).append(e).toString());

            try {
                temp.delete();
            } catch (Throwable ignored) {
            }

            return false;
        }
    }

    /**
     * Copies in 32 KiB chunks until read returns no more bytes. It then syncs the file descriptor
     * so the data reaches storage before install renames the file.
     */
    private static void copy(File source, File target) throws Exception {
        if (target.getParentFile() != null) {
            //noinspection ResultOfMethodCallIgnored
            target.getParentFile().mkdirs();
        }

        try (InputStream input = new FileInputStream(source);
             FileOutputStream output = new FileOutputStream(target)) {

            byte[] buffer = new byte[32 * 1024];
            int read;

            while ((read = input.read(buffer)) > 0) {
                output.write(buffer, 0, read);
            }

            output.getFD().sync();
        }
    }

    /**
     * Streams the file through MessageDigest and formats each digest byte separately. Any
     * exception, such as an unreadable file or an unavailable algorithm, is swallowed and an empty
     * string is returned.
     */
    private static String sha256(File file) {
        try (InputStream input = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode("", ""));
            byte[] buffer = new byte[32 * 1024];
            int read;

            while ((read = input.read(buffer)) > 0) {
                digest.update(buffer, 0, read);
            }

            StringBuilder output = new StringBuilder(64);

            for (byte item : digest.digest()) {
                output.append(String.format(StringDecoder.decode("", ""), item));
            }

            return output.toString();
        } catch (Throwable ignored) {
            return "";
        }
    }
}
