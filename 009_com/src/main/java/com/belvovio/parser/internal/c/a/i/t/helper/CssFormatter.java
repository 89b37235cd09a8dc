/*
 * Builds CSS text for colours and fonts. An opaque colour becomes a six-digit hex string and any
 * other colour becomes an rgba() call. A font becomes the shorthand of optional style and weight
 * words, a pixel size and the family name.
 */
package com.belvovio.parser.internal.c.a.i.t.helper;

import com.belvovio.parser.internal.external.base.graphics.platform.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.c.a.i.t.paint.Color2;
import com.belvovio.parser.internal.c.a.i.t.paint.FontMetrics2;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

public final class CssFormatter {
    public static String toCssColor(Color2 color) {
        if (color == null) {
            throw new ArgumentNullException2("color");
        }
        // Only full alpha takes the hex form, and the X2 placeholders write each channel as two
        // hex digits, so the output has no alpha channel.
        if (color.getAlpha() == 255) {
            return StringHelper.formatWithArgs("#{0:X2}{1:X2}{2:X2}",
                    new Object[]{color.getRed(), color.getGreen(), color.getBlue()});
        }
        // Alpha is scaled into 0..1 and rounded to two decimals. For example, alpha 128 gives
        // 128/255 = 0.50196, which rounds to 0.5.
        double alpha = MathHelper.round((double) (color.getAlpha() / 255.0f), 2);
        return StringHelper.formatWithArgs("rgba({0}, {1}, {2}, {3})",
                new Object[]{color.getRed(), color.getGreen(), color.getBlue(), alpha});
    }

    public static String toCssFont(FontMetrics2 font) {
        if (font == null) {
            throw new ArgumentNullException2("font");
        }
        String italicPrefix = font.isItalic() ? "italic " : StringHelper.empty;
        String boldPrefix = font.isBold() ? "bold " : StringHelper.empty;
        // A zero size falls back to 16 pixels. Any other value, negative ones included, is used as
        // it is.
        float size = font.getSize() == 0 ? 16.0f : font.getSize();
        return StringHelper.formatWithArgs("{0}{1}{2}px {3}", new Object[]{italicPrefix, boldPrefix, size, font.getFamilyName()});
    }
}
