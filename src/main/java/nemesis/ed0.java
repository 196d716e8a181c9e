package nemesis;

import java.io.File;

/**
 * A download task: its id (n), the URL, the target file, once known its block info, and the
 * listener registered on it.
 */
public final class ed0 implements Responder {
    public final int n;
    public final String url;
    public final File file;
    public uj info;
    public Object listener;

    public ed0(int id, String url, File file) {
        this.n = id;
        this.url = url;
        this.file = file;
    }

    /** The task's block info, null until it is known. */
    public uj l() {
        return info;
    }

    @Override
    public synchronized void unregister(Object listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }
}
