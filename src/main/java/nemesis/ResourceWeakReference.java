/*
 * Weak reference to a cached resource that is enqueued on the given queue once the referent is
 * collected; it keeps the key and the referent's cacheability.
 */
package nemesis;

import com.bumptech.glide.load.engine.Resource;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class ResourceWeakReference extends WeakReference {
    public final DigestUpdater key;
    public Resource resource;
    public final boolean isRetained;

    public ResourceWeakReference(DigestUpdater key, CachedResource referent, ReferenceQueue queue) {
        super(referent, queue);
        Preconditions3.checkNotNull(key, "Argument must not be null");
        this.key = key;
        // Copied now because the referent may already be collected when the reference is dequeued.
        this.isRetained = referent.memoryCacheable;
        this.resource = null;
    }
}
