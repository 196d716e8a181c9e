package nemesis;

/** Decoder look-up helpers. */
public final class CodecLookup {
    private CodecLookup() {
    }

    /**
     * The MIME type of a decoder that can also play the format: E-AC-3 JOC plays on an E-AC-3
     * decoder, and Dolby Vision on the decoder of its base layer (HEVC for dvhe/dvh1, AVC for
     * dvav/dva1). Null when there is none.
     */
    public static String getAlternativeMimeType(TrackFormat format) {
        if ("audio/eac3-joc".equals(format.sampleMimeType)) {
            return "audio/eac3";
        }
        if ("video/dolby-vision".equals(format.sampleMimeType) && format.codecs != null) {
            String profile = format.codecs.trim().split("\\.")[0];
            if (profile.equals("dvhe") || profile.equals("dvh1")) {
                return "video/hevc";
            }
            if (profile.equals("dvav") || profile.equals("dva1")) {
                return "video/avc";
            }
        }
        return null;
    }
}
