/*
 * Reads a 5 by 5 matrix of 32-bit integers, row by row, into an EmfPlusColorMatrix; the class has
 * a reader only.
 */
package com.belvovio.parser.internal.emfplus.codec;

import com.belvovio.parser.internal.core.shared.imaging.fileformats.emf.emfplus.objects.EmfPlusColorMatrix;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;

public final class ColorMatrixCodec {
    public static EmfPlusColorMatrix readMatrix(final BinaryReader reader) {
        final EmfPlusColorMatrix colorMatrix = new EmfPlusColorMatrix();

        final int[][] m = new int[5][];
        // The outer loop fills one row at a time, so the first five integers become row 0 and the
        // next five row 1, for 25 integers in all.
        for (int i = 0; i < 5; i++) {
            final int[] mi = new int[5];
            for (int j = 0; j < 5; j++) {
                mi[j] = reader.readInt32();
            }
            m[i] = mi;
        }
        colorMatrix.setMatrix(m);

        return colorMatrix;
    }
}
