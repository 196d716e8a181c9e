package nemesis;

/** The request queue's cache of responses. */
public final class DiskCache {
    public DiskCache(CacheDirSupplier rootDirectorySupplier) {
    }
}
