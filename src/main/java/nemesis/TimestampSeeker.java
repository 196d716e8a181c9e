package nemesis;

import java.io.IOException;

/** Finds, in the bytes ahead of the input's position, where a target timestamp lies. */
public interface TimestampSeeker {

    TimestampSearchResult searchForTimestamp(MediaInput input, long targetTimestamp) throws IOException;

    void onSeekFinished();
}
