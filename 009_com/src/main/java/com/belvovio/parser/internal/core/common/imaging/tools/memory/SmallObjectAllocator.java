/*
 * Caps each allocation at a byte limit from blockLimit and converts that limit to an element count
 * using the size from TypeSizes. Longer requests are quietly cut down, so callers must read the
 * returned length or block dimensions instead of assuming the requested size.
 */
package com.belvovio.parser.internal.core.common.imaging.tools.memory;

import com.belvovio.parser.internal.core.common.imaging.tools.limits.ArrayLimit;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.core.common.imaging.tools.types.TypeResolver;

import java.lang.reflect.Array;

/**
 * Returns arrays up to 84,000 bytes in size or less.
 */
public class SmallObjectAllocator implements Allocator {
    public final <T> long computeCount(Class<T> elementType, long count) {
        // The result is the smaller of the elements that fit and the request: with 4-byte elements
        // and the default limit that is 21,000, so a request for 50,000 gives 21,000 and one for
        // 100 gives 100.
        long total = MathHelper.min(blockLimit() / TypeSizes.sizeOf(TypeHelper.EmfAdapter(elementType)), count);
        return total;
    }

    /* (non-Javadoc)
     * @see Allocator#allocateArray(Class, long)
     */
    @Override
    public final <T> T[] allocateArray(Class<T> elementType, long count) {
        long total = computeCount(elementType, count);
        if (total > Integer.MAX_VALUE) {
            throw new OutOfMemoryError();
        }

        return (T[]) TypeHelper.CastTo(elementType, new int[]{(int) total});
    }

    /* (non-Javadoc)
     * @see Allocator#newArrayInstance(Class, long)
     */
    @Override
    public <T> T newArrayInstance(Class elementType, long count) {
        TypeResolver resolver = new TypeResolver();
        Class<?> clazz = resolver.resolve(elementType);
        // Sizing uses the resolved class, so the element size comes from the same type the array
        // is created with.
        long total = computeCount(clazz, count);
        if (total > Integer.MAX_VALUE) {
            throw new OutOfMemoryError();
        }

        return (T) Array.newInstance(clazz, (int) total);
    }

    /* (non-Javadoc)
     * @see Allocator#allocateBlock(Class, int, int)
     */
    @Override
    public final <T> ArrayBlock<T> allocateBlock(Class<T> elementType, int rows, int columns) {
        long requestedSize = (long) rows * columns;
        if (requestedSize > Integer.MAX_VALUE || requestedSize < 0) {
            throw new OutOfMemoryError();
        }

        int elementSize = TypeSizes.sizeOf(TypeHelper.EmfAdapter(elementType));
        long block = requestedSize * elementSize;
        int limit = blockLimit();
        Object array;
        if (block <= limit) {
            if (elementType.isPrimitive()) {
                array = Array.newInstance(elementType, (int) requestedSize);
            } else {
                array = TypeHelper.CastTo(elementType, new int[]{(int) requestedSize});
            }

            return new ArrayBlock<T>(rows, columns, array);
        } else {
            // Number of elements that fit into the limit
            int fittingRows = limit / elementSize;
            // With 4-byte elements, 100 rows by 1,000 columns need 400,000 bytes; 21,000 elements
            // fit, so 210 columns are kept and a 100 by 210 block is returned over a
            // 21,000-element array.
            int fittingColumns = fittingRows / rows;
            if (elementType.isPrimitive()) {
                array = Array.newInstance(elementType, fittingRows);
            } else {
                array = TypeHelper.CastTo(elementType, new int[]{fittingRows});
            }

            if (fittingColumns > 0) {
                return new ArrayBlock<T>(rows, fittingColumns, array);
            } else {
                // This branch runs only when fewer elements fit than there are rows, so the
                // remainder equals fittingRows: 50,000 rows of 4-byte elements become a 21,000 by
                // 1 block.
                fittingRows = fittingRows % rows;
                return new ArrayBlock<T>(fittingRows, 1, array);
            }
        }
    }

    /* (non-Javadoc)
     * @see Allocator#canAllocate(long)
     */
    @Override
    public final boolean canAllocate(long count) {
        // The count is compared with the byte limit itself, with no element size applied.
        return count <= (blockLimit() & 0xFFFFFFFFL);
    }

    private static int blockLimit() {
        int _limit = ArrayLimit.getLastValue();
        // Zero, negative and larger ArrayLimit values all fall back to 84,000; only a value
        // strictly between 0 and 84,000 lowers the cap.
        return (_limit > 0 && _limit < 84000) ? _limit : 84000;
    }
}
