package nemesis;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/** The phone camera's photos: saved as JPEG in the app's pictures folder, listed newest first, read scaled down. */
public final class BitmapDecoder {

    private BitmapDecoder() {
    }

    public static File photoDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        if (!dir.isDirectory()) dir.mkdirs();
        return dir;
    }

    /** The saved photos, newest first; null when the folder cannot be read. */
    public static File[] photoFiles(Context context) {
        File[] files = photoDir(context).listFiles((dir, name) -> name.toLowerCase(Locale.ROOT).endsWith(".jpg"));
        if (files == null) return null;
        Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        return files;
    }

    /** Saves a camera frame; the new file, or null when it could not be written. */
    public static File decode(Context context, Bitmap bitmap) {
        if (bitmap == null) return null;
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.ROOT).format(new Date()) + ".jpg";
        File file = new File(photoDir(context), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 92, out)) {
                file.delete();
                return null;
            }
            return file;
        } catch (Throwable error) {
            file.delete();
            return null;
        }
    }

    /** Reads a photo no larger than needed for the given size. */
    public static Bitmap decode(File file, int width, int height) {
        if (file == null || !file.isFile()) return null;
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), bounds);
            int sample = 1;
            while (bounds.outWidth / (sample * 2) >= width && bounds.outHeight / (sample * 2) >= height) sample *= 2;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            return BitmapFactory.decodeFile(file.getPath(), options);
        } catch (Throwable error) {
            return null;
        }
    }
}
