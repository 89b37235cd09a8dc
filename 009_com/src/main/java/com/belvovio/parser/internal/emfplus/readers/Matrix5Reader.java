/*
 * Reads a 5 by 5 int matrix in row-major order, 25 ints in all. Each row array is filled column by
 * column before the next row is read, and the finished rows are stored together.
 */
package com.belvovio.parser.internal.emfplus.readers;

import com.belvovio.parser.internal.emfplus.records.Matrix5;

public class Matrix5Reader {
    public static Matrix5 readMatrix5(com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader binaryReader)
    {
        Matrix5 matrix = new Matrix5();
        int[][] values = new int[5][];
        for (int row = 0; row < 5; row++)
        {
            int[] rowValues = new int[5];
            for (int column = 0; column < 5; column++)
                rowValues[column] = binaryReader.readInt();
            values[row] = rowValues;
        }
        matrix.setValues(values);
        return matrix;
    }
}
