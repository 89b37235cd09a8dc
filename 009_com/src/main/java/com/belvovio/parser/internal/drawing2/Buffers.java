package com.belvovio.parser.internal.drawing2;

import com.belvovio.parser.internal.conversion.ObjectHelper;
import com.belvovio.parser.internal.core.common.engine.impl.memory.ByteArrays;
import com.belvovio.parser.internal.core.common.engine.system.collections.generic.GenericCollection;
import com.belvovio.parser.internal.collections.generic.GenericList;
import com.belvovio.parser.internal.exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.exceptions.OutOfMemoryException2;

public class Buffers {
    private static int allocationLimit;

    public static int getAllocationLimit() {
        return allocationLimit;
    }

    /// <summary>
    /// Allocates a <see cref="byte[]"/> of the specified length and returns it further if possible
    /// to allocate the whole array at once.
    /// </summary>
    /// <param name="bytesCount">Number of items to allocate space for.</param>
    /// <returns>The specified array of bytes or a shorter array if it was impossible to
    /// allocate all the items at once.</returns>
    /// <exception cref="ArgumentOutOfRangeException"><paramref name="bytesCount"/> is not a positive number.</exception>
    public static byte[] allocate(long bytesCount) {
        // Arguments validation;
        if (bytesCount <= 0) {
            throw new ArgumentOutOfRangeException2("bytesCount",
                    "Expected positive number of bytes.");
        }

        long recommendedSize = bytesCount;
        byte[] storedBuffer = null;
        int division = 2;

        while (storedBuffer == null) {
            try {
                if (getAllocationLimit() > 0 && recommendedSize > getAllocationLimit()) {
                    throw new OutOfMemoryException2();
                }

                if (recommendedSize > Integer.MAX_VALUE) {
                    throw new OutOfMemoryError();
                }
                storedBuffer = new byte[(int) recommendedSize];
            } catch (OutOfMemoryError ex) {
                // Minimum objects count is 1.
                long reducedSize = recommendedSize / division;
                if (recommendedSize > 1 && reducedSize == 0) {
                    reducedSize = 1;
                }
                recommendedSize = reducedSize;

                division <<= 1;

                if (recommendedSize == 0) {
                    throw ex;
                }
            }
        }
        return storedBuffer;
    }

    /// <summary>
    /// Copies region from one storage to another.
    /// </summary>
    /// <param name="srcBuffer">The source array.</param>
    /// <param name="totalWidth">Total source width.</param>
    /// <param name="totalHeight">Total source height.</param>
    /// <param name="destination">The destination array.</param>
    /// <param name="region">The region to clone.</param>
    /// <param name="cloneAll">if set to <c>true</c> [clone all].</param>
    /// <returns>The destination array with copied <paramref name="region"/> region from
    /// <paramref name="srcBuffer" />.</returns>
    public static byte[] copyRegion(byte[] srcBuffer, int totalWidth, int totalHeight, byte[] destination, Bounds region, boolean cloneAll) {
        int sourceWidth = region.getSourceWidth();
        int left = region.getX();
        int top = region.getY();
        int sourceHeight = region.getSourceHeight();
        int width = region.getWidth();
        int height = region.getHeight();

        // If destination region is source region.;
        if (left == 0 &&
                sourceWidth == totalWidth &&
                top == 0 &&
                sourceHeight == totalHeight) {
            if (cloneAll) {
                ByteArrays.copy(srcBuffer, 0, destination, 0, totalWidth * totalHeight);
            } else {
                destination = srcBuffer;
            }
        } else {
            boolean fullWidth = left == 0 && sourceWidth == totalWidth;
            if (fullWidth) {
                // Actual width fully equals to source width;
                // that's why we can simply copy almost the region at once;
                ByteArrays.copy(
                        srcBuffer,
                        top * totalWidth,
                        destination,
                        0,
                        width * height);
            } else {
                int region_width = width;
                int region_start = top * totalWidth + left;
                for (int i = 0; i < height; i++) {
                    ByteArrays.copy(
                            srcBuffer,
                            region_start + i * totalWidth,
                            destination,
                            i * region_width,
                            region_width);
                }
            }
        }
        return destination;
    }

    /// <summary>
    /// Tests if memory allocation is possible.
    /// </summary>
    /// <param name="bytesCount">Number of bytes to attempt to allocate.</param>
    /// <returns>
    /// <c>true</c> if it's possible to allocate <paramref name="bytesCount"/> of bytes; otherwise, <c>false</c>.
    /// </returns>
    public static boolean canAllocate(long bytesCount) {
        boolean status = false;
        GenericCollection<byte[]> temp = new GenericList<byte[]>();
        try {

            long requiredLimit = bytesCount;
            while (requiredLimit > 0) {
                byte[] nextStep = new byte[(int)((requiredLimit < Integer.MAX_VALUE) ? requiredLimit : Integer.MAX_VALUE - 1)];
                temp.addItem(nextStep);
                requiredLimit -= nextStep.length;
            }

            status = true;
        } catch (OutOfMemoryError ex) {
            status = false;
        } finally {
            if (!ObjectHelper.isSameReference(temp, null)) {
                for (int i = temp.size() - 1; i >= 0; i--) {
                    temp.set_Item(i,null);
                }
                temp = null;
            }
        }
        return status;
    }
}
