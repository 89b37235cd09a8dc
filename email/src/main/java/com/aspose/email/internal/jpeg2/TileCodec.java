/*
 * Contract for a codec that is given TileSink targets, encodes or decodes tiles by index, and then
 * flushes.
 */
package com.aspose.email.internal.jpeg2;

public interface TileCodec
{
    void attachTiles(TileSink[] sinks);

    void encodeTile(int tileIndex, byte[] data, int width, int height, int stride);

    void decodeTile(int tileIndex, byte[] data, int width, int height, int stride);

    void flush();
}
