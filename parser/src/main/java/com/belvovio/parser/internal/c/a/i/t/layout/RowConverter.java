package com.belvovio.parser.internal.c.a.i.t.layout;

/*
* Converts raw channel bytes of a row into pixels.
*/
public interface RowConverter {
    /*
    * Converts a part of a row of the given channel into destination pixels.
    *  @param channel Index of current pixel channel. (R, G, B, A, ..)
    *  @param destination Destination pixel buffer.
    *  @param offset Index in the destination buffer at which to start writing data.
    *  @param count Amount of pixels to process.
    *  @param source Source buffer to copy.
    *  @param startOffset Index in the source buffer at which to start reading.
    *  @param bitOffset Bit offset within the first source byte.
    */
    void convertRow(int channel, int[] destination, int offset, int count, byte[] source, int startOffset,
                    int bitOffset);
}
