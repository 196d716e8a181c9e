/*
 * Presents the values of one of three map-like stores as a Collection, chosen by kind. Kind 0
 * wraps a ValueStore, kind 1 a CompactMap, and kind 2 a BackingMap, as does any other value that
 * reaches a default branch. Each operation switches on kind and calls the store directly where a
 * case exists. Without a case, the AbstractCollection default runs, which works through iterator()
 * and size(). For kind 2, single and bulk removals first try that iterator path, and if the
 * iterator refuses removal they remove by key instead.
 */
package nemesis;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

public final class CollectionView extends AbstractCollection
{
    /**
     * Decides how source is cast; source must be of the type the kind implies, or the casts throw
     * ClassCastException.
     */
    public final int kind;
    public final Object source;

    public CollectionView(final BackingMap source) {
        this.kind = 2;
        this.source = source;
    }

    public CollectionView(final Serializable source, final int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final void clear() {
        switch (this.kind) {
            // Reached for kind 2 and any unlisted kind, all of which treat source as a BackingMap.
            default: {
                ((BackingMap)this.source).clear();
                break;
            }
            case 0: {
                ((ValueStore)this.source).clearAll();
                break;
            }
            case 1: {
                ((CompactMap)this.source).clear();
                break;
            }
        }
    }

    @Override
    public boolean contains(final Object value) {
        switch (this.kind) {
            default: {
                // Kind 1 has no case here, so membership is a linear scan through iterator().
                return super.contains(value);
            }
            case 2: {
                return ((BackingMap)this.source).containsValue(value);
            }
            case 0: {
                return ((ValueStore)this.source).hasValue(value);
            }
        }
    }

    @Override
    public boolean isEmpty() {
        switch (this.kind) {
            default: {
                return super.isEmpty();
            }
            case 2: {
                return ((BackingMap)this.source).isEmpty();
            }
        }
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            default: {
                return new MappedIterator(((BackingMap)this.source).entrySet().iterator(), 1);
            }
            case 0: {
                return new ValueStoreIterator((ValueStore)this.source);
            }
            case 1: {
                final CompactMap compactMap = (CompactMap)this.source;
                // When the CompactMap has a delegate Map, its values are iterated directly;
                // otherwise CompactMapIterator walks the CompactMap itself.
                final Map map = compactMap.delegateOrNull();
                if (map != null) {
                    return map.values().iterator();
                }
                return new CompactMapIterator(compactMap, 2);
            }
        }
    }

    @Override
    public boolean remove(final Object obj) {
        switch (this.kind) {
            default: {
                return super.remove(obj);
            }
            case 2: {
                final BackingMap source = (BackingMap)this.source;
                try {
                    // AbstractCollection.remove finds the value through iterator() and calls the
                    // iterator's remove. If that iterator does not support removal, the catch
                    // below does the same work by key.
                    return super.remove(obj);
                }
                catch (final UnsupportedOperationException ex) {
                    // Only the first entry whose value equals obj is removed, null included
                    // through Objects.equals, so for {a=1, b=1} a call with 1 leaves one of the
                    // two entries.
                    for (final Object next : source.entrySet()) {
                        if (java.util.Objects.equals(obj, ((Map.Entry)next).getValue())) {
                            source.remove(((Map.Entry)next).getKey());
                            return true;
                        }
                    }
                    return false;
                }
            }
        }
    }

    @Override
    public boolean removeAll(final Collection collection) {
        switch (this.kind) {
            default: {
                return super.removeAll(collection);
            }
            case 2: {
                final BackingMap source = (BackingMap)this.source;
                try {
                    // Throws NullPointerException for a null argument before any removal is
                    // attempted.
                    collection.getClass();
                    return super.removeAll(collection);
                }
                catch (final UnsupportedOperationException ex) {
                    // Collects every key whose value is in the argument and removes those keys
                    // through the key set, returning true when at least one was removed.
                    final HashSet keys = new HashSet();
                    for (final Object next : source.entrySet()) {
                        if (collection.contains(((Map.Entry)next).getValue())) {
                            keys.add(((Map.Entry)next).getKey());
                        }
                    }
                    return source.keySet().removeAll(keys);
                }
            }
        }
    }

    @Override
    public boolean retainAll(final Collection collection) {
        switch (this.kind) {
            default: {
                return super.retainAll(collection);
            }
            case 2: {
                final BackingMap source = (BackingMap)this.source;
                try {
                    collection.getClass();
                    return super.retainAll(collection);
                }
                catch (final UnsupportedOperationException ex) {
                    // Keeps only the keys whose values appear in the argument, so for {a=1, b=2}
                    // and [1] only a remains.
                    final HashSet keys = new HashSet();
                    for (final Object next : source.entrySet()) {
                        if (collection.contains(((Map.Entry)next).getValue())) {
                            keys.add(((Map.Entry)next).getKey());
                        }
                    }
                    return source.keySet().retainAll(keys);
                }
            }
        }
    }

    @Override
    public final int size() {
        switch (this.kind) {
            case 1: {
                return ((CompactMap)this.source).size();
            }
            default: {
                // Counts from the BackingMap's storage field.
                return ((BackingMap)this.source).storage.size();
            }
            case 0: {
                return ((ValueStore)this.source).count;
            }
        }
    }
}
