package nemesis;

import java.io.File;

/** Path helpers of the download manager. */
public final class FileUtils {
    private FileUtils() {
    }

    public static String getParent(String path) {
        return path == null ? null : new File(path).getParent();
    }
}
