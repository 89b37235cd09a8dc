/*
 * Supplies a start point and an end point as a pair of Point2 values bounding a range.
 */
package com.belvovio.parser.internal.barcode.filter;

import com.belvovio.parser.internal.core.engine.barcode.internal.geometry.Point2;

public interface RangeProvider {
    Point2 getStartPoint();

    Point2 getEndPoint();
}
