/*
 * Unsupported-operation error that carries the missing Feature; its message is "Missing " followed
 * by that feature's string form.
 */
package nemesis;

import com.google.android.gms.common.Feature;

public final class MissingDependencyException extends UnsupportedOperationException {

    public final Feature dependency;

    public MissingDependencyException(Feature dependency) {
        this.dependency = dependency;
    }

    @Override
    public final String getMessage() {
        return "Missing " + dependency;
    }
}
