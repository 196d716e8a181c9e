package nemesis;

import java.io.IOException;

/** A track of a Matroska file as its TrackEntry describes it, and the output its samples go to. */
public final class TrackInfo {
    /** Receives a track's sample data and, once a sample is whole, its time and flags. */
    public interface Output {
        void sampleData(MediaInput input, int length) throws IOException;

        void sampleData(byte[] data, int length);

        void sampleMetadata(long timeUs, int flags, int size, int offset, CryptoData cryptoData);
    }

    public Output output;
    public String codecId;
    public int number;
    public int type;
    public int defaultSampleDurationNs;
    public int maxBlockAdditionId;
    public int blockAddIdType;
    public byte[] sampleStrippedBytes;
    public CryptoData cryptoData;
    public byte[] codecPrivate;
    public byte[] dolbyVisionConfigBytes;
    public byte[] projectionData;
    public boolean flagForced;
    public boolean flagDefault = true;
    public int width = -1;
    public int height = -1;
    public int displayWidth = -1;
    public int displayHeight = -1;
    public int displayUnit;
    public int projectionType = -1;
    public int stereoMode = -1;
    public boolean hasColorInfo;
    public int colorSpace = -1;
    public int colorTransfer = -1;
    public int colorRange = -1;
    public int maxContentLuminance = 1000;
    public int maxFrameAverageLuminance = 200;
    public int channelCount = 1;
    public int audioBitDepth = -1;
    public long codecDelayNs;
    public long seekPreRollNs;
}
