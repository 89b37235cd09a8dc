/*
 * Contract for codecs that encode and decode byte blocks, with resettable int-array state.
 */
package com.aspose.email.internal.imaging.stripes;

public abstract interface BlockCodec {

    void encodeBlock(byte[] buffer, int segmentNo, int pixelCount, int offset);

    void reset();

    byte[] decodeBlock(byte[] buffer, int[] dst);

    int[] getState();
}
