package nemesis;

import java.util.ArrayList;

/** Gets the entries that a search found, or why it failed: a list load's listener, whose list goes to dispatchMatches. */
public interface MatchListener extends ListResultListener, ErrorListener {

    void dispatchMatches(ArrayList list);

    void onError(String message);

    @Override
    default void onResults(ArrayList results) {
        dispatchMatches(results);
    }
}
