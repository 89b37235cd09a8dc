/*
 * Gathers int runs, which arrive row by row in target-raster order, into horizontal bands of the
 * source region. hasNext reads runs from the source and hands each to the inner IntTile, which
 * copies what falls in the current band and returns the new cursor position. A band whose bottom
 * the cursor has reached is published as the current ArrayBlock, and a tile for the next band is
 * prepared. The memory scope may cap the band height, and next merely returns the band produced by
 * the last true hasNext.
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

public class IntTileReader implements IEnumerable<ArrayBlock<Integer>>, GenericEnumerator {
    /**
     * sourceRegion is the area split into bands; the width of targetRegion is the row stride of
     * every incoming run.
     */
    private final Rectangle2 sourceRegion = new Rectangle2();
    private final Rectangle2 targetRegion = new Rectangle2();
    private final GenericEnumerator<ArrayBlock<Integer>> source;
    private final MemoryScope bufferAllocator;
    /**
     * One row under the source region at its left edge; when the cursor equals it, no more bands
     * follow.
     */
    private final Point2 endPoint;
    private final Point2 cursor = new Point2();
    private ArrayBlock<Integer> current;
    /**
     * Current band; sourceItem remains null until the first hasNext call, which allocates this
     * band.
     */
    private IntTile block;
    private ArrayBlock<Integer> sourceItem;
    private int sourceOffset;

    public IntTileReader(Rectangle2 inSourceRegion, Rectangle2 inTargetRegion, GenericEnumerator<ArrayBlock<Integer>> inSource, MemoryScope inBufferAllocator) {
        inSourceRegion.copyTo(sourceRegion);
        inTargetRegion.copyTo(targetRegion);
        source = inSource;
        bufferAllocator = inBufferAllocator;
        sourceRegion.getLocation().copyTo(cursor);
        endPoint = new Point2(sourceRegion.getLeft(), sourceRegion.getBottom());
    }

    /**
     * Meaningful only after hasNext returns true; a full-height next band writes into the same
     * array, so finish with it before the next hasNext.
     */
    public final ArrayBlock<Integer> getCurrent() {
        return current;
    }

    @Override
    public final GenericEnumerator<ArrayBlock<Integer>> getEnumerator() {
        return this;
    }

    @Override
    public final boolean hasNext() {
        if (Point2.equal(cursor, endPoint)) {
            return false;
        }
        // Happens on the first call only; if the source is empty, no band is produced.
        if (sourceItem == null) {
            if (!source.hasNext()) {
                return false;
            }
            sourceItem = source.next();
            sourceOffset = (int) sourceItem.offset;
            block = createBuffer();
        }

        do {
            // fillFrom writes back its read position through this one-element array. Example of
            // the unread count: offset 100, length 50, read up to 120, leaves 30.
            int[] offset = {sourceOffset};
            int length = (int) (sourceItem.length - (offset[0] - sourceItem.offset));
            block.fillFrom(cursor, (int[]) sourceItem.array, offset, length).copyTo(cursor);
            sourceOffset = offset[0];
            // Band complete; whatever remains of sourceItem is picked up on the next call from
            // sourceOffset.
            if (cursor.getY() >= block.getRegion().getBottom()) {
                current = new ArrayBlock<Integer>(block.getBuffer(), block.getRegion());
                // Prepares the following band unless this one reached the end. For source rows 0
                // to 11 with 5-row bands, bands start at 0, 5 and 10, and the last is min(5, 12 -
                // 10) = 2 rows in a truncated copy.
                if (block.getRegion().getBottom() < endPoint.getY()) {
                    int remainingRows = MathHelper.min(block.getRegion().getHeight(), endPoint.getY() - block.getRegion().getBottom());
                    int[] buffer = block.getBuffer();
                    if (remainingRows < block.getRegion().getHeight()) {
                        buffer = Arrays.copyOf(buffer, remainingRows * block.getRegion().getWidth());
                    }
                    block = new IntTile(new Rectangle2(block.getRegion().getX(), block.getRegion().getY() + block.getRegion().getHeight(), block.getRegion().getWidth(), remainingRows), targetRegion, buffer);
                }
                return true;
            }
            // The band still has room, so take the next run; if the source is exhausted, the
            // unfinished band is dropped and the cursor is set to endPoint.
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
     * Gives back this reader's share of the memory scope, then disposes the source.
     */
    @Override
    public final void dispose() {
        bufferAllocator.releaseMemoryProcessor(this);
        source.dispose();
    }

    /**
     * Allocates the first band spanning the source width; its height is budget-limited when
     * disposeOnce returns true and the full source height otherwise.
     */
    private IntTile createBuffer() {
        AllocatedArray intArrayBlock;
        if (bufferAllocator.disposeOnce()) {
            // as many whole rows as the memory budget allows, 4 bytes per element
            long rows = (bufferAllocator.getRequiredBytes(this) / sourceRegion.getWidth() / 4L);
            // Throws when not even one row fits. Example: 40,000 bytes over width 1,000 allow 10
            // rows, which are then clamped to the region height.
            if (rows == 0) {
                throw new OutOfMemoryException2();
            }
            rows = MathHelper.min(rows, sourceRegion.getHeight());
            intArrayBlock = AllocatorFactory.createAllocator(0).allocate(int.class, sourceRegion.getWidth(), (int) rows);
        } else {
            intArrayBlock = AllocatorFactory.createAllocator(0).allocate(int.class, sourceRegion.getWidth(), sourceRegion.getHeight());
        }

        return new IntTile(new Rectangle2(sourceRegion.getLocation(), new Size2(intArrayBlock.getRows(), intArrayBlock.getColumns())), targetRegion, (int[]) intArrayBlock.getData());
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
     * Returns the existing band without advancing.
     */
    @Override
    public Object next() {
        return getCurrent();
    }

    /**
     * A single band holding its rectangle in target coordinates, the target rectangle for index
     * maths, and its buffer with the band width as row stride.
     */
    private static class IntTile {

        private final Rectangle2 sourceRegion;
        private final Rectangle2 targetRegion;
        private final int[] buffer;

        {
            sourceRegion = new Rectangle2();
            targetRegion = new Rectangle2();
        }

        public IntTile(Rectangle2 inSourceRegion, Rectangle2 inTargetRegion, int[] inBuffer) {
            inSourceRegion.copyTo(sourceRegion);
            inTargetRegion.copyTo(targetRegion);
            buffer = inBuffer;
        }

        public final Rectangle2 getRegion() {
            return sourceRegion;
        }

        public final int[] getBuffer() {
            return buffer;
        }

        // Copies the part of the source run that falls inside this tile and returns the next cursor position.
        public final Point2 fillFrom(Point2 cursor, int[] src, int[] offset, int length) {
            // end, the position just past the whole run, is returned if the run stops above the
            // band or the cursor has already left it.
            Point2 end = advance(cursor.copy(), length).copy();
            // A cursor above the band jumps to the band's first row. Target width 8, cursor (0,1)
            // and band top 3 skip 24 - 8 = 16 elements.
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
            // Counts elements remaining up to the band's end in target indices; band x 0, y 4,
            // width 8, height 4 at cursor (0,5) give 64 - 40 = 24.
            int sourceEnd = distance(cursor.copy(), new Point2(sourceRegion.getRight(), sourceRegion.getBottom() - 1));
            if (sourceEnd <= 0) {
                return end;
            }
            // With matching widths, the rows are contiguous on both sides and one copy handles
            // them.
            if (sourceRegion.getWidth() == targetRegion.getWidth()) {
                int splitLength = MathHelper.min(length, sourceEnd);
                System.arraycopy(src, offset[0], buffer, localIndex(cursor), splitLength);
                offset[0] += splitLength;
                return advance(cursor, splitLength);
            }
            // With differing widths, each row is copied separately; the run moves by the target
            // stride and the buffer by the band width.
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
         * Steps length elements ahead in target row order and wraps to the band's left on the next
         * row once the band's right edge is reached. Target left 0, width 8: (7,2) plus 3 gives
         * offset 10, so (2,3).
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
         * Buffer index within the band; targetIndex is the same calculation with the target
         * raster's width.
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
