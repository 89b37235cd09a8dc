/*
 * Copies count bytes between arrays through System.arraycopy, which throws on null arrays or
 * out-of-range indices.
 */
package com.aspose.email.internal.jpeg2;

import com.aspose.email.internal.convert.ArrayCopier;

public class ByteCopier
{
    public static void copy(byte[] source, int sourceIndex, byte[] dest, int startIndex, int count)
    {
        System.arraycopy(source, sourceIndex, dest, startIndex, count);
    }
}
