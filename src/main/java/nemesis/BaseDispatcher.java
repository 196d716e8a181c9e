/*
 * Abstract dispatcher base whose listener list starts with one DefaultListener per instance.
 */
package nemesis;

import java.util.ArrayList;

public abstract class BaseDispatcher {
    public DispatchHandler handler;
    public final ArrayList listeners = new ArrayList();

    public BaseDispatcher() {
        listeners.add(new DefaultListener());
    }
}
