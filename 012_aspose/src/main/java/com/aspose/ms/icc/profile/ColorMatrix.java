/*
 * Applies a 3x3 linear transform, optionally followed by a constant offset, to three color values
 * in place. The element count given at construction decides whether the offset step runs.
 */
package com.aspose.ms.icc.profile;

import com.aspose.slides.p6a2feef8.convert.ArgumentException;

/**
 * Represents 3x3 or 3x4 matrix for 3 channel color transforms.
 */
class ColorMatrix 
{
    private float [] matrixElements;

    public ColorMatrix(float [] matrix)
    {
        if (matrix.length != 12 && matrix.length != 9)
        {
            throw new ArgumentException("Matrix can have 12 or 9 elements only");
        }
        // The array is kept by reference, not copied, so later writes to it by the caller change
        // the transform.
        this.matrixElements = matrix;
    }

    /**
     * Applies matrix transform to the first three color values.
     *
     * @param values The color values.
     */
    public   void   transform(float [] values)
    {
        float x = ColorUtil.clamp(values[0]);
        float y = ColorUtil.clamp(values[1]);
        float z = ColorUtil.clamp(values[2]);

        // Elements are read row by row: 0-2 give the first output, 3-5 the second and 6-8 the
        // third.
        float resultX = matrixElements[0] * x + matrixElements[1] * y + matrixElements[2] * z;
        float resultY = matrixElements[3] * x + matrixElements[4] * y + matrixElements[5] * z;
        float resultZ = matrixElements[6] * x + matrixElements[7] * y + matrixElements[8] * z;

        if (matrixElements.length == 12)
        {
            resultX += matrixElements[9];
            resultY += matrixElements[10];
            resultZ += matrixElements[11];
        }

        values[0] = ColorUtil.clamp(resultX);
        values[1] = ColorUtil.clamp(resultY);
        values[2] = ColorUtil.clamp(resultZ);
    }
}
