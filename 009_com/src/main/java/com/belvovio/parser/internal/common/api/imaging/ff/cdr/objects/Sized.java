package com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects;

import com.belvovio.parser.internal.graphics.RectangleF;

/**
 * Represents an abstract graphics element with width and heights.
 */
public abstract class Sized extends Element2 {

    private double width;
    private double height;
    /**
     * Created once and never replaced; applyMatrixTo overwrites its contents, so a rectangle
     * obtained from getMatrix sees later updates.
     */
    private final RectangleF matrix = new RectangleF();

    /**
     * Gets a width.
     * @return A width.
     */
    public double getWidth() {
        return width;
    }

    /**
     * Sets a width.
     * @param value A width.
     */
    public void setWidth(double value) {
        this.width = value;
    }

    /**
     * Gets a height.
     * @return A height.
     */
    public double getHeight() {
        return height;
    }

    /**
     * Sets a height.
     * @param value A height.
     */
    public void setHeight(double value) {
        this.height = value;
    }

    public RectangleF getMatrix() {
        return matrix;
    }

    /**
     * Copies the given value into the stored matrix.
     * @param matrix The source value.
     */
    public void applyMatrixTo(RectangleF matrix) {
        // Copies from the argument into the stored rectangle and leaves the argument unchanged; a
        // null argument throws NullPointerException.
        matrix.copyTo(this.matrix);
    }

}
