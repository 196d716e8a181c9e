package nemesis;

import java.util.ArrayList;

/** Receives a list that a request loaded. */
public interface ListResultListener {
    void onResults(ArrayList results);
}
