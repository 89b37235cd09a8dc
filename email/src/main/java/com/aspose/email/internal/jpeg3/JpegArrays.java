/*
 * Allocates jagged arrays for blocks and sample matrices, and moves square blocks of shorts
 * between layouts.
 */
package com.aspose.email.internal.jpeg3;

import com.aspose.email.internal.common.BitUtils;

public class JpegArrays {
    public static short[][] newShortMatrix(int rowCount, int colCount) {
        short[][] result = new short[rowCount][];
        for (int i = 0; i < rowCount; i++) {
            result[i] = new short[colCount];
        }
        return result;
    }

    public static Block[][] newComponentMatrix(int rowCount, int colCount) {
        Block[][] resultArray = new Block[rowCount][];
        for (int i = 0; i < rowCount; i++) {
            // Rows hold null slots; callers must fill each Block.
            resultArray[i] = new Block[colCount];
        }
        return resultArray;
    }

    // Builds a square matrix from a flat array, transposing rows and columns
    public static short[][] toSquareMatrix(short[] matrixInNaturalOrder) {
        // A 64-entry array gives an 8x8 result where result[i][x] takes flat[x*8 + i], so
        // result[0][1] is flat[8].
        int dimension = (int) BitUtils.sqrt(matrixInNaturalOrder.length);
        short[][] result = new short[dimension][];
        for (int i = 0; i < dimension; i++) {
            result[i] = new short[dimension];
            for (int x = 0; x < dimension; x++) {
                result[i][x] = matrixInNaturalOrder[(x * dimension) + i];
            }
        }
        return result;
    }

    public static void copyBlock(short[][][] targetMatrix, short[][] sourceMatrix, int offsetX, int offsetY) {
        for (int i = 0; i < sourceMatrix.length; i++) {
            for (int x = 0; x < sourceMatrix[i].length; x++) {
                // Writes only into the first plane of the target, at rows from offsetX and columns
                // from offsetY; the target must be at least that large.
                targetMatrix[0][offsetX + i][offsetY + x] = sourceMatrix[i][x];
            }
        }
    }
}
