package nemesis;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/** Glide's registry of model loaders, as the app's loader factories reach it. */
public final class LoaderRegistry {
    public final MultiModelLoaderFactory factory;

    public LoaderRegistry(MultiModelLoaderFactory factory) {
        this.factory = factory;
    }

    // The loader for the model and data classes (every registered loader that handles them).
    public ModelLoader build(Class modelClass, Class dataClass) {
        return factory.build(modelClass, dataClass);
    }

    public ModelLoader getLoader(Class modelClass, Class dataClass) {
        return build(modelClass, dataClass);
    }
}
