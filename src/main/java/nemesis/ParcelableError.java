package nemesis;

import android.os.Parcel;

/** A parcelable failure: its status, sub-status and cause. */
public abstract class ParcelableError extends ParcelableEntry {
    public final Throwable cause;

    public ParcelableError(int status, int subStatus, Throwable cause) {
        super(status, subStatus);
        this.cause = cause;
    }

    public ParcelableError(Parcel parcel) {
        super(parcel, 0);
        this.cause = (Throwable) parcel.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeSerializable(this.cause);
    }
}
