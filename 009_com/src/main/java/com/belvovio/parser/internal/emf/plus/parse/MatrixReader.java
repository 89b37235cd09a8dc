/*
 * Reads 25 32-bit integers, 100 bytes in all, into a 5 by 5 array filled row by row, so the
 * stream's first five values become row 0. Each call allocates new rows.
 */
package com.belvovio.parser.internal.emf.plus.parse;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.engine.imaging.metafile.objects.MatrixValue;

public class MatrixReader {
    public static MatrixValue readMatrix(BinaryReader reader) {
        MatrixValue matrix = new MatrixValue();
        int[][] values = new int[5][];

        for (int i = 0; i < 5; i++) {
            int[] array = new int[5];

            for (int j = 0; j < 5; j++) {
                array[j] = reader.readInt32();
            }

            values[i] = array;
        }

        matrix.setValues(values);

        return matrix;
    }
}
