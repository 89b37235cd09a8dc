/*
 * Contract for turning component planes, indexed by component, row and column, into rows of packed
 * pixel ints.
 */
package com.aspose.ms.jpeg.codec;

abstract class ColorConverter
{
    public abstract int[][] convert(short[][][] srcData);
}
