/*
 * Glide rewinder factory for InputStream data. Each build wraps the stream in an
 * InputStreamRewinder that takes its buffers from the one ArrayPool given at construction.
 */
package nemesis;

import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.data.InputStreamRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.InputStream;

public final class StreamLoaderFactory implements DataRewinder.Factory<InputStream> {
    public final ArrayPool bitmapPool;

    public StreamLoaderFactory(ArrayPool pool) {
        this.bitmapPool = pool;
    }

    @Override
    public final Class getDataClass() {
        return InputStream.class;
    }

    @Override
    public final DataRewinder<InputStream> build(InputStream obj) {
        return new InputStreamRewinder(obj, this.bitmapPool);
    }
}
