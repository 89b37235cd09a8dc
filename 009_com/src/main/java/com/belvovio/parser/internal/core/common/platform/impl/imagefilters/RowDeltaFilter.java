/*
 * advance swaps the contribution of row rowIndex for row rowIndex + offset in every column's four
 * channel sums. accumulate adds the difference between two columns' sums to a caller's total. The
 * object mutates the caller's target array directly.
 */
package com.belvovio.parser.internal.core.common.platform.impl.imagefilters;

import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.buffer.IntBuffer;
import com.belvovio.parser.internal.core.common.platform.impl.storage.ArrayStorage;

/**
 * Keeps per-column channel sums over a window of rows and slides
 * the window down one row at a time
 */
public class RowDeltaFilter extends ChannelDeltaBase
{
    private final int[] target;
    private final IntBuffer source;
    private final Rectangle2 sourceBuffer = new Rectangle2();
    private int rowIndex;
    private final int rowSpan;
    private final int offset;

    public RowDeltaFilter(int[] target, Rectangle2 buffer, IntBuffer source, int offset)
    {

        this.target = target;
        this.source = source;
        this.offset = offset;

        buffer.copyTo(this.sourceBuffer);
        rowIndex = 0;
        rowSpan = buffer.getWidth();
    }

    public final void advance()
    {
        // Stops once the incoming row would pass the bottom, and the sums then stay as they are.
        if (rowIndex + offset >= sourceBuffer.getHeight())
            return;
        int rowOffset = rowIndex * rowSpan;
        int width = sourceBuffer.getWidth();
        // Array-backed storage is read straight from its int[], and other buffers go through
        // getInt with the same result.
        if (source instanceof ArrayStorage)
        {
            int[] buffer = (int[]) source.getData();

            int pos;
            for (int x = 0; x < width; x++)
            {
                pos = x + rowOffset;
                accumulateDiff(buffer[pos], buffer[pos + offset * rowSpan], target, x);
            }
        }
        else {
            for (int x = 0; x < width; x++)
            {
                int pos = x + rowOffset;
                accumulateDiff(source.getInt(pos), source.getInt(pos + offset * rowSpan), target, x);
            }
        }
        rowIndex++;
    }

    public final void accumulate(int x, int x1, int[][] values)
    {
        for (int i = 0; i < 4; i++)
        {
            // Channel i of column x sits at index x*4 + i.
            int delta = target[i + (x1 << 2)] - target[i + (x << 2)];
            if (delta != 0)  values[0][i] += delta;
        }
    }
}
