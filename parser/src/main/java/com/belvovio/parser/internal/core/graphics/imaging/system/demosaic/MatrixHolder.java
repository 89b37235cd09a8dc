/*
 * Holds a mode value and two float matrices, 4 x 4 and 4 x 3, created zero-filled; the getters
 * return the arrays themselves, so callers fill them in place.
 */
package com.belvovio.parser.internal.core.graphics.imaging.system.demosaic;

// Provides methods for storing matrix values
public class MatrixHolder {
    private int mode;
    private float[][] matrix4x4 = new float[4][4];
    private float[][] matrix4x3 = new float[4][3];

    public void setMode(int value) {
        mode = value;
    }

    public float[][] getMatrix4x4() {
        return matrix4x4;
    }

    public float[][] getMatrix4x3() {
        return matrix4x3;
    }
}
