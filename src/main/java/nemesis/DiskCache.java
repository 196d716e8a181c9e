package nemesis;

/** The request queue's cache of responses, in the directory its supplier gives. */
public final class DiskCache {
    public final CacheDirSupplier rootDirectorySupplier;

    public DiskCache(CacheDirSupplier rootDirectorySupplier) {
        this.rootDirectorySupplier = rootDirectorySupplier;
    }
}
