package com.belvovio.parser.internal.core.common.imaging.tools.memory;

import com.belvovio.parser.internal.core.common.imaging.tools.Exceptions.NotImplementedException;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.common.imaging.tools.types.TypeResolver;

import java.lang.reflect.Array;

/**
 * Returns maximum allowed amount of elements. Throws {@link OutOfMemoryError} if couldn't allocate required amount of memory.
 */
public class MaxAllowedAllocator implements Allocator {
    /* (non-Javadoc)
     * @see Allocator#allocateArray(Class, long)
     */
    @Override
    public final <T> T[] allocateArray(Class<T> elementType, long count) {
        // Counts above the int range cannot be an array length and are reported as
        // OutOfMemoryError.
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
        // Negative counts are not checked here; Array.newInstance rejects them with
        // NegativeArraySizeException.
        if (count > Integer.MAX_VALUE) {
            throw new OutOfMemoryError();
        }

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
