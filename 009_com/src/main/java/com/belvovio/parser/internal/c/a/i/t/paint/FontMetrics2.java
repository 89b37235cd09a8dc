package com.belvovio.parser.internal.c.a.i.t.paint;

import com.belvovio.parser.internal.core.common.imaging.drawing.Exceptions;
import com.belvovio.parser.internal.bitmap.Bounds;
import com.belvovio.parser.internal.c.a.i.t.opentype.FontFace;
import com.belvovio.parser.internal.core.common.imaging.drawing.opentype.FontHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

/**
 * Contains data required for custom font metrics
 *
 */
public class FontMetrics2 {
    private FontFace font;
    private float size;
    private int style;
    private float ascent;
    private float descent;
    private float leading;
    private final int mode;
    private float scale;

    /**
     * Creates instance of the class
     */
    public FontMetrics2(float size, int style, FontFace trueTypeFont, int mode) {
        // The font is required, because every metric below is derived from it.
        if (trueTypeFont == null) {
            throw new Exceptions.ArgumentNullException2("trueTypeFont");
        }

        this.font = trueTypeFont;
        this.size = size;
        this.style = style;

        // Ascent, descent and leading are computed once from the size given here. setSize does not
        // recompute them, while measureWidth uses the new size.
        this.ascent = this.font.scaleToSize(this.font.getAscent(), this.size);
        this.descent = this.font.scaleToSize(this.font.getDescent(), this.size);
        this.leading = this.font.scaleToSize(this.font.getLeading(), this.size);

        this.mode = mode;
        // scale is set only in mode 2 and stays 0 in every other mode.
        if (mode == 2) {
            float unitsPerEm = FontHelper.getUnitsPerEm(this.font) * 1000;
            float ascender = FontHelper.getAscender(this.font) * 1000;
            // The two factors of 1000 cancel, so this is 1.1 * ascender / unitsPerEm. Example:
            // ascender 800 and unitsPerEm 1000 give (800 + 80) / 1000 = 0.88.
            this.scale = (ascender + ascender * 0.1f) / unitsPerEm;
        }
    }

    /**
     * Creates instance of the class
     */
    public FontMetrics2(float size, int style, FontFace trueTypeFont) {
        this(size, style, trueTypeFont, 1);
    }

    /**
     * Gets TrueType font
     *
     * @return Font
     */
    public FontFace getFont() {
        return font;
    }

    /**
     * Gets style information
     *
     * @return int
     */
    public int getStyle() {
        return style;
    }

    /**
     * Checks if this font is bold
     */
    public boolean isBold() {
        // Bit 1 of style means bold and bit 2 means italic.
        return ((style & 1) != 0) ? true : false;
    }

    /**
     * Checks if this font is italic
     */
    public boolean isItalic() {
        return ((style & 2) != 0) ? true : false;
    }

    public int getMode() {
        return mode;
    }

    public float getScale() {
        return scale;
    }

    /**
     * Gets family name
     *
     * @return String
     */
    public String getFamilyName() {
        return font.getFamilyName();
    }

    /**
     * Gets size
     *
     * @return float
     */
    public float getSize() {
        return size;
    }

    /**
     * Sets size
     */
    public void setSize(float size) {
        this.size = size;
    }

    /**
     * Gets ascent
     *
     * @return float
     */
    public float getAscent() {
        return ascent;
    }

    /**
     * Gets descent
     *
     * @return float
     */
    public float getDescent() {
        return descent;
    }

    /**
     * Gets height
     *
     * @return float
     */
    public float getHeight() {
        // Leading is not part of the height.
        return ascent + descent;
    }

    /**
     * Measures width of the string
     *
     * @param string String
     * @return float
     */
    public float measureWidth(String string) {
        // Mode 1 asks the font for the whole string at once. Other modes measure it character by
        // character.
        if (this.getMode() == 1) {
            return font.getStringWidth(string, this.size);
        } else {
            return measureWidthRange(string, 0, string.length());
        }
    }

    public float measureWidthRange(String str, int startIndex, int length) {
        if (this.getMode() == 1) {
            return font.getSubstringWidth(str, startIndex, length, size);
        }

        float width = 0;
        CharIterator next = new CharIterator(StringHelper.substringRange(str, startIndex, length));

        while (next.hasNext()) {
            CharIterator.Item charWrapper = next.nextItem();
            if (!charWrapper.isLowerCase()) {
                // Widths are summed in thousandths and divided by 1000 on return.
                width += font.getStringWidth(charWrapper.getText(), this.size) * 1000;
            } else {
                // measured as a scaled upper-case letter
                width += font.getStringWidth(StringHelper.toUpperInvariant(charWrapper.getText()), this.size) * 1000 * this.scale;
            }
        }

        return width / 1000;
    }

    /**
     * Measures string size
     *
     * @return SizeF
     */
    public Bounds measureString(String text) {
        return new Bounds(
                measureWidth(text),
                getHeight());
    }
}
