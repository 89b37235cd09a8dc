/*
 * Holds the outcome of one grid choice: column and row counts, a scale factor, and the unscaled
 * extent of the measured grid. The scaled getters multiply that extent by the scale. Instances are
 * filled by the constructor or through copyTo, which the bar layout uses both to overwrite one
 * shared instance and to take per-node snapshots.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.p6a2feef8.ChartObjectBase;
import com.aspose.slides.p6a2feef8.convert.NumberComparer;

class GridLayout extends ChartObjectBase {
    private int columns;
    private int rows;
    private double scale;
    /**
     * The default constructor leaves the counts and the scale at 0, so a fresh instance reports a
     * scaled extent of 0.
     */
    private DoublePoint offset = new DoublePoint();

    public GridLayout() {
    }

    public int getColumns() {
        return columns;
    }

    public int getRows() {
        return rows;
    }

    public double getScale() {
        return scale;
    }

    public double getScaledOffsetX() {
        return offset.getX() * scale;
    }

    public double getScaledOffsetY() {
        return offset.getY() * scale;
    }

    /**
     * Columns come first, then rows.
     */
    public GridLayout(int p1, int p2, double p3, DoublePoint p4) {
        columns = p1;
        rows = p2;
        scale = p3;
        p4.copyTo(offset);
    }

    public void copyTo(GridLayout p1) {
        p1.columns = columns;
        p1.rows = rows;
        p1.scale = scale;
        offset.copyTo(p1.offset);
    }

    public GridLayout copy() {
        GridLayout p1 = new GridLayout();
        copyTo(p1);
        return p1;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean isSameLayout(GridLayout p1) {
        // Compares counts and scale exactly, and the extent through NumberComparer.
        return (p1.columns == columns) && (p1.rows == rows) && (p1.scale == scale) &&
                NumberComparer.areEqual(p1.offset, offset);
    }

    @Override
    public boolean equals(Object p1) {
        assert p1 != null;
        if (NumberComparer.isSameReference(null, p1)) {
            return false;
        }

        if (NumberComparer.isSameReference(this, p1)) {
            return true;
        }

        if (!(p1 instanceof GridLayout)) {
            return false;
        }

        return isSameLayout((GridLayout) p1);
    }

    /**
     * Calls equals on p1, so p1 must not be null.
     */
    public static boolean areEqual(GridLayout p1, GridLayout p2) {
        return p1.equals(p2);
    }

    /**
     * Clone and CloneTo route to copy and copyTo. CloneTo casts its argument, so a non-GridLayout
     * argument throws ClassCastException.
     */
    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object p1) {
        copyTo((GridLayout) p1);
    }
}
