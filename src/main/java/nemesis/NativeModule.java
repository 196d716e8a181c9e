package nemesis;

import android.content.Context;

/** A native component: set up with a context, configured, asked its state and read from. */
public interface NativeModule {
    void initialize(Context context);

    boolean configure(int type, String name, String value);

    boolean isReady();

    boolean isActive();

    boolean isTypeSupported(int type);

    byte readByte(int index);

    void release();
}
