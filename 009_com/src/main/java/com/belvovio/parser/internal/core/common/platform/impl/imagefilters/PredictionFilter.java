/*
 * Builds every output pixel from four per-channel sums (top, second, third and low byte of the
 * int) over a window that starts at the top-left corner and is updated as the walk proceeds.
 * filter runs buildSums to fill column-sum and row-sum tables and wrap them in a RowDeltaFilter
 * and a DeltaRowAccumulator. It then runs sumRegion for the starting window total, and finally
 * applyFilter, which adjusts that total with both helpers while writing each target pixel. All
 * indexing assumes row-major storage with the working rectangle's width.
 */
package com.belvovio.parser.internal.core.common.platform.impl.imagefilters;

import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.Size2;
import com.belvovio.parser.internal.graphics.filters.filteroptions.FilterOptionsImpl;
import com.belvovio.parser.internal.buffer.IntBuffer;

/**
 * Computes each output pixel from running per-channel sums over a window of
 * neighbouring pixels, scaled by scale and shift.
 */
public class PredictionFilter extends BufferedImageFilter {
    private final int columns;
    private final int rows;
    private final int scale;
    private final int shift;

    public PredictionFilter(int columns, int rows, int scale, int shift)
    {
        super(new FilterOptionsImpl());
        this.columns = columns;
        this.rows = rows;
        this.scale = scale;
        this.shift = shift;
    }

    @Override
    protected void filter(IntBuffer source, IntBuffer target)
    {
        Rectangle2 buffer = this.getWorkingBuffer();
        // One-element arrays act as out parameters, so buildSums can hand back both helpers along
        // with the window size.
        RowDeltaFilter[] rowFilter = { null };
        DeltaRowAccumulator[] regionFilter = { null };
        Size2 sumRegion =  buildSums(source, buffer,  rowFilter, regionFilter);

        applyFilter(target, source, buffer, rowFilter[0], regionFilter[0],sumRegion(source, buffer,  sumRegion));
    }

    private Size2 buildSums(IntBuffer source, Rectangle2 buffer, RowDeltaFilter[] rowFilter, DeltaRowAccumulator[] regionFilter)
    {
        // Holds four ints per column, one per byte channel, so column 3 occupies indices 12 to 15.
        int[] rowSums = new int[buffer.getWidth() << 2];
        int[] regionSums = new int[buffer.getHeight() << 2];
        // The window is clamped to the image, so a 5-row window on a 3-pixel-high image sums only
        // 3 rows.
        int linePixels = Math.min(rows, buffer.getHeight());
        int pixelsInLine = Math.min(columns, buffer.getWidth());

        int width = buffer.getWidth();
        for (int y = 0; y < linePixels; y++)
        {
            int pos = y * width;
            for (int x = 0; x < width; x++)
            {
                int val = source.getInt(pos + x);
                rowSums[x << 2]     += (val >> 24) & 0xFF;
                rowSums[(x << 2) + 1] += (val >> 16) & 0xFF;
                rowSums[(x << 2) + 2] += (val >> 8) & 0xFF;
                rowSums[(x << 2) + 3] += val & 0xFF;

                // The window rows feed both tables: every column's sum over those rows, and each
                // row's sum over the window columns.
                if (x < pixelsInLine)
                {
                    regionSums[y << 2]     += (val >> 24) & 0xFF;
                    regionSums[(y << 2) + 1] += (val >> 16) & 0xFF;
                    regionSums[(y << 2) + 2] += (val >> 8) & 0xFF;
                    regionSums[(y << 2) + 3] += val & 0xFF;
                }
            }
        }

        int height = buffer.getHeight();
        // Later rows only need their window-column row sums, which DeltaRowAccumulator differences
        // as the window moves down.
        for (int y = linePixels; y < height; y++)
        {
            int pos = y * width;
            for (int x = 0; x < pixelsInLine; x++)
            {
                int val = source.getInt(pos + x);
                regionSums[y << 2]     += (val >> 24) & 0xFF;
                regionSums[(y << 2) + 1] += (val >> 16) & 0xFF;
                regionSums[(y << 2) + 2] += (val >> 8) & 0xFF;
                regionSums[(y << 2) + 3] += val & 0xFF;
            }
        }
        // The RowDeltaFilter keeps rowSums itself and changes it in place on each advance.
        rowFilter[0] = new RowDeltaFilter(rowSums, buffer, source, rows);
        regionFilter[0] = new DeltaRowAccumulator(regionSums);
        return new Size2(pixelsInLine, linePixels);
    }

    private int[] sumRegion(IntBuffer source, Rectangle2 buffer, Size2 size)
    {
        // Totals the starting window. For example, a 2x2 window of pixels all 0x10203040 gives
        // {64, 128, 192, 256}.
        int[] region = new int[4];
        int width = buffer.getWidth();
        int pixelsInLine = size.getWidth();
        int linePixels = size.getHeight();
        for (int y = 0; y < linePixels; y++)
        {
            int pos = y* width;
            for (int x = 0; x < pixelsInLine; x++)
            {
                int val = source.getInt(pos + x);
                region[0] += (val >> 24) & 0xFF;
                region[1] += (val >> 16) & 0xFF;
                region[2] += (val >> 8) & 0xFF;
                region[3] += val & 0xFF;
            }
        }

        return region;
    }

    private void applyFilter(IntBuffer target, IntBuffer source, Rectangle2 buffer, RowDeltaFilter rowFilter, DeltaRowAccumulator regionFilter, int[] prevRegionSums)
    {
        int[] cumAlpha = new int[4];
        int height = buffer.getHeight();
        int width = buffer.getWidth();
        for (int y = 0; y < height; y++)
        {
            // Skipped on the first row and near the bottom. Otherwise it adds row sums at y-1+rows
            // minus those at y-1 into prevRegionSums, which carries over from row to row.
            if (y > 0 && y + rows < height - 1)
                regionFilter.accumulate(y - 1, y - 1 + rows, new int[][] { prevRegionSums });

            int repos =  y * width;
            // Each row restarts its running total from the current row-window total, and column
            // moves then adjust this copy.
            System.arraycopy(prevRegionSums, 0, cumAlpha, 0, prevRegionSums.length);
            for (int x = 0; x < width; x++)
            {
                // Same guard horizontally: column sums at x-1+columns minus those at x-1 are added
                // to cumAlpha.
                if (x > 0 && x + columns < width - 1)
                    rowFilter.accumulate(x - 1, x - 1 + columns, new int[][] { cumAlpha });

                // A channel sum of 510 with scale 1 and shift 1 becomes 255 in its byte lane. A
                // shift of zero or less copies the source pixel unchanged.
                if (shift > 0)
                {
                    target.setInt(repos + x,
                            (cumAlpha[0] * scale >> shift << 24) |
                                    (cumAlpha[1] * scale >> shift << 16) |
                                    (cumAlpha[2] * scale >> shift << 8) |
                                    (cumAlpha[3] * scale >> shift));
                }
                else
                {
                    target.setInt(repos + x, source.getInt(x + y * width));
                }
            }
            // Slides the column sums down one row after the row is written, so the next row's
            // column deltas read the updated table.
            rowFilter.advance();
        }
    }
}
