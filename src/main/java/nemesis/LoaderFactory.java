package nemesis;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/**
 * Glide's model-loader factory as the app's loaders name it: they build from a LoaderRegistry, which
 * Glide's own call hands them wrapped around its MultiModelLoaderFactory.
 */
public interface LoaderFactory extends ModelLoaderFactory {
    ModelLoader build(LoaderRegistry registry);

    @Override
    default ModelLoader build(MultiModelLoaderFactory multiFactory) {
        return build(new LoaderRegistry(multiFactory));
    }

    @Override
    default void teardown() {
    }
}
