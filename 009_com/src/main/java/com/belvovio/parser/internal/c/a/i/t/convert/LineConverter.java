/*
 * Builds a Bounds stroke description from a stroke style. Color and width set it up first, then
 * dash, cap and join settings are copied over by fixed code mappings. Codes outside each switch
 * leave the Bounds default untouched.
 */
package com.belvovio.parser.internal.c.a.i.t.convert;

import com.belvovio.parser.internal.imaging.cmx.objectmodel.styles.ModelValue;
import com.belvovio.parser.internal.imaging.cmx.objectmodel.styles.StrokeStyle;
import com.belvovio.parser.internal.c.a.i.t.paint.Bounds;
import com.belvovio.parser.internal.c.a.i.t.paint.Color2;

public class LineConverter implements Converter
{
    private final Converter<ModelValue, Color2> converter;

    public LineConverter(Converter<ModelValue, Color2> converter)
    {
        this.converter = converter;
    }

    public final Bounds convertLine(StrokeStyle from)
    {
        // The stroke's fill value becomes the color through the injected converter, and the line
        // width is passed unchanged.
        Bounds result = new Bounds(this.converter.convert(from.getFill()), from.getLineWidth());
        // Set dash style
        if ((from.getLineCap() & 4) == 4)
        {
            // Dashing depends on bit 4 of the line-cap value. For example, 6 (binary 110) masks to
            // 4 and is dashed, while 3 masks to 0 and is not.
            result.setDashStyle(5);
            // The integer dash lengths are widened element by element, so {3, 2} becomes {3.0f,
            // 2.0f}.
            int[] data = from.getDashArray();
            float[] array = new float[data.length];
            for (int i = 0; i < array.length; i++)
                array[i] = (float) data[i];
            result.setDashArray(array);
        }
        // Cap style
        switch (from.getMiterLimit())
        {
            // Cap codes come from getMiterLimit. Source 1 maps to 2, source 2 maps to 1, and 0
            // stays 0, for start and end caps alike.
            case 1:
                result.setStartCap(2);
                result.setEndCap(2);
                break;
            case 2:
                result.setStartCap(1);
                result.setEndCap(1);
                break;
            case 0:
                result.setStartCap(0);
                result.setEndCap(0);
                break;
        }
        // Join style
        switch (from.getJoinType())
        {
            // Join codes 1 and 2 swap in the same way.
            case 1:
                result.setJoinStyle(2);
                break;
            case 2:
                result.setJoinStyle(1);
                break;
            // Only join code 0 also sets a miter limit, fixed at 100.
            case 0:
                result.setJoinStyle(0);
                result.setMiterLimit(100.0F);
                break;
        }
        // Return result
        return result;
    }

    @Override
    public Object convert(Object from)
    {
        return convertLine((StrokeStyle) from);
    }
}
