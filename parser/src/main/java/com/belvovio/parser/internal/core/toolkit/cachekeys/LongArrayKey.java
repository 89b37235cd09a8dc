/*
 * Cache key over a long array target, with an element size of eight bytes.
 */
package com.belvovio.parser.internal.core.toolkit.cachekeys;

class LongArrayKey extends TypedCacheKey {

    public LongArrayKey(final long[] data, final int key, final int offset) {
        super(data, key, offset);
    }

    @Override
    public int elementSize() {
        return 8;
    }
}
