/*
 * Static helpers for image buffers: a byte allocator that shrinks its request until memory is
 * found, a row-major rectangle copier, and copy routines for EndChunk buffers. copyRange unwraps
 * both chunks and uses System.arraycopy when both are plain arrays. It defers to ArrayBase when
 * either side is one, and otherwise copies element by element after checkRange has validated both
 * ranges.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.codec;

import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleBase;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.InternalApi;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.buffers.ArrayWrapper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.buffers.DerivedByteChunk;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.buffers.DerivedIntChunk;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.buffers.IntChunk;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.buffers.PixelSizeChunk;
import com.belvovio.parser.internal.core.shared.pd.internal.imaging.internal.arrays.ArrayBase;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.lang.ImageHelper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.memory.EndChunk;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.lifecycle.DisposableBase;

/// <summary>
/// More of .NET array like methods.
/// </summary>
public final class BufferUtils
{
    /// <summary>
    /// Memory allocation limit; zero or less means no limit.
    /// </summary>
    @InternalApi
    public static int getLimit() { return limit; }

    private static int limit;

    /**
     * Returns an array of at most len bytes. After a failure the size is cut, so the result may be
     * shorter than asked and callers must read its length. Example for a failing request of 1000:
     * it tries 500, then 125, then 15, then 1, and rethrows once the next size would be 0.
     */
    @Deprecated
    public static byte[] allocateBytes(long len) {
        if (len <= 0) {
            throw new ArgumentOutOfRangeException("bytesCount", "Expected positive number of bytes.");
        }

        byte[] result = null;

        int decreaseFactor = 2;
        long mul = len;

        Runtime runtime = Runtime.getRuntime();
        // This is the heap still obtainable: the maximum heap less the part now in use (total
        // minus free).
        long maxMemory = runtime.maxMemory() - runtime.totalMemory() + runtime.freeMemory();
        long x = maxMemory * 3 / 4;
       long max = Integer.MAX_VALUE;

        // We use simple loop
        while (result == null) {
            try {
                // A request over the limit, over three quarters of that heap or past the int range
                // is thrown as OutOfMemoryError. It then takes the same shrink path as a real
                // allocation failure.
                if (BufferUtils.limit > 0 && mul > BufferUtils.limit || mul > x || mul > max) {
                    throw new OutOfMemoryError();
                }

                result = new byte[(int) mul];
            }
            catch (OutOfMemoryError ex) {
                // Shrink the request; the divisor doubles on every failure
                long newMult = mul / decreaseFactor;
                if (mul > 1 && newMult == 0) {
                    newMult = 1;
                }
                mul = newMult;
                decreaseFactor <<= 1;
                if (mul == 0) {
                    throw ex;
                }
            }
        }

        return result;
    }

    /**
     * Copies rect out of a row-major array of arrayWidth by arrayHeight bytes. Example with width
     * 10 and a rect at left 2, top 3, width 4, height 2: source rows start at 32 and 42 and land
     * at 0 and 4 in buffer1d.
     */
    public static byte[] copyRect(byte[] array, int arrayWidth, int arrayHeight, byte[] buffer1d, RectangleBase rect, boolean checkArg) {
        // rstartIndex holds the rect's right edge, rstartY its left edge and rhigh its top.
        int rstartIndex = rect.getRight();
        int rstartY = rect.getLeft();
        int rwidth = rect.getWidth();
        int rhigh = rect.getTop();
        int rbottom = rect.getBottom();
        int rheight = rect.getHeight();
        int s_width = arrayWidth;
        int s_height = arrayHeight;

        // When the rect covers the whole array, checkArg true copies into buffer1d. checkArg false
        // returns the source array itself, which the caller then shares with array.
        if ((rstartY == 0) && (rstartIndex == s_width) && (rhigh == 0) && (rbottom == s_height)) {
            if (checkArg) {
                System.arraycopy(array, 0, buffer1d, 0, s_width * s_height);
            } else {
                buffer1d = array;
            }
        } else {
            // Full-width rows are contiguous, so a single copy starting at the top row is enough.
            boolean rstartX = (rstartY == 0) && (rstartIndex == s_width);
            if (rstartX) {
                System.arraycopy(array, rhigh * s_width, buffer1d, 0, rwidth * rheight);
            } else {
                int offset = rhigh * s_width + rstartY;
                for (int row = 0; row < rheight; row++) {
                    System.arraycopy(array, offset + row * s_width, buffer1d, row * rwidth, rwidth);
                }
            }
        }
        return buffer1d;
    }


    /**
     * The long count, and in copyArrayAt the long indexes too, are narrowed to int before
     * System.arraycopy.
     */
    public static void copyArray(Object src, Object dest, long count) {
        System.arraycopy(src, 0, dest, 0, (int) count);
    }

    public static void copyArrayAt(Object src, long srcIndex, Object dest, long dstIndex, long count) {
        System.arraycopy(src, (int) srcIndex, dest, (int) dstIndex, (int) count);
    }

    /**
     * Disposes only chunks that are DisposableBase; any other chunk is left as it is.
     */
    public static void dispose3(EndChunk<?> chunk) {
        if (chunk instanceof DisposableBase) {
            ((DisposableBase) chunk).dispose();
        }
    }

    public static <T> void copy(EndChunk<T> sourceChunk, EndChunk<T> destChunk, long count) {
        copyRange(sourceChunk, 0L, destChunk, 0L, count);
    }

    public static <T> void copyRange(EndChunk<T> sourceChunk, long sourceIndex, EndChunk<T> destChunk, long destIndex, long count) {
        long sIdx = sourceIndex;
        long dIdx = destIndex;
        if (sourceChunk == null) {
            throw new ArgumentNullException("sourceBuffer");
        }

        if (destChunk == null) {
            throw new ArgumentNullException("destinationBuffer");
        }

        Object srcArray = unwrapBuffer(sourceChunk);
        Object dstArray = unwrapBuffer(destChunk);

        // When both are raw Java arrays, a single System.arraycopy applies its own bounds checks,
        // since checkRange runs only in the last branch.
        if (srcArray.getClass().isArray() && dstArray.getClass().isArray()) {
            copyArrayAt(srcArray, sIdx, dstArray, dIdx, count);
        }
        else {
            // An ArrayBase on either side performs the copy itself, and the source side is tried
            // first.
            if (srcArray instanceof ArrayBase) {
                ArrayBase srcArrai = (ArrayBase) srcArray;
                srcArrai.copyTo(sIdx, destChunk, dIdx, count);
            }
            else if (dstArray instanceof ArrayBase) {
                ((ArrayBase) dstArray).copyFrom(dIdx, sourceChunk, sIdx, count);
            }
            else {
                int srcStart = (int) sIdx;
                int dstStart = (int) dIdx;
                // The generic path validates both ranges first, so nothing is written when either
                // range is out of bounds.
                checkRange(sourceChunk, srcStart, (int) count);
                checkRange(destChunk, dstStart, (int) count);
                while (count-- > 0) {
                    destChunk.set(dstStart++, sourceChunk.get(srcStart++));
                }
            }
        }
    }

    /**
     * Returns the chunk's backing data, unwrapping an ArrayWrapper so the isArray test in
     * copyRange sees the plain array.
     */
    private static <T> Object unwrapBuffer(EndChunk<T> chunk) {
        Object arr = chunk.getData();
        if (arr instanceof ArrayWrapper) {
            arr = ((ArrayWrapper) arr).getArray();
        }

        return arr;
    }

    /**
     * Throws for a negative start or count, or when start plus count runs past the chunk length.
     * Example: length 10, start 10, count 0 passes; start 8, count 3 throws.
     */
    private static <T> void checkRange(EndChunk<T> chunk, int startIndex, int count) {
        if (startIndex < 0) {
            throw new ArgumentOutOfRangeException("offset", "offset is less than the lower bound of the buffer.");
        }

        if (count < 0) {
            throw new ArgumentOutOfRangeException("count", "count is less than zero.");
        }

        if (startIndex + count > chunk.getLength()) {
            throw new ArgumentException2("count", "count is greater than the number of elements from offset to the end of the buffer.");
        }
    }

    public static void checkRangeLong(EndChunk<?> chunk, long startIndex, long count) {
        if (startIndex < 0) {
            throw new ArgumentOutOfRangeException("offset", "offset is less than the lower bound of the buffer.");
        }

        if (count < 0) {
            throw new ArgumentOutOfRangeException("count", "count is less than zero.");
        }

        if (startIndex + count > chunk.getLongLength()) {
            throw new ArgumentException2("count", "count is greater than the number of elements from offset to the end of the buffer.");
        }
    }

    /**
     * Looks only at the first chunk. A DerivedByteChunk is replaced in the caller's array by its
     * converted chunk. The backing byte[] is returned when the chunk has one, otherwise null.
     */
    public static byte[] toByteArray(PixelSizeChunk[] buffers) {
        if (ImageHelper.is(buffers[0], DerivedByteChunk.class)) {
            buffers[0] = ((DerivedByteChunk) buffers[0]).toByteChunk();
        }
        return buffers[0].hasArray() ? (byte[]) buffers[0].getData() : null;
    }

    /**
     * Works like toByteArray, for int chunks and DerivedIntChunk.
     */
    public static int[] toIntArray(IntChunk[] buffers) {
        if (ImageHelper.is(buffers[0], DerivedIntChunk.class)) {
            buffers[0] = ((DerivedIntChunk) buffers[0]).toIntChunk();
        }
        return buffers[0].hasArray() ? (int[]) buffers[0].getData() : null;
    }

}
