package nemesis;

import java.util.List;

/** A repeated field of a lite message; withCapacity gives a mutable copy with room for that many. */
public interface MessageList extends List {
    MessageList withCapacity(int capacity);
}
