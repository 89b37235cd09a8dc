/*
 * Fills a destination byte block from a source buffer when part of the block may lie outside the
 * source rectangle, filling the missing rows and columns from the nearest valid edge. copyClipped
 * first pulls a block that lies wholly outside back until one row and one column overlap the
 * source. It then writes rows in three passes: above, inside and below the source. Last, it widens
 * each destination row sideways. Throughout, width counts rows and height counts columns.
 */
package com.belvovio.parser.internal.codec.blit;

import com.belvovio.parser.internal.buffer.ByteBuffer2;
import com.belvovio.parser.internal.buffer.ByteRectBuffer;
import com.belvovio.parser.internal.codec.core.image.formats.util.MathUtils;

public final class BlockCopier
{
    /**
     * Copies a clipped block row by row and replicates the edge bytes of each row
     * into the columns that lie outside the source area.
     **/
    static void copyClipped(byte[] data, int offset, ByteBuffer2 source, int dstStride, int srcStride, int height, int width, int srcLeft, int srcTop, int srcRight, int srcBottom)
    {
        int dstTop = 0;
        // A block starting at or below srcBottom moves up so its first row is the last source row;
        // e.g. srcTop 5 and srcBottom 3 shift offset by -3 rows and set srcTop to 2, while a block
        // ending above row 0 moves down so its last row lands on row 0.
        if (srcTop >= srcBottom)
        {
            offset += (srcBottom - 1 - srcTop) * srcStride;
            srcTop = srcBottom - 1;
        }
        else if (srcTop <= -width)
        {
            offset += (1 - width - srcTop) * srcStride;
            srcTop = 1 - width;
        }

        // Columns are clamped the same way as rows, using height as the column count.
        if (srcLeft >= srcRight)
        {
            offset += (srcRight - 1 - srcLeft);
            srcLeft = srcRight - 1;
        }
        else if (srcLeft <= -height)
        {
            offset += (1 - height - srcLeft);
            srcLeft = 1 - height;
        }

        // dstTopEnd counts rows above the source and dstBottom is where the source ends; e.g.
        // width 4, srcTop -1, srcBottom 2 gives 1 and 3, so row 0 repeats source row 0, rows 1-2
        // copy source rows 0-1, and row 3 repeats source row 1.
        int dstTopEnd = MathUtils.max(0, -srcTop);
        int dstLeft = MathUtils.max(0, -srcLeft);
        int dstBottom = MathUtils.min(width, srcBottom - srcTop);
        int dstRight = MathUtils.min(height, srcRight - srcLeft);
        int dstWidth = dstRight - dstLeft;
        int srcPos = offset + (dstTopEnd * srcStride + dstLeft);
        int dstPos = dstTop + dstLeft;

        int i = 0;

        // srcPos does not move here, so every row above the source repeats the first valid source
        // row.
        for (; i < dstTopEnd; i++)
        {
            ByteRectBuffer.copyToArray(source, srcPos, data, dstPos, dstWidth);
            dstPos += dstStride;
        }

        for (; i < dstBottom; i++)
        {
            ByteRectBuffer.copyToArray(source, srcPos, data, dstPos, dstWidth);
            srcPos += srcStride;
            dstPos += dstStride;
        }

        // Steps back to the last copied source row, which the remaining rows repeat.
        srcPos -= srcStride;
        for (; i < width; i++)
        {
            ByteRectBuffer.copyToArray(source, srcPos, data, dstPos, dstWidth);
            dstPos += dstStride;
        }

        // Back to the start of block row 0, since dstPos began at dstLeft and advanced width rows.
        dstPos -= width * dstStride + dstLeft;

        // Left columns take the row's first copied byte and right columns its last; the loop uses
        // up width.
        while (width-- != 0)
        {
            byte[] line = data;
            for (i = 0; i < dstLeft; i++)
                line[dstPos + i] = line[dstPos + dstLeft];
            for (i = dstRight; i < height; i++)
                line[dstPos + i] = line[dstPos + dstRight - 1];
            dstPos += dstStride;
        }
    }

    public static void init(ByteBuffer2 buffer, int offset, int width, int height)
    {
    }
}
