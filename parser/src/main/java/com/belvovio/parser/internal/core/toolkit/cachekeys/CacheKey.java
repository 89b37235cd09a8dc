/*
 * Identifies a target object plus an offset through an integer handle from WeakObjectRegistry. The
 * key can therefore be packed into a long and rebuilt with fromLong while the object is still
 * reachable. CacheKeyFactory picks the concrete subclass from the target's type.
 */
package com.belvovio.parser.internal.core.toolkit.cachekeys;

public abstract class CacheKey {

    final private Object target;
    final private int key;
    final private int offset;

    /**
     * Built from a null target, so the factory returns a NullDataKey with key 0 and offset 0.
     */
    public final static CacheKey NULL_KEY = ofObject(null);

    protected CacheKey(final Object target, final int key, final int offset) {
        this.target = target;
        this.key = key;
        this.offset = offset;
    }

    public Object getTarget() {
        return target;
    }

    public int getKey() {
        return key;
    }

    public int getOffset() {
        return offset;
    }

    public long toLong() {
        return packKey(getKey(), getOffset());
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final CacheKey cacheKey = (CacheKey) o;

        if (offset != cacheKey.offset) {
            return false;
        }
        return target == null ? cacheKey.target == null : target == cacheKey.target;
    }

    @Override
    public int hashCode() {
        return Long.valueOf(toLong()).hashCode();
    }

    public static long packKey(final int key, final int offset) {
        final long result = key;
        // The key fills the upper 32 bits; key 3 with offset 16 packs to 0x0000000300000010.
        return (result << 32) | offset;
    }

    /**
     * Reverses packKey. If the registry no longer holds the object, resolve gives null and the
     * factory returns a NullDataKey.
     */
    public static CacheKey fromLong(final long value) {
        final int key = (int) (value >> 32);
        return CacheKeyFactory.create(WeakObjectRegistry.resolve(key), key, (int) value);
    }

    public static CacheKey ofObject(final Object target) {
        return of(target, 0);
    }

    public static CacheKey of(final Object target, final int offset) {
        return CacheKeyFactory.create(target, target == null ? 0 : WeakObjectRegistry.register(target), offset);
    }

    /**
     * Drops the registry entry, after which fromLong can no longer recover the target.
     */
    public void release() {
        WeakObjectRegistry.release(key);
    }
}
