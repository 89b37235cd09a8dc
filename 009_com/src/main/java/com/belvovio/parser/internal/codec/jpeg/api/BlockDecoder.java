package com.belvovio.parser.internal.codec.jpeg.api;

import com.belvovio.parser.internal.drawing2.PixelFormat;

/**
 * Performs decoding of image data on block level.
 */
public interface BlockDecoder {
    /**
     * Decodes a block.
     *
     * @param input   colorspace of the input data.
     * @param source  encoded data.
     * @param srcOff  start offset of the encoded data.
     * @param srcLen  number of bytes to decode.
     * @param width   width in pixels of the block.
     * @param height  height in pixels of the block.
     * @param format  format of the output.
     * @param target  target array to store decoded bytes.
     * @param targOff offset within target array to store decoded bytes.
     * @return number of decoded bytes.
     */
    int decodeBlock(PixelFormat input, byte[] source, int srcOff, int srcLen,int width, int height, PixelFormat format, byte[] target, int targOff);
}
