/*
 * Factory whose get() builds a new transport-runtime object on each call, choosing by kind: 0
 * gives a metadata backend registry, and any other value gives a SQLite event store. Its providers
 * are resolved at each get() call, not at construction.
 */
package nemesis;

import android.content.Context;

import com.google.android.datatransport.runtime.backends.MetadataBackendRegistry_Factory;
import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_StoreConfigFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore_Factory;
import com.google.android.datatransport.runtime.time.UptimeClock;
import com.google.android.datatransport.runtime.time.WallTimeClock;

import javax.inject.Provider;

public final class ProviderFactory implements Factory {
    public final int kind;
    public final Provider first;
    public final Provider second;

    public ProviderFactory(Provider first, Provider second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                // The first provider must yield a Context; the second provider's value is passed
                // on as is.
                return MetadataBackendRegistry_Factory.newInstance((Context) this.first.get(), this.second.get());
            default:
                // The served transport runtime's event store takes no package-name provider (this.second).
                return SQLiteEventStore_Factory.newInstance(new WallTimeClock(), new UptimeClock(), EventStoreModule_StoreConfigFactory.storeConfig(), this.first.get());
        }
    }
}
