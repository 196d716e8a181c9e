package nemesis;

import android.net.Uri;

/** Where the measurement flags are read from: the flag service's content URI for measurement. */
public final class FlagSource {
    private static final Uri CONTENT_URI =
            Uri.parse("content://com.google.android.gms.phenotype/com.google.android.gms.measurement");

    private FlagSource() {
    }

    public static Uri getContentUri() {
        return CONTENT_URI;
    }
}
