/*
 * Shared logic for simple-font encodings that turns PDF string codes into Unicode characters and
 * glyphs. A code is looked up through a chain of steps in order: the font's own encoding table;
 * then a symbolic TrueType path through fontGlyph; then the glyph list and its name resolver; then
 * the encoding again; and finally the raw code. getChars and resolveGlyphs repeat this chain, and
 * resolveGlyphs also hands back a glyph through an output array. getGlyphs and getGlyphWithOptions
 * walk a string code by code, building GlyphInfo entries and the joined text; the second also
 * stores results per font in a GlyphCache. initGlyphNameResolver must run before a glyph-list
 * lookup can fall through to the resolver.
 */
package com.belvovio.parser.internal.c.a.pd.internal.encoding;

import com.belvovio.parser.internal.pdf.annotations.InternalBridge;
import com.belvovio.parser.internal.c.a.pd.internal.fonts2.FontMetricsSource;
import com.belvovio.parser.internal.c.a.pd.internal.fonts2.PdfFont;
import com.belvovio.parser.internal.c.a.pd.internal.fonts2.SimpleFont;
import com.belvovio.parser.internal.c.a.pd.internal.glyphlist.CharExpander;
import com.belvovio.parser.internal.c.a.pd.internal.glyphlist.GlyphList;
import com.belvovio.parser.internal.c.a.pd.internal.glyphlist.GlyphNames;
import com.belvovio.parser.internal.c.a.pd.internal.glyphs.GlyphCache;
import com.belvovio.parser.internal.c.a.pd.internal.glyphs.GlyphInfo;
import com.belvovio.parser.internal.c.a.pd.internal.glyphs.GlyphResult;
import com.belvovio.parser.internal.c.a.pd.internal.glyphs.ResourceDictionary;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IntParser;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfArray;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfFormField;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfString;
import com.belvovio.parser.internal.c.a.pd.internal.reader.CharClassifier;
import com.belvovio.parser.internal.c.a.pd.internal.resolvers.GlyphNameResolver;
import com.belvovio.parser.internal.c.a.pd.internal.runtime.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.text.TextBuilder;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.FlagsA;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.FontKey;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.GlyphId;

/**
 * Base class for font encoding.
 */
public abstract class FontEncoding extends BaseEncoding
{
    /**
     * Gives the glyph name for each code. When it is null, every name-based step of the lookup
     * chain is skipped.
     */
    private GlyphList glyphList;
    /**
     * Created lazily by initGlyphNameResolver. It is used only when a glyph name from the list has
     * no direct Unicode value.
     */
    private GlyphNameResolver glyphNameResolver;
    protected int baseSize;
    /**
     * Are we using standard encoding.
     */
    protected Boolean standardEncoding;
    protected boolean symbolicFlag;

    public FontEncoding(FontMetricsSource fontMetrics)
    {
        super(fontMetrics);
        baseSize = 12;
        symbolicFlag = false;

        // Defaults to true unless already set. While it is true, the symbolic TrueType step in
        // getChars and resolveGlyphs cannot run; a subclass has to set it to false.
        if (standardEncoding == null)
            standardEncoding = true;
    }

    /**
     * Initializes glyph name resolver if it is null.
     */
    public final void initGlyphNameResolver()
    {
        // Repeated calls keep the first resolver.
        if (glyphNameResolver == null)
        {
            glyphNameResolver = new GlyphNameResolver(this);
        }
    }

    public GlyphList getGlyphList()
    {
        return glyphList;
    }

    void setGlyphList(GlyphList value)
    {
        glyphList = value;
    }

    public final int getBaseSize()
    {
        return baseSize;
    }

    @Override
    public GlyphId[] readGlyphs(PdfFormField value, boolean trimVacant)
    {
        Future2<GlyphId> result = new Future2<GlyphId>();
        // Each UTF-16 unit of the string value is one code, and trimVacant is passed on as
        // glyphFromCode's symbolic flag. The result therefore has one entry per char, including
        // any null the subclass returns for an unmapped code.
        for (int i = 0; i < value.getValue().length(); i++)
        {
            result.addItem(glyphFromCode(value.getValue().charAt(i), trimVacant));
        }
        return (GlyphId[]) result.toArray(new GlyphId[0]);
    }

    @Override
    public String mapName(String queries, boolean upgrade, boolean eitherChar)
    {
        // Converts a string of codes to Unicode text. When upgrade is set and the value is a hex
        // literal, the angle brackets are stripped and the digits are decoded into chars; each
        // char then goes through getChars, and the joined text is normalized by Group.
        String value = queries;
        if (upgrade && CharClassifier.isHexLiteral(value)) //Hex strings usually come here.
        {
            String hexValue = StringUtils.trimEnd(StringUtils.trimStart(value, '<'), '>');
            StringBuilder sb = new StringBuilder();
            // If the text inside the brackets is not all hex digits, value stays as the original
            // bracketed string and that text is mapped char by char.
            if (CharClassifier.isHexDigits(hexValue))
            {
                int numberOfPairs = 1;
                int i = 0;

                // Consume digits in a loop
                while (i < hexValue.length())
                {
                    String toDecode;
                    if (hexValue.length() > (numberOfPairs * 2))
                    {
                        toDecode = StringUtils.substring(hexValue, i, numberOfPairs * 2);
                    }
                    else
                    {
                        toDecode = StringUtils.substringFrom(hexValue, i);
                    }
                    // The index moves on by two digits per decoded char, so the loop stops once i
                    // reaches or passes the end of the digits.
                    i += numberOfPairs * 2;
                    sb.append((char) IntParser.parse(toDecode, 515));
                }

                value = sb.toString();
            }
        }

        TextBuilder sb1 = new TextBuilder(value.length());

        for (int i = 0; i < value.length(); i++)
        {
            sb1.appendChars(getChars(value.charAt(i), eitherChar));
        }

        Group.normalize(sb1);
        return sb1.toString();
    }

    @Override
    public char getChar(int input, boolean anyCase)
    {
        // Only the first char of the expansion is returned, so the rest of a multi-char mapping is
        // dropped.
        return getChars(input, anyCase)[0];
    }

    @Override
    public char[] getChars(int input, boolean anyCase)
    {
        // The font's own encoding wins when it has entries and one of these holds: there is no
        // embedded font file, the file's font type is not 1, or a subclass turns off the other
        // lookups through allowsDefaultGlyphs.
        if ((encoding != null) && (encoding.getEncodingData().getEntries().getCount() > 0)
                && ((font.getDescriptor().getFontFile() == null)
                || (InternalBridge.createFromSource(font.getDescriptor().getFontFile()).getFontType() != 1)
                || !allowsDefaultGlyphs()))
        {
            return CharExpander.expand(encoding.lookup((char) input), anyCase);
        }
        else if (!standardEncoding && ValueConverter.isInstance(getFont().getFontRef(), FontKey.class) && getFont().getFontSettings() != null
                && ((getFont().getFontSettings().getFlags() & 4 /*symbolic flag*/) != 0)
                && ((FontKey) getFont().getFontRef()).getTables().getPostTable() != null && ((!(Float.compare(((FontKey) getFont().getFontRef()).getTables().getPostTable().getFormat(), 3f) == 0)) ||
                CharClassifier.isSymbolFontName(getFont().getFontRef().getFontName())))
        {

            GlyphId glyph = fontGlyph(input);
            char ch = (char) (int) getFont().getFontRef().getUnicodeMap().getUnicode(glyph);
            // A zero Unicode value does not return here; it falls through to the glyph list.
            if (ch != 0)
            {
                return new char[] {ch};
            }
        }
        if (getGlyphList() != null)
        {
            String gn = getGlyphList().getGlyphName(input);

            char ch = GlyphNames.toUnicode(gn);
            if (ch != 0)
            {
                // For a space-like char, a glyph name with several Unicode values is scanned from
                // its second value onward, and a plain ' ' found there is returned instead. If
                // none is found, the first value is kept.
                if (CharClassifier.isSpaceLike(ch))
                {
                    int num = GlyphNames.getUnicodeCount(gn);
                    if (num > 1)
                    {
                        for (int i = 1; i < num; i++)
                        {
                            ch = GlyphNames.getUnicodeAt(gn, i);
                            if (ch == ' ')
                                return new char[] {ch};
                        }
                    }
                }

                return new char[] {ch};
            }

            // Reached only when the name has no direct Unicode value. The resolver must already
            // exist from initGlyphNameResolver.
            ch = glyphNameResolver.resolve(gn);

            if (ch != 0)
            {
                return new char[] {ch};
            }
        }

        // Next-to-last step: the encoding's lookup is used even when it had no entries or was
        // skipped above for a type 1 font file.
        if (encoding != null)
        {
            return CharExpander.expand(encoding.lookup((char) input), anyCase);
        }

        // With no encoding and no glyph-list result, the code itself is returned as the char.
        return new char[] {(char) input};
    }

    @Override
    public GlyphResult getGlyphs(PdfFormField value, boolean exactEncoding)
    {
        // Hex strings are decoded by fromHexPairs from the raw text between the brackets; other
        // strings use their decoded value.
        String queries = value.isHex() ? fromHexPairs(StringUtils.trimEnd(StringUtils.trimStart(((PdfString) value).getRawValue(), '<'), '>')) : value.getValue();
        GlyphResult result = new GlyphResult();
        Future2<GlyphInfo> glyphs = new Future2<GlyphInfo>(value.getValue().length());
        TextBuilder sb = new TextBuilder(queries.length());
        for (int i = 0; i < queries.length(); i++)
        {
            GlyphInfo glyphInfo = new GlyphInfo();
            glyphInfo.setIndex(i);
            glyphInfo.setCode(queries.charAt(i));
            GlyphId[] tmpGlyph = new GlyphId[] {null};
            // resolveGlyphs may also hand back a glyph through tmpGlyph, and that glyph takes
            // precedence over fontGlyph below.
            char[] newChars = resolveGlyphs(queries.charAt(i), exactEncoding, tmpGlyph);
            GlyphId newGlyph = tmpGlyph[0];
            // More than one character means the code maps to several characters.
            if (newChars.length != 1)
            {
                glyphInfo.setChars(newChars);
                result.setHasMultipleChars(true);

            }
            else
            {
                glyphInfo.setChar(newChars[0]);
            }

            // scan the font and update codes as necessary.
            GlyphId toBeUsed = newGlyph != null ? newGlyph : fontGlyph(queries.charAt(i));
            FlagsA ghos = ValueConverter.asType(toBeUsed, FlagsA.class);
            // A FlagsA glyph whose index is 0, compared as an unsigned 32-bit value, is replaced
            // by looking up the first resolved char in the font's Unicode map.
            if (ghos != null && ((ghos.getIndex() & 0xffffffffL) == 0L))
            {
                toBeUsed = getFont().getFontRef().getUnicodeMap().getGlyph(newChars[0]);
            }

            glyphInfo.setGlyph(toBeUsed);

            sb.appendChars(newChars);
            glyphs.addItem(glyphInfo);
        }

        // Normalization runs once on the whole text, so the chars stored in each GlyphInfo are
        // left as resolved.
        Group.normalize(sb);
        result.setText(sb.toString());
        result.setGlyphs(glyphs);
        return result;
    }

    @Override
    public GlyphResult getGlyphWithOptions(PdfFormField value, boolean exactEncoding, ResourceDictionary cache)
    {
        // Works like getGlyphs, but each code is first looked up in the font's GlyphCache. A hit
        // copies the stored glyph, metrics and chars. A miss resolves the code and adds the new
        // GlyphInfo under that code, so later occurrences reuse it.
        String queries = value.isHex() ? fromHexPairs(StringUtils.trimEnd(StringUtils.trimStart(((PdfString) value).getRawValue(), '<'), '>')) : value.getValue();
        GlyphResult result = new GlyphResult();
        Future2<GlyphInfo> glyphs = new Future2<GlyphInfo>(value.getValue().length());
        TextBuilder sb = new TextBuilder(queries.length());
        for (int i = 0; i < queries.length(); i++)
        {
            GlyphInfo glyphInfo = new GlyphInfo();
            glyphInfo.setIndex(i);
            glyphInfo.setCode(queries.charAt(i));

            GlyphCache gcache = cache.getCache(getFont());

            char[] newChars = null;
            GlyphId newGlyph;

            if (gcache.getEntries().contains(glyphInfo.getCode()))
            {
                // Already in cache
                GlyphInfo ch = (GlyphInfo) gcache.getEntries().get(glyphInfo.getCode());
                glyphInfo.setParent(ch.getParent().getParent());
                glyphInfo.setGlyph(ch.getGlyph());
                glyphInfo.setMetrics(ch.getMetrics());

                glyphInfo.setChar(ch.getChar());
                // A stored chars array marks a multi-char mapping and sets the result flag, just
                // as a fresh resolution does.
                if (ch.getChars() != null)
                {
                    result.setHasMultipleChars(true);
                    glyphInfo.setChars(ch.getChars());
                    sb.appendChars(glyphInfo.getChars());
                }
                else
                {
                    sb.appendChar(glyphInfo.getChar());
                }
            }
            else
            {
                // Not in cache
                GlyphId[] tmpGlyph = new GlyphId[] {null};
                newChars = resolveGlyphs(queries.charAt(i), exactEncoding, tmpGlyph);
                newGlyph = tmpGlyph[0];
                // More than one character means the code maps to several characters.
                if (newChars.length != 1)
                {
                    glyphInfo.setChars(newChars);
                    result.setHasMultipleChars(true);

                }
                else
                {
                    glyphInfo.setChar(newChars[0]);
                }

                // scan the font and update codes as necessary.
                if (newGlyph != null)
                {
                    glyphInfo.setGlyph(newGlyph);
                }
                else
                {
                    glyphInfo.setGlyph(fontGlyph(queries.charAt(i)));
                }
                sb.appendChars(newChars);

                // The cached entry is this GlyphInfo object itself, including the index it has in
                // the current string.
                gcache.add(glyphInfo.getCode(), glyphInfo);
            }

            glyphs.addItem(glyphInfo);
        }

        Group.normalize(sb);
        result.setText(sb.toString());
        result.setGlyphs(glyphs);
        return result;
    }

    @Override
    public String getName(String value)
    {
        TextBuilder result = new TextBuilder();
        for (int i = 0; i < value.length(); i++)
        {
            // Each Unicode char is turned back into its code by getCharCode and appended after
            // ValueConverter's conversions.
            result.appendChar(ValueConverter.toChar(ValueConverter.fromChar(getCharCode(value.charAt(i)), 4), 9));
        }
        return result.toString();
    }

    @Override
    public char getCharCode(char value)
    {
        // Works in the reverse direction of getChars. The encoding's code comes first under the
        // same font-file conditions, but here the encoding does not need to have entries.
        if ((encoding != null) && (font.getDescriptor().getFontFile() == null
                || InternalBridge.createFromSource(font.getDescriptor().getFontFile()).getFontType() != 1
                || !allowsDefaultGlyphs()))
        {
            // use the built-in encoding
            return encoding.getCode(value);
        }

        if (getGlyphList() != null)
        {
            // Tries each glyph name GlyphNames lists for the char, in order, and returns the first
            // one the glyph list maps to a non-zero code.
            int hsIndex = GlyphNames.getNameCount(value);
            if (hsIndex > 0)
            {
                for (int lc = 0; lc < hsIndex; lc++)
                {
                    String gn = GlyphNames.getNameAt(value, lc);
                    if (!".notdef".equals(gn)) // skip .notdef
                    {
                        char cc = (char) getGlyphList().getCode(gn);
                        if (cc != 0)
                        {
                            return cc;
                        }
                    }
                }
            }
        }

        // Falls back to the encoding even when a type 1 font file let the first step be skipped. A
        // return of 0 means no code was found.
        if (encoding != null)
        {
            return encoding.getCode(value);
        }

        return 0;
    }

    /**
     * Reads the base encoding name and the differences array from the font's Encoding entry.
     *
     * @param font__ the font whose dictionary is read
     * @param baseEncoding receives the base encoding name, or null
     * @param difference receives the differences array, or null
     */
    public static void parseEncoding(PdfFont font__, String[] baseEncoding,
            PdfArray[] difference)
    {
        // Both outputs are cleared first, so a font without an Encoding entry yields two nulls. An
        // indirect Encoding is resolved before its kind is checked. A name fills only
        // baseEncoding; a dictionary may fill both; a bare array fills only difference.
        baseEncoding[0] = null;
        difference[0] = null;

        if (font__.getDictionary().has("Encoding"))
        {
            PdfObject enc = font__.getDictionary().get("Encoding");
            if (enc.isReference())
                enc = enc.toReference().resolve();

            if (enc.isName())
            {
                baseEncoding[0] = enc.toName().getName();
            }
            else if (enc.isDictionary())
            {
                PdfDictionary encDic = enc.toDictionary();
                if (encDic.has("BaseEncoding"))
                    baseEncoding[0] = encDic.get("BaseEncoding").toName().getName();
                if (encDic.has("Differences"))
                    difference[0] = encDic.get("Differences").toArray();
            }
            else if (enc.isArray())
            {
                difference[0] = enc.toArray();
            }
        }
    }

    /**
     * Determines whether characters of a font of type 1 may be resolved without going
     * through the built-in encoding first. Subclasses can override it.
     *
     * @return true if the other lookups are allowed
     */
    protected boolean allowsDefaultGlyphs()
    {
        return true;
    }

    /**
     * Checks whether the font is a simple font with symbolic flags 1, 2 or 4.
     */
    static boolean supportsEncoding(PdfFont fontMetrics, int symbolicFlags,
            GlyphList glyphList)
    {
        // glyphList is not consulted. Only the font class and the exact flag value matter, so a
        // combined value such as 6 returns false.
        return ValueConverter.isInstance(fontMetrics, SimpleFont.class) && (symbolicFlags == 2
                || symbolicFlags == 1 || symbolicFlags == 4);
    }

    protected String fromHexPairs(String input)
    {
        // Decodes hex digits into chars with the brackets already stripped, as both callers do.
        // The index moves on by two digits per char until it reaches or passes the end of the
        // input.
        int numberOfPairs = 1;
        int i = 0;

        // Consume digits in a loop
        TextBuilder builder = new TextBuilder();
        while (i < input.length())
        {
            String toDecode;
            if (input.length() > (numberOfPairs * 2))
            {
                toDecode = StringUtils.substring(input, i, numberOfPairs * 2);
            }
            else
            {
                toDecode = StringUtils.substringFrom(input, i);
            }
            i += numberOfPairs * 2;
            builder.appendChar((char) IntParser.parse(toDecode, 515));
        }

        return builder.toString();
    }

    protected char[] resolveGlyphs(int value, boolean exactEncoding, GlyphId[] gId)
    {
        // Follows the same chain as getChars with two differences in the symbolic TrueType step:
        // the glyph from fontGlyph is handed back through gId[0], and the code itself is returned
        // as the char. The other steps never set gId[0], so callers then fall back to fontGlyph.
        gId[0] = null;
        if ((encoding != null) && (encoding.getEncodingData().getEntries().getCount() > 0) &&
                (font.getDescriptor().getFontFile() == null
                        || (InternalBridge.createFromSource(font.getDescriptor().getFontFile()).getFontType() != 1)
                        || !allowsDefaultGlyphs()))
        {
            return CharExpander.expand(encoding.lookup((char) value), exactEncoding);
        }
        else if (!standardEncoding && ValueConverter.isInstance(getFont().getFontRef(), FontKey.class) && getFont().getFontSettings() != null
                && ((getFont().getFontSettings().getFlags() & 4 /*symbolic flag*/) != 0)
                && ((FontKey) getFont().getFontRef()).getTables().getPostTable() != null && ((!(((FontKey) getFont().getFontRef()).getTables().getPostTable().getFormat() == 3f)) ||
                CharClassifier.isSymbolFontName(getFont().getFontRef().getFontName())))
        {
            gId[0] = fontGlyph(value);
            char cc = (char) value;
            // Only code 0 falls through to the glyph list here, and gId[0] stays set when it does.
            if (cc != 0)
            {
                return new char[] {cc};
            }
        }
        if (getGlyphList() != null)
        {
            String gn = getGlyphList().getGlyphName(value);
            char cc = GlyphNames.toUnicode(gn);

            if (cc != 0)
            {
                if (CharClassifier.isSpaceLike(cc))
                {
                    int num = GlyphNames.getUnicodeCount(gn);
                    if (num > 1)
                    {
                        for (int i = 1; i < num; i++)
                        {
                            cc = GlyphNames.getUnicodeAt(gn, i);
                            if (cc == ' ')
                                return new char[] {cc};
                        }
                    }
                }

                return new char[] {cc};
            }

            cc = glyphNameResolver.resolve(gn);

            if (cc != 0)
            {
                return new char[] {cc};
            }
        }

        if (encoding != null)
        {
            return CharExpander.expand(encoding.lookup((char) value), exactEncoding);
        }

        return new char[] {(char) value};
    }
}
