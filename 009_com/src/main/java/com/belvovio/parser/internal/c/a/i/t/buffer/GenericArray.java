/*
 * Element access for any component type, with the same index split and page lock as the typed
 * arrays; reading and writing the element inside the page's data goes through a TypedArrayAccessor
 * built from the component type and the default value.
 */
package com.belvovio.parser.internal.c.a.i.t.buffer;

import com.belvovio.parser.internal.c.a.i.t.arrayaccess.TypedArrayAccessor;
import com.belvovio.parser.internal.bundled.lib.core.toolkit.cache.CacheSettings;

public final class GenericArray<T> extends PagedArray<T> {
    private final TypedArrayAccessor<T> accessor;

    public GenericArray(long arraySize, CacheSettings settings, Class<T> componentType, T defaultValue) {
        super(arraySize, settings, componentType, defaultValue);
        accessor = new TypedArrayAccessor<>(componentType, defaultValue);
    }

    public final T get(long index) {
        checkIndex(index);
        int pageIndex = (int) (index / pageSize);
        int itemIndex = (int) (index % pageSize);
        Page2 page = store.getBuffer(pageIndex);
        synchronized (page.getLock()) {
            store.flushIfNeeded(page, pageIndex);
            // There is no null check on the page data here; the accessor receives it as is.
            return (T) accessor.getElement(page.getData(), itemIndex);
        }
    }

    public final void set(long index, T value) {
        checkIndex(index);
        int pageIndex = (int) (index / pageSize);
        int itemIndex = (int) (index % pageSize);
        Page2 page = store.getBuffer(pageIndex);
        synchronized (page.getLock()) {
            store.flushBuffer(page, pageIndex);
            accessor.setElement(page.getData(), itemIndex, value);
        }
    }
}
