/*
 * Wraps one Matrix reference in a mutable box, so every owner sharing the box sees a replacement
 * made through setMatrix.
 */
package com.belvovio.parser.internal.drawing.model;

import com.belvovio.parser.internal.graphics.Matrix;

/**
 * Holds single matrix object.
 */
public class MatrixHolder {
    private Matrix matrix;

    public final Matrix getMatrix() {
        return this.matrix;
    }

    public final void setMatrix(Matrix value) {
        this.matrix = value;
    }
}
