package com.aspose.email.ms.System;

/**
 * Byte-wise copies between primitive Java arrays in the manner of Buffer.BlockCopy, as {@link BufferHelper}.
 */
public class BufferUtil
{
    public static void blockCopy(Object src, int srcOffset, Object dst, int dstOffset, int count)
    {
        BufferHelper.blockCopy(src, srcOffset, dst, dstOffset, count);
    }

    /** Same as {@link #blockCopy}. */
    public static void copy(Object src, int srcOffset, Object dst, int dstOffset, int count)
    {
        BufferHelper.blockCopy(src, srcOffset, dst, dstOffset, count);
    }
}
