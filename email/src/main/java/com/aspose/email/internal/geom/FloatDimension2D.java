package com.aspose.email.internal.geom;

import java.awt.geom.Dimension2D;

/**
 * A width and a height held as floats (the JDK has no public float {@link Dimension2D}).
 */
public class FloatDimension2D extends Dimension2D {
    private float width;
    private float height;

    public FloatDimension2D(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public double getWidth() {
        return width;
    }

    @Override
    public double getHeight() {
        return height;
    }

    /** Stores the values as floats, so doubles are rounded to float precision. */
    @Override
    public void setSize(double width, double height) {
        this.width = (float) width;
        this.height = (float) height;
    }
}
