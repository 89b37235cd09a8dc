/*
 * Cache key over a short array target, with an element size of two bytes.
 */
package com.belvovio.parser.internal.core.toolkit.cachekeys;

class ShortArrayKey extends TypedCacheKey {

    public ShortArrayKey(final short[] data, final int key, final int offset) {
        super(data, key, offset);
    }

    @Override
    public int elementSize() {
        return 2;
    }
}
