package com.belvovio.parser.internal.codec.jpeg.api;

/**
 * Represents image scan data. Provides access to the internal scan parameters.
 */
public interface ScanState {
    /**
     * Gets number of components.
     *
     * @return number of components.
     */
    int getComponentCount();

    /**
     * Gets a component identifiers.
     *
     * @return a component identifiers.
     */
    int[] getComponentIds();

    /**
     * Flag representing whether scan image is interleaved.
     *
     * @return whether scan image is interleaved.
     */
    boolean isInterleaved();

    /**
     * Gets block width by its index.
     *
     * @param component component index.
     * @return component width in pixels.
     */
    int getBlockWidth(int component);

    /**
     * Gets block heights by its index.
     *
     * @param component component index.
     * @return component height in pixels.
     */
    int getBlockHeight(int component);
}
