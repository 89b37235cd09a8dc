package com.belvovio.parser.internal.runtime.cache;

import com.belvovio.parser.internal.c.a.i.t.delegates.Functions;

/**
 * Caches a single ("growable") array for the processing purposes.
 *
 * @param <T> Type of the item to cache.
 */
class GrowableArrayCache<T> extends ArrayCacheBase<T> {
    private Object cached;

    /**
     * Sets cache element type.
     */
    public GrowableArrayCache(Class<T> elementType, Functions.Func0<T> defaultSource) {
        super(elementType, defaultSource);
    }

    /**
     * Gets an array of elements.
     *
     * @return Array that may be reused.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <RetT> RetT getArray(int size) {
        // Returns the one shared array, grown only when size exceeds its length. Its length may be
        // larger than size, and callers that keep it see later writes.
        return (RetT) (this.cached = this.ensureCapacity(this.cached, size));
    }

    /**
     * Removes all elements from the cache.
     */
    @Override
    public void clear() {
        this.cached = null;
    }
}
