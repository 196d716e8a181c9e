/*
 * Computes a value through a supplier on the first getValue call and returns the cached result on
 * later calls from any thread.
 */
package nemesis;

import java.io.Serializable;

public final class SynchronizedLazy implements LazyValue, Serializable {

    public ObjectSupplier initializer;

    /**
     * UninitializedValue.INSTANCE means not computed yet; volatile lets the unlocked fast path see
     * a value another thread published.
     */
    public volatile Object _value;

    public final Object lock;

    public SynchronizedLazy(ObjectSupplier initializer) {
        super();
        RuntimeHelpers.checkParameterNotNull(initializer, "initializer");
        this.initializer = initializer;
        this._value = UninitializedValue.INSTANCE;
        this.lock = this;
    }

    @Override
    public final Object getValue() {
        Object current = this._value;
        Object result = current;
        if (current != UninitializedValue.INSTANCE) {
            return result;
        }
        // The field is checked again under the lock, so only one thread runs the supplier; if the
        // supplier throws, the value stays unset and the next call retries.
        synchronized (lock) {
            result = _value;
            if (result == UninitializedValue.INSTANCE) {
                ObjectSupplier supplier = this.initializer;
                RuntimeHelpers.checkNotNull(supplier);
                result = supplier.invoke();
                this._value = result;
                // Dropping the initializer lets whatever it captured be collected.
                this.initializer = null;
            }
        }

        return result;
    }

    @Override
    public final boolean isInitialized() {
        return _value != UninitializedValue.INSTANCE;
    }

    @Override
    public final String toString() {
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
