package com.aspose.email.internal.crypto3;

/**
 * A transform fed block by block (transformBlock) and finished with the last, possibly short,
 * block (transformCopy).
 */
public interface CryptoTransform {
    /** Whether the transform may be used again after it was finished. */
    boolean isReusable();

    void dispose();

    /** Transforms count bytes of input; returns the number of bytes written to output. */
    int transformBlock(byte[] input, int inputOffset, int count, byte[] output, int outputOffset);

    /** Transforms the last count bytes of input and finishes the transform. */
    byte[] transformCopy(byte[] input, int inputOffset, int count);
}
