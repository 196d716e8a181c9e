package nemesis;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableRecord extends ParcelableBase
{
   public static final Parcelable.Creator<ParcelableRecord> CREATOR = new IndexedParcelCreator(13);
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
      final int start = Preconditions.beginObjectHeader(parcel, 20293);
      Preconditions.writeString(parcel, 1, name);
      Preconditions.writeHeader(parcel, 2, 8);
      parcel.writeLong(timestamp);
      Preconditions.writeHeader(parcel, 3, 4);
      parcel.writeInt(code);
      Preconditions.finishObjectHeader(parcel, start);
   }
}
