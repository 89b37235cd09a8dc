package com.belvovio.parser.internal.runtime.cache;

/**
 * Caches pre-allocated arrays by their size.
 *
 * @param <T> Type of the item to cache.
 */
public interface ArrayCache<T> {

    /**
     * Gets an array of the requested size.
     *
     * @param size Requested array size.
     */
    <RetT> RetT getArray(int size);

    /**
     * Removes all arrays from the cache.
     */
    void clear();
}
