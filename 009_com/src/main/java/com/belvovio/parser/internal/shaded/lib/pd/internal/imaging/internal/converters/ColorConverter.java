/*
 * Turns a PdfColor into an RGB ColorValue. It decodes the color's component bytes and passes them
 * to the color space chosen by the color's space type, while convert is the untyped entry point
 * for Converter callers.
 */
package com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.converters;

import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.brushes.ColorValue;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.common.ByteReader;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.images.ColorSpaces;
import com.belvovio.parser.internal.shaded.lib.pd.internal.model.PdfColor;

public class ColorConverter implements Converter {

    public final ColorValue convertColor(PdfColor color) {
        byte[] bytes = ByteReader.decode(color.bytes());
        int r = 0;
        int g = 0;
        int b = 0;
        int[] red = {0};
        int[] green = {0};
        int[] blue = {0};

        // toRgb reads components from offset 0 and writes each channel into a one-element array,
        // which serves as an out parameter.
        ColorSpaces.forType(color.colorSpaceType()).toRgb(bytes, 0, red, green, blue);
        return ColorValue.fromRgb(red[0], green[0], blue[0]);
    }

    @Override
    public Object convert(Object obj) {
        return convertColor((PdfColor) obj);
    }
}
