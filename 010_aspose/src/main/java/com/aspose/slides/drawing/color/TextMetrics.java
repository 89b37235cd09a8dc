/*
 * TextMetrics measures text for one font and size built on a FontFileKey. The constructor scales
 * ascent, descent and line gap once, and the width methods ask the font for advances at the
 * current size. kind 1 measures text directly through the font; kind 2 goes through per-character
 * or per-token paths that apply emboldenFactor, with TextTokenizer splitting a range into runs.
 * The pixel getters turn the float metrics into ints through
 * UnitConverter.fractionToThousandthsRounded.
 */
package com.aspose.slides.drawing.color;

import com.aspose.slides.binaryio.BinaryUtils;
import com.aspose.slides.binaryio.UnitConverter;
import com.aspose.slides.font.subset.FontFileKey;
import com.aspose.slides.runtime.convert.ArgumentNullException;
import com.aspose.slides.p6a2feef8.convert.CharHelper;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.drawing.SizeF;

import java.util.Locale;

public class TextMetrics {
    private FontFileKey font;
    private float size;
    private int style;
    private float ascent;
    private float descent;
    private float lineGap;
    private int kind;
    private short weight;
    private float emboldenFactor;

    /**
     * Ascent, descent and line gap are scaled from size only here. A later setSize changes
     * measured widths but leaves these three at the original size.
     */
    public TextMetrics(float size, int style, FontFileKey trueTypeFont, int kind) {
        if (trueTypeFont == null) throw new ArgumentNullException("trueTypeFont");

        this.font = trueTypeFont;
        this.size = size;
        this.style = style;
        this.ascent = this.font.computeScale(this.font.getAscent(), this.size);
        this.descent = this.font.computeScale(this.font.getDescent(), this.size);
        this.lineGap = this.font.computeScale(this.font.getLineGap(), this.size);
        this.kind = kind;

        // kind 2: lower-case letters are measured as upper-case scaled by this factor
        if (kind == 2) {
            // Worked example: with 2048 units per em and 500 glyphs, em = 2,048,000, advUpper =
            // 500,000 and upSize = 550,000, giving a factor ≈ 0.2686. For any kind other than 2
            // the factor stays 0.
            float em = this.font.getUnitsPerEm() * 1000;
            float advUpper = this.font.getNumGlyphs() * 1000;
            float upSize = advUpper + advUpper * 0.1f;
            emboldenFactor = upSize / em;
        }
    }

    public TextMetrics(float size, int style, FontFileKey trueTypeFont) {
        this(size, style, trueTypeFont, 1);
    }

    /**
     * This copies font, size, style and the three vertical metrics; kind, weight and
     * emboldenFactor keep this object's own values.
     */
    public void copyFrom(TextMetrics rhs) {
        font = rhs.font;
        size = rhs.size;
        style = rhs.style;
        ascent = rhs.ascent;
        descent = rhs.descent;
        lineGap = rhs.lineGap;
    }

    public FontFileKey getFont() {
        return font;
    }

    public int getStyle() {
        return style;
    }

    /**
     * Style is a bit set in which bit 0 means bold and bit 1 means italic, so style 3 is both.
     */
    public boolean isBold() {
        return (style & 1) != 0;
    }

    public boolean isItalic() {
        return (style & 2) != 0;
    }

    public int getKind() {
        return kind;
    }

    public float getEmboldenFactor() {
        return emboldenFactor;
    }

    public String getFontName() {
        return font.getFamilyName();
    }

    public float getSize() {
        return size;
    }

    public void setSize(float value) {
        this.size = value;
    }

    public float getAscent() {
        return ascent;
    }

    public float getDescent() {
        return descent;
    }

    /**
     * The line height is ascent plus descent only; lineGap is not added.
     */
    public float getLineHeight() {
        return ascent + descent;
    }

    public int getAscentPixels() {
        return UnitConverter.fractionToThousandthsRounded(ascent);
    }

    public int getDescentPixels() {
        return UnitConverter.fractionToThousandthsRounded(descent);
    }

    public int getLineHeightPixels() {
        return getAscentPixels() + getDescentPixels();
    }

    /**
     * This subtracts the rounded line height from the rounded line gap and is negative whenever
     * the gap rounds smaller.
     */
    public int getExtraLeadingPixels() {
        return getLineGapPixels() - getLineHeightPixels();
    }

    public int getLineGapPixels() {
        return UnitConverter.fractionToThousandthsRounded(lineGap);
    }

    public float getLineGap() {
        return lineGap;
    }

    /**
     * Characters other than lower case, and every kind other than 2, go straight to the font at
     * the current size.
     */
    public float measureChar(char c) {
        if (kind == 2 && CharHelper.isLower(c)) {
            c = CharHelper.toUpperChar(c);
            return font.measureChar(c, size) * 1000f * emboldenFactor / 1000f;
        } else
            return font.measureChar(c, size);
    }

    /**
     * Only kind 1 measures the whole string in one font call. The other kinds go through
     * measureRange over the full length, where a null s throws at s.length().
     */
    public float measureString(String s) {
        if (kind == 1) {
            return font.measure(s, size);
        } else {
            return measureRange(s, 0, s.length());
        }
    }

    /**
     * On the non-kind-1 path, the chars from start to end are split into tokens. Flagged tokens
     * are upper-cased with Locale.ROOT, so the result does not depend on the default locale, and
     * are scaled by emboldenFactor. Widths are summed in thousandths and divided by 1000 once at
     * the end.
     */
    public float measureRange(String s, int start, int end) {
        if (kind == 1)
            return font.measureRange(s, start, end, size);

        float width = 0;
        TextTokenizer tokenizer = new TextTokenizer(StringHelper.toChars(s, start, end));
        while (tokenizer.hasNext()) {
            if (!tokenizer.getCurrent().isFlag())
                width += font.measure(tokenizer.getCurrent().getText(), size) * 1000f;
            else
                width += font.measure(tokenizer.getCurrent().getText().toUpperCase(Locale.ROOT), size) * 1000f * emboldenFactor;
        }
        return width / 1000f;
    }

    /**
     * The width comes from measureString and the height from getLineHeight, so the box leaves out
     * lineGap.
     */
    public SizeF measureBox(String s) {
        return new SizeF(measureString(s), getLineHeight());
    }

    public int getCharWidthPixels(char c) {
        return UnitConverter.fractionToThousandthsRounded(measureChar(c));
    }

    public int getStringWidthPixels(String s) {
        return UnitConverter.fractionToThousandthsRounded(measureString(s));
    }

    public static boolean isMicrosoftSansSerif(String fontName) {
        return BinaryUtils.namesEqual(fontName, "Microsoft Sans Serif");
    }

    public short getWeight() {
        return weight;
    }

    public void setWeight(short weight) {
        this.weight = weight;
    }
}
