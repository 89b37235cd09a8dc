package com.belvovio.parser.internal.barcode.filter;

import com.belvovio.parser.internal.core.engine.barcode.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.core.engine.barcode.internal.exceptions.NotSupportedException;
import com.belvovio.parser.internal.core.engine.barcode.internal.geometry.Point2;

/**
 * Adapts a LookaheadSource to PointIterator. Iteration, hasNext and reset all delegate to the
 * source. The bitmap is stored but not read by this class.
 */
public class LookaheadIterator implements PointIterator {
    private final LookaheadSource source;
    /**
     * The Bitmap image on which the iterator is based.
     */
    protected Bitmap bitmap;

    /**
     * Initializes a new instance of the LookaheadIterator class.
     *
     * @param source The base source for iteration.
     * @param bitmap The iteration scope.
     */
    public LookaheadIterator(LookaheadSource source, Bitmap bitmap) {
        this.bitmap = bitmap;
        this.source = source;
    }

    /**
     * Returns the next item.
     *
     * @return The next point coordinates.
     */
    @Override
    public Point2 nextItem() {
        return source.nextItem();
    }

    /**
     * Removes the current item.
     */
    @Override
    public void remove() {
        // Removal is never supported; callers may only read forward or reset.
        throw new NotSupportedException();
    }

    /**
     * Determines whether more items remain.
     *
     * @return {@code true} if more items remain
     */
    @Override
    public boolean hasNext() {
        return source.hasNext();
    }

    /**
     * Resets the instance to initial state.
     */
    @Override
    public void reset() {
        source.reset();
    }

    /**
     * Returns the same point as nextItem, typed as Object for the untyped iterator contract.
     */
    @Override
    public Object next() {
        return nextItem();
    }
}
