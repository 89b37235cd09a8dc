/*
 * Applies a 3x3 matrix, plus an optional offset vector, in place to the first three components of
 * an array. Inputs and results are both clamped with ColorMath.clamp.
 */
package com.belvovio.parser.internal.core.common.lib.system.color;

import com.belvovio.parser.internal.core.common.lib.system.Exceptions.ArgumentException2;

class MatrixTransform {
    // 3x3 matrix, optionally followed by 3 offsets
    private float[] matrix;

    public MatrixTransform(float[] matrix) {
        if ((matrix.length != 12) && (matrix.length != 9)) {
            throw new ArgumentException2("Matrix can have 12 or 9 elements only");
        }

        this.matrix = matrix;
    }

    public void apply(float[] value) {
        float inR = ColorMath.clamp(value[0]);
        float inG = ColorMath.clamp(value[1]);
        float inB = ColorMath.clamp(value[2]);

        // Do the matrix
        float outR = matrix[0] * inR + matrix[1] * inG + matrix[2] * inB;
        float outG = matrix[3] * inR + matrix[4] * inG + matrix[5] * inB;
        float outB = matrix[6] * inR + matrix[7] * inG + matrix[8] * inB;

        // Only a 12-element matrix carries offsets, in entries 9 to 11. The constructor accepts
        // only 9 or 12 elements, so these indices stay in range.
        if (matrix.length == 12) {
            outR += matrix[9];
            outG += matrix[10];
            outB += matrix[11];
        }

        value[0] = ColorMath.clamp(outR);
        value[1] = ColorMath.clamp(outG);
        value[2] = ColorMath.clamp(outB);
    }
}
