/*
 * A resettable point iterator whose generic next returns nextItem, so implementers supply only the
 * Point2-typed method.
 */
package com.belvovio.parser.internal.barcode.filter;

import com.belvovio.parser.internal.core.engine.barcode.internal.geometry.Point2;
import com.belvovio.parser.internal.core.engine.barcode.internal.iteration.ResettableIterator;

public interface LookaheadSource
        extends ResettableIterator {
    Point2 nextItem();

    @Override
    default public Object next() {
        return this.nextItem();
    }
}
