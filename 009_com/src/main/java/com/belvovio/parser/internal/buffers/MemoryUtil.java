/*
 * Byte-buffer helpers. allocateBytes retries ever smaller sizes after an OutOfMemoryError, so the
 * buffer it returns can be shorter than asked. canAllocate probes whether a byte count can be held
 * at once by really allocating it. copyRegion extracts a rectangular region from a row-major image
 * of one byte per pixel into a tightly packed buffer. maxAllocation, when positive, makes
 * allocateBytes raise OutOfMemoryException2 for a size above it.
 */
package com.belvovio.parser.internal.buffers;

import com.belvovio.parser.internal.core.shared.engine.system.collections.Generic.GenericList;
import com.belvovio.parser.internal.core.shared.engine.system.collections.Generic.ItemList;
import com.belvovio.parser.internal.core.shared.engine.toolkit.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.core.shared.engine.toolkit.Exceptions.OutOfMemoryException2;
import com.belvovio.parser.internal.core.shared.engine.toolkit.arrays.ArrayFactory;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;

public class MemoryUtil {
    private static int maxAllocation = 0;

    public static int getMaxAllocation() {
        return maxAllocation;
    }

    /**
     * Allocates a byte buffer of the requested size.
     * In case of OutOfMemoryError the size is reduced step by step, so the returned buffer may be smaller.
     *
     * @param bytesCount Requested number of bytes.
     * @return The allocated buffer.
     */
    public static byte[] allocateBytes(long bytesCount) {
        if (bytesCount <= 0) {
            throw new ArgumentOutOfRangeException2("bytesCount", "Expected positive number of bytes.");
        }

        long nextAllocLen = bytesCount;
        int memDiv = 2;

        byte[] result = null;
        do {
            try {
                if (getMaxAllocation() > 0 && nextAllocLen > getMaxAllocation()) {
                    throw new OutOfMemoryException2();
                }

                // Arrays are indexed by int, so a larger size is turned into an OutOfMemoryError
                // and shrinks through the same retry path as a real failure.
                if (nextAllocLen > Integer.MAX_VALUE) {
                    throw new OutOfMemoryError();
                }
                result = new byte[(int) nextAllocLen];
            }
            catch (OutOfMemoryError e) {
                // The divisor doubles after each failure, so sizes fall quickly: 1000 fails, then
                // 500, 125 and 15 are tried; 15/16 rounds to 0 and is raised to 1, and if 1 byte
                // also fails the error is rethrown.
                long prevAllocLen = nextAllocLen;
                nextAllocLen /= memDiv;
                if (prevAllocLen > 1 && nextAllocLen == 0) {
                    nextAllocLen = 1;
                }
                memDiv <<= 1;
                if (nextAllocLen == 0) {
                    throw e;
                }
            }
        }
        while (result == null);

        return result;
    }

    /// <param name="source">Image values stored row by row.</param>
    /// <param name="buffer">1D array to copy region</param>
    /// <param name="region">region to copy</param>
    public static byte[] copyRegion(byte[] source, int width, int height, byte[] buffer, Rectangle2 region, boolean useBuffer) {
        int regionRight = region.getRight();
        int regionX0 = region.getX();
        int regionY0 = region.getY();
        int regionBottom = region.getBottom();
        int tempWidth = region.getRegionWidth();
        int regionHeight = region.getRegionHeight();
        // A region covering the whole image is either copied in one pass into buffer or, without
        // useBuffer, answered with source itself, so the caller then holds the same array.
        if ((regionX0 == 0) && (regionRight == width) && (regionY0 == 0) && (regionBottom == height)) {
            // full image means just linear copy ONLY
            if (useBuffer) {
                ArrayFactory.copy(source, 0, buffer, 0, width * height);
            }
            else {
                buffer = source;
            }

        }
        else {
            // not a full image
            if ((regionX0 == 0) && (regionRight == width)) {
                // region with the full width - so we can just copy rows
                ArrayFactory.copy(source, regionY0 * width, buffer, 0, tempWidth * regionHeight);
            }
            else {
                int helperBufferWidth = tempWidth;
                // Offset of the region's top-left byte: with image width 10 and a region at x 2, y
                // 3 and width 4, row i is read from 32 + 10*i and written to 4*i, so buffer needs
                // at least region width times region height bytes.
                int recoffs = (regionY0 * width) + regionX0;
                for (int i = 0; i < regionHeight; i++) {
                    ArrayFactory.copy(source, recoffs + (i * width), buffer, (i * helperBufferWidth), helperBufferWidth);
                }
            }
        }

        return buffer;
    }

    public static boolean canAllocate(long bytesCount) {
        boolean result = false;
        GenericList<byte[]> list = new ItemList<byte[]>();
        try {
            long remaining = bytesCount;
            while (remaining > 0) {
                // Chunks stay below Integer.MAX_VALUE and are all held in the list at once, so
                // success means the full count was live together; a zero or negative count skips
                // the loop and returns true.
                long itemSize = remaining > Integer.MAX_VALUE - 1 ? Integer.MAX_VALUE - 1 : remaining;
                remaining -= itemSize;

                byte[] item = new byte[(int) itemSize];

                list.addItem(item);
            }

            result = true;
        }
        catch (OutOfMemoryError e) {
            // not enough memory, result stays false
        }
        finally {
            // Clearing each slot drops the references to the probe arrays, so they can be
            // collected once the method returns.
            if (!ObjectHelper.referenceEquals(list, null)) {
                for (int i = list.size() - 1; i >= 0; i--) {
                    list.set_Item(i, null);
                }
            }
        }

        return result;
    }
}
