package nemesis;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/** Loads the radar map's icons from the assets under BASE_PATH, once each; a missing icon comes back null. */
public final class IconLoader {
    public static final String BASE_PATH = StringDecoder.decode("", "");
    private static final Map<String, Bitmap> CACHE = new HashMap<>();

    private IconLoader() {
    }

    public static Bitmap loadIcon(Context context, int iconId) {
        return loadBitmap(context, iconId + StringDecoder.decode("", ""));
    }

    public static synchronized Bitmap loadBitmap(Context context, String name) {
        String path = BASE_PATH + name;
        if (CACHE.containsKey(path)) {
            return CACHE.get(path);
        }
        Bitmap bitmap = null;
        try (InputStream in = context.getAssets().open(path)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            Log.w(StringDecoder.decode("", ""), path + " " + e.getMessage());
        }
        CACHE.put(path, bitmap);
        return bitmap;
    }
}
