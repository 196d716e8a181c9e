package nemesis;

import java.util.Iterator;
import java.util.Map;

/** An iterator over map entries that hands out each entry's key (kind 0) or value (kind 1). */
public final class MappedIterator implements Iterator {
    public final Iterator entries;
    public final int kind;

    public MappedIterator(Iterator entries, int kind) {
        this.entries = entries;
        this.kind = kind;
    }

    @Override
    public boolean hasNext() {
        return entries.hasNext();
    }

    @Override
    public Object next() {
        Map.Entry entry = (Map.Entry) entries.next();
        return kind == 0 ? entry.getKey() : entry.getValue();
    }

    @Override
    public void remove() {
        entries.remove();
    }
}
