/*
 * Contract for reading data in chunks through one-element holder arrays, then advancing by an
 * encoded size.
 */
package com.aspose.email;

interface ChunkReader {
    boolean readChunk(byte[][] data, int[] offset, int[] remaining);

    void advance(int encodedSize);
}
