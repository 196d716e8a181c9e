/*
 * Glide model loader that turns a GlideUrl into load data fetched over HTTP, with a timeout read
 * from the request options. When a cache is present, equal URLs resolve to the first instance
 * stored, so later loads reuse that GlideUrl object.
 */
package nemesis;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;

import java.io.InputStream;

/**
 * Loads GlideUrl models. handles() accepts every GlideUrl.
 */
public final class UrlModelLoader implements ModelLoader<GlideUrl, InputStream> {
    /**
     * Falls back to 2500 when options don't set it; the key matches Glide's own HTTP URL loader
     * option.
     */
    public static final Option<Integer> TIMEOUT_OPTION = Option.memory("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);
    public final CacheManager sizeSource;

    public UrlModelLoader(CacheManager cacheManager) {
        this.sizeSource = cacheManager;
    }

    @Override
    public final boolean handles(GlideUrl url) {
        return true;
    }

    @Override
    public final LoadData<InputStream> buildLoadData(GlideUrl url, int width, int height, Options options) {
        CacheManager cacheManager = this.sizeSource;
        if (cacheManager != null) {
            ModelCache<GlideUrl, GlideUrl> cache = (ModelCache<GlideUrl, GlideUrl>) cacheManager.delegate;
            // Width and height are fixed at 0, so cache entries are keyed by URL alone.
            GlideUrl cachedUrl = cache.get(url, 0, 0);
            if (cachedUrl == null) {
                cache.put(url, 0, 0, url);
            } else {
                url = cachedUrl;
            }
        }
        // Passed to HttpUrlFetcher as its timeout in milliseconds.
        int intValue = options.get(UrlModelLoader.TIMEOUT_OPTION);
        return new LoadData<>(url, new HttpUrlFetcher(url, intValue));
    }
}
