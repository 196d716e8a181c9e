package nemesis;

import android.os.Binder;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;

/**
 * The binder a service calls back with the status of a call: completes the call's task with success or with
 * the status's ApiException. Kind 0 and kind 2 are the callbacks of two services; both send a status first.
 */
public final class TaskBinderCallback extends Binder {
    public final CompletionSource source;
    public final int kind;

    public TaskBinderCallback(CompletionSource source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        Status status = data.readInt() != 0 ? Status.CREATOR.createFromParcel(data) : Status.RESULT_INTERNAL_ERROR;
        TaskUtil.setResultOrApiException(status, null, source);
        return true;
    }
}
