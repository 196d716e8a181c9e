/*
 * Extracts a zip archive into a directory on a background thread and reports progress to the
 * settings screen. The archive is read twice: first through ZipFile to count the file entries,
 * then through ZipInputStream to write them out, so each written file can be shown as a percentage
 * of that count. onPreExecute stamps the start time, and onProgressUpdate shows the current file
 * name and percentage. onPostExecute hides the progress views, reports success or failure, and
 * logs the count and elapsed time. The archive is deleted only after a successful extraction.
 */
package com.fenviza.launcher;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import nemesis.StringDecoder;

public final class UnzipTask2 extends AsyncTask<String, String, Void> {
    /**
     * Files written so far, compared against the total counted in the first pass; directory
     * entries count toward neither.
     */
    public int extractedCount = 0;
    public int totalCount = 0;
    /**
     * Set when an exception ends extraction; onPostExecute reads it to pick the toast.
     */
    public boolean failed = false;
    public final MainSettings settings;
    public UnzipTask2(MainSettings settings) {
        this.settings = settings;
    }

    @Override
    public final Void doInBackground(String... paths) {
        // paths[0] is the archive and paths[1] the destination; these lines sit outside the try,
        // so fewer than two arguments throw instead of setting failed.
        File zip = new File(paths[0]);
        File destDir = new File(paths[1]);

        try {
            // Count the files first so progress can be shown as a percentage
            try (ZipFile zipFile = new ZipFile(zip)) {
                Enumeration<? extends ZipEntry> entries = zipFile.entries();

                while (entries.hasMoreElements()) {
                    if (!entries.nextElement().isDirectory()) {
                        ++this.totalCount;
                    }
                }
            }

            try (ZipInputStream zis = new ZipInputStream(new FileInputStream(zip))) {
                // The trailing separator keeps sibling folders from passing the prefix check: with
                // destination /a/out, an entry resolving to /a/outx/f matches "/a/out" but not
                // "/a/out/".
                String destPath = destDir.getCanonicalPath() + File.separator;
                while (true) {
                    ZipEntry ze;
                    if ((ze = zis.getNextEntry()) == null) break;
                    File newFile = new File(destDir, ze.getName());
                    // Skip entries that would be written outside the destination directory
                    if (!newFile.getCanonicalPath().startsWith(destPath)) {
                        zis.closeEntry();
                        continue;
                    }
                    if (ze.isDirectory()) {
                        newFile.mkdirs();
                    } else {
                        // Parent folders are created here because a file entry may come before its
                        // directory entry, or have none at all.
                        newFile.getParentFile().mkdirs();

                        try (FileOutputStream fos = new FileOutputStream(newFile)) {
                            byte[] buffer = new byte[32768];

                            int len;
                            while ((len = zis.read(buffer)) > 0) {
                                fos.write(buffer, 0, len);
                            }
                        }

                        ++this.extractedCount;
                        // For example, 3 files written out of 8 gives 37.5, which is published as
                        // "37" after the int cast.
                        float progress = (float)this.extractedCount / (float)this.totalCount * 100.0F;
                        this.publishProgress(newFile.getName(), String.valueOf((int)progress));
                        // The false argument grants read and write to all users, not only the
                        // owner.
                        newFile.setReadable(true, false);
                        newFile.setWritable(true, false);
                    }

                    zis.closeEntry();
                }
            }
        } catch (Exception e) {
            // Returning here skips the delete below, so a failed extraction keeps the archive.
            this.failed = true;
            Log.e(StringDecoder.e("", ""), StringDecoder.e("", "") + e.getMessage(), e);
            return null;
        }

        zip.delete();
        return null;
    }

    @Override
    public final void onPostExecute(Void result) {
        MainSettings settings = this.settings;
        if (this.settings.downloadProgress != null) {
            this.settings.downloadProgress.setVisibility(View.GONE);
        }

        if (this.settings.downloadDescription != null) {
            this.settings.downloadDescription.setVisibility(View.GONE);
        }

        Toast.makeText(settings.getApplicationContext(), this.failed ? StringDecoder.e("", "") : StringDecoder.e("", ""), Toast.LENGTH_LONG).show();
        // Elapsed milliseconds are measured from the time stamped in onPreExecute.
        Log.i(StringDecoder.e("", ""), StringDecoder.e("", "") + this.extractedCount + StringDecoder.e("", "") + (System.currentTimeMillis() - this.startTime) + StringDecoder.e("", ""));
        this.settings.updateUsernameVisibility();
    }

    /**
     * Set in onPreExecute, which runs before doInBackground starts.
     */
    public long startTime;

    @Override
    public final void onPreExecute() {
        this.startTime = System.currentTimeMillis();
    }

    @Override
    public final void onProgressUpdate(String... values) {
        if (this.settings.downloadDescription != null) {
            this.settings.downloadDescription.setVisibility(View.VISIBLE);
            this.settings.downloadDescription.setText(StringDecoder.e("", "") + values[0] + StringDecoder.e("", "") + values[1] + StringDecoder.e("", ""));
        }

        if (this.settings.downloadProgress != null) {
            this.settings.downloadProgress.setProgress(Integer.parseInt(values[1]));
            this.settings.downloadProgress.setVisibility(View.VISIBLE);
        }

    }
}
