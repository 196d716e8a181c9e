package nemesis;

import java.util.AbstractList;

/** A repeated field that can be frozen: once not mutable, changing it fails. */
public abstract class BaseMessageList extends AbstractList implements MessageList {
    public boolean mutable = true;

    protected final void ensureMutable() {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
    }
}
