/*
 * Receiver that takes one pixel block at a time, for either encoding or decoding.
 */
package com.aspose.email.internal.jpeg2;

public interface TileSink
{
    void encodeBlock(byte[] data, int width, int height, int stride);

    void decodeBlock(byte[] data, int width, int height, int stride);
}
