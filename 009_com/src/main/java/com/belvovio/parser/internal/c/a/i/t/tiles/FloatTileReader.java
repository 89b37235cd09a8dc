/*
 * Turns a stream of float runs, laid out row by row in the target raster, into horizontal bands of
 * the source region. hasNext pulls runs from the source and lets the inner FloatTile copy the part
 * of each run that lies in the current band, moving a shared cursor through target coordinates.
 * Once the cursor reaches the band's bottom, the band becomes the current ArrayBlock and a tile
 * for the band below is set up. Band height may be limited by the memory scope's byte budget, and
 * next only returns what the last true hasNext produced.
 */
package com.belvovio.parser.internal.c.a.i.t.tiles;

import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.Size2;
import com.belvovio.parser.internal.core.engine.graphics.raster.Exceptions.OutOfMemoryException2;
import com.belvovio.parser.internal.core.engine.graphics.raster.buffer.ArrayBlock;
import com.belvovio.parser.internal.c.a.i.t.collections.Cursor;
import com.belvovio.parser.internal.core.engine.graphics.raster.memory.AllocatedArray;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.AllocatorFactory;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.MemoryScope;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.core.engine.graphics.system.collections.Generic.GenericEnumerator;
import com.belvovio.parser.internal.core.engine.graphics.system.collections.Generic.IEnumerable;

import java.util.Arrays;
import java.util.Iterator;

public class FloatTileReader implements IEnumerable<ArrayBlock<Float>>, GenericEnumerator {
    /**
     * sourceRegion is the area gathered into bands; targetRegion's width is the row stride of the
     * incoming runs.
     */
    private final Rectangle2 sourceRegion = new Rectangle2();
    private final Rectangle2 targetRegion = new Rectangle2();
    private final GenericEnumerator<ArrayBlock<Float>> source;
    private final MemoryScope bufferAllocator;
    /**
     * Sits at the left edge, one row below the source region; when the cursor equals it, iteration
     * ends.
     */
    private final Point2 endPoint;
    private final Point2 cursor = new Point2();
    private ArrayBlock<Float> current;
    /**
     * Band being filled; sourceItem stays null until the first hasNext call, which also allocates
     * the first band.
     */
    private FloatTile block;
    private ArrayBlock<Float> sourceItem;
    private int sourceOffset;

    public FloatTileReader(Rectangle2 inSourceRegion, Rectangle2 inTargetRegion, GenericEnumerator<ArrayBlock<Float>> inSource, MemoryScope inBufferAllocator) {
        inSourceRegion.copyTo(sourceRegion);
        inTargetRegion.copyTo(targetRegion);
        source = inSource;
        bufferAllocator = inBufferAllocator;
        sourceRegion.getLocation().copyTo(cursor);
        endPoint = new Point2(sourceRegion.getLeft(), sourceRegion.getBottom());
    }

    /**
     * Valid after hasNext returns true; a full-height next band reuses this same array, so read it
     * before calling hasNext again.
     */
    public final ArrayBlock<Float> getCurrent() {
        return current;
    }

    @Override
    public final GenericEnumerator<ArrayBlock<Float>> getEnumerator() {
        return this;
    }

    @Override
    public final boolean hasNext() {
        if (Point2.equal(cursor, endPoint)) {
            return false;
        }
        // First call only; an empty source yields no bands.
        if (sourceItem == null) {
            if (!source.hasNext()) {
                return false;
            }
            sourceItem = source.next();
            sourceOffset = (int) sourceItem.offset;
            block = createBuffer();
        }

        do {
            // The one-element array lets fillFrom report how far it read. Unread count example:
            // offset 100 and length 50, read up to 130, leaves 50 - 30 = 20.
            int[] offset = {sourceOffset};
            int length = (int) (sourceItem.length - (offset[0] - sourceItem.offset));
            block.fillFrom(cursor, (float[]) sourceItem.array, offset, length).copyTo(cursor);
            sourceOffset = offset[0];
            // The band is full; any unread rest of sourceItem waits in sourceOffset for the next
            // call.
            if (cursor.getY() >= block.getRegion().getBottom()) {
                current = new ArrayBlock<Float>(block.getBuffer(), block.getRegion());
                // Sets up the band below unless this was the last one. Source rows 0 to 9 with
                // 4-row bands give bands at 0, 4 and 8, the last min(4, 10 - 8) = 2 rows high and
                // held in a truncated copy.
                if (block.getRegion().getBottom() < endPoint.getY()) {
                    int remainingRows = MathHelper.min(block.getRegion().getHeight(), endPoint.getY() - block.getRegion().getBottom());
                    float[] buffer = block.getBuffer();
                    if (remainingRows < block.getRegion().getHeight()) {
                        buffer = Arrays.copyOf(buffer, remainingRows * block.getRegion().getWidth());
                    }
                    block = new FloatTile(new Rectangle2(block.getRegion().getX(), block.getRegion().getY() + block.getRegion().getHeight(), block.getRegion().getWidth(), remainingRows), targetRegion, buffer);
                }
                return true;
            }
            // The band is not full, so move to the next run; with none left, the partial band is
            // never published and the cursor parks at endPoint.
            if (!source.hasNext()) {
                break;
            }
            sourceItem = source.next();
            sourceOffset = (int) sourceItem.offset;
        }

        while (true);

        endPoint.copyTo(cursor);
        return false;
    }

    /**
     * Releases this reader from the memory scope, then disposes the source.
     */
    @Override
    public final void dispose() {
        bufferAllocator.releaseMemoryProcessor(this);
        source.dispose();
    }

    /**
     * Allocates the first band at full source width; when disposeOnce returns true its height is
     * what the budget allows, otherwise it is the full source height.
     */
    private FloatTile createBuffer() {
        AllocatedArray floatArrayBlock;
        if (bufferAllocator.disposeOnce()) {
            // as many whole rows as the memory budget allows, 4 bytes per element
            long rows = (bufferAllocator.getRequiredBytes(this) / sourceRegion.getWidth() / 4L);
            // A budget below one row throws. Example: 40,000 bytes at width 1,000 give 10 rows,
            // which are then clamped to the region height.
            if (rows == 0) {
                throw new OutOfMemoryException2();
            }
            rows = MathHelper.min(rows, sourceRegion.getHeight());
            floatArrayBlock = AllocatorFactory.createAllocator(0).allocate(float.class, sourceRegion.getWidth(), (int) rows);
        } else {
            floatArrayBlock = AllocatorFactory.createAllocator(0).allocate(float.class, sourceRegion.getWidth(), sourceRegion.getHeight());
        }

        return new FloatTile(new Rectangle2(sourceRegion.getLocation(), new Size2(floatArrayBlock.getRows(), floatArrayBlock.getColumns())), targetRegion, (float[]) floatArrayBlock.getData());
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Cursor getEnumerable() {
        return getEnumerator();
    }

    @Override
    public Iterator iterator() {
        return getEnumerator();
    }

    /**
     * Does not advance the iteration.
     */
    @Override
    public Object next() {
        return getCurrent();
    }

    /**
     * One band: its rectangle in target coordinates, the target rectangle used for index
     * arithmetic, and the buffer it fills with the band width as stride.
     */
    private static class FloatTile {

        private final Rectangle2 sourceRegion;
        private final Rectangle2 targetRegion;
        private final float[] buffer;

        {
            sourceRegion = new Rectangle2();
            targetRegion = new Rectangle2();
        }

        public FloatTile(Rectangle2 inSourceRegion, Rectangle2 inTargetRegion, float[] inBuffer) {
            inSourceRegion.copyTo(sourceRegion);
            inTargetRegion.copyTo(targetRegion);
            buffer = inBuffer;
        }

        public final Rectangle2 getRegion() {
            return sourceRegion;
        }

        public final float[] getBuffer() {
            return buffer;
        }

        // Copies the part of the source run that falls inside this tile and returns the next cursor position.
        public final Point2 fillFrom(Point2 cursor, float[] src, int[] offset, int length) {
            // end, the position after the whole run, is returned when the run ends above the band
            // or when the cursor is already past it.
            Point2 end = advance(cursor.copy(), length).copy();
            // If the cursor lies above the band, skip to the band's first row. With target width
            // 8, cursor (0,2) and band top 4 skip 32 - 16 = 16 elements.
            Point2 intersection = new Point2(sourceRegion.getX(), MathHelper.max(cursor.getY(), sourceRegion.getY()));
            int sourceStart = distance(cursor.copy(), intersection.copy());
            if (sourceStart > 0) {
                offset[0] += sourceStart;
                length -= sourceStart;
                if (length <= 0) {
                    return end;
                }
                intersection.copyTo(cursor);
            }
            // Elements left before the band's end, in target indices: band x 0, y 4, width 8,
            // height 4 with cursor (0,4) give 64 - 32 = 32.
            int sourceEnd = distance(cursor.copy(), new Point2(sourceRegion.getRight(), sourceRegion.getBottom() - 1));
            if (sourceEnd <= 0) {
                return end;
            }
            // Equal widths make rows contiguous in both layouts, so one copy is enough.
            if (sourceRegion.getWidth() == targetRegion.getWidth()) {
                int splitLength = MathHelper.min(length, sourceEnd);
                System.arraycopy(src, offset[0], buffer, localIndex(cursor.copy()), splitLength);
                offset[0] += splitLength;
                return advance(cursor, splitLength);
            }
            // Otherwise copy row by row, stepping the run by the target stride and the buffer by
            // the band width.
            int targetOffset = localIndex(cursor.copy());
            int targetStride = targetRegion.getWidth();
            int sourceStride = sourceRegion.getWidth();
            int copiedSize = 0;
            while (length > 0 && sourceEnd > 0) {
                System.arraycopy(src, offset[0], buffer, targetOffset, MathHelper.min(sourceStride, sourceEnd));
                copiedSize += MathHelper.min(length, targetStride);
                offset[0] += targetStride;
                targetOffset += sourceStride;
                length -= targetStride;
                sourceEnd -= targetStride;
            }
            return advance(cursor.copy(), copiedSize);
        }

        /**
         * Moves length elements forward in target row order; a result at or past the band's right
         * edge wraps to the band's left on the next row. Target left 0, width 8: (6,4) plus 5
         * gives offset 11, so (3,5).
         */
        private Point2 advance(Point2 point, int length) {
            int offset = (point.getX() - targetRegion.getLeft()) + length;
            Point2 result = new Point2(targetRegion.getLeft() + offset % targetRegion.getWidth(), point.getY() + offset / targetRegion.getWidth());
            if (result.getX() >= sourceRegion.getRight()) {
                result = new Point2(sourceRegion.getLeft(), result.getY() + 1);
            }
            return result;
        }

        /**
         * Index into the band buffer; targetIndex below does the same with the target raster's
         * stride.
         */
        private int localIndex(Point2 point2) {
            return (point2.getY() - sourceRegion.getTop()) * sourceRegion.getWidth() + (point2.getX() - sourceRegion.getLeft());
        }

        private int targetIndex(Point2 point2) {
            return (point2.getY() - targetRegion.getTop()) * targetRegion.getWidth() + (point2.getX() - targetRegion.getLeft());
        }

        private int distance(Point2 from, Point2 point2) {
            return targetIndex(point2.copy()) - targetIndex(from.copy());
        }
    }
}
