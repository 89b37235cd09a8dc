package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.rendering;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.media.ColorValue;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.media.FontInfo;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.util.Strings;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.util.MathHelper;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;

/**
 * Helper class to get html values converted to CSS.
 */
public final class CssStyleHelper {
    /**
     * Converts ColorValue to CSS color string.
     * @param color Color that should be translated.
     * @return CSS color string.
     */
    public static String colorToCss(ColorValue color) {
        if (color == null) {
            throw new ArgumentNullException("color");
        }

        // Fully opaque colours use the short hex form, e.g. R=255, G=0, B=16 gives "#FF0010".
        if (color.getAlpha() == 255)
        {
            return Strings.format("#{0:X2}{1:X2}{2:X2}", color.getR(), color.getG(), color.getB());
        }

        // Alpha is scaled to 0..1 and rounded to two places, e.g. 128 / 255 = 0.50196, which gives
        // rgba(r, g, b, 0.5).
        double alpha = MathHelper.round(color.getAlpha() / 255f, 2);
        return Strings.format("rgba({0}, {1}, {2}, {3})", color.getR(), color.getG(), color.getB(), alpha);
    }

    /**
     * Converts FontInfo to CSS string.
     * @param font Font that should be translated.
     * @return CSS font string.
     */
    public static String fontToCss(FontInfo font) {
        if (font == null) {
            throw new ArgumentNullException("font");
        }

        // Italic and bold each carry their own trailing space, so an absent style adds nothing and
        // the parts join without a double space.
        String italic = font.isItalic() ? "italic " : Strings.EMPTY;
        String bold = font.isBold() ? "bold " : Strings.EMPTY;
        // A size of exactly 0 falls back to 16px; any other value, even a negative one, is kept.
        float size = font.getSize() == 0 ? 16 : font.getSize();

        return Strings.format("{0}{1}{2}px {3}", italic, bold, size, font.getFamilyName());
    }
}
