/*
 * Turns colors into CmykColor values: fromRgb derives CMYK from the red, green and blue bytes of a
 * packed int. convertFromSpace runs three 0 to 255 components through a ColorTransform, takes a
 * four-channel result as CMYK directly, and sends a three-channel result through fromRgb.
 */
package com.belvovio.parser.internal.buffers;

import com.belvovio.parser.internal.core.common.lib.system.color.ColorTransform;
import com.belvovio.parser.internal.bitmap.Color2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;

public class ColorConverter {
    public static CmykColor fromRgb(int argb) {
        int b = argb & 0xff;
        int g = (argb >> 8) & 0xff;
        int r = (argb >> 16) & 0xff;

        // k is 255 minus the brightest channel; for r=255, g=128, b=0 it is 0, giving cyan 0,
        // magenta 255*127/255=127 and yellow 255, while pure black (k=255) takes the fallback
        // below and so avoids dividing by 255-k=0.
        int k = MathHelper.min(MathHelper.min(255 - b, 255 - g), 255 - r);

        if (k < 255) {
            return CmykColor.fromCmyk(255 * (255 - r - k) / (255 - k), 255 * (255 - g - k) / (255 - k),
                    255 * (255 - b - k) / (255 - k), k);
        }

        return CmykColor.fromCmyk(0, 0, 0, k);
    }

    public static CmykColor convertFromSpace(int space, int firstComponent, int secondComponent, int thirdComponent, ColorTransform transform) {
        double[] args = new double[3];
        args[0] = firstComponent / 255.0;
        args[1] = secondComponent / 255.0;
        args[2] = thirdComponent / 255.0;

        boolean isCmyk = transform.getOutputLength() != 3;
        double[] result = isCmyk ? new double[4] : new double[3];

        transform.transformDouble(args, result);

        // Masking keeps each channel within 0 to 255, so fromCmyk's range check cannot reject it.
        int r = TypeHelper.toInt(255.0 * result[0]) & 0xFF;
        int g = TypeHelper.toInt(255.0 * result[1]) & 0xFF;
        int b = TypeHelper.toInt(255.0 * result[2]) & 0xFF;

        if (isCmyk) {
            int k = TypeHelper.toInt(255.0 * result[3]) & 0xFF;
            return CmykColor.fromCmyk(r, g, b, k);
        }

        return fromRgb(Color2.fromArgb(255, r, g, b).toArgb());
    }
}
