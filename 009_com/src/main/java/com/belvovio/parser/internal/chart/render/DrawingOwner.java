package com.belvovio.parser.internal.chart.render;

/**
 * Represents drawing holder
 */
public interface DrawingOwner extends Owner {
    /**
     * Gets indicator whether object is lock
     *
     * @return Lock state indicator. True if object is lock. False if object is not lock.
     */
    boolean isLocked();

    /**
     * Gets elements of drawing object
     *
     * @return Drawing elements
     */
    DrawingSet getDrawings();

    /**
     * Sets elements of drawing object
     *
     * @param value Drawing elements
     */
    void setDrawings(DrawingSet value);
}
