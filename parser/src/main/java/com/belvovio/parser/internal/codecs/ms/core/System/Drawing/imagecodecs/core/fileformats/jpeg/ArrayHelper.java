/*
 * Copies count bytes between arrays by passing the same arguments to System.arraycopy.
 */
package com.belvovio.parser.internal.codecs.ms.core.System.Drawing.imagecodecs.core.fileformats.jpeg;

public class ArrayHelper {
    public static void copyBytes(byte[] data, int srcOffset, byte[] dstData, int dstOffset, int count)
    {
        System.arraycopy(data, srcOffset, dstData, dstOffset, count);
    }
}
