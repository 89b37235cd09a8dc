package com.aspose.email.internal.crypto4;

/**
 * A block transform (hash or cipher): whole blocks go through transformBlock, the rest through
 * transformFinalBlock.
 */
public interface Cipher2 {
    boolean canReuse();

    void dispose();

    int transformBlock(byte[] inputBuffer, int inputOffset, int inputCount, byte[] outputBuffer, int outputOffset);

    byte[] transformFinalBlock(byte[] inputBuffer, int inputOffset, int inputCount);
}
