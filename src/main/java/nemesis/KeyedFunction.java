package nemesis;

import android.util.Pair;

/** Kind 0: maps an item through the base function, keyed by the tag (a pair of the tag and the result). */
public final class KeyedFunction implements ValueMapper {
    public final BaseMapFunction base;
    public final String key;
    public final int kind;

    public KeyedFunction(BaseMapFunction base, String key, int kind) {
        this.base = base;
        this.key = key;
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) throws Exception {
        return Pair.create(key, base.apply(value));
    }
}
