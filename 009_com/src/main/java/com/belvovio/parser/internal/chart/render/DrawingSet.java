package com.belvovio.parser.internal.chart.render;

/**
 * Represents a collection of drawings.
 */
public interface DrawingSet extends Drawing {
    /**
     * Adds drawing item
     *
     * @param item Drawing item
     */
    void add(DrawingItem item);

    /**
     * Normalizes this collection.
     */
    void normalize();

    /**
     * Clears this collection.
     */
    void clear();
}
