/*
 * Declares a decoder that works chunk by chunk under a settable limit.
 */
package com.aspose.email;

interface ChunkDecoder {

    boolean decodeChunk(byte[][] bytes, int[] startIndex, int[] bytesDecoded);

    void setLimit(int limit);

}
