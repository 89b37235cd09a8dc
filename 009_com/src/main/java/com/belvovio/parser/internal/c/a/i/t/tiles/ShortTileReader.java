/*
 * Splits a stream of short runs, given in the target raster's row order, into horizontal bands
 * covering the source region. Each hasNext call takes runs from the source, and the inner
 * ShortTile copies the portion lying in the current band while the shared cursor advances. When
 * the cursor reaches a band's bottom, the band is exposed as the current ArrayBlock and a tile for
 * the next band is created. The memory scope can restrict band height, and next just hands back
 * the band built by the last true hasNext.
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

public class ShortTileReader implements IEnumerable<ArrayBlock<Short>>, GenericEnumerator {
    /**
     * sourceRegion is what gets cut into bands; targetRegion's width gives the stride of the rows
     * in each incoming run.
     */
    private final Rectangle2 sourceRegion = new Rectangle2();
    private final Rectangle2 targetRegion = new Rectangle2();
    private final GenericEnumerator<ArrayBlock<Short>> source;
    private final MemoryScope bufferAllocator;
    /**
     * Placed at the source region's left edge one row below its bottom; a cursor equal to it means
     * iteration is over.
     */
    private final Point2 endPoint;
    private final Point2 cursor = new Point2();
    private ArrayBlock<Short> current;
    /**
     * Band being filled; sourceItem is null until the first hasNext call, which allocates it.
     */
    private ShortTile block;
    private ArrayBlock<Short> sourceItem;
    private int sourceOffset;

    public ShortTileReader(Rectangle2 inSourceRegion, Rectangle2 inTargetRegion, GenericEnumerator<ArrayBlock<Short>> inSource, MemoryScope inBufferAllocator) {
        inSourceRegion.copyTo(sourceRegion);
        inTargetRegion.copyTo(targetRegion);
        source = inSource;
        bufferAllocator = inBufferAllocator;
        sourceRegion.getLocation().copyTo(cursor);
        endPoint = new Point2(sourceRegion.getLeft(), sourceRegion.getBottom());
    }

    /**
     * Set by a successful hasNext; when the next band is full height it shares this array, so use
     * it before calling hasNext again.
     */
    public final ArrayBlock<Short> getCurrent() {
        return current;
    }

    @Override
    public final GenericEnumerator<ArrayBlock<Short>> getEnumerator() {
        return this;
    }

    @Override
    public final boolean hasNext() {
        if (Point2.equal(cursor, endPoint)) {
            return false;
        }
        // First call only; an empty source produces no band.
        if (sourceItem == null) {
            if (!source.hasNext()) {
                return false;
            }
            sourceItem = source.next();
            sourceOffset = (int) sourceItem.offset;
            block = createBuffer();
        }

        do {
            // This single-element array carries the read position back from fillFrom. Unread count
            // example: offset 40, length 60, read up to 70, leaves 30.
            int[] offset = {sourceOffset};
            int length = (int) (sourceItem.length - (offset[0] - sourceItem.offset));
            block.fillFrom(cursor, (short[]) sourceItem.array, offset, length).copyTo(cursor);
            sourceOffset = offset[0];
            // The band is full; the rest of sourceItem stays available through sourceOffset.
            if (cursor.getY() >= block.getRegion().getBottom()) {
                current = new ArrayBlock<Short>(block.getBuffer(), block.getRegion().copy());
                // Creates the next band unless this one ends the region. Source rows 0 to 6 with
                // 3-row bands give bands at 0, 3 and 6, the last min(3, 7 - 6) = 1 row in a
                // truncated copy.
                if (block.getRegion().getBottom() < endPoint.getY()) {
                    int remainingRows = MathHelper.min(block.getRegion().getHeight(), endPoint.getY() - block.getRegion().getBottom());
                    short[] buffer = block.getBuffer();
                    if (remainingRows < block.getRegion().getHeight()) {
                        buffer = Arrays.copyOf(buffer, remainingRows * block.getRegion().getWidth());
                    }
                    block = new ShortTile(new Rectangle2(block.getRegion().getX(), block.getRegion().getY() + block.getRegion().getHeight(), block.getRegion().getWidth(), remainingRows), targetRegion, buffer);
                }
                return true;
            }
            // The band is incomplete, so move on to another run; with none, the partial band is
            // abandoned and the cursor goes to endPoint.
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
     * Releases this reader in the memory scope and then disposes the source.
     */
    @Override
    public final void dispose() {
        bufferAllocator.releaseMemoryProcessor(this);
        source.dispose();
    }

    /**
     * Allocates the first band at full source width; if disposeOnce returns true its height
     * follows the budget, otherwise it is the whole source height.
     */
    private ShortTile createBuffer() {
        AllocatedArray shortArrayBlock;
        if (bufferAllocator.disposeOnce()) {
            // as many whole rows as the memory budget allows, 2 bytes per element
            long rows = (bufferAllocator.getRequiredBytes(this) / sourceRegion.getWidth() / 2L);
            // A budget under one row raises the exception. Example: 40,000 bytes at width 1,000
            // give 20 rows, then clamped to the region height.
            if (rows == 0) {
                throw new OutOfMemoryException2();
            }
            rows = MathHelper.min(rows, sourceRegion.getHeight());
            shortArrayBlock = AllocatorFactory.createAllocator(0).allocate(short.class, sourceRegion.getWidth(), (int) rows);
        } else {
            shortArrayBlock = AllocatorFactory.createAllocator(0).allocate(short.class, sourceRegion.getWidth(), sourceRegion.getHeight());
        }

        return new ShortTile(new Rectangle2(sourceRegion.getLocation(), new Size2(shortArrayBlock.getRows(), shortArrayBlock.getColumns())), targetRegion, (short[]) shortArrayBlock.getData());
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
     * Returns the current band without moving forward.
     */
    @Override
    public Object next() {
        return getCurrent();
    }

    /**
     * A band: its rectangle in target coordinates, the target rectangle used for index arithmetic,
     * and its buffer strided by the band width.
     */
    private static class ShortTile {

        private final Rectangle2 sourceRegion;
        private final Rectangle2 targetRegion;
        private final short[] buffer;

        {
            sourceRegion = new Rectangle2();
            targetRegion = new Rectangle2();
        }

        public ShortTile(Rectangle2 inSourceRegion, Rectangle2 inTargetRegion, short[] inBuffer) {
            inSourceRegion.copyTo(sourceRegion);
            inTargetRegion.copyTo(targetRegion);
            buffer = inBuffer;
        }

        public final Rectangle2 getRegion() {
            return sourceRegion;
        }

        public final short[] getBuffer() {
            return buffer;
        }

        // Copies the part of the source run that falls inside this tile and returns the next cursor position.
        public final Point2 fillFrom(Point2 cursor, short[] src, int[] offset, int length) {
            // end, past the whole run, is the answer when the run ends above the band or when the
            // cursor is already beyond it.
            Point2 end = advance(cursor.copy(), length).copy();
            // A cursor located above the band moves to the band's first row. Target width 10,
            // cursor (0,2) and band top 5 skip 50 - 20 = 30 elements.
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
            // Elements left up to the band's end, in target indices; band x 0, y 2, width 10,
            // height 3 at cursor (0,2) give 50 - 20 = 30.
            int sourceEnd = distance(cursor.copy(), new Point2(sourceRegion.getRight(), sourceRegion.getBottom() - 1));
            if (sourceEnd <= 0) {
                return end;
            }
            // When the widths agree, rows are contiguous in both buffers and a single copy does
            // the job.
            if (sourceRegion.getWidth() == targetRegion.getWidth()) {
                int splitLength = MathHelper.min(length, sourceEnd);
                System.arraycopy(src, offset[0], buffer, localIndex(cursor.copy()), splitLength);
                offset[0] += splitLength;
                return advance(cursor.copy(), splitLength);
            }
            // When the widths differ, rows are copied one at a time, advancing the run by the
            // target stride and the buffer by the band width.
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
         * Advances length elements in target row order; a result reaching the band's right edge
         * goes to the band's left on the next row. Target left 0, width 10: (8,1) plus 4 gives
         * offset 12, so (2,2).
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
         * Index inside the band buffer; targetIndex computes the same with the target raster's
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
