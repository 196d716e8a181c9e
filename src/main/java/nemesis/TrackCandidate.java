package nemesis;

/** One track of a group that a renderer may play, as the track selector weighs it. */
public abstract class TrackCandidate {
    public final TrackGroupInfo trackGroup;
    public final TrackFormat format;

    public TrackCandidate(int rendererIndex, TrackGroupInfo trackGroup, int trackIndex) {
        this.trackGroup = trackGroup;
        this.format = trackGroup.formats[trackIndex];
    }

    /** 0: not selectable, 1: selectable alone, 2: selectable in an adaptive selection. */
    public abstract int getSelectionEligibility();

    public abstract boolean isCompatibleForAdaptation(TrackCandidate other);
}
