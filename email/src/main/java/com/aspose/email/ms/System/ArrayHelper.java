package com.aspose.email.ms.System;

/**
 * Array copy in the manner of System.Array.Copy.
 */
public class ArrayHelper
{
    /**
     * Copies count elements from src (starting at srcIndex) to dst (starting at dstIndex); overlapping ranges are
     * handled as if copied through a temporary array.
     */
    public static void copy(Object src, int srcIndex, Object dst, int dstIndex, int count)
    {
        System.arraycopy(src, srcIndex, dst, dstIndex, count);
    }
}
