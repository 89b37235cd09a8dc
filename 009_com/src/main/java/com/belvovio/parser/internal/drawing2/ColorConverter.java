package com.belvovio.parser.internal.drawing2;

import com.belvovio.parser.internal.imaging.common.core.support.icc.ColorPipeline;
import com.belvovio.parser.internal.conversion.MathHelper;
import com.belvovio.parser.internal.drawing.stroke.Color2;
import com.belvovio.parser.internal.core.common.engine.impl.numerics.NumericConverter;

/// <summary>
/// Converts colors between different color spaces
/// </summary>
public class ColorConverter {
    /// <summary>
    /// Converts RGB color to CMYK
    /// </summary>
    /// <param name="arg"> ARGB color </param>
    /// <returns> CMYK color</returns>
    public static CmykColor fromRgb(int arg) {
        // The alpha byte (bits 24 to 31) is ignored.
        int b = (arg >> 0) & 0xff;
        int g = (arg >> 8) & 0xff;
        int r = (arg >> 16) & 0xff;
        // k is 255 minus the largest of r, g and b. For example, r=255, g=128, b=0 gives k=0 and a
        // result of (0, 127, 255, 0).
        int k = MathHelper.min(MathHelper.min(255 - b, 255 - g), 255 - r);
        // When k is 255 (pure black), the division by 255 - k would be a division by zero, so this
        // branch avoids it.
        if (k < 255) {
            // Integer division truncates each component toward zero.
            return CmykColor.create(255 * (255 - r - k) / (255 - k),
                    255 * (255 - g - k) / (255 - k),
                    255 * (255 - b - k) / (255 - k), k);
        } else {
            return CmykColor.create(0, 0, 0, k);
        }
    }

    /// <summary>
    /// Converts the specified arguments to the CMYK color space using a color pipeline
    /// </summary>
    /// <param name="alpha">Alpha channel value (ignored) </param>
    /// <param name="red">Red channel value</param>
    /// <param name="green">Green channel value</param>
    /// <param name="blue">Blue channel value</param>
    /// <param name="colorPipeline">Color transformation pipeline</param>
    /// <returns> CMYK color </returns>
    public static CmykColor toCmyk(int alpha, int red, int green, int blue, ColorPipeline colorPipeline) {
        double[] dest = null;
        double[] src = new double[3];
        src[0] = (red / 255.0);
        src[1] = (green / 255.0);
        src[2] = (blue / 255.0);
        // Any output channel count other than 3 is read as four values: c, m, y and k.
        boolean hasAlpha = colorPipeline.getOutputChannels() != 3;
        if (hasAlpha) {
            dest = new double[4];
        } else {
            dest = new double[3];
        }

        colorPipeline.transform(src, dest);
        // Scales the 0..1 pipeline output to the 0..255 component range.
        int c = NumericConverter.convert(NumericConverter.round(255.0 * dest[0], 14), 6);
        int m = NumericConverter.convert(NumericConverter.round(255.0 * dest[1], 14), 6);
        int y = NumericConverter.convert(NumericConverter.round(255.0 * dest[2], 14), 6);
        if (hasAlpha) {
            int k = NumericConverter.convert(NumericConverter.round(255.0 * dest[3], 14), 6);
            return CmykColor.create(c, m, y, k);
        } else {
            // A three-channel result is passed to fromRgb as the red, green and blue of an opaque
            // color, and converted from there.
            return fromRgb(Color2.fromArgb((int) 255, (int) c, (int) m, (int) y).toArgb());
        }
    }
}
