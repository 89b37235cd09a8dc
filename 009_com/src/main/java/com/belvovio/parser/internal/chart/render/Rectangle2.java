/*
 * Describes a rectangle as a pair of ChartStyleItem values with value semantics. In the code, the
 * second value behaves as a size rather than a corner: the float constructor stores width and
 * height there, and getBounds adds it to the first point to get the far corner. intersect,
 * equality, hashing and copying all work on these two items.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.graphics2.HashCodeUtils;
import com.belvovio.parser.internal.chart.render.slides.ms.System.ObjectUtil;

class Rectangle2 extends com.belvovio.parser.internal.chart.render.slides.internal.runtime.ValueType {
    public ChartStyleItem topLeft = new ChartStyleItem();
    public ChartStyleItem bottomRight = new ChartStyleItem();

    public Rectangle2() {
    }

    public Rectangle2(ChartStyleItem upperLeft, ChartStyleItem lowerRight) {
        // The arguments are copied into this instance's own items rather than stored, so the
        // rectangle does not share objects with the caller.
        upperLeft.copyTo(topLeft);
        lowerRight.copyTo(bottomRight);
    }

    public Rectangle2(float left, float top, float width, float height) {
        topLeft = new ChartStyleItem(left, top);
        bottomRight = new ChartStyleItem(width, height);
    }

    public final ChartStyleItem getBounds() {
        // Returns origin plus size, i.e. the far corner. For example, (10,20) with size (30,40)
        // yields (40,60).
        return ChartStyleItem.add(topLeft, bottomRight);
    }

    public static boolean areEqual(Rectangle2 first, Rectangle2 second) {
        return ChartStyleItem.areEqual(first.topLeft, second.topLeft) && ChartStyleItem.areEqual(first.bottomRight, second.bottomRight);
    }

    public static boolean areNotEqual(Rectangle2 first, Rectangle2 second) {
        return !areEqual(first, second);
    }

    public static Rectangle2 intersect(Rectangle2 a, Rectangle2 b) {
        // The overlap starts at the larger of the two origins and ends at the smaller of the two
        // far corners. Its size is the far end minus the start, so (0,0,10,10) intersected with
        // (5,5,10,10) gives origin (5,5) and size (5,5).
        ChartStyleItem topLeft = ChartStyleItem.max(a.topLeft.cloneValue(), b.topLeft.cloneValue()).cloneValue();
        ChartStyleItem bottomRight = ChartStyleItem.min(ChartStyleItem.add(a.topLeft, a.bottomRight).cloneValue(), ChartStyleItem.add(b.topLeft, b.bottomRight).cloneValue()).cloneValue();
        return new Rectangle2(topLeft.cloneValue(), ChartStyleItem.subtract(bottomRight, topLeft).cloneValue());
    }

    public void assign(Rectangle2 other) {
        // The copy direction is from this instance into the argument, so assign overwrites other
        // and leaves this unchanged.
        topLeft.copyTo(other.topLeft);
        bottomRight.copyTo(other.bottomRight);
    }

    public Rectangle2 copy() {
        Rectangle2 clone = new Rectangle2();
        // copy creates an empty rectangle and fills it through assign, and both clone and Clone
        // return such a copy.
        assign(clone);
        return clone;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean isSameAs(Rectangle2 other) {
        return ObjectUtil.equals(other.topLeft, topLeft) && ObjectUtil.equals(other.bottomRight, bottomRight);
    }

    @Override
    public int hashCode() {
        return HashCodeUtils.hashOf(topLeft, bottomRight);
    }

    @Override
    public boolean equals(Object obj) {
        // A null argument returns false, the same reference returns true, and any other type
        // returns false before the fields are compared.
        if (ObjectUtil.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectUtil.referenceEquals(this, obj)) {
            return true;
        }
        if (!(obj instanceof Rectangle2)) {
            return false;
        }
        return isSameAs((Rectangle2) obj);
    }

    @Override
    public Object Clone() {
        return copy();
    }
}
