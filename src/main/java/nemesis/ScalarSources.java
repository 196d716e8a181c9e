package nemesis;

import java.util.concurrent.Callable;

/** Sources of at most one item known at subscription (a Callable source): mapped without an operator. */
public final class ScalarSources {
    private ScalarSources() {
    }

    /**
     * When source is a scalar source, maps its item and subscribes downstream to the resulting source
     * (or completes it when there is no item) and returns true; else returns false.
     */
    public static boolean tryDirect(Source source, Downstream downstream, Object mapper) {
        if (!(source instanceof Callable)) {
            return false;
        }
        Source mapped;
        try {
            Object item = ((Callable) source).call();
            if (item == null) {
                downstream.onComplete();
                return true;
            }
            mapped = mapper instanceof ItemMapper ? ((ItemMapper) mapper).apply(item) : (Source) ((ValueMapper) mapper).apply(item);
        } catch (Throwable error) {
            downstream.onError(error);
            return true;
        }
        if (mapped == null) {
            downstream.onError(new NullPointerException("The mapper returned a null source"));
        } else {
            mapped.subscribe(downstream);
        }
        return true;
    }
}
