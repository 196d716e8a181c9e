package nemesis;

/** Reads the stored app-check token back once, keeping it when it parses. */
public final class AppCheckRetriever {
    public final StorageHelper storage;
    public AppCheckToken cachedToken;

    public AppCheckRetriever(StorageHelper storage) {
        this.storage = storage;
    }
}
