package nemesis;

import java.util.List;

/** A list of values, iterated in order by IndexIterator. */
public final class NodeList {
    private final List items;

    public NodeList(List items) {
        this.items = items;
    }

    public int size() {
        return items.size();
    }

    public Object get(int index) {
        return items.get(index);
    }
}
