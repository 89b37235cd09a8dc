/*
 * Splits a stream of typed array blocks into placed tiles, with the element type left generic. The
 * constructor compares source and target widths and picks a scanner: equal widths forward whole
 * blocks, different widths emit single rows. hasNext() performs the advance and next() or
 * nextTile() return what it stored, so callers must alternate the two, hasNext() first. Positions
 * accumulate in the shared scanner base, which also forwards dispose() to the source.
 */
package com.belvovio.parser.internal.c.a.i.t.tiles;

import com.belvovio.parser.internal.buffer.ArrayBlock;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.Size2;
import com.belvovio.parser.internal.c.a.i.t.collections.Cursor;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.core.engine.imaging.runtime.collections.Generic.GenericEnumerator;
import com.belvovio.parser.internal.core.engine.imaging.runtime.collections.Generic.IEnumerable;

import java.util.Iterator;

public class GenericTileIterator<T> implements IEnumerable<ArrayBlock<T>>, GenericEnumerator {
    private final ScannerBase<T> scanner;

    /**
     * For equal widths the scanner needs only the source location, to place the first tile, plus
     * the target rectangle for the row width.
     */
    public GenericTileIterator(Rectangle2 sourceRect, Rectangle2 targetRect, GenericEnumerator<ArrayBlock<T>> source) {
        if (sourceRect.getWidth() == targetRect.getWidth()) {
            this.scanner = new SameWidthScanner<>(source, sourceRect.getLocation(), targetRect);
        } else {
            this.scanner = new ResizingScanner<>(source, sourceRect, targetRect);
        }
    }

    // Returns the current tile; advancing happens in hasNext().
    @Override
    public Object next() {
        return this.nextTile();
    }

    /**
     * Yields the tile set by the latest advance; null before any hasNext(), unchanged across
     * repeated calls.
     */
    public final ArrayBlock<T> nextTile() {
        return this.scanner.getCurrent();
    }

    @Override
    public final GenericEnumerator<ArrayBlock<T>> getEnumerator() {
        return this;
    }

    /**
     * Every call consumes from the source, so an extra hasNext() before next() drops a tile.
     */
    @Override
    public final boolean hasNext() {
        return this.scanner.advance();
    }

    @Override
    public final void dispose() {
        this.scanner.dispose();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    /**
     * Same object as iterator() and getEnumerator(), so they all share one position.
     */
    @Override
    public Cursor getCursor() {
        return this.getEnumerator();
    }

    @Override
    public Iterator iterator() {
        return this.getEnumerator();
    }

    /**
     * Hands each block through unchanged, positioning them one below the next.
     */
    private static class SameWidthScanner<T> extends ScannerBase<T> {
        private final Rectangle2 sourceRect;

        public SameWidthScanner(GenericEnumerator<ArrayBlock<T>> source, Point2 position, Rectangle2 targetRect) {
            super(source, position);

            this.sourceRect = new Rectangle2();
            // The row width used in advance() is read from this copy of targetRect.
            targetRect.copyTo(this.sourceRect);
        }

        @Override
        public boolean advance() {
            if (!this.source.hasNext()) {
                return false;
            }

            ArrayBlock<T> next = this.source.next();
            int w = this.sourceRect.getWidth();
            // E.g. 40 elements at width 8 gives h = 5; uneven lengths round down and zero width
            // throws ArithmeticException.
            int h = (int) (next.length / w);
            this.setCurrent(
                new ArrayBlock<>(
                    next.array,
                    next.offset,
                    next.length,
                    new Rectangle2(this.getPosition(), new Size2(w, h))
                )
            );
            // Next tile lands directly below, at the same X.
            this.setPosition(new Point2(this.getPosition().getX(), this.getPosition().getY() + h));

            return true;
        }
    }

    /**
     * Emits one row of source width per call from blocks laid out at target width.
     */
    private static class ResizingScanner<T> extends ScannerBase<T> {
        private final Rectangle2 sourceRect;
        private final Rectangle2 targetRect;

        /**
         * Rows of the loaded block in target coordinates; reaching its bottom triggers loading the
         * next block.
         */
        private Rectangle2 currentRect;
        /**
         * Elements skipped at each target row's start to land on the source columns.
         */
        private int offset;
        private boolean started;

        public ResizingScanner(GenericEnumerator<ArrayBlock<T>> source, Rectangle2 sourceRect, Rectangle2 targetRect) {
            super(source, sourceRect.getLocation());

            this.sourceRect = new Rectangle2();
            this.targetRect = new Rectangle2();

            sourceRect.copyTo(this.sourceRect);
            targetRect.copyTo(this.targetRect);

            // A zero height sends the first advance() straight to the block-loading branch.
            this.currentRect = new Rectangle2(this.targetRect.getX(), this.sourceRect.getY(), this.targetRect.getWidth(), 0);
        }

        @Override
        public boolean advance() {
            // Means all rows of the loaded block have been emitted.
            if (this.currentRect.getBottom() == this.getPosition().getY()) {
                if (!this.source.hasNext()) {
                    return false;
                }

                // Rows in the incoming block, plus one for a partially filled row.
                int h = (int) (
                    this.source.next().length / this.targetRect.getWidth() +
                        MathHelper.sign(this.source.next().length % this.targetRect.getWidth() / this.sourceRect.getWidth())
                );

                // Example: target width 12, source width 5, block of 41 elements gives 3 full
                // rows, remainder 5 holds one source row, so h = 4.
                this.currentRect = new Rectangle2(
                    this.targetRect.getX(),
                    this.getPosition().getY(),
                    this.targetRect.getWidth(),
                    h
                );
                // First block reads from column 0; later ones skip sourceX - targetX, e.g. 7 - 3 =
                // 4.
                this.offset = this.started ? this.sourceRect.getX() - this.targetRect.getX() : 0;
                this.started = true;
            }

            ArrayBlock<T> current = this.source.next();
            // Start = block offset + emitted rows × target width + column offset; e.g. width 12,
            // offset 4, fourth row gives 40.
            this.setCurrent(
                new ArrayBlock<>(
                    current.array,
                    current.offset + (this.getPosition().getY() - this.currentRect.getY()) * this.currentRect.getWidth() + this.offset,
                    this.sourceRect.getWidth(),
                    new Rectangle2(this.getPosition(), new Size2(this.sourceRect.getWidth(), 1))
                )
            );

            // One row per advance.
            this.setPosition(new Point2(this.getPosition().getX(), this.getPosition().getY() + 1));

            return true;
        }
    }

    /**
     * Common state: the source, the current tile and the position for the next one.
     */
    private abstract static class ScannerBase<T> implements Disposable {
        protected final GenericEnumerator<ArrayBlock<T>> source;
        private final Point2 initialPosition;

        private ArrayBlock<T> current;
        private Point2 position;

        protected ScannerBase(GenericEnumerator<ArrayBlock<T>> source, Point2 position) {
            this.source = source;
            this.position = new Point2();
            this.initialPosition = new Point2();
            position.copyTo(this.initialPosition);
            this.setPosition(position);
        }

        public abstract boolean advance();

        public final ArrayBlock<T> getCurrent() {
            return this.current;
        }

        protected final void setCurrent(ArrayBlock<T> value) {
            this.current = value;
        }

        protected final Point2 getPosition() {
            return this.position;
        }

        protected final void setPosition(Point2 point) {
            // Passing the stored instance back is a no-op, so no needless copy is made.
            if (this.position == point) {
                return;
            }
            this.position = point.copy();
        }

        /**
         * Disposal passes through to the wrapped source.
         */
        @Override
        public final void dispose() {
            this.source.dispose();
        }
    }
}
