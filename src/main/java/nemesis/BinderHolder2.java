package nemesis;

import android.os.IBinder;

public final class BinderHolder2 implements BinderInterface {
	public IBinder binder;

	@Override
	public final IBinder asBinder() {
		return binder;
	}
}
