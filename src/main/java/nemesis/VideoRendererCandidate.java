/*
 * Evaluates one video track for selection. The constructor checks its format against the selection
 * state and the renderer's support bits, and stores the results as flags and ranks. supportLevel,
 * returned as eligibility, sorts candidates into levels 0, 1 and 2. isCompatibleForAdaptation
 * decides whether playback may switch between two candidates, and compareCandidates orders two
 * candidates, with a positive result meaning the first ranks higher.
 */
package nemesis;

import com.google.common.collect.ComparisonChain;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Ordering;

public final class VideoRendererCandidate extends TrackCandidate {
    public final TrackSelectionState parameters;
    public final boolean adaptiveSupported;
    public final boolean fitsMaxSize;
    public final boolean meetsMinimum;
    public final boolean supportsFormat;
    public final int bitrate;
    public final int pixelCount;
    public final int roleScore;
    public final boolean isDefaultRole;
    public final int preferredMimeIndex;
    public final boolean hasSecureDecoder;
    public final boolean hasTunneling;
    public final int mimeRank;
    public final int supportLevel;

    public VideoRendererCandidate(int rendererIndex, TrackGroupInfo group, int trackIndex, TrackSelectionState state, int formatSupport, int adaptiveSupport, boolean withinViewport) {
        super(rendererIndex, group, trackIndex);
        this.parameters = state;
        ImmutableList preferredMimeTypes = state.preferredMimeTypes;
        // 24 allows non-seamless adaptation as well, 16 only seamless
        int requiredAdaptiveSupport = state.thirdFlag ? 24 : 16;
        // Adaptation counts only when the state's second flag allows it and the renderer reports
        // at least one of the required adaptive bits.
        this.adaptiveSupported = state.secondFlag && (adaptiveSupport & requiredAdaptiveSupport) != 0;
        TrackFormat format = this.format;
        // Unknown values (-1) pass each bound, and nothing fits outside the viewport. For example,
        // a track 1920 wide against a maxWidth of 1280 fails.
        this.fitsMaxSize = withinViewport
                && (format.width == -1 || format.width <= state.maxWidth)
                && (format.height == -1 || format.height <= state.maxHeight)
                && (format.frameRate == -1.0f || format.frameRate <= state.maxFrameRate)
                && (format.bitrate == -1 || format.bitrate <= state.maxBitrate);
        // The minimum checks mirror the maximum ones: -1 passes and the viewport is required.
        this.meetsMinimum = withinViewport
                && (format.width == -1 || format.width >= state.minWidth)
                && (format.height == -1 || format.height >= state.minHeight)
                && (format.frameRate == -1.0f || format.frameRate >= state.minFrameRate)
                && (format.bitrate == -1 || format.bitrate >= state.minBitrate);
        this.supportsFormat = FormatSupport.isSupported(formatSupport, false);
        this.bitrate = format.bitrate;
        // 1280 by 720 gives 921600; if either side is unknown, the result is -1.
        this.pixelCount = format.width != -1 && format.height != -1 ? format.width * format.height : -1;
        int roleFlags = format.roleFlags;
        int preferredRoles = state.preferredRoleFlags;
        // An exact non-zero role match scores Integer.MAX_VALUE, so it beats any partial overlap.
        // Otherwise the score counts shared role bits; for example, roles 0b101 against preferred
        // 0b100 give 1.
        this.roleScore = roleFlags != 0 && roleFlags == preferredRoles ? Integer.MAX_VALUE : Integer.bitCount(roleFlags & preferredRoles);
        this.isDefaultRole = roleFlags == 0 || (roleFlags & 1) != 0;
        // Holds the index of the first preferred MIME type equal to the track's. It stays
        // Integer.MAX_VALUE when nothing matches or the type is null, and that value ranks last.
        int mimeIndex = Integer.MAX_VALUE;
        for (int i = 0; i < preferredMimeTypes.size(); i++) {
            String mimeType = format.sampleMimeType;
            if (mimeType != null && mimeType.equals(preferredMimeTypes.get(i))) {
                mimeIndex = i;
                break;
            }
        }
        this.preferredMimeIndex = mimeIndex;
        // True only when bit 0x80 is set and bit 0x100 is clear; for example, 0x1C0 masks to 0x180
        // and gives false.
        this.hasSecureDecoder = (formatSupport & 0x180) == 128;
        this.hasTunneling = (formatSupport & 0x40) == 64;
        String sampleMimeType = format.sampleMimeType;
        int rank;
        if (sampleMimeType != null) {
            // Known types start at 4, so av01 keeps 4 by breaking without an assignment.
            // dolby-vision gets 5, hevc 3, vp9 2 and avc 1; any other type, or a null type, gets
            // 0.
            rank = 4;
            switch (sampleMimeType) {
                case "video/dolby-vision":
                    rank = 5;
                    break;
                case "video/av01":
                    break;
                case "video/hevc":
                    rank = 3;
                    break;
                case "video/avc":
                    rank = 1;
                    break;
                case "video/x-vnd.on2.vp9":
                    rank = 2;
                    break;
                default:
                    rank = 0;
                    break;
            }
        } else {
            rank = 0;
        }
        this.mimeRank = rank;
        // The level is 0 when role bit 0x4000 is set, the format fails the support check under the
        // eleventh flag, or it exceeds the maximums without the first flag. It is 2 when the
        // format also passes the strict check, lies within both bounds, has a known bitrate, is
        // not forced to the highest or lowest bitrate and has a required adaptive bit. It is 1
        // otherwise.
        this.supportLevel = (format.roleFlags & 0x4000) == 0 && FormatSupport.isSupported(formatSupport, state.eleventhFlag) && (this.fitsMaxSize || state.firstFlag)
                ? FormatSupport.isSupported(formatSupport, false) && this.meetsMinimum && this.fitsMaxSize && format.bitrate != -1 && !state.forceHighestBitrate && !state.forceLowestBitrate && (requiredAdaptiveSupport & formatSupport) != 0 ? 2 : 1 : 0;
    }

    /**
     * Switching is allowed when adaptation is supported or the MIME types match. Unless the fourth
     * flag is set, the secure and tunneling bits must also agree. other must be a
     * VideoRendererCandidate.
     */
    @Override // nemesis.TrackCandidate
    public final boolean isCompatibleForAdaptation(TrackCandidate other) {
        VideoRendererCandidate candidate = (VideoRendererCandidate) other;
        return (this.adaptiveSupported || SdkInfo.areEqual(this.format.sampleMimeType, candidate.format.sampleMimeType)) && (this.parameters.fourthFlag || (this.hasSecureDecoder == candidate.hasSecureDecoder && this.hasTunneling == candidate.hasTunneling));
    }

    @Override // nemesis.TrackCandidate
    public final int getSelectionEligibility() {
        return this.supportLevel;
    }

    /**
     * Fields are compared in chain order and the first difference decides; true ranks above false,
     * and a lower preferred MIME index ranks higher.
     */
    public static int compareCandidates(VideoRendererCandidate first, VideoRendererCandidate second) {
        ComparisonChain chain = ComparisonChain.start().compareFalseFirst(first.supportsFormat, second.supportsFormat);
        int firstRole = first.roleScore;
        int secondRole = second.roleScore;
        ComparisonChain ordered = chain.compare(firstRole, secondRole).compareFalseFirst(first.isDefaultRole, second.isDefaultRole).compareFalseFirst(first.fitsMaxSize, second.fitsMaxSize).compareFalseFirst(first.meetsMinimum, second.meetsMinimum).compare(first.preferredMimeIndex, second.preferredMimeIndex, Ordering.natural().reverse());
        boolean firstSecure = first.hasSecureDecoder;
        ComparisonChain withSecure = ordered.compareFalseFirst(firstSecure, second.hasSecureDecoder);
        boolean firstTunneling = first.hasTunneling;
        ComparisonChain withTunneling = withSecure.compareFalseFirst(firstTunneling, second.hasTunneling);
        // mimeRank matters only while the chain is still tied. At that point both candidates share
        // the secure and tunneling bits, so it only breaks ties between candidates that have both.
        if (firstSecure && firstTunneling) {
            withTunneling = withTunneling.compare(first.mimeRank, second.mimeRank);
        }
        return withTunneling.result();
    }
}
