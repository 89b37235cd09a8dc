/*
 * Declares a byte transform that takes frequencies, updates over ranges and resets.
 */
package com.aspose.email.internal.tiff;

interface BlockTransform
{
    byte[] transform(byte[] data, int[] frequencies);

    void update(byte[] data, int start, int end, int width);

    void reset();

    int[] getCounts();
}
