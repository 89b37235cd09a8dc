/*
 * Tries the requested size and, when that fails or exceeds a configured limit, retries with ever
 * smaller sizes until one succeeds, so the result may be much shorter than asked. Arrays are
 * capped by ArrayLimit and blocks by BlockLimit when those are positive; canAllocate estimates
 * from free heap space instead.
 */
package com.belvovio.parser.internal.core.common.imaging.tools.memory;

import com.belvovio.parser.internal.core.common.imaging.tools.Exceptions.ArgumentOutOfRangeException;
import com.belvovio.parser.internal.core.common.imaging.tools.limits.ArrayLimit;
import com.belvovio.parser.internal.core.common.imaging.tools.limits.BlockLimit;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.common.imaging.tools.types.TypeResolver;

import java.lang.reflect.Array;

/**
 * Returns largest arrays supported by current execution context.
 */
public class StandardAllocator implements Allocator {
    /* (non-Javadoc)
     * @see Allocator#allocateArray(Class, long)
     */
    @Override
    public final <T> T[] allocateArray(Class<T> elementType, long count) {
        // Only byte arrays demand a positive count; other element types may pass zero.
        if (elementType == byte.class && count <= 0) {
            throw new ArgumentOutOfRangeException("requestedCount", "Expected positive number of bytes.");
        }

        T[] result = null;
        long requested = count;
        int divisor = 2;
        int limit = ArrayLimit.getLastValue();
        while (result == null) {
            try {
                // Sizes beyond int range or above a positive ArrayLimit are raised as
                // OutOfMemoryError so they take the same shrinking path as a real allocation
                // failure.
                if (requested > Integer.MAX_VALUE || (limit > 0 && requested > limit)) {
                    throw new OutOfMemoryError();
                }

                result = (T[]) TypeHelper.CastTo(elementType, new int[]{(int) requested});
            } catch (OutOfMemoryError exc) {
                // The divisor doubles each round, so sizes fall steeply: count 1,000 with limit
                // 100 tries 1,000, then 500, 125 and finally 15, which is allocated.
                long reduced = requested / divisor;
                // A size above 1 never drops straight to 0; it gets a last try at 1, and only a
                // failure at 1 rethrows the error.
                if (requested > 1 && reduced == 0) {
                    reduced = 1;
                }
                requested = reduced;

                divisor = divisor << 1;
                if (requested == 0) {
                    throw exc;
                }
            }
        }

        return result;
    }

    /* (non-Javadoc)
     * @see Allocator#newArrayInstance(Class, long)
     */
    @Override
    public <T> T newArrayInstance(Class elementType, long count) {
        TypeResolver resolver = new TypeResolver();
        Class<?> clazz = resolver.resolve(elementType);
        if (clazz == byte.class && count <= 0) {
            throw new ArgumentOutOfRangeException("requestedCount", "Expected positive number of bytes.");
        }

        Object result = null;
        long requested = count;
        int divisor = 2;
        int limit = ArrayLimit.getLastValue();
        while (result == null) {
            try {
                // Unlike allocateArray, no int-range test is made here; only a positive ArrayLimit
                // turns a size into a retry.
                if (limit > 0 && requested > limit) {
                    throw new OutOfMemoryError();
                }

                result = Array.newInstance(clazz, (int) requested);
            } catch (OutOfMemoryError exc) {
                long reduced = requested / divisor;
                if (requested > 1 && reduced == 0) {
                    reduced = 1;
                }
                requested = reduced;

                divisor = divisor << 1;
                if (requested == 0) {
                    throw exc;
                }
            }
        }

        return (T) result;
    }

    /* (non-Javadoc)
     * @see Allocator#allocateBlock(Class, int, int)
     */
    @Override
    public final <T> ArrayBlock<T> allocateBlock(Class<T> elementType, int rows, int columns) {
        Object result = null;
        int divisor = 2;
        int requestedRows = rows;
        int requestedColumns = columns;
        int limit = BlockLimit.getValue();
        while (result == null) {
            try {
                long product = (long) requestedRows * requestedColumns;
                int required = (int) product;
                // A product outside the int range, a negative size and sizes above
                // BlockLimit are treated as out of memory so the request shrinks.
                if (product != required || required < 0 || (limit > 0 && required > limit)) {
                    throw new OutOfMemoryError();
                }

                if (elementType.isPrimitive()) {
                    result = Array.newInstance(elementType, required);
                } else {
                    result = TypeHelper.CastTo(elementType, new int[]{required});
                }
            } catch (OutOfMemoryError exc) {
                // Columns shrink first; once they reach 1 the divisor is reset to 1, so after the
                // doubling below rows start shrinking by 2. For 10 rows, 100 columns and a limit
                // of 50, columns go 100, 50, 12, 1 and a 10 by 1 block is returned.
                if (requestedColumns > 1) {
                    requestedColumns /= divisor;
                    if (requestedColumns <= 1) {
                        requestedColumns = 1;
                        divisor = 1;
                    }
                } else if (requestedRows > 1) {
                    requestedRows /= divisor;
                    if (requestedRows < 1) {
                        requestedRows = 1;
                    }
                } else {
                    // Both dimensions are already 1, so no smaller block exists and the failure is
                    // passed on.
                    throw exc;
                }

                divisor = divisor << 1;
            }
        }

        return new ArrayBlock<T>(requestedRows, requestedColumns, result);
    }

    /* (non-Javadoc)
     * @see Allocator#canAllocate(long)
     */
    @Override
    public final boolean canAllocate(long count) {
        if (count > Integer.MAX_VALUE) {
            return false;
        }

        Runtime runtime = Runtime.getRuntime();
        // Heap still obtainable is maxMemory minus the used part (totalMemory minus freeMemory),
        // and two thirds of it is allowed: max 900, total 600, free 300 gives 600, then 200 times
        // 2, so 400 passes and 401 fails.
        long available = (runtime.maxMemory() - runtime.totalMemory() + runtime.freeMemory()) / 3 * 2;
        return count <= available;
    }
}
