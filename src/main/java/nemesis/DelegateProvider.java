package nemesis;

import androidx.appcompat.app.ActionBarDrawerToggle.Delegate;

/**
 * This interface is implemented by components that offer a {@link Delegate} on demand.
 */
public interface DelegateProvider {

    /**
     * Returns the {@link Delegate}.
     */
    Delegate getDelegate();

}
