/*
 * Parcelable error that adds an integer code to what ParcelableError carries and reports kind 5.
 */
package nemesis;

import android.os.Parcel;

public final class CodedError extends ParcelableError {

    public final int code;

    public CodedError(int status, int subStatus, Throwable cause, int code) {
        super(status, subStatus, cause);
        this.code = code;
    }

    /**
     * Reads the code after the superclass has read its fields, the same order in which
     * writeToParcel writes them.
     */
    public CodedError(Parcel parcel) {
        super(parcel);
        this.code = parcel.readInt();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final int getCode() {
        return this.code;
    }

    @Override
    public final byte getKind() {
        return (byte) 5;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.code);
    }
}
