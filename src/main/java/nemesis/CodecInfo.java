package nemesis;

import android.media.MediaCodecInfo;

/** One decoder of the device: the MIME type it decodes and its capabilities. */
public final class CodecInfo {
    public String mimeType;
    public MediaCodecInfo.CodecCapabilities capabilities;

    /**
     * Whether the decoder can play the format: a video's size must be supported. Unknown sizes and
     * decoders without known capabilities pass.
     */
    public boolean isFormatSupported(TrackFormat format, boolean checkFrameRate) {
        if (capabilities == null || format.width == -1 || format.height == -1) {
            return true;
        }
        MediaCodecInfo.VideoCapabilities video = capabilities.getVideoCapabilities();
        if (video == null) {
            return true;
        }
        return video.isSizeSupported(format.width, format.height);
    }
}
