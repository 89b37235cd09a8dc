package com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects;

/**
 * Represents an element with a width and a height.
 */
public class Frame extends Element2 {

    /**
     * Width and height are stored as given, with no check for zero or negative values.
     */
    private double width;
    private double height;

    /**
     * A width of frame.
     * @return A width of frame.
     */
    public final double getWidth() {
        return this.width;
    }

    public final void setWidth(double value) {
        this.width = value;
    }

    /**
     * A height of frame.
     * @return A height of frame.
     */
    public final double getHeight() {
        return this.height;
    }

    public final void setHeight(double value) {
        this.height = value;
    }

}
