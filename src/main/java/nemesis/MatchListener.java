package nemesis;

import java.util.ArrayList;

/** Gets the entries that a search found, or why it failed. */
public interface MatchListener {

    void dispatchMatches(ArrayList list);

    void onError(String message);
}
