/*
 * Builds a font record from a descriptor whose unit is 3. It copies the name and charset, converts
 * the size to an integer height, and splits the style bit mask into a weight and three flag bytes.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.converters;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.FontDescriptor;
import com.belvovio.parser.internal.c.a.pd.internal.chunks.TiffEmptyFrame;

/**
 * A font convertor.
 */
public final class FontConverter {
    /**
     * Only unit 3 is accepted; anything else throws ArgumentOutOfRangeException.
     */
    public static TiffEmptyFrame createFont(FontDescriptor font) {
        if (font.getUnit() != 3) {
            throw new ArgumentOutOfRangeException("font", "Support only Point unit.");
        } else {
            TiffEmptyFrame emfFontChunk = new TiffEmptyFrame();
            emfFontChunk.setFaceName(font.getName());
            // Height is the font size passed through castToInt; no unit scaling is applied here.
            emfFontChunk.setHeight(ImageHelper.castToInt(font.getSize()));
            // Style bits are 1 bold (weight 700, otherwise 400), 2 italic, 4 underline and 8
            // strike-out; style 5 gives weight 700, italic 0, underline 1 and strike-out 0.
            emfFontChunk.setWeight(((font.getStyle() & 1) == 1) ? 700 : 400);
            emfFontChunk.setItalic((byte) (((font.getStyle() & 2) == 2) ? 1 : 0));
            emfFontChunk.setUnderline((byte) (((font.getStyle() & 4) == 4) ? 1 : 0));
            emfFontChunk.setStrikeOut((byte) (((font.getStyle() & 8) == 8) ? 1 : 0));
            // The byte cast keeps only the low 8 bits of the charset value.
            emfFontChunk.setCharSet((byte) font.getCharSet());
            return emfFontChunk;
        }
    }
}
