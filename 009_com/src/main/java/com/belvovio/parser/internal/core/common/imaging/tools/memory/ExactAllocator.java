/*
 * Allocates arrays of exactly the requested length, and turns counts that a Java array cannot hold
 * into OutOfMemoryError instead of shrinking them.
 */
package com.belvovio.parser.internal.core.common.imaging.tools.memory;

import com.belvovio.parser.internal.core.common.imaging.tools.Exceptions.ArgumentOutOfRangeException;
import com.belvovio.parser.internal.core.common.imaging.tools.Exceptions.NotImplementedException;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.common.imaging.tools.types.TypeResolver;

import java.lang.reflect.Array;

/**
 * Returns arrays of exact size as requested. Throws {@link OutOfMemoryError} if couldn't allocate required amount of memory.
 */
public class ExactAllocator implements Allocator {
    /* (non-Javadoc)
     * @see Allocator#allocateArray(Class, long)
     */
    @Override
    public final <T> T[] allocateArray(Class<T> elementType, long count) {
        // Zero passes this check and gives an empty array; only negative counts are rejected here.
        if (count < 0) {
            throw new ArgumentOutOfRangeException("requestedCount", "Expected positive number of elements.");
        }
        // Java arrays are indexed by int, so a count such as 3,000,000,000 would wrap when
        // narrowed; reporting it as out of memory keeps the cast below exact.
        if (count > Integer.MAX_VALUE) {
            throw new OutOfMemoryError();
        }

        return (T[]) TypeHelper.CastTo(elementType, new int[]{(int) count});
    }

    /* (non-Javadoc)
     * @see Allocator#newArrayInstance(Class, long)
     */
    @Override
    public <T> T newArrayInstance(Class elementType, long count) {
        if (count < 0) {
            throw new ArgumentOutOfRangeException("requestedCount", "Expected positive number of elements.");
        }
        if (count > Integer.MAX_VALUE) {
            throw new OutOfMemoryError();
        }

        // The element class is first passed through TypeResolver, and the resolved class, not the
        // argument, sets the array's component type; the length is never reduced.
        return (T) Array.newInstance(new TypeResolver().resolve(elementType), (int) count);
    }

    /* (non-Javadoc)
     * @see Allocator#allocateBlock(Class, int, int)
     */
    @Override
    public final <T> ArrayBlock<T> allocateBlock(Class<T> elementType, int rows, int columns) {
        throw new NotImplementedException();
    }

    /* (non-Javadoc)
     * @see Allocator#canAllocate(long)
     */
    @Override
    public final boolean canAllocate(long count) {
        throw new NotImplementedException();
    }
}
