package nemesis;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicMarkableReference;

/** The crash reporter's user value: kept in memory, marked while it is not yet written to its file. */
public final class ClientSettings {
    public final AtomicMarkableReference<String> storedValue = new AtomicMarkableReference<>(null, false);
    public final ConfigItem config;
    public final File file;

    public ClientSettings(ConfigItem config, File file) {
        this.config = config;
        this.file = file;
    }

    /** Writes the value to the file when it changed since the last write. */
    public void persist() throws IOException {
        String value;
        synchronized (storedValue) {
            if (!storedValue.isMarked()) {
                return;
            }
            value = storedValue.getReference();
            storedValue.set(value, false);
        }
        Files.write(file.toPath(), (value == null ? "" : value).getBytes(StandardCharsets.UTF_8));
    }

    /** A user value kept in the crash reporter's own file under the app's files. */
    public ClientSettings(Context context) {
        this(null, new File(context.getFilesDir(), ".com.google.firebase.crashlytics"));
    }

    /** A user value that starts as the given number and is kept in memory only. */
    public ClientSettings(int value) {
        this(null, null);
        storedValue.set(String.valueOf(value), false);
    }
}
