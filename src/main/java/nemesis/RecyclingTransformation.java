/*
 * Glide transformation for GIF resources that applies a wrapped bitmap transformation to the first
 * frame and registers it as the frame transformation, returning the same GIF resource. The disk
 * cache key, equality and hash code all come from the wrapped transformation, so two wrappers
 * around equal transformations share cache entries.
 */
package nemesis;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.security.MessageDigest;

public final class RecyclingTransformation implements Transformation {
    public final Transformation wrapped;

    public RecyclingTransformation(Transformation wrapped) {
        Preconditions3.checkNotNull(wrapped, "Argument must not be null");
        this.wrapped = wrapped;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        this.wrapped.updateDiskCacheKey(messageDigest);
    }

    @Override
    public Resource transform(Context context, Resource resource, int outWidth, int outHeight) {
        // The cast means the resource must hold a GifDrawable, or a ClassCastException is thrown.
        GifDrawable cachedResource = (GifDrawable) resource.get();
        Bitmap original = cachedResource.getFirstFrame();
        BitmapPool pool = com.bumptech.glide.Glide.get(context).getBitmapPool();
        BitmapResource pooled = new BitmapResource(original, pool);
        Resource transformed = this.wrapped.transform(context, pooled, outWidth, outHeight);
        // When the wrapped transformation returned a new resource, the intermediate wrapper is
        // recycled through the pool. When it returned the same resource, that resource is still in
        // use and is kept.
        if (!pooled.equals(transformed)) {
            pooled.recycle();
        }

        Bitmap toCache = (Bitmap) transformed.get();
        // The GIF draws its frames with this transformation, and toCache serves as the transformed
        // first frame.
        cachedResource.setFrameTransformation(this.wrapped, toCache);
        return resource;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RecyclingTransformation)) return false;
        RecyclingTransformation o2 = (RecyclingTransformation) o;
        return this.wrapped.equals(o2.wrapped);
    }

    @Override
    public int hashCode() {
        return this.wrapped.hashCode();
    }
}
