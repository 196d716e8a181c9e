package nemesis;

import android.util.Pair;

import java.util.concurrent.atomic.AtomicLong;

/** Kind 13: pairs each item with its index in the stream (counted from 0). */
public final class IndexedFunction implements ValueMapper {
    public final int kind;
    public final AtomicLong index = new AtomicLong();

    public IndexedFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        return Pair.create(index.getAndIncrement(), value);
    }
}
