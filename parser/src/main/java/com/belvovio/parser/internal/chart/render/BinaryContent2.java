package com.belvovio.parser.internal.chart.render;

/**
 * Defines the contract for binary content, including the data name and binary
 * data itself.
 *
 */
public interface BinaryContent2 {

    /**
     * Get original data name.
     *
     * @return Data name.
     */
    String getName();

    /**
     * Gets binary value.
     *
     * @return Binary value.
     */
    byte[] getData();
}
