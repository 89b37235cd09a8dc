/*
 * Chooses the CacheKey subclass for a target. Null data or a negative key or offset gives a
 * NullDataKey, byte, short, int and long arrays get their typed keys, and any other object gets an
 * ObjectKey.
 */
package com.belvovio.parser.internal.core.toolkit.cachekeys;

class CacheKeyFactory {

    public static CacheKey create(final Object data, final int key, final int offset) {
        if (data == null || key < 0 || offset < 0) {
            return new NullDataKey(key, offset);
        }

        if (data instanceof byte[]) {
            return new ByteArrayKey((byte[]) data, key, offset);
        }
        if (data instanceof short[]) {
            return new ShortArrayKey((short[]) data, key, offset);
        }
        if (data instanceof int[]) {
            return new IntArrayKey((int[]) data, key, offset);
        }
        if (data instanceof long[]) {
            return new LongArrayKey((long[]) data, key, offset);
        }

        return new ObjectKey<Object>(data, key, offset);
    }
}
