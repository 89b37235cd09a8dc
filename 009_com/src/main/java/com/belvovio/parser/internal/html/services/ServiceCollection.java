/*
 * Registers services in a dictionary keyed by the TypeInfo of their service class, at most one per
 * key. register replaces an existing entry after disposing the old service, getService looks one
 * up, and dispose disposes every stored service before emptying the map. The copy constructor
 * builds a new registry sharing the same service objects, minus ServiceBase instances with index
 * 1.
 */
package com.belvovio.parser.internal.html.services;

import com.belvovio.parser.internal.vendor.engine.pd.internal.ms.System.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.vendor.engine.pd.internal.ms.System.Collections.Generic.EqualityComparer;
import com.belvovio.parser.internal.vendor.engine.pd.internal.ms.System.Collections.Generic.KeyValuePair;
import com.belvovio.parser.internal.vendor.engine.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.vendor.engine.pd.internal.ms.System.ObjectUtils;
import com.belvovio.parser.internal.vendor.engine.pd.internal.ms.System.TypeInfo;
import com.belvovio.parser.internal.vendor.engine.pd.internal.runtime.ValueConverter;

import java.util.Iterator;

public class ServiceCollection extends Dictionary<TypeInfo, Service>
        implements ServiceRegistry, Disposable {
    /**
     * One comparer instance serves every collection; it compares keys with ObjectUtils.areEqual
     * and hashes them with hashCode.
     */
    private static ServiceKeyComparer comparer = new ServiceKeyComparer();

    public ServiceCollection() {
        super(comparer);
    }

    public ServiceCollection(ServiceCollection services) {
        super(comparer);

        for (KeyValuePair curr : services) {
            // Services with index 1 are not carried over; every other entry, including services
            // that are not ServiceBase, is added under the same key.
            if (ValueConverter.isInstanceOf(curr.getValue(), ServiceBase.class) && ((ServiceBase) curr.getValue()).getIndex() == 1) {
                continue;
            }

            this.addItem(curr.getKey(), curr.getValue());
        }
    }

    @Override
    public <TService extends Service> TService getService(Class<TService> klass) {
        // One-slot array receives the found value from tryGetValue; when the key is absent, null
        // is returned rather than an exception thrown.
        Service[] result = new Service[1];

        boolean returnValue;
        if (returnValue = this.tryGetValue(ValueConverter.typeOf(klass), result)) {
            return (TService) result[0];
        }
        return null;
    }

    @Override
    public <TService extends Service> void register(TService service, Class<TService> klass) {
        TypeInfo key = ValueConverter.typeOf(klass);

        // On a repeat registration the old service is disposed first, unless it is null, and then
        // overwritten, so the map never holds two entries for one key.
        if (this.containsKey(key)) {
            if (this.get_Item(key) != null) {
                this.get_Item(key).dispose();
            }
            this.set_Item(key, service);
        } else {
            this.addItem(key, service);
        }
    }

    @Override
    public void dispose() {
        this.disposeInternal(true);
    }

    protected void disposeInternal(boolean disposing) {
        if (disposing) {
            Iterator iterator = this.getValues().getIterator();
            try {
                while (iterator.hasNext()) {
                    Service item = (Service) iterator.next();

                    // Null values, which register can store, are skipped.
                    if (!ObjectUtils.areEqual(null, item)) {
                        item.dispose();
                    }
                }
            } finally {
                // The iterator is disposed in finally, so it is released even when a service's
                // dispose throws.
                if (ValueConverter.isInstanceOf(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }

            // Clearing after disposal leaves an empty collection that holds no disposed services.
            clear();
        }
    }

    private static final class ServiceKeyComparer implements EqualityComparer {
        public boolean areEqual(TypeInfo x, TypeInfo y) {
            return ObjectUtils.areEqual(x, y);
        }

        public int hashOf(TypeInfo obj) {
            return obj.hashCode();
        }

        @Override
        public int getHashCode(Object obj) {
            return hashOf((TypeInfo) obj);
        }

        @Override
        public boolean equalObjects(Object obj, Object obj1) {
            return areEqual((TypeInfo) obj, (TypeInfo) obj1);
        }
    }
}
