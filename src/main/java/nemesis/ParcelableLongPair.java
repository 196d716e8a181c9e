/*
 * Parcelable entry that carries two longs after the superclass's data and reports kind 1.
 */
package nemesis;

import android.os.Parcel;

public class ParcelableLongPair extends ParcelableEntry {
    public final long first;
    public final long second;

    @Override
    public final int describeContents() {
        return 0;
    }

    public ParcelableLongPair(int type, long first, long second) {
        super(type, 0);
        this.first=first;
        this.second=second;
    }

    public ParcelableLongPair(Parcel parcel) {
        super(parcel, 0);
        this.first=parcel.readLong();
        this.second=parcel.readLong();
    }

    @Override
    public final long getFirst(){
        return this.first;
    }

    @Override
    public final long getSecond(){
        return this.second;
    }

    @Override
    public byte getKind(){
        return 1;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeLong(this.first);
        parcel.writeLong(this.second);
    }
}
