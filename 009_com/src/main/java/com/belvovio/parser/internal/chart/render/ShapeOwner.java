package com.belvovio.parser.internal.chart.render;

/**
 * Defines an object which can own a shape.
 */
public interface ShapeOwner extends DocumentContextHolder {
    /**
     * Gets a shape instance.
     */
    Shape3 getShape();
}
