/*
 * Applies a 3x3 matrix, with an optional 3-element offset, to the first three entries of a point
 * in place, clamping both the inputs and the results to 0..1.
 */
package com.aspose.email.internal.icc.clut;

import com.aspose.email.internal.color2.ColorMath;
import com.aspose.email.system.exceptions.ArgumentException;

public class ColorMatrix
{

    private float[] values;


    public ColorMatrix(float[] values)
    {
        if ((values.length != 12) && (values.length != 9))
        {
            throw new ArgumentException("Matrix can have 12 or 9 elements only");
        }

        // The array is kept by reference, so later changes by the caller alter the transform.
        this.values = values;
    }


    public final void transform(float[] p)
    {
        float r, g, b;
        r = ColorMath.clampUnit(p[0]);
        g = ColorMath.clampUnit(p[1]);
        b = ColorMath.clampUnit(p[2]);

        // Rows are read in order, so values[0..2] produce the first output; with 12 values,
        // entries 9 to 11 are added after the product.
        p[0] = values[0] * r + values[1] * g + values[2] * b;
        p[1] = values[3] * r + values[4] * g + values[5] * b;
        p[2] = values[6] * r + values[7] * g + values[8] * b;
        if (values.length == 12)
        {
            p[0] += values[9];
            p[1] += values[10];
            p[2] += values[11];
        }
        p[0] = ColorMath.clampUnit(p[0]);
        p[1] = ColorMath.clampUnit(p[1]);
        p[2] = ColorMath.clampUnit(p[2]);
    }

}
