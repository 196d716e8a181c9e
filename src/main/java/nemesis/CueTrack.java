package nemesis;

import java.util.List;

/** Subtitle cues over time: the event times and the cues shown at a time. */
public interface CueTrack {
    int checkSeekPosition(long timeUs);

    int getTrackType();

    long getStartPositionUs(int index);

    List getCues(long timeUs);
}
