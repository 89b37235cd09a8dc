/*
 * Cache key over an int array target, with an element size of four bytes.
 */
package com.belvovio.parser.internal.core.toolkit.cachekeys;

class IntArrayKey extends TypedCacheKey {

    public IntArrayKey(final int[] data, final int key, final int offset) {
        super(data, key, offset);
    }

    @Override
    public int elementSize() {
        return 4;
    }
}
