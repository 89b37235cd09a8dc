package com.aspose.email.internal.imaging2;

import java.util.Arrays;

/** Makes and clears arrays. */
public final class ArrayFactory
{
    private ArrayFactory()
    {
    }

    public static int[] createIntArray(int length)
    {
        return new int[length];
    }

    /** Sets length elements from index on to zero. */
    public static void fill(int[] array, int index, int length)
    {
        Arrays.fill(array, index, index + length, 0);
    }
}
