package nemesis;

import android.os.Parcel;
import android.os.Parcelable;

/** Writes the values of a binder call into its parcel. */
public final class ParcelHelper {

    private ParcelHelper() {
    }

    /** A flag (0 for none, 1 for one) and then the value. */
    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        value.writeToParcel(parcel, 0);
    }
}
