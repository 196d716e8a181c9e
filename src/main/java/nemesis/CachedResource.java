package nemesis;

import com.bumptech.glide.load.engine.Resource;

/** A loaded Glide resource as the active-resources cache holds it: the resource and whether it may stay in memory. */
public final class CachedResource {
    public final Resource resource;
    public final boolean memoryCacheable;

    public CachedResource(Resource resource, boolean memoryCacheable) {
        this.resource = resource;
        this.memoryCacheable = memoryCacheable;
    }
}
