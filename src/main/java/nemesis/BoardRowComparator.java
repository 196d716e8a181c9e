package nemesis;

import com.fenviza.game.gui.queda.QuedaPlacarView;

import java.util.Comparator;

/** Orders row indices of a board; kind 2: the score board's rows, highest value first. */
public final class BoardRowComparator implements Comparator<Integer> {

    public final Object owner;
    public final int kind;

    public BoardRowComparator(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public int compare(Integer first, Integer second) {
        int[] values = ((QuedaPlacarView) owner).values;
        return Integer.compare(values[second], values[first]);
    }
}
