package nemesis;

import java.io.IOException;

/** A load that a loader runs on its thread. */
public interface LoadTask {
    void load() throws IOException;
}
