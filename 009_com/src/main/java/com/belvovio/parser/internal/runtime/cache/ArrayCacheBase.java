package com.belvovio.parser.internal.runtime.cache;

import com.belvovio.parser.internal.runtime.EnumFormatter;
import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.c.a.i.t.delegates.Functions;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.shared.lib.system.types.TypeResolver;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

import java.lang.reflect.Array;

/**
 * Base class for implementing array caching mechanic.
 *
 * @param <T> Type of the item to cache.
 */
public abstract class ArrayCacheBase<T> implements ArrayCache<T> {
    /**
     * Type of the item to cache.
     */
    protected Class<?> elementType;
    /**
     * Lambda for creating default items for an array.
     */
    protected final Functions.Func0<T> defaultSource;

    /**
     * Initializes base class.
     *
     * @param elementType   Type of the item to cache.
     * @param defaultSource Lambda for creating default items for an array (optional).
     */
    protected ArrayCacheBase(Class<T> elementType, Functions.Func0<T> defaultSource) {
        // The type is resolved once here, and every array that ensureCapacity allocates uses this
        // resolved type.
        this.elementType = new TypeResolver().resolve(elementType);
        this.defaultSource = defaultSource;
    }

    /**
     * Creates a cache of the specific strategy mode.
     *
     * @param elementType Type of the item to cache.
     * @param mode        Strategy mode.
     * @return New instance of the cache of specific strategy mode.
     */
    public static <T> ArrayCache<T> create(Class<T> elementType, int mode) {
        return createStrategy(elementType, mode, null);
    }

    /**
     * Creates a cache of the specific strategy mode.
     *
     * @param elementType   Type of the item to cache.
     * @param mode          Strategy mode.
     * @param defaultSource Lambda for creating default items for an array (optional).
     * @return New instance of the cache of specific strategy mode.
     */
    public static <T> ArrayCache createStrategy(Class<T> elementType, int mode, Functions.Func0<T> defaultSource) {
        // Mode numbers follow StrategyKind: 0 (ExactSize) gives the keyed cache and 1
        // (ExactOrGreaterSize) gives the growable cache.
        switch (mode) {
            case 0:
                return new KeyedArrayCache<>(elementType, defaultSource);
            case 1:
                return new GrowableArrayCache<>(elementType, defaultSource);
        }
        // Any other mode throws, and the message names the mode through StrategyKind.
        throw new NotSupportedException2(StringHelper.concat(new String[]{"The specified strategy type is not supported: ",
                EnumFormatter.toString(StrategyKind.class, mode)}));
    }

    /**
     * Ensures current array has specific capacity.
     *
     * @param i existing array, or null
     * @param c required capacity
     */
    protected Object ensureCapacity(Object i, int c) {
        // A negative capacity is reported as OutOfMemoryError, before any allocation is tried.
        if (c < 0) throw new OutOfMemoryError();
        int oldSize = 0;
        if (i == null)
            i = TypeHelper.newArray(this.elementType, new int[]{c});
        else {
            // Arrays only grow, never shrink. An existing array of length c or more is returned
            // unchanged, so it may be longer than c.
            oldSize = Array.getLength(i);
            if (oldSize < c) {
                Object temp = TypeHelper.newArray(this.elementType, new int[]{c});
                System.arraycopy(i, 0, temp, 0, Math.min(oldSize, c));
                i = temp;
            }
        }
        // Default items fill only the newly added slots, from oldSize to c - 1. For example,
        // growing from 4 to 6 fills indices 4 and 5 and keeps the old items. A null input has
        // oldSize 0, so every slot is filled.
        if (this.defaultSource != null && oldSize < c)
            for (int j = oldSize; j < c; j++)
                Array.set(i, j, this.defaultSource.invoke());
        return i;
    }
}
