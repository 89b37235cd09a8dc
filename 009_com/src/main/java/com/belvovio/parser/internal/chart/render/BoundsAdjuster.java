/*
 * Grows the rectangle in the first slot of an array so that it reaches a given point. fitBounds
 * runs fitWidth on the point's x and fitHeight on its y. Each of those moves only the side nearest
 * the value and keeps the opposite edge fixed. The instance side holds no data, so a copy is a new
 * empty instance and any two instances compare equal.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.drawing.pen.PointF;
import com.belvovio.parser.internal.drawing.pen.RectangleF;
import com.belvovio.parser.internal.chart.render.internal.runtime.ValueType;
import com.belvovio.parser.internal.chart.render.ms.System.ObjectUtil;

class BoundsAdjuster extends ValueType {
    public BoundsAdjuster() {
    }

    /**
     * Only bounds[0] is changed, in place, so the caller sees the result through its own array.
     * Example: a rectangle with x=10, width=20 and a point with x=5 ends up with x=5, width=25.
     */
    public static void fitBounds(RectangleF[] bounds, PointF dimensions) {
        fitWidth(bounds, dimensions.getX());
        fitHeight(bounds, dimensions.getY());
    }

    public static void fitWidth(RectangleF[] bounds, float width) {
        // The right edge is read before x moves, so it stays fixed. Example: x=10, width=20 (right
        // 30), width argument 5 gives width 30-5=25, then x=5.
        if (width < bounds[0].getX()) {
            bounds[0].setWidth(bounds[0].getRight() - width);
            bounds[0].setX(width);
        } else if (width > bounds[0].getRight()) {
            bounds[0].setWidth(width - bounds[0].getX());
        }
    }

    public static void fitHeight(RectangleF[] bounds, float height) {
        // Works like fitWidth on the vertical axis: the bottom edge is read before y moves, and a
        // value inside the span leaves the rectangle as it is.
        if (height < bounds[0].getY()) {
            bounds[0].setHeight(bounds[0].getBottom() - height);
            bounds[0].setY(height);
        } else if (height > bounds[0].getBottom()) {
            bounds[0].setHeight(height - bounds[0].getY());
        }
    }

    /**
     * @param target The target object.
     */
    public void copyTo(BoundsAdjuster target) {
    }

    /**
     * @return A copy of this object.
     */
    public BoundsAdjuster copyState() {
        // Builds a new instance and hands it to copyTo, which has no fields to copy, so the result
        // carries no state.
        BoundsAdjuster target = new BoundsAdjuster();
        copyTo(target);
        return target;
    }

    @Override
    public Object clone() {
        return copyState();
    }

    /**
     * @param obj Another instance.
     * @return {@code true} if instances are equal.
     */
    @Override
    public boolean equals(Object obj) {
        // A null argument is rejected before the reference and type checks. Because equalsState
        // returns true, any two BoundsAdjuster instances are equal.
        if (ObjectUtil.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectUtil.referenceEquals(this, obj)) {
            return true;
        }
        return obj instanceof BoundsAdjuster && equalsState((BoundsAdjuster) obj);
    }

    @Override
    public Object Clone() {
        return copyState();
    }

    /**
     * @param other Another instance.
     * @return {@code true} if instances are equal.
     */
    private boolean equalsState(BoundsAdjuster other) {
        return true;
    }
}
