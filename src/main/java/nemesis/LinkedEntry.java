package nemesis;

import java.util.ArrayList;

/** A group of values under one key in ServiceHub's grouped linked map (kind 20), linked in use order. */
public final class LinkedEntry {
    public final Object key;
    public ArrayList<Object> values;
    public LinkedEntry prev;
    public LinkedEntry next;

    public LinkedEntry(Object key) {
        this.key = key;
        this.prev = this;
        this.next = this;
    }
}
