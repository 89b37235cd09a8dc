package com.belvovio.parser.internal.c.a.pd.internal.drawing2;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.common.Strings;

/**
 * A 5x5 color matrix.
 *
 */
public final class ColorMatrix {
    private float m00 = 1.0F;
    private float m01;
    private float m02;
    private float m03;
    private float m04;
    private float m10;
    private float m11 = 1.0F;
    private float m12;
    private float m13;
    private float m14;
    private float m20;
    private float m21;
    private float m22 = 1.0F;
    private float m23;
    private float m24;
    private float m30;
    private float m31;
    private float m32;
    private float m33 = 1.0F;
    private float m34;
    private float m40;
    private float m41;
    private float m42;
    private float m43;
    private float m44 = 1.0F;

    /**
     * Sets the row and column element to the specified value.
     *
     * @param row    The row.
     * @param column The column.
     * @param value The value to be inserted.
     */
    public void setElement(int row, int column, float value) {
        // Rejects a row or column outside 0..4 before any element changes, so a bad index leaves
        // the matrix untouched.
        checkIndices(row, column);
        // The element is set by copying all 25 fields into a new array, changing one cell and
        // copying the array back.
        float[][] array = getMatrix();
        array[row][column] = value;
        setMatrix(array);
    }

    /**
     * Returns the matrix as a two-dimensional array of float.
     *
     * @return the array of float with the current matrix
     */
    public float[][] getMatrix() {
        // Builds a new 5x5 array on every call, so changing the returned array does not change
        // this matrix.
        final float[][] mat = new float[5][];
        for (int i = 0; i < 5; i++) {
            mat[i] = new float[5];
        }
        mat[0][0] = m00;
        mat[0][1] = m01;
        mat[0][2] = m02;
        mat[0][3] = m03;
        mat[0][4] = m04;
        mat[1][0] = m10;
        mat[1][1] = m11;
        mat[1][2] = m12;
        mat[1][3] = m13;
        mat[1][4] = m14;
        mat[2][0] = m20;
        mat[2][1] = m21;
        mat[2][2] = m22;
        mat[2][3] = m23;
        mat[2][4] = m24;
        mat[3][0] = m30;
        mat[3][1] = m31;
        mat[3][2] = m32;
        mat[3][3] = m33;
        mat[3][4] = m34;
        mat[4][0] = m40;
        mat[4][1] = m41;
        mat[4][2] = m42;
        mat[4][3] = m43;
        mat[4][4] = m44;
        return mat;
    }

    /**
     * Verify the range of rows and columns are acceptable.
     *
     * @param row    The index of the row.
     * @param column The index of the column.
     */
    private static void checkIndices(int row, int column) {
        // Valid indices are 0 to 4; index 0 is accepted even though the message says "positive".
        // For example, (5, 0) or (-1, 2) throws.
        if (row < 0 || row >= 5) {
            throw new ArgumentOutOfRangeException("row", Strings.format("The row number should be positive and less than {0}.", 5));
        }
        if (column < 0 || column >= 5) {
            throw new ArgumentOutOfRangeException("column", Strings.format("The column number should be positive and less than {0}.", 5));
        }
    }

    /**
     * Sets the value of the matrix using a two-dimensional array of floats.
     *
     * @param array A two-dimensional array of float that used for setting up the values of this matrix.
     */
    private void setMatrix(float[][] array) {
        // Expects at least a 5x5 array; a smaller one throws ArrayIndexOutOfBoundsException
        // partway through and leaves some fields already overwritten.
        m00 = array[0][0];
        m01 = array[0][1];
        m02 = array[0][2];
        m03 = array[0][3];
        m04 = array[0][4];
        m10 = array[1][0];
        m11 = array[1][1];
        m12 = array[1][2];
        m13 = array[1][3];
        m14 = array[1][4];
        m20 = array[2][0];
        m21 = array[2][1];
        m22 = array[2][2];
        m23 = array[2][3];
        m24 = array[2][4];
        m30 = array[3][0];
        m31 = array[3][1];
        m32 = array[3][2];
        m33 = array[3][3];
        m34 = array[3][4];
        m40 = array[4][0];
        m41 = array[4][1];
        m42 = array[4][2];
        m43 = array[4][3];
        m44 = array[4][4];
    }
}
