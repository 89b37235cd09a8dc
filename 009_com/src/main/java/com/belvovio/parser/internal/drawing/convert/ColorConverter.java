/*
 * Converts colours between the paint Color2 and the bitmap Color2 through their ARGB integer form.
 */
package com.belvovio.parser.internal.drawing.convert;

import com.belvovio.parser.internal.drawing.bitmap.Color2;

public final class ColorConverter {
    public static Color2 convertColor(com.belvovio.parser.internal.drawing.paint.Color2 nativeColor) {
        return nativeColor.isEmpty() ? Color2.empty : Color2.fromArgbInt(nativeColor.getArgb());
    }

    public static Color2[] convertColors(com.belvovio.parser.internal.drawing.paint.Color2[] colorTable) {
        Color2[] colors = new Color2[colorTable.length];

        for (int index = 0; index < colors.length; ++index)
            colors[index] = colorTable[index].isEmpty() ? Color2.empty.copy() : Color2.fromArgbInt(colorTable[index].getArgb());

        return colors;
    }

    public static com.belvovio.parser.internal.drawing.paint.Color2 toNativeColor(Color2 color) {
        return new com.belvovio.parser.internal.drawing.paint.Color2(color.toArgb());
    }
}
