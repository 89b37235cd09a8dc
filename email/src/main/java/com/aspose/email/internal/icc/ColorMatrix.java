/*
 * Applies a 3x3 matrix, with an optional added offset vector, to a three-channel color, clamping
 * inputs and outputs to 0..1.
 */
package com.aspose.email.internal.icc;

import com.aspose.email.system.exceptions.ArgumentException;

class ColorMatrix
{
    private float[] matrix;

    /**
     * Takes 9 elements (a row-major matrix) or 12 (matrix, then three offsets); the array is kept
     * by reference, so later changes by the caller show through.
     */
    public ColorMatrix(float[] data)
    {
        if (data.length == 12 || data.length == 9)
        {
            matrix = data;
        }
        else
        {
            throw new ArgumentException(ErrorMessages.decryptString(""));
        }
    }

    public void transform(float[] data)
    {
        float v0 = ColorMath.clamp01(data[0]);
        float v1 = ColorMath.clamp01(data[1]);
        float v2 = ColorMath.clamp01(data[2]);

        float u0 = matrix[0] * v0 + matrix[1] * v1 + matrix[2] * v2;
        float u1 = matrix[3] * v0 + matrix[4] * v1 + matrix[5] * v2;
        float u2 = matrix[6] * v0 + matrix[7] * v1 + matrix[8] * v2;

        // With an identity matrix and offsets of 0.5, an input of 0.8 becomes 1.3 and is then
        // clamped to 1.
        if (matrix.length == 12)
        {
            u0 += matrix[9];
            u1 += matrix[10];
            u2 += matrix[11];
        }

        data[0] = ColorMath.clamp01(u0);
        data[1] = ColorMath.clamp01(u1);
        data[2] = ColorMath.clamp01(u2);
    }
}
