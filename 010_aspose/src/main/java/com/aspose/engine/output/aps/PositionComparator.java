/*
 * Orders named points by the rectangles returned by getName. A point whose rectangle lies inside
 * the other's sorts after it, while disjoint or partly overlapping rectangles compare equal. For a
 * at (0,0,10,10) and b at (0,0,5,5), the overlap equals b, so the result is -1.
 */
package com.aspose.engine.output.aps;

import com.aspose.slides.diagram.geometry.NamedPoint;
import com.aspose.slides.internal.system.drawing.RectangleF;

import java.util.Comparator;

class PositionComparator implements Comparator {
    @Override
    public int compare(Object first, Object second) {
        NamedPoint a = (NamedPoint) first;
        NamedPoint b = (NamedPoint) second;
        RectangleF intersection = RectangleF.intersect(a.getName().copy(), b.getName().copy());
        intersection = intersection.copy();
        if (intersection.isEmpty()) {
            return (0);
        }
        if (RectangleF.equal(intersection, a.getName())) {
            return (1);
        }
        if (RectangleF.equal(intersection, b.getName())) {
            return (-1);
        }
        return (0);
    }
}
