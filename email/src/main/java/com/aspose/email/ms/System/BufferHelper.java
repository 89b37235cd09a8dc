package com.aspose.email.ms.System;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.system.Array;

/**
 * Byte-wise copies between primitive Java arrays in the manner of Buffer.BlockCopy: offsets and count are in bytes;
 * see {@link ArrayCopier}.
 */
public class BufferHelper
{
    public static void blockCopy(Object src, int srcOffset, Object dst, int dstOffset, int count)
    {
        ArrayCopier.blockCopy(Array.boxing(src), srcOffset, Array.boxing(dst), dstOffset, count);
    }

    /** Same as {@link #blockCopy}. */
    public static void copyBytes(Object src, int srcOffset, Object dst, int dstOffset, int count)
    {
        blockCopy(src, srcOffset, dst, dstOffset, count);
    }
}
