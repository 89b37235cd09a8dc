package com.belvovio.parser.internal.chart.render;

/**
 * Defines interface for Index entities.
 *
 */
public interface IndexProvider {

    /**
     * Returns the index that identifies this entity.
     */
    int getIndex();

}
