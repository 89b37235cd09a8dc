package com.belvovio.parser.internal.runtime.model;

/**
 * Defines rules for additional visual components placement.
 */
public class Placement {
    /**
     * Element horizontal coordinate.
     */
    private int left;
    /**
     * Element vertical coordinate.
     */
    private int top;
    /**
     * Element scaling factor.
     */
    private float scale;

    /**
     * Gets element horizontal coordinate.
     *
     * @return Horizontal coordinate.
     */
    public final int getLeft() {
        return left;
    }

    /**
     * Sets element horizontal coordinate.
     *
     * @param value New value to assign.
     */
    public final void setLeft(int value) {
        // Coordinates are not bounded and may be negative.
        left = value;
    }

    /**
     * Gets element vertical coordinate.
     *
     * @return Vertical coordinate.
     */
    public final int getTop() {
        return top;
    }

    /**
     * Sets element vertical coordinate.
     *
     * @param value New value to assign.
     */
    public final void setTop(int value) {
        top = value;
    }

    /**
     * Gets element scaling factor.
     *
     * @return Scaling factor.
     */
    public final float getScale() {
        return scale;
    }

    /**
     * Sets element scaling factor.
     *
     * @param value New value to assign.
     */
    public final void setScale(float value) {
        // Scale is stored unchecked, so zero or negative factors are kept as given.
        scale = value;
    }

}
