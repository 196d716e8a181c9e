package nemesis;

import com.bumptech.glide.load.model.ModelLoaderFactory;

/** Glide's model-loader factory, as the app's loaders name it: build a loader from the registry, tear down. */
public interface LoaderFactory extends ModelLoaderFactory {
}
