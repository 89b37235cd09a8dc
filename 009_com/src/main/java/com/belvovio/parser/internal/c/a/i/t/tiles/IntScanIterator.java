/*
 * Re-slices a stream of integer ArrayBlocks so that each block carries the rectangle it covers in
 * a target area. When the source and target widths match, a uniform strategy relabels each
 * incoming block as a run of whole rows. Otherwise a skewed strategy emits one block per source
 * row, offset into the wider or narrower target rows. hasNext advances the strategy and next only
 * returns its current block, so the two must alternate; dispose passes through to the source
 * enumerator.
 */
package com.belvovio.parser.internal.c.a.i.t.tiles;

import com.belvovio.parser.internal.buffer.ArrayBlock;
import com.belvovio.parser.internal.c.a.i.t.collections.Cursor;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.Size2;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.core.api.imaging.runtime.collections.Generic.GenericEnumerator;
import com.belvovio.parser.internal.core.api.imaging.runtime.collections.Generic.IEnumerable;

import java.util.Iterator;

public class IntScanIterator implements IEnumerable<ArrayBlock<Integer>>, GenericEnumerator {
    
    private final ScanStrategy strategy;
    
    public IntScanIterator(Rectangle2 sourceRect, Rectangle2 targetRect, 
                          GenericEnumerator<ArrayBlock<Integer>> source) {
        // Equal widths mean that rows of the incoming data line up with target rows, so blocks can
        // be passed on whole.
        if (sourceRect.getWidth() == targetRect.getWidth()) {
            this.strategy = new UniformScanStrategy(source, sourceRect.getLocation(), targetRect);
        } else {
            this.strategy = new SkewedScanStrategy(source, sourceRect, targetRect);
        }
    }
    
    public final ArrayBlock<Integer> getCurrent() {
        return strategy.getCurrent();
    }
    
    @Override
    public final GenericEnumerator<ArrayBlock<Integer>> getEnumerator() {
        return this;
    }
    
    @Override
    public final boolean hasNext() {
        return strategy.advance();
    }
    
    @Override
    public final void dispose() {
        strategy.dispose();
    }
    
    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public Iterator iterator() {
        return getEnumerator();
    }
    
    @Override
    public Object next() {
        return getCurrent();
    }
    
    @Override
    public Cursor getEnumeratorNonGeneric() {
        return this.getEnumerator();
    }
    
    /**
     * Holds the state both strategies share: the source enumerator, the block last produced, and
     * the current position, whose y grows as rows are emitted.
     */
    private abstract static class ScanStrategy implements Disposable {
        
        protected final GenericEnumerator<ArrayBlock<Integer>> source;
        private final Point2 origin = new Point2();
        private ArrayBlock<Integer> current;
        private Point2 position;
        
        protected ScanStrategy(GenericEnumerator<ArrayBlock<Integer>> source, 
                              Point2 startLocation) {
            this.position = new Point2();
            this.source = source;
            startLocation.copyTo(origin);
            setPosition(startLocation);
        }
        
        public final ArrayBlock<Integer> getCurrent() {
            return this.current;
        }
        
        protected final void setCurrent(ArrayBlock<Integer> value) {
            this.current = value;
        }
        
        protected final Point2 getPosition() {
            return this.position;
        }
        
        protected final void setPosition(Point2 point) {
            this.position = point.copy();
        }
        
        public abstract boolean advance();
        
        @Override
        public final void dispose() {
            // Disposing a strategy releases the source enumerator it was given.
            source.dispose();
        }
    }
    
    private static class UniformScanStrategy extends ScanStrategy {
        
        private final Rectangle2 rect = new Rectangle2();
        
        public UniformScanStrategy(GenericEnumerator<ArrayBlock<Integer>> source, 
                                  Point2 startLocation, Rectangle2 targetRect) {
            super(source, startLocation);
            targetRect.copyTo(this.rect);
        }
        
        @Override
        public boolean advance() {
            if (!source.hasNext()) {
                return false;
            } else {
                ArrayBlock<Integer> block = source.next();
                int blockWidth = this.rect.getWidth();
                // Integer division keeps only whole rows. A 35-element block with width 10 is
                // labelled as 3 rows at the current position, and the position then moves down 3.
                int rowCount = (int)((long)block.length / (long)blockWidth);
                setCurrent(new ArrayBlock<>(block.array, block.offset, block.length, 
                    new Rectangle2(getPosition(), new Size2(blockWidth, rowCount))));
                setPosition(new Point2(getPosition().getX(), getPosition().getY() + rowCount));
                return true;
            }
        }
    }
    
    private static class SkewedScanStrategy extends ScanStrategy {
        
        private final Rectangle2 firstRect = new Rectangle2();
        private final Rectangle2 secondRect = new Rectangle2();
        private Rectangle2 currentRect;
        private boolean started;
        private int offset;
        
        public SkewedScanStrategy(GenericEnumerator<ArrayBlock<Integer>> source, 
                                 Rectangle2 sourceRect, Rectangle2 targetRect) {
            super(source, sourceRect.getLocation());
            sourceRect.copyTo(this.firstRect);
            targetRect.copyTo(this.secondRect);
            // This starts with zero height at the source top, so its bottom equals the starting y
            // and the first advance loads a block.
            this.currentRect = new Rectangle2(secondRect.getX(), firstRect.getY(), 
                                             secondRect.getWidth(), 0);
        }
        
        @Override
        public boolean advance() {
            // The rows of the current source block are used up: move to the next block
            if (this.currentRect.getBottom() == getPosition().getY()) {
                if (!source.hasNext()) {
                    return false;
                }
                
                // Rows in the block are the whole target rows, plus one more if the leftover holds
                // at least a full source row. For example, length 26, target width 10 and source
                // width 4 give 2 + sign(6 / 4) = 3.
                int rowCount = (int)((long)source.next().length / (long)secondRect.getWidth() + 
                             (long)MathHelper.sign(source.next().length % secondRect.getWidth() / 
                                   firstRect.getWidth()));
                this.currentRect = new Rectangle2(secondRect.getX(), getPosition().getY(), 
                                                 secondRect.getWidth(), rowCount);
                // The first block is read from its start. Later blocks are shifted by the source x
                // minus the target x, e.g. 5 - 2 = 3 elements.
                this.offset = this.started ? firstRect.getX() - secondRect.getX() : 0;
                this.started = true;
            }

            ArrayBlock<Integer> block = source.next();
            // Skips the target rows already emitted from this block: position y 7, block top 5 and
            // width 10 give 20.
            int rowOffset = (getPosition().getY() - this.currentRect.getY()) * currentRect.getWidth();
            // Each emitted block is one source-width row at the current position, after which y
            // steps down by one.
            setCurrent(new ArrayBlock<>(block.array, block.offset + rowOffset + offset, 
                                      firstRect.getWidth(), 
                                      new Rectangle2(getPosition(), 
                                                   new Size2(firstRect.getWidth(), 1))));
            setPosition(new Point2(getPosition().getX(), getPosition().getY() + 1));
            return true;
        }
    }
}
