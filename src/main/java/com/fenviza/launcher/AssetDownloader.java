/*
 * Downloads a named asset over HTTP into the app cache and then installs it: a plain file is
 * copied to a target path, while a ZIP archive is unpacked into the app's external files
 * directory. Progress goes to the SignatureHelper callback while bytes stream in. The cached
 * download is deleted once installation finishes. computeDigest is a separate helper that hashes a
 * file's contents in 4 KB reads.
 */
package com.fenviza.launcher;

import android.util.Log;

import com.alsara.utils.BaseU;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import nemesis.CommonUtils;
import nemesis.LayoutFactory;
import nemesis.StringDecoder;

public abstract class AssetDownloader {

    public static final String TAG = StringDecoder.decode("", "");

    public static final HashSet<String> EXCLUDED_NAMES = new HashSet<>(Arrays.asList(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
    ));

    // Calcula o hash de um arquivo. Retorna string vazia em caso de falha.
    public static String computeDigest(File file) {
        try (FileInputStream fis = new FileInputStream(file)) {
            MessageDigest md = MessageDigest.getInstance(StringDecoder.decode("", ""));
            byte[] buf = new byte[4096];
            int n;
            while ((n = fis.read(buf)) != -1) md.update(buf, 0, n);
            byte[] digest = md.digest();
            StringBuilder sb = new StringBuilder();
            // Each digest byte is formatted on its own with the decoded pattern and appended in
            // order, so the result is the digest length times the width that pattern yields.
            for (byte b : digest) sb.append(String.format(StringDecoder.decode("", ""), b));
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Blocks the calling thread for the whole download and install. A non-200 reply raises
     * IOException before anything is written, and IOExceptions from streaming or unpacking reach
     * the caller.
     */
    public static void downloadAndExtract(MainHome activity, String assetName, File targetDir, SignatureHelper callback) throws IOException {
        String downloadUrl = LayoutFactory.concat(new StringBuilder(), BaseU.BASE_GAME_URL, assetName);
        File cacheDir      = activity.getCacheDir();
        // The download goes into the cache directory under a name built from assetName by a regex
        // replacement, so two assets share a temp file only if their rewritten names match.
        File tempFile      = new File(cacheDir, LayoutFactory.appendDecoded("", "", new StringBuilder().append(StringDecoder.decode("", "")).append(assetName.replaceAll(StringDecoder.decode("", ""), StringDecoder.decode("", "")))));

        HttpURLConnection conn = (HttpURLConnection) new URL(downloadUrl).openConnection();
        // The connect timeout is 15 s and each read may wait up to 30 s; these limit stalls, not
        // the total download time.
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        conn.setInstanceFollowRedirects(true);
        conn.connect();

        int responseCode = conn.getResponseCode();
        // Only 200 counts as success. The connection is released before throwing, and the message
        // carries the status code and the URL.
        if (responseCode != HttpURLConnection.HTTP_OK) {
            conn.disconnect();
            StringBuilder message = new StringBuilder();
            CommonUtils.appendDecodedNumber("", "", message, responseCode);
            throw new IOException(message.append(StringDecoder.decode("", "")).append(downloadUrl).toString());
        }

        // getContentLengthLong gives -1 when the server sends no length, and that value is passed
        // unchanged to every progress call.
        long totalBytes = conn.getContentLengthLong();

        // ── Passo 1: baixa o arquivo para arquivo temporário ──────────────
        try (InputStream is = new BufferedInputStream(conn.getInputStream());
             FileOutputStream fos = new FileOutputStream(tempFile)) {

            byte[] buf = new byte[32768]; // buffer de 32 KB
            int n;
            long downloaded = 0, lastUpdate = 0;
            callback.updateProgress(0, totalBytes, assetName);

            while ((n = is.read(buf)) > 0) {
                fos.write(buf, 0, n);
                downloaded += n;
                long now = System.currentTimeMillis();
                // Progress is limited to one report per 200 ms. lastUpdate starts at 0, so the
                // first chunk always reports; with chunks arriving every 80 ms, only about every
                // third chunk reports after that.
                if (now - lastUpdate >= 200) {
                    callback.updateProgress(downloaded, totalBytes, assetName);
                    lastUpdate = now;
                }
            }
            // This report after the loop delivers the final byte count even when the 200 ms limit
            // skipped the last chunk.
            callback.updateProgress(downloaded, totalBytes, assetName);
        } finally {
            // disconnect sits in finally so the connection is released even when writing the temp
            // file fails.
            conn.disconnect();
        }

        // ── Passo 2: detecta tipo pelo header PK ──
        boolean isZip = false;
        try (FileInputStream fis = new FileInputStream(tempFile)) {
            byte[] magic = new byte[4];
            // A file shorter than four bytes, or a read error, leaves isZip false, and the data is
            // then treated as a plain file; only the ZIP local file header signature selects
            // extraction.
            if (fis.read(magic) == 4) {
                isZip = magic[0] == 0x50 && magic[1] == 0x4B
                        && magic[2] == 0x03 && magic[3] == 0x04;
            }
        } catch (Exception ignored) {}

        String TAG = AssetDownloader.TAG;
        if (!isZip) {
            // Here targetDir is the output file itself: only its parent directories are created,
            // and the temp bytes are copied over it in 32 KB blocks.
            if (targetDir.getParentFile() != null) targetDir.getParentFile().mkdirs();
            try (InputStream  in  = new BufferedInputStream(new FileInputStream(tempFile));
                 FileOutputStream out = new FileOutputStream(targetDir)) {
                byte[] buf = new byte[32768];
                int n;
                while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            }
            StringBuilder builder = new StringBuilder();
            CommonUtils.appendDecodedText("", "", builder, assetName);
            Log.i(TAG, builder.append(StringDecoder.decode("", "")).append(targetDir).toString());
            tempFile.delete();
            return;
        }

        // ── Passo 3: detectou ZIP – extrai para o armazenamento externo ────────
        File gameDataDir = activity.getExternalFilesDir(null);
        try (InputStream is = new BufferedInputStream(new FileInputStream(tempFile));
             ZipInputStream  zis = new ZipInputStream(is)) {

            ZipEntry entry;
            while ((entry = zis.getNextEntry()) != null) {
                String entryName = entry.getName();
                File outFile = new File(gameDataDir, entryName);

                // Ignora entradas que apontariam para fora do diretório de destino
                if (gameDataDir != null && !outFile.getCanonicalPath().startsWith(gameDataDir.getCanonicalPath() + File.separator)) {
                    // Because the check appends a separator, an entry that resolves to the base
                    // directory itself is skipped as well.
                    zis.closeEntry();
                    continue;
                }

                if (entry.isDirectory()) {
                    outFile.mkdirs();
                } else {
                    if (outFile.getParentFile() != null) outFile.getParentFile().mkdirs();
                    try (FileOutputStream fos = new FileOutputStream(outFile)) {
                        byte[] buf = new byte[32768];
                        int  n;
                        while ((n = zis.read(buf)) > 0) fos.write(buf, 0, n);
                    }
                    // ownerOnly is false, so extracted files become readable and writable by
                    // everyone, not only the owner.
                    outFile.setReadable(true, false);
                    outFile.setWritable(true, false);
                }
                zis.closeEntry();
            }
        }
        StringBuilder builder = new StringBuilder();
        CommonUtils.appendDecodedText("", "", builder, assetName);
        Log.i(TAG, builder.append(StringDecoder.decode("", "")).append(gameDataDir).toString());
        // The temp file is deleted only after extraction completes; an exception above leaves it
        // in the cache.
        tempFile.delete();
    }
}
