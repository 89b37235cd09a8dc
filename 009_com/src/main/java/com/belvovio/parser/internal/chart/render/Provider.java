package com.belvovio.parser.internal.chart.render;

/**
 * Provides access to a resource.
 *
 */
public interface Provider {

    /**
     * Returns the resource entry this object gives access to.
     */
    ResourceEntry getResource();

}
