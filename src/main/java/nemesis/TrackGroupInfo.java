package nemesis;

import java.util.Arrays;

/** A group of tracks of one type (audio, video, text...) that carry the same content in different formats. */
public final class TrackGroupInfo {
    public final int type;
    public final TrackFormat[] formats;

    public TrackGroupInfo(int type, TrackFormat... formats) {
        this.type = type;
        this.formats = formats;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        TrackGroupInfo that = (TrackGroupInfo) other;
        return type == that.type && Arrays.equals(formats, that.formats);
    }

    @Override
    public int hashCode() {
        return 31 * type + Arrays.hashCode(formats);
    }
}
