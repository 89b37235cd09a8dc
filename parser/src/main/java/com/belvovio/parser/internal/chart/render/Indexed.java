package com.belvovio.parser.internal.chart.render;

/**
 * Defines an indexed element.
 */
public interface Indexed {
    /**
     * Gets an element index.
     *
     * @return Index.
     */
    int getIndex();
}
