package com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects;

import com.belvovio.parser.internal.corel.cdr.types.DoublePoint;

/**
 * Represents a placement container with offsets and grid settings.
 */
public class Placement extends Container2 {

    private double offsetX;
    private double offsetY;
    private DoublePoint transform;
    /**
     * Grid counts are stored as given, with no check for zero or negative values.
     */
    private int gridColumns;
    private int gridRows;

    /**
     * Initializes a new instance of the Placement class.
     */
    public Placement() {
        // The transform starts as a new point, so getTransform works before any setter call.
        this.transform = new DoublePoint();
    }

    /**
     * Horizontal offset.
     * @return Horizontal offset.
     */
    public final double getOffsetX() {
        return this.offsetX;
    }

    public final void setOffsetX(double value) {
        this.offsetX = value;
    }

    /**
     * Vertical offset.
     * @return Vertical offset.
     */
    public final double getOffsetY() {
        return this.offsetY;
    }

    public final void setOffsetY(double value) {
        this.offsetY = value;
    }

    /**
     * A copy of the transform.
     * @return A copy of the transform.
     */
    public final DoublePoint getTransform() {
        // Returns a copy, so changing the result does not affect this placement.
        return this.transform.copy();
    }

    public final void setTransform(DoublePoint value) {
        // Stores a copy, so later changes to the caller's point have no effect here; a null value
        // throws NullPointerException.
        this.transform = value.copy();
    }

    /**
     * A number of grid columns.
     * @return A number of grid columns.
     */
    public final int getGridColumns() {
        return this.gridColumns;
    }

    public final void setGridColumns(int value) {
        this.gridColumns = value;
    }

    /**
     * A number of grid rows.
     * @return A number of grid rows.
     */
    public final int getGridRows() {
        return this.gridRows;
    }

    public final void setGridRows(int value) {
        this.gridRows = value;
    }

}
