package com.belvovio.parser.internal.codec.jpeg.api;

import com.belvovio.parser.internal.drawing2.PixelFormat;

/**
 * Transforms a block of data between pixel formats.
 */
public interface Transformer2 {
    /**
     * Transformers block of data.
     *
     * @param data   data block for transformation.
     * @param input  input format of the data block.
     * @param output output format of the data block.
     */
    void transform(byte[] data, PixelFormat input, PixelFormat output);
}
