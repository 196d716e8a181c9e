package nemesis;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/** A map over the map it keeps in {@code storage}; its values are a CollectionView (kind 2). */
public final class BackingMap extends AbstractMap {
    public final Map storage;

    public BackingMap(Map storage) {
        this.storage = storage;
    }

    public BackingMap() {
        this(new HashMap());
    }

    @Override
    public Object put(Object key, Object value) {
        return storage.put(key, value);
    }

    @Override
    public Object remove(Object key) {
        return storage.remove(key);
    }

    @Override
    public Set entrySet() {
        return storage.entrySet();
    }

    @Override
    public Collection values() {
        return new CollectionView(this);
    }
}
