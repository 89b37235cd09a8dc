/*
 * Base for array-backed cache keys, adding elementSize, the byte width of one array element.
 */
package com.belvovio.parser.internal.core.toolkit.cachekeys;

public abstract class TypedCacheKey extends ObjectKey<Object> {

    protected TypedCacheKey(final Object data, final int key, final int offset) {
        super(data, key, offset);
    }

    public abstract int elementSize();
}
