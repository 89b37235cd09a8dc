/*
 * Small array helpers: allocating a rows-by-columns jagged grid and transposing a flat square byte
 * block.
 */
package com.belvovio.parser.internal.imaging.lib.impl.internal.jpeg;

import com.belvovio.parser.internal.imaging.lib.impl.internal.util.MathHelper;

public class MatrixUtil {
    /**
     * Each row gets its own array of columns entries, all null until filled.
     */
    public static TiffEmptyFrame[][] createJaggedArray(int rows, int columns) {
        TiffEmptyFrame[][] array = new TiffEmptyFrame[rows][];
        for (int i = 0; i < rows; i++) {
            array[i] = new TiffEmptyFrame[columns];
        }
        return array;
    }

    /**
     * Reads the input as a size-by-size row-major square and returns its transpose, so
     * output[i][j] is input[j * size + i]; a 64-byte input gives an 8 by 8 result where
     * output[0][1] is input[8].
     */
    public static byte[][] transpose(byte[] input) {
        int size = (int)MathHelper.sqrt(input.length);
        byte[][] output = new byte[size][];

        for (int i = 0; i < size; i++) {
            output[i] = new byte[size];
            for (int j = 0; j < size; j++) {
                output[i][j] = input[j * size + i];
            }
        }
        return output;
    }
}
