/*
 * Allocates, through single-element out arrays, a jagged short array of arraySize rows each with
 * depth null slots, and a parallel array of arraySize ItemList objects each built with depth.
 */
package com.aspose.email.internal.jpeg2;

import com.aspose.email.internal.collections.ItemList;

public class ArrayAllocator
{
    public static void allocate(int arraySize, int depth, short[][][][] out1, ItemList[][] out2)
    {
        out1[0] = new short[arraySize][][];

        out2[0] = new ItemList[arraySize];

        for (int i = 0; i < arraySize; i++)
        {
            out1[0][i] = new short[depth][];
            out2[0][i] = new ItemList(depth);
        }
    }
}
