/*
 * Supplies fixed metrics for the slanted bold Courier face as a Type 1 font under WinAnsi
 * encoding, so text can be measured without a font file. Its cap height, ascent, descent and width
 * table match CourierBoldMetrics; only the names and a -12 italic angle differ. Static fields hold
 * every metric and are filled once when the class initializes and then shared by all instances,
 * while each instance keeps its own FontEncoding. Measuring callers multiply stored unit values by
 * a scale factor. mapChar and hasGlyph push Unicode chars through the encoding, whose 0 result
 * means no WinAnsi code exists.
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
 * ensureLoaded and reportMissing, which mapChar calls, are inherited from the superclass.
 */
public class CourierBoldObliqueMetrics extends FontMetrics2
{

    /**
     * Also serves as the PostScript name, since getPostScriptName forwards to getFontName.
     */
    private static String fontName = "Courier-BoldOblique";
    private static String displayName = "Courier Bold Oblique";
    /**
     * Filled in the static initializer with one family name; getFontFamilies returns this very
     * list to every caller and instance, so an item added through any of them is visible
     * everywhere.
     */
    private static ArrayList fontFamilies;
    /**
     * Only reported by getEncodingName; the constructor looks the encoding up by its own literal
     * with the same text, so both must change together for the reported name to match the mapping
     * in use.
     */
    private static String encodingName = "WinAnsiEncoding";
    /**
     * Cap height, ascent and descent use the same units as the width table and are exposed only
     * through the scale methods; descent is negative because it reaches below the baseline.
     */
    private static int capHeight = 562;
    /**
     * Negative for the slanted face, and the only metric besides the names that differs from the
     * upright bold class; scaleItalicAngle multiplies it like any other metric.
     */
    private static int italicAngle = -12;
    private static int ascent = 626;
    private static int descent = -142;
    /**
     * firstChar and lastChar set the range that getCharWidths copies, codes 32 to 255 inclusive,
     * which is 224 values.
     */
    private static int firstChar = 32;
    private static int lastChar = 255;
    /**
     * One slot per byte code from 0 to 255, so getGlyphWidth can index with a code directly; slots
     * the static initializer skips, including 0 to 31 and 127, keep Java's default of 0.
     */
    private static int[] charWidths = new int[256];
    /**
     * Per-instance encoder through which mapChar and hasGlyph convert Unicode chars to WinAnsi
     * codes.
     */
    private FontEncoding encoding;


    // Widths indexed by WinAnsi code; every glyph of this monospaced font is 600 units wide.
    static
    {
        // The block depends on appearing after the field declarations: static initializers run top
        // to bottom, so if it were moved above them, the new int[256] initializer would run later
        // and discard every width set here.
        CourierBoldObliqueMetrics.charWidths[(int)'A'] = 600;
        CourierBoldObliqueMetrics.charWidths[198] = 600;
        CourierBoldObliqueMetrics.charWidths[193] = 600;
        CourierBoldObliqueMetrics.charWidths[194] = 600;
        CourierBoldObliqueMetrics.charWidths[196] = 600;
        CourierBoldObliqueMetrics.charWidths[192] = 600;
        CourierBoldObliqueMetrics.charWidths[197] = 600;
        CourierBoldObliqueMetrics.charWidths[195] = 600;
        CourierBoldObliqueMetrics.charWidths[(int)'B'] = 600;
        CourierBoldObliqueMetrics.charWidths[(int)'C'] = 600;
        CourierBoldObliqueMetrics.charWidths[199] = 600;
        CourierBoldObliqueMetrics.charWidths[(int)'D'] = 600;
        CourierBoldObliqueMetrics.charWidths[(int)'E'] = 600;
        CourierBoldObliqueMetrics.charWidths[201] = 600;
        CourierBoldObliqueMetrics.charWidths[202] = 600;
        CourierBoldObliqueMetrics.charWidths[203] = 600;
        CourierBoldObliqueMetrics.charWidths[200] = 600;
        CourierBoldObliqueMetrics.charWidths[208] = 600;
        CourierBoldObliqueMetrics.charWidths[128] = 600;
        CourierBoldObliqueMetrics.charWidths[(int)'F'] = 600;
        CourierBoldObliqueMetrics.charWidths[(int)'G'] = 600;
        CourierBoldObliqueMetrics.charWidths[(int)'H'] = 600;
        CourierBoldObliqueMetrics.charWidths[(int)'I'] = 600;
        CourierBoldObliqueMetrics.charWidths[205] = 600;
        CourierBoldObliqueMetrics.charWidths[206] = 600;
        CourierBoldObliqueMetrics.charWidths[207] = 600;
        CourierBoldObliqueMetrics.charWidths[204] = 600;
        CourierBoldObliqueMetrics.charWidths[(int)'J'] = 600;
        CourierBoldObliqueMetrics.charWidths[(int)'K'] = 600;
        CourierBoldObliqueMetrics.charWidths[(int)'L'] = 600;
        CourierBoldObliqueMetrics.charWidths[(int)'M'] = 600;
        CourierBoldObliqueMetrics.charWidths[(int)'N'] = 600;
        CourierBoldObliqueMetrics.charWidths[209] = 600;
        CourierBoldObliqueMetrics.charWidths[(int)'O'] = 600;
        CourierBoldObliqueMetrics.charWidths[140] = 600;
        CourierBoldObliqueMetrics.charWidths[211] = 600;
        CourierBoldObliqueMetrics.charWidths[212] = 600;
        CourierBoldObliqueMetrics.charWidths[214] = 600;
        CourierBoldObliqueMetrics.charWidths[210] = 600;
        CourierBoldObliqueMetrics.charWidths[216] = 600;
        CourierBoldObliqueMetrics.charWidths[213] = 600;
        CourierBoldObliqueMetrics.charWidths[(int)'P'] = 600;
        CourierBoldObliqueMetrics.charWidths[(int)'Q'] = 600;
        CourierBoldObliqueMetrics.charWidths[(int)'R'] = 600;
        CourierBoldObliqueMetrics.charWidths[(int)'S'] = 600;
        CourierBoldObliqueMetrics.charWidths[138] = 600;
        CourierBoldObliqueMetrics.charWidths[(int)'T'] = 600;
        CourierBoldObliqueMetrics.charWidths[222] = 600;
        CourierBoldObliqueMetrics.charWidths[(int)'U'] = 600;
        CourierBoldObliqueMetrics.charWidths[218] = 600;
        CourierBoldObliqueMetrics.charWidths[219] = 600;
        CourierBoldObliqueMetrics.charWidths[220] = 600;
        CourierBoldObliqueMetrics.charWidths[217] = 600;
        CourierBoldObliqueMetrics.charWidths[(int)'V'] = 600;
        CourierBoldObliqueMetrics.charWidths[(int)'W'] = 600;
        CourierBoldObliqueMetrics.charWidths[(int)'X'] = 600;
        CourierBoldObliqueMetrics.charWidths[(int)'Y'] = 600;
        CourierBoldObliqueMetrics.charWidths[221] = 600;
        CourierBoldObliqueMetrics.charWidths[159] = 600;
        CourierBoldObliqueMetrics.charWidths[(int)'Z'] = 600;
        CourierBoldObliqueMetrics.charWidths[142] = 600;
        CourierBoldObliqueMetrics.charWidths[(int)'a'] = 600;
        CourierBoldObliqueMetrics.charWidths[225] = 600;
        CourierBoldObliqueMetrics.charWidths[226] = 600;
        CourierBoldObliqueMetrics.charWidths[180] = 600;
        CourierBoldObliqueMetrics.charWidths[228] = 600;
        CourierBoldObliqueMetrics.charWidths[230] = 600;
        CourierBoldObliqueMetrics.charWidths[224] = 600;
        CourierBoldObliqueMetrics.charWidths[38] = 600;
        CourierBoldObliqueMetrics.charWidths[229] = 600;
        CourierBoldObliqueMetrics.charWidths[94] = 600;
        CourierBoldObliqueMetrics.charWidths[126] = 600;
        CourierBoldObliqueMetrics.charWidths[42] = 600;
        CourierBoldObliqueMetrics.charWidths[64] = 600;
        CourierBoldObliqueMetrics.charWidths[227] = 600;
        CourierBoldObliqueMetrics.charWidths[(int)'b'] = 600;
        CourierBoldObliqueMetrics.charWidths[92] = 600;
        CourierBoldObliqueMetrics.charWidths[124] = 600;
        CourierBoldObliqueMetrics.charWidths[123] = 600;
        CourierBoldObliqueMetrics.charWidths[125] = 600;
        CourierBoldObliqueMetrics.charWidths[91] = 600;
        CourierBoldObliqueMetrics.charWidths[93] = 600;
        CourierBoldObliqueMetrics.charWidths[166] = 600;
        CourierBoldObliqueMetrics.charWidths[149] = 600;
        CourierBoldObliqueMetrics.charWidths[(int)'c'] = 600;
        CourierBoldObliqueMetrics.charWidths[231] = 600;
        CourierBoldObliqueMetrics.charWidths[184] = 600;
        CourierBoldObliqueMetrics.charWidths[162] = 600;
        CourierBoldObliqueMetrics.charWidths[136] = 600;
        CourierBoldObliqueMetrics.charWidths[58] = 600;
        CourierBoldObliqueMetrics.charWidths[44] = 600;
        CourierBoldObliqueMetrics.charWidths[169] = 600;
        CourierBoldObliqueMetrics.charWidths[164] = 600;
        CourierBoldObliqueMetrics.charWidths[(int)'d'] = 600;
        CourierBoldObliqueMetrics.charWidths[134] = 600;
        CourierBoldObliqueMetrics.charWidths[135] = 600;
        CourierBoldObliqueMetrics.charWidths[176] = 600;
        CourierBoldObliqueMetrics.charWidths[168] = 600;
        CourierBoldObliqueMetrics.charWidths[247] = 600;
        CourierBoldObliqueMetrics.charWidths[36] = 600;
        CourierBoldObliqueMetrics.charWidths[(int)'e'] = 600;
        CourierBoldObliqueMetrics.charWidths[233] = 600;
        CourierBoldObliqueMetrics.charWidths[234] = 600;
        CourierBoldObliqueMetrics.charWidths[235] = 600;
        CourierBoldObliqueMetrics.charWidths[232] = 600;
        CourierBoldObliqueMetrics.charWidths[56] = 600;
        CourierBoldObliqueMetrics.charWidths[133] = 600;
        CourierBoldObliqueMetrics.charWidths[151] = 600;
        CourierBoldObliqueMetrics.charWidths[150] = 600;
        CourierBoldObliqueMetrics.charWidths[61] = 600;
        CourierBoldObliqueMetrics.charWidths[240] = 600;
        CourierBoldObliqueMetrics.charWidths[33] = 600;
        CourierBoldObliqueMetrics.charWidths[161] = 600;
        CourierBoldObliqueMetrics.charWidths[(int)'f'] = 600;
        CourierBoldObliqueMetrics.charWidths[53] = 600;
        CourierBoldObliqueMetrics.charWidths[131] = 600;
        CourierBoldObliqueMetrics.charWidths[52] = 600;
        CourierBoldObliqueMetrics.charWidths[(int)'g'] = 600;
        CourierBoldObliqueMetrics.charWidths[223] = 600;
        CourierBoldObliqueMetrics.charWidths[96] = 600;
        CourierBoldObliqueMetrics.charWidths[62] = 600;
        CourierBoldObliqueMetrics.charWidths[171] = 600;
        CourierBoldObliqueMetrics.charWidths[187] = 600;
        CourierBoldObliqueMetrics.charWidths[139] = 600;
        CourierBoldObliqueMetrics.charWidths[155] = 600;
        CourierBoldObliqueMetrics.charWidths[(int)'h'] = 600;
        CourierBoldObliqueMetrics.charWidths[45] = 600;
        CourierBoldObliqueMetrics.charWidths[(int)'i'] = 600;
        CourierBoldObliqueMetrics.charWidths[237] = 600;
        CourierBoldObliqueMetrics.charWidths[238] = 600;
        CourierBoldObliqueMetrics.charWidths[239] = 600;
        CourierBoldObliqueMetrics.charWidths[236] = 600;
        CourierBoldObliqueMetrics.charWidths[(int)'j'] = 600;
        CourierBoldObliqueMetrics.charWidths[(int)'k'] = 600;
        CourierBoldObliqueMetrics.charWidths[(int)'l'] = 600;
        CourierBoldObliqueMetrics.charWidths[60] = 600;
        CourierBoldObliqueMetrics.charWidths[172] = 600;
        CourierBoldObliqueMetrics.charWidths[(int)'m'] = 600;
        CourierBoldObliqueMetrics.charWidths[175] = 600;
        CourierBoldObliqueMetrics.charWidths[181] = 600;
        CourierBoldObliqueMetrics.charWidths[215] = 600;
        CourierBoldObliqueMetrics.charWidths[(int)'n'] = 600;
        CourierBoldObliqueMetrics.charWidths[57] = 600;
        CourierBoldObliqueMetrics.charWidths[241] = 600;
        CourierBoldObliqueMetrics.charWidths[35] = 600;
        CourierBoldObliqueMetrics.charWidths[(int)'o'] = 600;
        CourierBoldObliqueMetrics.charWidths[243] = 600;
        CourierBoldObliqueMetrics.charWidths[244] = 600;
        CourierBoldObliqueMetrics.charWidths[246] = 600;
        CourierBoldObliqueMetrics.charWidths[156] = 600;
        CourierBoldObliqueMetrics.charWidths[242] = 600;
        CourierBoldObliqueMetrics.charWidths[49] = 600;
        CourierBoldObliqueMetrics.charWidths[189] = 600;
        CourierBoldObliqueMetrics.charWidths[188] = 600;
        CourierBoldObliqueMetrics.charWidths[185] = 600;
        CourierBoldObliqueMetrics.charWidths[170] = 600;
        CourierBoldObliqueMetrics.charWidths[186] = 600;
        CourierBoldObliqueMetrics.charWidths[248] = 600;
        CourierBoldObliqueMetrics.charWidths[245] = 600;
        CourierBoldObliqueMetrics.charWidths[(int)'p'] = 600;
        CourierBoldObliqueMetrics.charWidths[182] = 600;
        CourierBoldObliqueMetrics.charWidths[40] = 600;
        CourierBoldObliqueMetrics.charWidths[41] = 600;
        CourierBoldObliqueMetrics.charWidths[37] = 600;
        CourierBoldObliqueMetrics.charWidths[46] = 600;
        CourierBoldObliqueMetrics.charWidths[183] = 600;
        CourierBoldObliqueMetrics.charWidths[137] = 600;
        CourierBoldObliqueMetrics.charWidths[43] = 600;
        CourierBoldObliqueMetrics.charWidths[177] = 600;
        CourierBoldObliqueMetrics.charWidths[(int)'q'] = 600;
        CourierBoldObliqueMetrics.charWidths[63] = 600;
        CourierBoldObliqueMetrics.charWidths[191] = 600;
        CourierBoldObliqueMetrics.charWidths[34] = 600;
        CourierBoldObliqueMetrics.charWidths[132] = 600;
        CourierBoldObliqueMetrics.charWidths[147] = 600;
        CourierBoldObliqueMetrics.charWidths[148] = 600;
        CourierBoldObliqueMetrics.charWidths[145] = 600;
        CourierBoldObliqueMetrics.charWidths[146] = 600;
        CourierBoldObliqueMetrics.charWidths[130] = 600;
        CourierBoldObliqueMetrics.charWidths[39] = 600;
        CourierBoldObliqueMetrics.charWidths[(int)'r'] = 600;
        CourierBoldObliqueMetrics.charWidths[174] = 600;
        CourierBoldObliqueMetrics.charWidths[(int)'s'] = 600;
        CourierBoldObliqueMetrics.charWidths[154] = 600;
        CourierBoldObliqueMetrics.charWidths[167] = 600;
        CourierBoldObliqueMetrics.charWidths[59] = 600;
        CourierBoldObliqueMetrics.charWidths[55] = 600;
        CourierBoldObliqueMetrics.charWidths[54] = 600;
        CourierBoldObliqueMetrics.charWidths[47] = 600;
        CourierBoldObliqueMetrics.charWidths[32] = 600;
        CourierBoldObliqueMetrics.charWidths[163] = 600;
        CourierBoldObliqueMetrics.charWidths[(int)'t'] = 600;
        CourierBoldObliqueMetrics.charWidths[254] = 600;
        CourierBoldObliqueMetrics.charWidths[51] = 600;
        CourierBoldObliqueMetrics.charWidths[190] = 600;
        CourierBoldObliqueMetrics.charWidths[179] = 600;
        CourierBoldObliqueMetrics.charWidths[152] = 600;
        CourierBoldObliqueMetrics.charWidths[153] = 600;
        CourierBoldObliqueMetrics.charWidths[50] = 600;
        CourierBoldObliqueMetrics.charWidths[178] = 600;
        CourierBoldObliqueMetrics.charWidths[(int)'u'] = 600;
        CourierBoldObliqueMetrics.charWidths[250] = 600;
        CourierBoldObliqueMetrics.charWidths[251] = 600;
        CourierBoldObliqueMetrics.charWidths[252] = 600;
        CourierBoldObliqueMetrics.charWidths[249] = 600;
        CourierBoldObliqueMetrics.charWidths[95] = 600;
        CourierBoldObliqueMetrics.charWidths[(int)'v'] = 600;
        CourierBoldObliqueMetrics.charWidths[(int)'w'] = 600;
        CourierBoldObliqueMetrics.charWidths[(int)'x'] = 600;
        CourierBoldObliqueMetrics.charWidths[(int)'y'] = 600;
        CourierBoldObliqueMetrics.charWidths[253] = 600;
        CourierBoldObliqueMetrics.charWidths[255] = 600;
        CourierBoldObliqueMetrics.charWidths[165] = 600;
        CourierBoldObliqueMetrics.charWidths[(int)'z'] = 600;
        CourierBoldObliqueMetrics.charWidths[158] = 600;
        CourierBoldObliqueMetrics.charWidths[(int)'0'] = 600;
        // The family list is created here, after the width table is filled, rather than at its
        // declaration; it ends up with one entry.
        CourierBoldObliqueMetrics.fontFamilies = new ArrayList();
        CourierBoldObliqueMetrics.fontFamilies.addItem("Courier");
    }


    public CourierBoldObliqueMetrics()
    {
        // Forwards false to the other constructor, where the flag is not used.
        this(false);
    }

    public CourierBoldObliqueMetrics(boolean useComponentBundleForFile)
    {
        // The useComponentBundleForFile flag is ignored; the encoding lookup is the only
        // per-instance work, because every other value is static.
        this.encoding = FontEncoding.forName("WinAnsiEncoding");
    }


    @Override
    public String getEncodingName()
    {
        return CourierBoldObliqueMetrics.encodingName;
    }

    @Override
    public String getFontName()
    {
        return CourierBoldObliqueMetrics.fontName;
    }

    @Override
    public String getPostScriptName()
    {
        // No separate PostScript name is stored, so this returns the font name.
        return this.getFontName();
    }

    @Override
    public String getDisplayName()
    {
        return CourierBoldObliqueMetrics.displayName;
    }

    @Override
    public ArrayList getFontFamilies()
    {
        // Returns the shared static list itself, not a new list per call.
        return CourierBoldObliqueMetrics.fontFamilies;
    }

    @Override
    public FontType getFontType()
    {
        // Always Type 1, independent of how the instance was constructed.
        return FontType.TYPE1;
    }

    @Override
    public int scaleAscent(int scaleFactor)
    {
        // Plain int multiplication: scaleAscent(10) gives 626 * 10 = 6260. Factors above roughly
        // 3.43 million overflow and wrap.
        return ascent * scaleFactor;
    }

    @Override
    public int scaleCapHeight(int scaleFactor)
    {
        // scaleCapHeight(10) gives 562 * 10 = 5620.
        return capHeight * scaleFactor;
    }

    @Override
    public int scaleDescent(int scaleFactor)
    {
        // The sign carries through: scaleDescent(10) gives -142 * 10 = -1420.
        return descent * scaleFactor;
    }

    @Override
    public int scaleItalicAngle(int scaleFactor)
    {
        // The angle is scaled like the other metrics, so scaleItalicAngle(1) gives -12 and
        // scaleItalicAngle(2) gives -24.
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
        // The raw code is the array index, so a code below 0 or above 255 throws
        // ArrayIndexOutOfBoundsException instead of yielding a default. Example: code 65 ('A')
        // with factor 12 gives 12 * 600 = 7200, and code 10 with the same factor gives 0.
        return scaleFactor * CourierBoldObliqueMetrics.charWidths[glyph_code];
    }

    // Returns a copy of the widths from the first to the last character code.
    @Override
    public int[] getCharWidths()
    {
        // Length is 255 - 32 + 1 = 224; the copy starts at source index 32 and writes from t[0],
        // so t[i] is the width of code i + 32, and t[0] is the width of the space.
        int[] t = new int[this.getLastChar() - this.getFirstChar() + 1];
        ArrayUtil.copy(ArrayUtil.wrap(CourierBoldObliqueMetrics.charWidths), this.getFirstChar(), ArrayUtil.wrap(t), 0, this.getLastChar() - this.getFirstChar() + 1);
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
        // Builds a fresh empty table on each call, so no kerning is applied and any change a
        // caller makes to it is not kept.
        return new Hashtable();
    }

    @Override
    public char mapChar(char unicode)
    {
        // Runs on every mapping; hasGlyph does not make this call.
        this.ensureLoaded();

        char mappedChar = this.encoding.encodeChar(unicode);
        // The encoder signals a missing mapping with 0, so only a nonzero result is passed back as
        // the code.
        if (mappedChar != 0x0000)
        {
            return mappedChar;
        }
        // An unmapped char is passed to the inherited reportMissing, and the caller receives the
        // MISSING_GLYPH value instead of a code.
        reportMissing(unicode);
        return GuideValue.MISSING_GLYPH;
    }

    @Override
    public boolean hasGlyph(char unicode)
    {
        // Because char is unsigned, > 0 means nonzero, so this is true exactly when mapChar would
        // return a mapped code; unlike mapChar it skips ensureLoaded and reportMissing, and it
        // never checks the width table.
        return (this.encoding.encodeChar(unicode) > 0x0000);
    }
}
