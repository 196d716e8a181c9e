package nemesis;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A value that travels in a parcel, told apart by its kind (1: a pair of longs, 5: a coded error):
 * its type and status come first, then what the kind adds.
 */
public abstract class ParcelableEntry implements Parcelable {
    public final int type;
    public final int status;

    public ParcelableEntry(int type, int status) {
        this.type = type;
        this.status = status;
    }

    public ParcelableEntry(Parcel parcel, int unused) {
        this.type = parcel.readInt();
        this.status = parcel.readInt();
    }

    public abstract byte getKind();

    public long getFirst() {
        return 0;
    }

    public long getSecond() {
        return 0;
    }

    public int getCode() {
        return 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.type);
        parcel.writeInt(this.status);
    }
}
