/*
 * Static helpers that allocate jagged short, int and CoefficientBuffer matrices and move blocks of
 * values between them; every matrix is indexed by its outer array first.
 */
package com.aspose.ms.jpeg.codec;

import com.aspose.slides.p6a2feef8.convert.MathHelper;

public class ArrayUtils {
    public static short[][] newShortMatrix(int a, int b) {
        short[][] result = new short[a][];
        for (int i = 0; i < a; i++) {
            result[i] = new short[b];
        }
        return result;
    }

    public static int[][] newIntMatrix(int componentCount, int pixelCount) {
        int[][] result = new int[componentCount][];
        for (int i = 0; i < componentCount; i++) {
            result[i] = new int[pixelCount];
        }
        return result;
    }

    public static CoefficientBuffer[][] newCoefficientMatrix(int a, int b) {
        CoefficientBuffer[][] result = new CoefficientBuffer[a][];
        for (int i = 0; i < a; i++) {
            result[i] = new CoefficientBuffer[b];
        }
        return result;
    }

    /**
     * The side length is the integer part of the square root of the array length, so 64 elements
     * give an 8x8 matrix. The copy is transposed, with result[i][j] taking array[j*side+i], so
     * result[0][1] is array[8].
     */
    public static short[][] toSquareMatrix(short[] array) {
        int blockSize = (int) MathHelper.sqrt(array.length);
        short[][] result = new short[blockSize][];
        for (int i = 0; i < blockSize; i++) {
            result[i] = new short[blockSize];
            for (int j = 0; j < blockSize; j++) {
                result[i][j] = array[j * blockSize + i];
            }
        }
        return result;
    }

    /**
     * Returns rowCount rows starting at startRow, with the count read as unsigned so it runs from
     * 0 to 255; the row arrays are shared with the source, not copied.
     */
    public static CoefficientBuffer[][] sliceRows(CoefficientBuffer[][] array, int startRow, byte rowCount) {
        CoefficientBuffer[][] result = new CoefficientBuffer[rowCount & 0xFF][];
        for (int i = 0; i < (rowCount & 0xFF); i++) {
            result[i] = array[startRow + i];
        }
        return result;
    }

    /**
     * For each non-null top-level entry, copies count rows of size values starting at offset times
     * Limits.BitsPerByte; null entries stay null in the result.
     */
    public static short[][][] copyRegion(short[][][] array, int offset, int size, int count) {
        short[][][] result = new short[array.length][][];
        for (int i = 0; i < array.length; i++) {
            if (array[i] != null) {
                result[i] = new short[count][];
                for (int j = 0; j < count; j++) {
                    result[i][j] = new short[size];
                    System.arraycopy(array[i][j], offset * com.aspose.ms.pbdb106a0.pf4dd765c.p7cce53cf.pf4dd765c.jpeg.Limits.BitsPerByte, result[i][j], 0, size);
                }
            }
        }
        return result;
    }

    /**
     * Writes only into destination[0], placing source[s][t] at row destRow+s and column destTop+t;
     * each source row may have its own length.
     */
    public static void pasteShortBlock(short[][][] destination, short[][] source, int destRow, int destTop) {
        for (int s = 0; s < source.length; s++)
            for (int t = 0; t < source[s].length; t++)
                destination[0][destRow + s][destTop + t] = source[s][t];
    }

    /**
     * Uses the same placement as pasteShortBlock, for int data.
     */
    public static void pasteIntBlock(int[][][] destination, int[][] source, int destRow, int destTop) {
        for (int s = 0; s < source.length; s++)
            for (int t = 0; t < source[s].length; t++)
                destination[0][destRow + s][destTop + t] = source[s][t];
    }
}
