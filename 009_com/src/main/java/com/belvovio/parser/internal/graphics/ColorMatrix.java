/*
 * Stores a 5x5 float matrix as 25 fields that start as the identity. getMatrix builds a new 5x5
 * array from the fields on every call, so changing the returned array leaves the matrix untouched.
 * setElement validates the indices, takes such a copy, changes one cell and writes all 25 values
 * back through setMatrix.
 */
package com.belvovio.parser.internal.graphics;

import com.belvovio.parser.internal.graphics.imaging.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

public final class ColorMatrix {
    /**
     * Ones on the diagonal (m00, m11, m22, m33, m44) and zeros elsewhere make the identity.
     */
    private float m00 = 1f;
    private float m01 = 0f;
    private float m02 = 0f;
    private float m03 = 0f;
    private float m04 = 0f;
    private float m10 = 0f;
    private float m11 = 1f;
    private float m12 = 0f;
    private float m13 = 0f;
    private float m14 = 0f;
    private float m20 = 0f;
    private float m21 = 0f;
    private float m22 = 1f;
    private float m23 = 0f;
    private float m24 = 0f;
    private float m30 = 0f;
    private float m31 = 0f;
    private float m32 = 0f;
    private float m33 = 1f;
    private float m34 = 0f;
    private float m40 = 0f;
    private float m41 = 0f;
    private float m42 = 0f;
    private float m43 = 0f;
    private float m44 = 1f;

    /**
     * Example: setElement(3, 3, 0.5f) changes only m33, while setElement(5, 0, 1f) throws before
     * anything is copied.
     */
    public void setElement(int row, int column, float value) {
        checkIndex(row, column);
        float[][] intermediate = getMatrix();
        intermediate[row][column] = value;
        setMatrix(intermediate);
    }

    public float[][] getMatrix() {
        float[][] intermediate = new float[5][];
        {
            for (int i0 = 0; i0 < 5; i0++) {
                intermediate[i0] = new float[5];
            }
        }
        intermediate[0][0] = m00;
        intermediate[0][1] = m01;
        intermediate[0][2] = m02;
        intermediate[0][3] = m03;
        intermediate[0][4] = m04;
        intermediate[1][0] = m10;
        intermediate[1][1] = m11;
        intermediate[1][2] = m12;
        intermediate[1][3] = m13;
        intermediate[1][4] = m14;
        intermediate[2][0] = m20;
        intermediate[2][1] = m21;
        intermediate[2][2] = m22;
        intermediate[2][3] = m23;
        intermediate[2][4] = m24;
        intermediate[3][0] = m30;
        intermediate[3][1] = m31;
        intermediate[3][2] = m32;
        intermediate[3][3] = m33;
        intermediate[3][4] = m34;
        intermediate[4][0] = m40;
        intermediate[4][1] = m41;
        intermediate[4][2] = m42;
        intermediate[4][3] = m43;
        intermediate[4][4] = m44;
        return intermediate;
    }

    /**
     * Valid indices are 0 to 4. The row is checked first, so when both are out of range the
     * exception names row.
     */
    private static void checkIndex(int row, int column) {
        if (row < 0 || row >= 5) {
            throw new ArgumentOutOfRangeException2("row", StringHelper.formatWithArgs("The row number should be positive and less than {0}.", new Object[]{5}));
        }
        if (column < 0 || column >= 5) {
            throw new ArgumentOutOfRangeException2("column", StringHelper.formatWithArgs("The column number should be positive and less than {0}.", new Object[]{5}));
        }
    }

    /**
     * Reads value[r][c] into the matching field for all 25 cells; being private, it is called only
     * with an array from getMatrix, so the shape always fits.
     */
    private void setMatrix(float[][] value) {
        m00 = value[0][0];
        m01 = value[0][1];
        m02 = value[0][2];
        m03 = value[0][3];
        m04 = value[0][4];
        m10 = value[1][0];
        m11 = value[1][1];
        m12 = value[1][2];
        m13 = value[1][3];
        m14 = value[1][4];
        m20 = value[2][0];
        m21 = value[2][1];
        m22 = value[2][2];
        m23 = value[2][3];
        m24 = value[2][4];
        m30 = value[3][0];
        m31 = value[3][1];
        m32 = value[3][2];
        m33 = value[3][3];
        m34 = value[3][4];
        m40 = value[4][0];
        m41 = value[4][1];
        m42 = value[4][2];
        m43 = value[4][3];
        m44 = value[4][4];
    }
}
