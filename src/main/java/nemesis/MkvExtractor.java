package nemesis;

import android.util.SparseArray;

import java.io.IOException;
import java.util.ArrayList;

/** The state of a Matroska (MKV/WebM) extractor while it reads a file's elements. */
public final class MkvExtractor {
    public final VarintReader varintReader = new VarintReader();
    public final SparseArray<TrackInfo> tracks = new SparseArray<>();
    public final ByteReader scratch = new ByteReader(4);
    public final ByteReader seekEntryIdBytes = new ByteReader(4);
    public final ByteReader blockAdditionalData = new ByteReader(0);
    public TrackInfo currentTrack;
    public long timecodeScale = -9223372036854775807L;
    public long segmentContentPosition = -1;
    public int seekEntryId = -1;
    public long seekEntryPosition = -1;
    public ArrayList<Long> cueTimesUs;
    public ArrayList<Long> cueClusterPositions;
    public boolean seenClusterPositionForCurrentCuePoint;
    public long clusterTimecodeUs = -9223372036854775807L;
    public int blockState;
    public long blockTimeUs;
    public long blockDurationUs = -9223372036854775807L;
    public int blockSampleIndex;
    public int blockSampleCount;
    public int[] blockSampleSizes;
    public int blockTrackNumber;
    public int blockTrackNumberLength;
    public int blockFlags;
    public int blockAdditionalId;
    public boolean blockHasReferenceBlock;
    public long blockGroupDiscardPaddingNs;

    /** Reads into the scratch reader until it holds the given number of bytes. */
    public void readScratch(MediaInput input, int requiredLength) throws IOException {
        if (scratch.limit >= requiredLength) {
            return;
        }
        if (scratch.data.length < requiredLength) {
            byte[] grown = new byte[Math.max(scratch.data.length * 2, requiredLength)];
            System.arraycopy(scratch.data, 0, grown, 0, scratch.limit);
            scratch.data = grown;
        }
        input.readFully(scratch.data, scratch.limit, requiredLength - scratch.limit);
        scratch.limit = requiredLength;
    }

    public long scaleTimecodeToUs(long unscaledTimecode) throws ParserException {
        if (timecodeScale == -9223372036854775807L) {
            throw ParserException.create("Can't scale timecode prior to timecodeScale being set.", null);
        }
        return SdkInfo.scale(unscaledTimecode, timecodeScale, 1000);
    }

    /** Writes a sample's bytes (after the track's stripped header bytes) to its output; hands back the sample size. */
    public int writeSampleData(MediaInput input, TrackInfo track, int size, boolean isBlockGroup) throws IOException {
        if (track.sampleStrippedBytes != null) {
            track.output.sampleData(track.sampleStrippedBytes, track.sampleStrippedBytes.length);
        }
        track.output.sampleData(input, size);
        int stripped = track.sampleStrippedBytes == null ? 0 : track.sampleStrippedBytes.length;
        return size + stripped;
    }

    public void commitSampleToOutput(TrackInfo track, long timeUs, int flags, int size, int offset) {
        track.output.sampleMetadata(timeUs, flags, size, offset, track.cryptoData);
    }

    public void assertInTrackEntry(int id) throws ParserException {
        if (currentTrack == null) {
            throw ParserException.create("Element " + id + " must be in a TrackEntry", null);
        }
    }

    public void assertInCues(int id) throws ParserException {
        if (cueTimesUs == null || cueClusterPositions == null) {
            throw ParserException.create("Element " + id + " must be in a Cues", null);
        }
    }
}
