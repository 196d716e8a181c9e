/*
 * Lets a raw binder be used where an IInterface is expected, keeping its interface descriptor
 * alongside it.
 */
package nemesis;

import android.os.IBinder;
import android.os.IInterface;

public final class ServiceBinder implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    public ServiceBinder(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
