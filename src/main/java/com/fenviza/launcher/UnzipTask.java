/*
 * Extracts a zip archive into a directory in the background and reports progress to MainHome.
 * doInBackground takes the archive path and destination path, counts file entries in a first pass,
 * then streams each entry out. After each file it publishes the file name and a percent, and it
 * deletes the archive once all entries succeed. If an entry name was given and nothing failed,
 * onPostExecute records entryValue under that name in a JSON file. It then refreshes the home's
 * selection and list, hides the progress views, shows a result toast and calls finishLoading.
 */
package com.fenviza.launcher;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import nemesis.StringDecoder;

public final class UnzipTask extends AsyncTask<String, String, Void> {

    public final MainHome        home;
    public final String          entryName;
    public final int             entryValue;
    public       String          fileName;
    /**
     * Both counts are written on the background thread and read in onPostExecute for the summary
     * log.
     */
    public       int             processedCount = 0;
    public       int             totalCount     = 0;
    public       boolean         failed         = false;
    /**
     * Set on the main thread before extraction, so the final log reports total elapsed
     * milliseconds.
     */
    public       long            startTime;

    /**
     * Without an entry name, onPostExecute skips both the JSON update and the selection refresh.
     */
    public UnzipTask(MainHome home) {
        this(home, null, -1);
    }

    public UnzipTask(MainHome home, String entryName, int entryValue) {
        this.home       = home;
        this.entryName  = entryName;
        this.entryValue = entryValue;
    }

    @Override
    public void onPreExecute() {
        startTime = System.currentTimeMillis();
    }

    @Override
    public Void doInBackground(String... params) {
        File zipFile = new File(params[0]);
        File destDir = new File(params[1]);
        fileName = zipFile.getName();

        try {
            // Counting only non-directory entries lets the percent reach 100 when the last file is
            // written.
            try (ZipFile zip = new ZipFile(zipFile)) {
                Enumeration<? extends ZipEntry> entries = zip.entries();
                while (entries.hasMoreElements()) {
                    ZipEntry e = entries.nextElement();
                    if (!e.isDirectory()) totalCount++;
                }
            }

            String destPath = destDir.getCanonicalPath();
            try (ZipInputStream zis = new ZipInputStream(new FileInputStream(zipFile))) {
                ZipEntry entry;
                while ((entry = zis.getNextEntry()) != null) {
                    File outFile = new File(destDir, entry.getName());
                    String outPath = outFile.getCanonicalPath();
                    // Canonical paths resolve ".." and links, so an entry like ../x that lands
                    // outside destDir aborts the whole extraction. Appending the separator keeps a
                    // sibling such as destDir2 from passing the prefix test.
                    if (!outPath.equals(destPath) && !outPath.startsWith(destPath + File.separator)) {
                        throw new IOException("Entry is outside of the target dir: " + entry.getName());
                    }
                    if (entry.isDirectory()) {
                        outFile.mkdirs();
                    } else {
                        // Parent directories are created here, since their own entries may be
                        // missing or may come after the file.
                        outFile.getParentFile().mkdirs();
                        try (FileOutputStream fos = new FileOutputStream(outFile)) {
                            byte[] buf = new byte[32 * 1024];
                            int read;
                            while ((read = zis.read(buf)) > 0) {
                                fos.write(buf, 0, read);
                            }
                        }
                        // The count is incremented before dividing; for example, 3 of 8 files
                        // gives 37.5, which truncates to 37.
                        int percent = (int) ((float) ++processedCount / totalCount * 100);
                        publishProgress(outFile.getName(), String.valueOf(percent));
                        // Passing false for ownerOnly makes the file readable and writable by
                        // everyone, not only its owner.
                        outFile.setReadable(true, false);
                        outFile.setWritable(true, false);
                    }
                    zis.closeEntry();
                }
            }
            // hapus zip setelah ekstrak
            zipFile.delete();
        } catch (Exception ex) {
            // An exception also skips deleting the archive and leaves any files already written in
            // place.
            failed = true;
            android.util.Log.e(StringDecoder.e("", ""), StringDecoder.e("", "") + ex.getMessage(), ex);
        }
        return null;
    }

    @Override
    public void onProgressUpdate(String... values) {
        int percent = 0;
        // A non-numeric percent falls back to 0 rather than failing the update.
        try { percent = Integer.parseInt(values[1]); } catch (Exception ignored) {}
        // The label prefers the entry name given at construction and falls back to the archive's
        // file name.
        String name = entryName != null ? entryName : fileName;
        String downloadState = StringDecoder.e("", "") + MainHome.toDisplayName(name);
        home.updateProgress(percent, downloadState, values[0]);
    }

    @Override
    public void onPostExecute(Void result) {
        if (!failed && entryName != null) {
            final String eName  = entryName;
            final int    eValue = entryValue;
            final String logTag = MainHome.LOG_TAG;
            try {
                File launcherFile = new File(home.getExternalFilesDir(null), StringDecoder.e("", ""));
                org.json.JSONObject jsonObject;
                // A missing or empty file starts from MainHome.defaultJson(), so that default plus
                // the new value is what gets written.
                if (launcherFile.exists()) {
                    String jsonContent = new String(java.nio.file.Files.readAllBytes(launcherFile.toPath()));
                    if (!jsonContent.isEmpty()) {
                        jsonObject = new org.json.JSONObject(jsonContent);
                    } else {
                        jsonObject = MainHome.defaultJson();
                    }
                } else {
                    jsonObject = MainHome.defaultJson();
                }
                org.json.JSONArray focusArray = jsonObject.optJSONArray(StringDecoder.e("", ""));
                // Nothing is written unless the array exists and is non-empty. The value goes into
                // its first object, replacing any existing value for that key.
                if (focusArray != null && focusArray.length() != 0) {
                    org.json.JSONObject focusObj = focusArray.getJSONObject(0);
                    focusObj.put(eName, eValue);
                    // Rewrites the whole file with four-space indentation.
                    String newJsonContent = jsonObject.toString(4);
                    java.nio.file.Files.write(launcherFile.toPath(), newJsonContent.getBytes());
                    android.util.Log.i(logTag, StringDecoder.e("", "") + eName + StringDecoder.e("", "") + eValue);
                }
            } catch (Exception ex) {
                android.util.Log.e(logTag, StringDecoder.e("", "") + ex.getMessage(), ex);
            }
        }

        // The selection and list refresh whenever an entry name was given, even if extraction
        // failed.
        if (entryName != null) {
            MainHome.updateSelection(home, entryName);
            MainHome.refreshList(home, entryName);
        }

        // Each progress view may be null, so each is checked and hidden on its own.
        if (home.progressLayout != null) home.progressLayout.setVisibility(View.GONE);
        if (home.progressBar != null) home.progressBar.setVisibility(View.GONE);
        if (home.progressText != null) home.progressText.setVisibility(View.GONE);

        Toast.makeText(home.getApplicationContext(),
                failed ? StringDecoder.e("", "") : StringDecoder.e("", ""), Toast.LENGTH_LONG).show();

        android.util.Log.i(StringDecoder.e("", ""),
                StringDecoder.e("", "") + processedCount + StringDecoder.e("", "") + (System.currentTimeMillis() - startTime) + StringDecoder.e("", ""));
        home.finishLoading();
    }
}
