package com.belvovio.parser.internal.runtime.cache;

import com.belvovio.parser.internal.core.shared.lib.system.collections.ObjectList;
import com.belvovio.parser.internal.c.a.i.t.delegates.Functions;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;

import java.lang.reflect.Array;

/**
 * Caches pre-allocated arrays by their size.
 *
 * @param <T> Type of the item to cache.
 */
class KeyedArrayCache<T> extends ArrayCacheBase<T> {
    private final ObjectList<Object> cacheMap = new ObjectList<Object>();
    private Object buffer;

    /**
     * Sets cache element type.
     */
    public KeyedArrayCache(Class<T> elementType, Functions.Func0<T> defaultSource) {
        super(elementType, defaultSource);
    }

    /**
     * Gets an array of the requested size.
     *
     * @param size Requested array size.
     */
    @Override
    public <RetT> RetT getArray(int size) {
        if (size < 0) throw new OutOfMemoryError();
        // One array is kept per exact size, so repeated calls with the same size return the same
        // instance.
        if (cacheMap.hasEntry(size))
            return (RetT) this.cacheMap.get(size);
        Object result;
        // With a default source, buffer is grown first so it holds default items. The new array is
        // then filled from the first size entries of buffer.
        if (this.defaultSource != null) {
            this.buffer = this.ensureCapacity(this.buffer, size);
            result = Array.newInstance(elementType, size);
            NetArray.copyObjectRange(this.buffer, 0, result, 0, size);
        } else
            result = TypeHelper.newArray(this.elementType, new int[]{size});
        // The array is cached even for size 0.
        this.cacheMap.put(size, result);
        return (RetT) result;
    }


    /**
     * Removes all arrays from the cache.
     */
    @Override
    public void clear() {
        // The buffer is dropped together with the map, so default items are produced again after
        // clearing.
        this.cacheMap.clear();
        this.buffer = null;
    }
}
