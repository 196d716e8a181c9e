package nemesis;

import java.util.Iterator;

/** An iterator that cannot remove (ImmutableListIterator's parent); its int is the kind it was made with. */
public abstract class BaseIterator implements Iterator {
    public final int kind;

    public BaseIterator(int kind) {
        this.kind = kind;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
