package com.belvovio.parser.internal.c.a.i.t.tiles;

import com.belvovio.parser.internal.core.common.imaging.tools.buffer.ArrayBlock;
import com.belvovio.parser.internal.c.a.i.t.collections.Cursor;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.core.common.imaging.tools.Exceptions.OutOfMemoryException2;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.AllocatedBlock;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.AllocatorFactory;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.MemoryScope;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.Size2;
import com.belvovio.parser.internal.core.common.imaging.system.collections.Generic.GenericEnumerator;
import com.belvovio.parser.internal.core.common.imaging.system.collections.Generic.IEnumerable;

import java.util.Arrays;
import java.util.Iterator;

/**
 * Byte Tile iterator
 */
public class ByteTileIterator implements IEnumerable<ArrayBlock<Byte>>, GenericEnumerator{

    /**
     * The tile bounds
     */
    private final Rectangle2 tileRegion = new Rectangle2();
    /**
     * The buffer bounds
     */
    private final Rectangle2 containerRegion = new Rectangle2();
    /**
     * The source
     */
    private final GenericEnumerator<ArrayBlock<Byte>> source;
    /**
     * The memory manager
     */
    private final MemoryScope memoryManager;
    /**
     * The end point
     */
    private final Point2 endPoint;
    /**
     * The current point
     */
    private final Point2 currentPoint = new Point2();
    /**
     * The current
     */
    private ArrayBlock<Byte> current;
    /**
     * The tile
     */
    private ByteTile tile;
    /**
     * The source current
     */
    private ArrayBlock<Byte> sourceCurrent;
    /**
     * The index
     */
    private int index;

    /**
     * Initializes a new instance of the {@link ByteTileIterator} class.
     *
     * @param tileRegion    The tile region.
     * @param containerRegion The buffer region.
     * @param source       The source.
     * @param memoryManager   The memory manager.
     */
    public ByteTileIterator(final Rectangle2 tileRegion, final Rectangle2 containerRegion, final GenericEnumerator<ArrayBlock<Byte>> source, final MemoryScope memoryManager) {
        tileRegion.copyTo(this.tileRegion);
        containerRegion.copyTo(this.containerRegion);
        this.source = source;
        this.memoryManager = memoryManager;
        // Copying starts at the tile's top-left corner and ends at the left edge of the first row
        // below the tile. That is where offsetPoint lands after the last element.
        this.tileRegion.getLocation().copyTo(this.currentPoint);
        this.endPoint = new Point2(this.tileRegion.getLeft(), this.tileRegion.getBottom());
    }

    /**
     * Gets the current element.
     *
     * @return Current element.
     */
    public final ArrayBlock<Byte> getCurrent() {
        return this.current;
    }

    /**
     * Returns enumerator for the current iterator.
     *
     * @return Current instance.
     */
    @Override
    public final GenericEnumerator<ArrayBlock<Byte>> getEnumerator()
    {
        return this;
    }

    /**
     * Gets a value indicating whether this instance has more data.
     *
     * @return {@code true} if this instance has more; otherwise, {@code false} .
     */
    @Override
    public final boolean hasNext() {
        // Stops here once the last tile row has passed or the source ran out earlier.
        if (Point2.equal(this.currentPoint, this.endPoint)) {
            return false;
        }

        // On the first call, take the first source block and allocate the tile lazily.
        if (this.sourceCurrent == null) {
            if (!this.source.hasNext()) {
                return false;
            }

            this.sourceCurrent = this.source.next();
            this.index = (int) this.sourceCurrent.offset;
            this.tile = this.createTile();
        }

        while (true) {
            final int[] is = new int[]{this.index};
            // A copy is passed because copyTo may move its point onto the tile's first row;
            // currentPoint changes only through the returned point. The length is what remains of
            // the block; for example, offset 10, length 100 and index 40 leave 70.
            this.tile.copyTo(
                    this.currentPoint.copy(),
                    (byte[]) this.sourceCurrent.array,
                    is,
                    (int) (this.sourceCurrent.length - (is[0] - this.sourceCurrent.offset))).copyTo(this.currentPoint);
            this.index = is[0];

            // The tile is full. current wraps the tile's byte array, which the next tile reuses
            // when it has the same height. So current stays valid only until the next hasNext
            // call.
            if (this.currentPoint.getY() >= this.tile.getBounds().getBottom()) {
                this.current = new ArrayBlock<Byte>(this.tile.getData(), this.tile.getBounds());

                if (this.tile.getBounds().getBottom() < this.endPoint.getY()) {
                    // The next tile is the band below, limited to the rows still left. For
                    // example, height 64, bottom 192 and end row 200 give 8 rows, and the array is
                    // cut to 8 * width bytes.
                    final int chunk = MathHelper.min(this.tile.getBounds().getHeight(), this.endPoint.getY() - this.tile.getBounds().getBottom());
                    byte[] os = this.tile.getData();
                    if (chunk < this.tile.getBounds().getHeight()) {
                        os = Arrays.copyOf(os, chunk * this.tile.getBounds().getWidth());
                    }

                    this.tile = new ByteTile(new Rectangle2(
                            this.tile.getBounds().getX(),
                            this.tile.getBounds().getY() + this.tile.getBounds().getHeight(),
                            this.tile.getBounds().getWidth(), chunk),
                            this.containerRegion, os);
                }

                return true;
            }

            // The source ran out before the tile filled. The partial tile is not returned, and the
            // position jumps to the end so later calls stop at once.
            if (!this.source.hasNext()) {
                this.endPoint.copyTo(this.currentPoint);
                return false;
            }

            // Keep filling the same tile from the next source block.
            this.sourceCurrent = this.source.next();
            this.index = (int) this.sourceCurrent.offset;
        }
    }

    /**
     * Releases all resources used by an object.
     */
    @Override
    public final void dispose() {
        // Gives back the memory registration before disposing the source.
        this.memoryManager.releaseMemoryProcessor(this);

        this.source.dispose();
    }

    /**
     * Creates the tile.
     *
     * @return Tile.
     */
    private ByteTile createTile() {
        final AllocatedBlock arrayBlock;

        // Under a memory budget, the tile height is the number of rows that fit, at one byte per
        // element. For example, 1,000,000 bytes and width 1000 allow 1000 rows, capped at the tile
        // height. Otherwise the whole tile is allocated at once.
        if (this.memoryManager.disposeOnce()) {
            final long maxRows = this.memoryManager.getRequiredBytes(this) / this.tileRegion.getWidth();
            if (maxRows == 0) {
                // not enough memory for a single row
                throw new OutOfMemoryException2();
            }

            final int rows = (int) MathHelper.min(maxRows, this.tileRegion.getHeight());

            arrayBlock = AllocatorFactory.createAllocator(0).allocate(byte.class, this.tileRegion.getWidth(), rows);
        } else {
            arrayBlock = AllocatorFactory.createAllocator(0).allocate(byte.class, this.tileRegion.getWidth(), this.tileRegion.getHeight());
        }

        return new ByteTile(
                new Rectangle2(this.tileRegion.getLocation(), new Size2(arrayBlock.getRows(), arrayBlock.getColumns())),
                this.containerRegion,
                (byte[]) arrayBlock.getData());
    }

    /**
     * A rectangle of a larger container, stored row-major in data. Points use container
     * coordinates, and a source array holds container rows back to back.
     */
    private static class ByteTile {
        /**
         * The tile region
         */
        private final Rectangle2 tileRegion = new Rectangle2();
        /**
         * The container region
         */
        private final Rectangle2 containerRegion = new Rectangle2();
        /**
         * The data
         */
        private final byte[] data;

        public ByteTile(final Rectangle2 tileBounds, final Rectangle2 containerBounds, final byte[] data) {
            tileBounds.copyTo(this.tileRegion);
            containerBounds.copyTo(this.containerRegion);

            this.data = data;
        }

        /**
         * Gets the bounds.
         *
         * @return Bounds
         */
        public final Rectangle2 getBounds() {
            return this.tileRegion;
        }

        /**
         * Gets the data.
         *
         * @return Data
         */
        public final byte[] getData() {
            return this.data;
        }

        /**
         * Copies all elements from {@code source} array to tile.
         *
         * @param point       The initial point; moved to the first tile row when it lies above the tile.
         * @param source      The source.
         * @param sourceIndex Source index.
         * @param length      Length.
         * @return Point from end point of copying.
         */
        public final Point2 copyTo(final Point2 point, final byte[] source, final int[] sourceIndex, int length) {
            // Returned as-is when nothing lands in this tile, so the caller still moves past the
            // whole length.
            final Point2 endPoint = this.offsetPoint(point, length);

            // When the point lies above the tile, source bytes before the tile's first row are
            // skipped. If they use up the length, nothing is copied.
            final Point2 rowStart = new Point2(this.tileRegion.getX(), MathHelper.max(point.getY(), this.tileRegion.getY()));

            int d = this.distance(point, rowStart);
            if (d > 0) {
                sourceIndex[0] += d;
                length -= d;
                if (length <= 0) {
                    return endPoint;
                }

                rowStart.copyTo(point);
            }

            // d counts container elements from the point to just right of the tile's last row;
            // zero or less means the tile is already full.
            d = this.distance(point, new Point2(this.tileRegion.getRight(), this.tileRegion.getBottom() - 1));
            if (d <= 0) {
                return endPoint;
            }

            // Tile rows span the full container width, so tile and source are contiguous and one
            // copy is enough.
            if (this.tileRegion.getWidth() == this.containerRegion.getWidth()) {
                final int chunk = MathHelper.min(length, d);
                System.arraycopy(source, sourceIndex[0], this.data, this.getLocalIndex(point), chunk);
                sourceIndex[0] += chunk;
                return this.offsetPoint(point, chunk);
            }

            int chunkSize;
            int rowIndex = this.getLocalIndex(point);
            int column = point.getX() - this.tileRegion.getLeft();
            int remained = length;
            final int copied = this.containerRegion.getWidth();
            final int destinationWidth = this.tileRegion.getWidth();
            int sum = 0;

            // For a narrower tile, each pass fills the rest of one tile row, limited by the source
            // bytes left, and moves the source to the tile's left edge on the next container row.
            // sum counts the container bytes passed, capped by what remained; for
            // example, width 100 and length 250 give 100 + 100 + 50.
            while (remained > 0 && d > 0) {
                chunkSize = MathHelper.min(MathHelper.min(destinationWidth - column, remained), d);
                System.arraycopy(source, sourceIndex[0], this.data, rowIndex, chunkSize);
                sum += MathHelper.min(remained, copied - column);
                sourceIndex[0] += copied - column;
                rowIndex += destinationWidth - column;
                remained -= copied - column;
                d -= copied - column;
                column = 0;
            }

            return this.offsetPoint(point, sum);
        }

        /**
         * Offsets the given point.
         *
         * @param point  The point.
         * @param offset Offset.
         * @return Offset
         */
        private Point2 offsetPoint(final Point2 point, final int offset) {
            // Moves the point offset elements forward in container row order; an x at or past the
            // tile's right edge wraps to the tile's left on the next row. For example, with
            // container left 0, width 100 and tile right 40, (10, 5) plus 35 gives (45, 5), which
            // wraps to the next row.
            final int index = point.getX() - this.containerRegion.getLeft() + offset;
            // Result point
            Point2 point2 = new Point2(this.containerRegion.getLeft() + index % this.containerRegion.getWidth(), point.getY() + index / this.containerRegion.getWidth());
            if (point2.getX() >= this.tileRegion.getRight()) {
                point2 = new Point2(this.tileRegion.getLeft(), point2.getY() + 1);
            }

            return point2;
        }

        /**
         * Gets the index of the local.
         *
         * @param point The point.
         * @return Local index.
         */
        private int getLocalIndex(final Point2 point) {
            // Row-major index into data, measured from the tile's top-left.
            return (point.getY() - this.tileRegion.getTop()) * this.tileRegion.getWidth()
                    + point.getX() - this.tileRegion.getLeft();
        }

        /**
         * Gets the index of the global.
         *
         * @param point The point.
         * @return Global index.
         */
        private int getGlobalIndex(final Point2 point) {
            return (point.getY() - this.containerRegion.getTop()) * this.containerRegion.getWidth()
                    + point.getX() - this.containerRegion.getLeft();
        }

        /**
         * Calculates the distance between two points.
         *
         * @param point1 The point1.
         * @param point2 The point2.
         * @return Distance.
         */
        private int distance(final Point2 point1, final Point2 point2) {
            // Element count between the points in container row order; it is negative when point2
            // comes first.
            return this.getGlobalIndex(point2) - this.getGlobalIndex(point1);
        }
    }

    @Override
    public void remove(){throw new java.lang.UnsupportedOperationException();}

    @Override
    public Cursor getEnumerable()
    {
        return this.getEnumerator();
    }

    @Override
    public Iterator iterator(){
        return this.getEnumerator();
    }

    @Override
    public Object next(){
        return this.getCurrent();
    }
}
