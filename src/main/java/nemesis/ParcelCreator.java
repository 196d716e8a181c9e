package nemesis;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** Makes parcelables back from their parcels, by kind (13: ParcelableRecord, 26: ParcelableStringPair). */
public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        if (kind == 13) {
            return readRecord(source);
        }
        return new ParcelableStringPair(source);
    }

    @Override
    public Object[] newArray(int size) {
        if (kind == 13) {
            return new ParcelableRecord[size];
        }
        return new ParcelableStringPair[size];
    }

    // A safe-parcel object: fields 1 name, 2 timestamp, 3 code, in any order; unknown fields skipped.
    private static ParcelableRecord readRecord(Parcel source) {
        int end = SafeParcelReader.validateObjectHeader(source);
        String name = null;
        long timestamp = 0;
        int code = 0;
        while (source.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(source);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    name = SafeParcelReader.createString(source, header);
                    break;
                case 2:
                    timestamp = SafeParcelReader.readLong(source, header);
                    break;
                case 3:
                    code = SafeParcelReader.readInt(source, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(source, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(source, end);
        return new ParcelableRecord(name, code, timestamp);
    }
}
