/*
 * Turns a color-model value into an RGB color. The value's number is turned into bytes and run
 * through the color-space converter picked by its model, which writes the three channels.
 */
package com.belvovio.parser.internal.c.a.i.t.convert;

import com.belvovio.parser.internal.imaging.cmx.objectmodel.styles.ModelValue;
import com.belvovio.parser.internal.core.shared.imaging.render.color.ColorSpaceConverter;
import com.belvovio.parser.internal.c.a.i.t.paint.Color2;
import com.belvovio.parser.internal.c.a.i.t.util2.ByteConverter;

public class ColorConverter implements Converter
{
    public final Color2 convertColor(ModelValue value)
    {
        // Single-element arrays serve as out parameters that toRgb writes the red, green and blue
        // channels into.
        int[] r = new int[1], g = new int[1], b = new int[1];
        // Convert color space via color tool
        {
            byte[] bytes = ByteConverter.getBytesUInt16(value.getValue());
            ColorSpaceConverter.getConverter(value.getModel()).toRgb(bytes, 0, r, g, b);
        }
        // Form color
        return Color2.fromRgb(r[0], g[0], b[0]);
    }

    @Override
    public Object convert(Object from)
    {
        // The untyped entry point casts, so a non-ModelValue argument throws ClassCastException.
        return convertColor((ModelValue) from);
    }
}
