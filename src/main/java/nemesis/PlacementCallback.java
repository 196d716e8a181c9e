/*
 * Callback that receives an item list, a TextRun and an x, y position.
 */
package nemesis;

import java.util.List;

public interface PlacementCallback {

    void place(List items, TextRun run, float x, float y);
}
