/*
 * Subclass that hands its binder, descriptor and int straight to ServiceBinderBase.
 */
package nemesis;

import android.os.IBinder;

public final class ServiceBinderProxy extends ServiceBinderBase {
    public ServiceBinderProxy(IBinder iBinder, String descriptor, int i) {
        super(iBinder, descriptor, i);
    }
}
