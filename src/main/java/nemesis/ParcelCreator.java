package nemesis;

import android.os.Parcel;
import android.os.Parcelable;

/** Makes parcelables back from their parcels, by kind (26: ParcelableStringPair). */
public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return new ParcelableStringPair(source);
    }

    @Override
    public Object[] newArray(int size) {
        return new ParcelableStringPair[size];
    }
}
