/*
 * Supplies fixed metrics for the bold Courier face as a Type 1 font under WinAnsi encoding, so
 * text can be measured without reading a font file. Static fields hold the names, the vertical
 * metrics and a 256-entry width table, which the static initializer fills once; every instance
 * shares them, and only the FontEncoding object belongs to each instance. Measuring callers
 * multiply the stored unit values by a scale factor. Text mapping goes through the encoding, which
 * turns a Unicode char into a WinAnsi code that also indexes the width table, and a code of 0 from
 * the encoding stands for no mapping.
 */
package com.aspose.internal.fonts.common;

import com.aspose.internal.fonts.FontEncoding;
import com.aspose.internal.fonts.FontType;
import com.aspose.internal.fonts.GuideValue;
import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.internal.common.ArrayUtil;

/**
 * Extends FontMetrics2 and overrides its naming, metric, width and mapping methods with constants;
 * ensureLoaded and reportMissing, used in mapChar, come from the superclass.
 */
public class CourierBoldMetrics extends FontMetrics2
{

    /**
     * Also returned by getPostScriptName, so the PostScript name and the font name are always the
     * same string.
     */
    private static String fontName = "Courier-Bold";
    private static String displayName = "Courier Bold";
    /**
     * Built in the static initializer with a single family name; getFontFamilies hands out this
     * same list object to every caller and instance, so anything added to it is seen by all.
     */
    private static ArrayList fontFamilies;
    /**
     * Reported by getEncodingName, but the constructor looks up the encoding through a separate
     * literal with the same text, so changing one without the other makes the reported name
     * disagree with the mapping actually used.
     */
    private static String encodingName = "WinAnsiEncoding";
    /**
     * Cap height, ascent and descent are in the same units as the widths and are read only through
     * the scale methods; descent is negative because it lies below the baseline.
     */
    private static int capHeight = 562;
    /**
     * Zero because this face is upright, so scaleItalicAngle gives 0 for any factor.
     */
    private static int italicAngle = 0;
    private static int ascent = 626;
    private static int descent = -142;
    /**
     * firstChar and lastChar bound the slice that getCharWidths copies: codes 32 through 255,
     * which is 224 entries.
     */
    private static int firstChar = 32;
    private static int lastChar = 255;
    /**
     * Sized for every byte code from 0 to 255 so that getGlyphWidth can index it directly; entries
     * the static initializer does not set, such as 0 to 31 and 127, stay at Java's default of 0.
     */
    private static int[] charWidths = new int[256];
    /**
     * Per-instance encoder that mapChar and hasGlyph use to turn Unicode chars into WinAnsi codes.
     */
    private FontEncoding encoding;

    // Widths indexed by WinAnsi code; every glyph of this monospaced font is 600 units wide.
    static
    {
        // This block must stay after the field declarations: static initializers run in textual
        // order, so if it were placed earlier, the new int[256] initializer would run afterwards
        // and replace the filled array with zeros.
        CourierBoldMetrics.charWidths[(int)'A'] = 600;
        CourierBoldMetrics.charWidths[198] = 600;
        CourierBoldMetrics.charWidths[193] = 600;
        CourierBoldMetrics.charWidths[194] = 600;
        CourierBoldMetrics.charWidths[196] = 600;
        CourierBoldMetrics.charWidths[192] = 600;
        CourierBoldMetrics.charWidths[197] = 600;
        CourierBoldMetrics.charWidths[195] = 600;
        CourierBoldMetrics.charWidths[(int)'B'] = 600;
        CourierBoldMetrics.charWidths[(int)'C'] = 600;
        CourierBoldMetrics.charWidths[199] = 600;
        CourierBoldMetrics.charWidths[(int)'D'] = 600;
        CourierBoldMetrics.charWidths[(int)'E'] = 600;
        CourierBoldMetrics.charWidths[201] = 600;
        CourierBoldMetrics.charWidths[202] = 600;
        CourierBoldMetrics.charWidths[203] = 600;
        CourierBoldMetrics.charWidths[200] = 600;
        CourierBoldMetrics.charWidths[208] = 600;
        CourierBoldMetrics.charWidths[128] = 600;
        CourierBoldMetrics.charWidths[(int)'F'] = 600;
        CourierBoldMetrics.charWidths[(int)'G'] = 600;
        CourierBoldMetrics.charWidths[(int)'H'] = 600;
        CourierBoldMetrics.charWidths[(int)'I'] = 600;
        CourierBoldMetrics.charWidths[205] = 600;
        CourierBoldMetrics.charWidths[206] = 600;
        CourierBoldMetrics.charWidths[207] = 600;
        CourierBoldMetrics.charWidths[204] = 600;
        CourierBoldMetrics.charWidths[(int)'J'] = 600;
        CourierBoldMetrics.charWidths[(int)'K'] = 600;
        CourierBoldMetrics.charWidths[(int)'L'] = 600;
        CourierBoldMetrics.charWidths[(int)'M'] = 600;
        CourierBoldMetrics.charWidths[(int)'N'] = 600;
        CourierBoldMetrics.charWidths[209] = 600;
        CourierBoldMetrics.charWidths[(int)'O'] = 600;
        CourierBoldMetrics.charWidths[140] = 600;
        CourierBoldMetrics.charWidths[211] = 600;
        CourierBoldMetrics.charWidths[212] = 600;
        CourierBoldMetrics.charWidths[214] = 600;
        CourierBoldMetrics.charWidths[210] = 600;
        CourierBoldMetrics.charWidths[216] = 600;
        CourierBoldMetrics.charWidths[213] = 600;
        CourierBoldMetrics.charWidths[(int)'P'] = 600;
        CourierBoldMetrics.charWidths[(int)'Q'] = 600;
        CourierBoldMetrics.charWidths[(int)'R'] = 600;
        CourierBoldMetrics.charWidths[(int)'S'] = 600;
        CourierBoldMetrics.charWidths[138] = 600;
        CourierBoldMetrics.charWidths[(int)'T'] = 600;
        CourierBoldMetrics.charWidths[222] = 600;
        CourierBoldMetrics.charWidths[(int)'U'] = 600;
        CourierBoldMetrics.charWidths[218] = 600;
        CourierBoldMetrics.charWidths[219] = 600;
        CourierBoldMetrics.charWidths[220] = 600;
        CourierBoldMetrics.charWidths[217] = 600;
        CourierBoldMetrics.charWidths[(int)'V'] = 600;
        CourierBoldMetrics.charWidths[(int)'W'] = 600;
        CourierBoldMetrics.charWidths[(int)'X'] = 600;
        CourierBoldMetrics.charWidths[(int)'Y'] = 600;
        CourierBoldMetrics.charWidths[221] = 600;
        CourierBoldMetrics.charWidths[159] = 600;
        CourierBoldMetrics.charWidths[(int)'Z'] = 600;
        CourierBoldMetrics.charWidths[142] = 600;
        CourierBoldMetrics.charWidths[(int)'a'] = 600;
        CourierBoldMetrics.charWidths[225] = 600;
        CourierBoldMetrics.charWidths[226] = 600;
        CourierBoldMetrics.charWidths[180] = 600;
        CourierBoldMetrics.charWidths[228] = 600;
        CourierBoldMetrics.charWidths[230] = 600;
        CourierBoldMetrics.charWidths[224] = 600;
        CourierBoldMetrics.charWidths[38] = 600;
        CourierBoldMetrics.charWidths[229] = 600;
        CourierBoldMetrics.charWidths[94] = 600;
        CourierBoldMetrics.charWidths[126] = 600;
        CourierBoldMetrics.charWidths[42] = 600;
        CourierBoldMetrics.charWidths[64] = 600;
        CourierBoldMetrics.charWidths[227] = 600;
        CourierBoldMetrics.charWidths[(int)'b'] = 600;
        CourierBoldMetrics.charWidths[92] = 600;
        CourierBoldMetrics.charWidths[124] = 600;
        CourierBoldMetrics.charWidths[123] = 600;
        CourierBoldMetrics.charWidths[125] = 600;
        CourierBoldMetrics.charWidths[91] = 600;
        CourierBoldMetrics.charWidths[93] = 600;
        CourierBoldMetrics.charWidths[166] = 600;
        CourierBoldMetrics.charWidths[149] = 600;
        CourierBoldMetrics.charWidths[(int)'c'] = 600;
        CourierBoldMetrics.charWidths[231] = 600;
        CourierBoldMetrics.charWidths[184] = 600;
        CourierBoldMetrics.charWidths[162] = 600;
        CourierBoldMetrics.charWidths[136] = 600;
        CourierBoldMetrics.charWidths[58] = 600;
        CourierBoldMetrics.charWidths[44] = 600;
        CourierBoldMetrics.charWidths[169] = 600;
        CourierBoldMetrics.charWidths[164] = 600;
        CourierBoldMetrics.charWidths[(int)'d'] = 600;
        CourierBoldMetrics.charWidths[134] = 600;
        CourierBoldMetrics.charWidths[135] = 600;
        CourierBoldMetrics.charWidths[176] = 600;
        CourierBoldMetrics.charWidths[168] = 600;
        CourierBoldMetrics.charWidths[247] = 600;
        CourierBoldMetrics.charWidths[36] = 600;
        CourierBoldMetrics.charWidths[(int)'e'] = 600;
        CourierBoldMetrics.charWidths[233] = 600;
        CourierBoldMetrics.charWidths[234] = 600;
        CourierBoldMetrics.charWidths[235] = 600;
        CourierBoldMetrics.charWidths[232] = 600;
        CourierBoldMetrics.charWidths[56] = 600;
        CourierBoldMetrics.charWidths[133] = 600;
        CourierBoldMetrics.charWidths[151] = 600;
        CourierBoldMetrics.charWidths[150] = 600;
        CourierBoldMetrics.charWidths[61] = 600;
        CourierBoldMetrics.charWidths[240] = 600;
        CourierBoldMetrics.charWidths[33] = 600;
        CourierBoldMetrics.charWidths[161] = 600;
        CourierBoldMetrics.charWidths[(int)'f'] = 600;
        CourierBoldMetrics.charWidths[53] = 600;
        CourierBoldMetrics.charWidths[131] = 600;
        CourierBoldMetrics.charWidths[52] = 600;
        CourierBoldMetrics.charWidths[(int)'g'] = 600;
        CourierBoldMetrics.charWidths[223] = 600;
        CourierBoldMetrics.charWidths[96] = 600;
        CourierBoldMetrics.charWidths[62] = 600;
        CourierBoldMetrics.charWidths[171] = 600;
        CourierBoldMetrics.charWidths[187] = 600;
        CourierBoldMetrics.charWidths[139] = 600;
        CourierBoldMetrics.charWidths[155] = 600;
        CourierBoldMetrics.charWidths[(int)'h'] = 600;
        CourierBoldMetrics.charWidths[45] = 600;
        CourierBoldMetrics.charWidths[(int)'i'] = 600;
        CourierBoldMetrics.charWidths[237] = 600;
        CourierBoldMetrics.charWidths[238] = 600;
        CourierBoldMetrics.charWidths[239] = 600;
        CourierBoldMetrics.charWidths[236] = 600;
        CourierBoldMetrics.charWidths[(int)'j'] = 600;
        CourierBoldMetrics.charWidths[(int)'k'] = 600;
        CourierBoldMetrics.charWidths[(int)'l'] = 600;
        CourierBoldMetrics.charWidths[60] = 600;
        CourierBoldMetrics.charWidths[172] = 600;
        CourierBoldMetrics.charWidths[(int)'m'] = 600;
        CourierBoldMetrics.charWidths[175] = 600;
        CourierBoldMetrics.charWidths[181] = 600;
        CourierBoldMetrics.charWidths[215] = 600;
        CourierBoldMetrics.charWidths[(int)'n'] = 600;
        CourierBoldMetrics.charWidths[57] = 600;
        CourierBoldMetrics.charWidths[241] = 600;
        CourierBoldMetrics.charWidths[35] = 600;
        CourierBoldMetrics.charWidths[(int)'o'] = 600;
        CourierBoldMetrics.charWidths[243] = 600;
        CourierBoldMetrics.charWidths[244] = 600;
        CourierBoldMetrics.charWidths[246] = 600;
        CourierBoldMetrics.charWidths[156] = 600;
        CourierBoldMetrics.charWidths[242] = 600;
        CourierBoldMetrics.charWidths[49] = 600;
        CourierBoldMetrics.charWidths[189] = 600;
        CourierBoldMetrics.charWidths[188] = 600;
        CourierBoldMetrics.charWidths[185] = 600;
        CourierBoldMetrics.charWidths[170] = 600;
        CourierBoldMetrics.charWidths[186] = 600;
        CourierBoldMetrics.charWidths[248] = 600;
        CourierBoldMetrics.charWidths[245] = 600;
        CourierBoldMetrics.charWidths[(int)'p'] = 600;
        CourierBoldMetrics.charWidths[182] = 600;
        CourierBoldMetrics.charWidths[40] = 600;
        CourierBoldMetrics.charWidths[41] = 600;
        CourierBoldMetrics.charWidths[37] = 600;
        CourierBoldMetrics.charWidths[46] = 600;
        CourierBoldMetrics.charWidths[183] = 600;
        CourierBoldMetrics.charWidths[137] = 600;
        CourierBoldMetrics.charWidths[43] = 600;
        CourierBoldMetrics.charWidths[177] = 600;
        CourierBoldMetrics.charWidths[(int)'q'] = 600;
        CourierBoldMetrics.charWidths[63] = 600;
        CourierBoldMetrics.charWidths[191] = 600;
        CourierBoldMetrics.charWidths[34] = 600;
        CourierBoldMetrics.charWidths[132] = 600;
        CourierBoldMetrics.charWidths[147] = 600;
        CourierBoldMetrics.charWidths[148] = 600;
        CourierBoldMetrics.charWidths[145] = 600;
        CourierBoldMetrics.charWidths[146] = 600;
        CourierBoldMetrics.charWidths[130] = 600;
        CourierBoldMetrics.charWidths[39] = 600;
        CourierBoldMetrics.charWidths[(int)'r'] = 600;
        CourierBoldMetrics.charWidths[174] = 600;
        CourierBoldMetrics.charWidths[(int)'s'] = 600;
        CourierBoldMetrics.charWidths[154] = 600;
        CourierBoldMetrics.charWidths[167] = 600;
        CourierBoldMetrics.charWidths[59] = 600;
        CourierBoldMetrics.charWidths[55] = 600;
        CourierBoldMetrics.charWidths[54] = 600;
        CourierBoldMetrics.charWidths[47] = 600;
        CourierBoldMetrics.charWidths[32] = 600;
        CourierBoldMetrics.charWidths[163] = 600;
        CourierBoldMetrics.charWidths[(int)'t'] = 600;
        CourierBoldMetrics.charWidths[254] = 600;
        CourierBoldMetrics.charWidths[51] = 600;
        CourierBoldMetrics.charWidths[190] = 600;
        CourierBoldMetrics.charWidths[179] = 600;
        CourierBoldMetrics.charWidths[152] = 600;
        CourierBoldMetrics.charWidths[153] = 600;
        CourierBoldMetrics.charWidths[50] = 600;
        CourierBoldMetrics.charWidths[178] = 600;
        CourierBoldMetrics.charWidths[(int)'u'] = 600;
        CourierBoldMetrics.charWidths[250] = 600;
        CourierBoldMetrics.charWidths[251] = 600;
        CourierBoldMetrics.charWidths[252] = 600;
        CourierBoldMetrics.charWidths[249] = 600;
        CourierBoldMetrics.charWidths[95] = 600;
        CourierBoldMetrics.charWidths[(int)'v'] = 600;
        CourierBoldMetrics.charWidths[(int)'w'] = 600;
        CourierBoldMetrics.charWidths[(int)'x'] = 600;
        CourierBoldMetrics.charWidths[(int)'y'] = 600;
        CourierBoldMetrics.charWidths[253] = 600;
        CourierBoldMetrics.charWidths[255] = 600;
        CourierBoldMetrics.charWidths[165] = 600;
        CourierBoldMetrics.charWidths[(int)'z'] = 600;
        CourierBoldMetrics.charWidths[158] = 600;
        CourierBoldMetrics.charWidths[(int)'0'] = 600;
        // The family list is created here rather than at its declaration, after the widths are
        // filled, and it holds one entry.
        CourierBoldMetrics.fontFamilies = new ArrayList();
        CourierBoldMetrics.fontFamilies.addItem("Courier");
    }


    public CourierBoldMetrics()
    {
        // Delegates with false; the flag has no effect in the constructor it reaches.
        this(false);
    }

    public CourierBoldMetrics(boolean useComponentBundleForFile)
    {
        // The useComponentBundleForFile argument is not read; each instance only gets its encoding
        // from FontEncoding.forName, since all other metrics are static.
        this.encoding = FontEncoding.forName("WinAnsiEncoding");
    }


    @Override
    public String getEncodingName()
    {
        return CourierBoldMetrics.encodingName;
    }

    @Override
    public String getFontName()
    {
        return CourierBoldMetrics.fontName;
    }

    @Override
    public String getPostScriptName()
    {
        // No separate PostScript name is stored, so this reuses getFontName.
        return this.getFontName();
    }

    @Override
    public String getDisplayName()
    {
        return CourierBoldMetrics.displayName;
    }

    @Override
    public ArrayList getFontFamilies()
    {
        return CourierBoldMetrics.fontFamilies;
    }

    @Override
    public FontType getFontType()
    {
        // Always Type 1, whichever constructor built the instance.
        return FontType.TYPE1;
    }

    @Override
    public int scaleAscent(int scaleFactor)
    {
        // Multiplies in int: scaleAscent(10) gives 626 * 10 = 6260. A factor above about 3.43
        // million overflows and wraps.
        return ascent * scaleFactor;
    }

    @Override
    public int scaleCapHeight(int scaleFactor)
    {
        return capHeight * scaleFactor;
    }

    @Override
    public int scaleDescent(int scaleFactor)
    {
        // Keeps the sign: scaleDescent(10) gives -142 * 10 = -1420.
        return descent * scaleFactor;
    }

    @Override
    public int scaleItalicAngle(int scaleFactor)
    {
        // italicAngle is 0, so the product is 0 for any factor.
        return italicAngle * scaleFactor;
    }

    public int getFirstChar()
    {
        return firstChar;
    }

    public int getLastChar()
    {
        return lastChar;
    }

    @Override
    public int getGlyphWidth(int glyph_code, int scaleFactor)
    {
        // Indexes the table with the raw code, so a code outside 0 to 255 throws
        // ArrayIndexOutOfBoundsException instead of returning a default. Example:
        // getGlyphWidth(65, 12) for 'A' gives 12 * 600 = 7200, while code 10 gives 12 * 0 = 0.
        return scaleFactor * CourierBoldMetrics.charWidths[glyph_code];
    }

    // Returns a copy of the widths from the first to the last character code.
    @Override
    public int[] getCharWidths()
    {
        // Length is 255 - 32 + 1 = 224, and source index 32 lands at t[0], so t[i] holds the width
        // of code i + 32; t[33], for instance, is the width of 'A' (65).
        int[] t = new int[this.getLastChar() - this.getFirstChar() + 1];
        ArrayUtil.copy(ArrayUtil.wrap(CourierBoldMetrics.charWidths), this.getFirstChar(), ArrayUtil.wrap(t), 0, this.getLastChar() - this.getFirstChar() + 1);
        return t;
    }

    @Override
    public boolean isSymbolic()
    {
        return false;
    }

    @Override
    public Hashtable getKerningPairs()
    {
        // A new empty table on each call, so no kerning adjustments apply and any change a caller
        // makes to it is not kept.
        return new Hashtable();
    }


    @Override
    public char mapChar(char unicode)
    {
        // Runs before every lookup in this method; hasGlyph does not make this call.
        this.ensureLoaded();

        char mappedChar = this.encoding.encodeChar(unicode);
        // The encoder's 0 means the char has no WinAnsi code, so only nonzero results are returned
        // as mapped codes.
        if (mappedChar != 0x0000)
        {
            return mappedChar;
        }
        // An unmapped char is reported through the inherited reportMissing and answered with the
        // MISSING_GLYPH value instead of a code.
        reportMissing(unicode);
        return GuideValue.MISSING_GLYPH;
    }

    @Override
    public boolean hasGlyph(char unicode)
    {
        // char is unsigned, so > 0 is the same test as nonzero: it is true exactly when mapChar
        // would return a mapped code, but it skips ensureLoaded and the miss report, and it does
        // not look at the width table.
        return (this.encoding.encodeChar(unicode) > 0x0000);
    }
}
