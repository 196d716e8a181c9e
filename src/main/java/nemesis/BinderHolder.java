/*
 * Holds an IBinder that can be fetched and later released.
 */
package nemesis;

import android.os.IBinder;

public interface BinderHolder {

    void release();

    IBinder getBinder();
}
