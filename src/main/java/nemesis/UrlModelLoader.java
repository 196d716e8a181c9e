package nemesis;

import java.util.ArrayDeque;

/**
 * Loads RemoteUrl models. handles() accepts every RemoteUrl, but any other type fails the cast.
 */
public final class UrlModelLoader implements ModelLoaderSpec {
    /**
     * Default fetch timeout of 2500 when the options set none.
     */
    public static final LoaderOption TIMEOUT_OPTION = LoaderOption.withDefault(2500, "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout");
    public final CacheManager sizeSource;

    public UrlModelLoader(CacheManager cacheManager) {
        this.sizeSource = cacheManager;
    }

    @Override
    public final boolean handles(Object obj) {
        RemoteUrl url = (RemoteUrl) obj;
        return true;
    }

    @Override
    public final LoadRequest buildLoadData(Object obj, int width, int height, LoaderOptions options) {
        RemoteUrl url = (RemoteUrl) obj;
        CacheManager cacheManager = this.sizeSource;
        // With a cache, equal URLs resolve to the first instance stored. Without one, the given
        // URL is used as is.
        if (cacheManager != null) {
            LruStore cache = (UrlModelCache) cacheManager.delegate;
            ModelCacheKey key = ModelCacheKey.obtain(url);
            Object cached = cache.get(key);
            // Return the lookup key to the shared pool
            ArrayDeque pool = ModelCacheKey.POOL;
            synchronized (pool) {
                // The lookup key goes back to the pool right after get, so the put below takes a
                // new key rather than a pooled one.
                pool.offer(key);
            }
            RemoteUrl cachedUrl = (RemoteUrl) cached;
            if (cachedUrl == null) {
                cache.put(ModelCacheKey.obtain(url), url);
            } else {
                url = cachedUrl;
            }
        }
        // Read from the options, falling back to the 2500 default.
        int intValue = (Integer) options.get(UrlModelLoader.TIMEOUT_OPTION);
        return new LoadRequest(url, new UrlStreamFetcher(url, intValue));
    }
}
