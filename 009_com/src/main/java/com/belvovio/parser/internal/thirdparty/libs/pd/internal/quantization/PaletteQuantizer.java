/*
 * Builds a color palette for pixel data. quantize turns a color count into a level through
 * BitDepth.toLevel and always passes method value 1. quantizeWith resolves the method, asks it for
 * a palette, and runs an adjustment pass over the image when the palette calls for one. Running
 * out of memory while the palette is created or adjusted is rethrown as XmpProcessingException.
 */
package com.belvovio.parser.internal.thirdparty.libs.pd.internal.quantization;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.drawing2.ArrayPalette;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.drawing2.ColorPalette;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.drawing2.EnumHelper;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleBase;
import com.belvovio.parser.internal.c.a.pd.internal.xmp.XmpProcessingException;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.palettes.BitDepth;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.palettes.QuantizationMethod;

public final class PaletteQuantizer {

    /**
     * Quantizes the input image to a palette of not more than the number of colors specified.
     *
     * @param image           The pixel data.
     * @param area            The rectangular area.
     * @param maxColors       The maximum number of colors.
     * @return The resulting palette of colors.
     */
    public static ColorPalette quantize(int[] image, RectangleBase area, int maxColors) {
        return quantizeWith(image, area, BitDepth.toLevel(maxColors), 1, 0);
    }

    static ColorPalette quantizeWith(int[] image, RectangleBase area, int maxColors,
                                              int methodValue, int value) {
        // QuantizationMethod.of yields null for a value it does not know, and that is rejected
        // here before any palette work starts.
        QuantizationMethod method = QuantizationMethod.of(methodValue);
        if (method == null) {
            throw new IllegalArgumentException("Unsupported ColorQuantizationMethod: " + EnumHelper.toString(EnumHelper.class, value));
        }
        try {
            ColorPalette palette = method.createPalette(image, maxColors);
            if (palette != null) {
                // The color array is read before adjust runs, and the replacement ArrayPalette is
                // built from this same array.
                int[] colors = palette.getColors();
                if (QuantizationMethod.needsAdjustment(palette)) {
                    method.adjust(image, palette, value);
                    palette = new ArrayPalette(colors);
                }
            }

            // This can be null when the method produced no palette, since the adjustment step is
            // skipped in that case.
            return palette;

        } catch (OutOfMemoryError e) {
            throw new XmpProcessingException("Not enough memory for color palette adjustment. ", e);
        }
    }

}
