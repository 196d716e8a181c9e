package nemesis;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** A request's metadata: named values, fixed once built; equal when the values are. */
public final class RequestMetadata {
    public final Map<String, Object> values;

    private RequestMetadata(Map<String, Object> values) {
        this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof RequestMetadata && values.equals(((RequestMetadata) obj).values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    /** Collects the metadata's values. */
    public static final class Builder {
        private final Map<String, Object> values = new LinkedHashMap<>();

        public Builder put(String name, Object value) {
            values.put(name, value);
            return this;
        }

        public RequestMetadata build() {
            return new RequestMetadata(values);
        }
    }
}
