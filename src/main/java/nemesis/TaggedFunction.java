package nemesis;

import android.util.Log;

/** Hands each item back unchanged, logging it under its tag. */
public final class TaggedFunction implements ValueMapper {
    public final String tag;

    public TaggedFunction(String tag) {
        this.tag = tag;
    }

    @Override
    public Object apply(Object value) {
        Log.v(tag, String.valueOf(value));
        return value;
    }
}
