package com.belvovio.parser.internal.codec.jpeg.api;

/**
 * Writes bytes to a destination.
 */
public interface ByteSink {
    /**
     * Writes bytes to the destination.
     *
     * @param data  data source.
     * @param count size of data.
     */
    void write(byte[] data, int count);
}
