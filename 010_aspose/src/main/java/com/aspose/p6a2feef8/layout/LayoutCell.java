/*
 * Small value record for one grid cell, copied field by field whenever it is read or cloned and
 * compared on its three fields.
 */
package com.aspose.p6a2feef8.layout;

import com.aspose.slides.p6a2feef8.p6a2feef8.ChartObjectBase;
import com.aspose.slides.p6a2feef8.convert.NumberComparer;

class LayoutCell extends ChartObjectBase {
    /**
     * Read from GridLayout's assertion status; when assertions are on, equals rejects null with an
     * AssertionError.
     */
    private static final boolean $assertionsOff = !GridLayout.class.desiredAssertionStatus();

    /**
     * Column span read from the cell's item; GridLayout treats 0 as 1.
     */
    public int kind;
    public float width;
    /**
     * Position of the cell in its row's children.
     */
    public int index;

    public LayoutCell() {
    }

    public void copyTo(LayoutCell target) {
        target.kind = kind;
        target.width = width;
        target.index = index;
    }

    public LayoutCell copy() {
        LayoutCell result = new LayoutCell();
        copyTo(result);
        return result;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean sameAs(LayoutCell other) {
        return (other.kind == kind) && (other.width == width) && (other.index == index);
    }

    @Override
    public boolean equals(Object obj) {
        if (!$assertionsOff && obj == null) {
            throw new AssertionError();
        }
        if (NumberComparer.referenceEquals(null, obj)) {
            return false;
        }
        if (NumberComparer.referenceEquals(this, obj)) {
            return true;
        }
        if (!(obj instanceof LayoutCell)) {
            return false;
        }
        return sameAs((LayoutCell) obj);
    }

    public static boolean areEqual(LayoutCell a, LayoutCell b) {
        return a.equals(b);
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object target) {
        // Throws ClassCastException when target is not a LayoutCell.
        copyTo((LayoutCell) target);
    }
}
