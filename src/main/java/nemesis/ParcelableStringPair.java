/*
 * Parcelable pair of two strings whose constructors defer to StringPairParcelable, with CREATOR
 * supplied by a ParcelCreator.
 */
package nemesis;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableStringPair extends StringPairParcelable {
    public static final Parcelable.Creator<ParcelableStringPair> CREATOR = new ParcelCreator(26);

    public ParcelableStringPair(Parcel p) { super(p); }
    public ParcelableStringPair(String a, String b) { super(a, b); }
}
