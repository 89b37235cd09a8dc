/*
 * Cache key over a byte array target, with an element size of one byte.
 */
package com.belvovio.parser.internal.core.toolkit.cachekeys;

class ByteArrayKey extends TypedCacheKey {

    public ByteArrayKey(final byte[] data, final int key, final int offset) {
        super(data, key, offset);
    }

    @Override
    public int elementSize() {
        return 1;
    }
}
