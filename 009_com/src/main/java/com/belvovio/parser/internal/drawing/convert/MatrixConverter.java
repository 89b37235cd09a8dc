/*
 * Converts between the paint Matrix and the BlackColor transform using six values in the order
 * m11, m12, m21, m22, dx, dy.
 */
package com.belvovio.parser.internal.drawing.convert;

import com.belvovio.parser.internal.c.a.i.t.geometry2.BlackColor;
import com.belvovio.parser.internal.c.a.i.t.paint.Matrix;

public final class MatrixConverter {
    public static BlackColor convertMatrix(Matrix nativeMatrix) {
        return new BlackColor(nativeMatrix.getM11(), nativeMatrix.getM12(), nativeMatrix.getM21(), nativeMatrix.getM22(), nativeMatrix.getDx(), nativeMatrix.getDy());
    }

    public static Matrix convertFromMatrix(BlackColor transform) {
        // Elements 0 to 5 of toArray are passed back in that same order.
        float[] elements = transform.toArray();
        return new Matrix(elements[0], elements[1], elements[2], elements[3], elements[4], elements[5]);
    }
}
