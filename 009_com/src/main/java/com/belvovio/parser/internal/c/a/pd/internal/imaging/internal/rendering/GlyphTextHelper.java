package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.rendering;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.aps.GlyphRun;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.util.HexConverter;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.util.CharCodeHelper;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.util.Strings;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.text.Encodings;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.text.StringAccumulator;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;

/**
 * Helper class to extract common logic for glyph rendering text preparation.
 */
public final class GlyphTextHelper {
    /**
     * Gets text to be rendered as glyphs.
     * @param glyphs Glyph run that should be checked.
     * @return Text for rendering.
     */
    public static String getGlyphText(GlyphRun glyphs) {
        if (glyphs == null) {
            throw new ArgumentNullException("glyphs");
        }

        String s = glyphs.getText();
        // Line breaks are removed outright, so "\r\n" between words joins them with no space.
        s = Strings.replace(s, "\r", Strings.EMPTY);
        s = Strings.replace(s, "\n", Strings.EMPTY);

        // The family name is compared case-insensitively, and only "symbol" triggers escaping. The
        // font must be non-null here.
        if ("symbol".equals(Strings.toLowerCase(glyphs.getFont().getFamilyName()))) {
            s = encodeSymbolString(s);
        }

        return s;
    }

    /**
     * Determines if specified glyph run has glyph positions
     * @param glyphs Glyph run that should be checked.
     * @return Returns true if glyph positions specified
     */
    public static boolean hasGlyphPositions(GlyphRun glyphs) {
        if (glyphs == null) {
            throw new ArgumentNullException("glyphs");
        }

        // Positions count only when the flag allows them and the positions are present.
        return FlagHelper.hasFirstBit(glyphs.getFlags()) && glyphs.getGlyphPositions() != null;
    }

    /**
     * Determines if specified glyph run has glyph advances
     * @param glyphs Glyph run that should be checked.
     * @return Returns true if glyph advances specified.
     */
    public static boolean hasGlyphAdvances(GlyphRun glyphs) {
        if (glyphs == null) {
            throw new ArgumentNullException("glyphs");
        }

        // Advances also need a positive X. An X of zero or less is treated as no advances.
        return FlagHelper.hasSecondBit(glyphs.getFlags()) && glyphs.getGlyphAdvances() != null
                && glyphs.getGlyphAdvances().getX() > 0;
    }

    private static String encodeSymbolString(String s) {
        StringAccumulator accumulator = new StringAccumulator();
        for (int i = 0; i < s.length(); i++) {
            byte[] bs = getCharBytes(s.charAt(i));
            String text = Strings.concat("\\u", Strings.replace(HexConverter.bytesToHex(bs), "-", Strings.EMPTY));
            accumulator.append(text);
        }

        return accumulator.toString();
    }

    private static byte[] getCharBytes(char c) {
        byte[] bs = Encodings.getDefault().getBytes(CharCodeHelper.toCharCode(c));
        // A leading zero byte is replaced by -16 (hex F0), so an escape never starts with 00. The
        // encoder must return at least one byte.
        if ((bs[0] & 0xFF) == 0) {
            bs[0] = -16;
        }

        return bs;
    }
}
