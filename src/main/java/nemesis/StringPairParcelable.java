package nemesis;

import android.os.Parcel;
import android.os.Parcelable;

/** Two strings that travel in a parcel, in order. */
public abstract class StringPairParcelable implements Parcelable {
    public final String first;
    public final String second;

    public StringPairParcelable(Parcel in) {
        this.first = in.readString();
        this.second = in.readString();
    }

    public StringPairParcelable(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(first);
        out.writeString(second);
    }
}
