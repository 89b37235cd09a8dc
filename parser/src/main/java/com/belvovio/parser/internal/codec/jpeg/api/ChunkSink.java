package com.belvovio.parser.internal.codec.jpeg.api;

/**
 * Byte sink that can be flushed and given a quality setting.
 */
public interface ChunkSink extends ByteSink {
    /**
     * Flushes the sink.
     */
    void flush();

    /**
     * Sets desired quality.
     *
     * @param quality target quality.
     */
    void setQuality(int quality);
}
