package nemesis;

import java.io.InputStream;

/**
 * Wraps input streams in rewinders that draw from the shared byte pool.
 */
public final class StreamLoaderFactory implements RewinderFactory {
    public final BytePool bitmapPool;

    public StreamLoaderFactory(BytePool pool) {
        this.bitmapPool = pool;
    }

    @Override
    public final Class getDataClass() {
        return InputStream.class;
    }

    @Override
    public final Rewinder createRewinder(Object obj) {
        return new FirebaseBridge((InputStream) obj, this.bitmapPool);
    }
}
