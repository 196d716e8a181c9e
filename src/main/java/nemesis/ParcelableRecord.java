/*
 * Safe-parcelable record of a name, an int code and a timestamp. It is written field by field with
 * SafeParcelWriter, and its CREATOR is a ParcelCreator constructed with the argument 13.
 */
package nemesis;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ParcelableRecord extends AbstractSafeParcelable
{
   public static final Parcelable.Creator<ParcelableRecord> CREATOR = new ParcelCreator(13);
   public final long timestamp;
   public final int code;
   public final String name;

   public ParcelableRecord(final String name, final int code, final long timestamp)
   {
      this.name      = name;
      this.timestamp = timestamp;
      this.code      = code;
   }

   @Override
   public final void writeToParcel(final Parcel parcel, int flags)
   {
      // beginObjectHeader reserves a header and returns its position, and finishObjectHeader later
      // fills in the total size. Every field write must therefore fall between these two calls.
      final int start = SafeParcelWriter.beginObjectHeader(parcel);
      // Fields are tagged with ids 1 to 3, which the reading side uses to find them. Passing false
      // means a null name is left out rather than written as null.
      SafeParcelWriter.writeString(parcel, 1, name, false);
      SafeParcelWriter.writeLong(parcel, 2, timestamp);
      SafeParcelWriter.writeInt(parcel, 3, code);
      SafeParcelWriter.finishObjectHeader(parcel, start);
   }
}
