/*
 * Picks fonts that can show a given string in a PDF context and attaches font program data to
 * them. Callers either pass an ordered array of FontEncoding candidates to tryCandidates, or use
 * findFont, which scans the context's named font resources before falling back to a font chosen by
 * glyph coverage. Coverage is checked through canRenderRange against a font's cmap, and the
 * usability checks also inspect what tryLoad produces. Results come back through one-element
 * arrays used as out parameters. Shared state lives in the FontCache singleton and its text-engine
 * list (which findCachedFont can rewrite), the named stream cache, and the static fontList and
 * fallbackMode fields.
 */
package com.belvovio.parser.internal.c.a.pd.internal.fonts;

import com.belvovio.parser.internal.pdf.annotations.FontOptions;
import com.belvovio.parser.internal.pdf.annotations.Font2;
import com.belvovio.parser.internal.pdf.annotations.InternalBridge;
import com.belvovio.parser.internal.pdf.annotations.AttachmentId;
import com.belvovio.parser.internal.pdf.exceptions.PdfParseException;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.FontDescriptor;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.FontFileRef;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.FontObject;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.EmbeddedFontMarker;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.GlyphId;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.UnmappedGlyph;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.NotDefGlyph;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.Type1FontMarker;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.CmapTable;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.CidFontMarker;
import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;
import com.belvovio.parser.internal.pdf.internal.engine.PdfValues;
import com.belvovio.parser.internal.cache.CacheRegistry;
import com.belvovio.parser.internal.c.a.pd.internal.document.PdfMatrix;
import com.belvovio.parser.internal.pdf.tables.TextRun;
import com.belvovio.parser.internal.c.a.pd.internal.encodings.ProgramFontEncoding;
import com.belvovio.parser.internal.c.a.pd.internal.encodings.FontEncoding;
import com.belvovio.parser.internal.c.a.pd.internal.encodings.FontDescriptorEncoding;
import com.belvovio.parser.internal.c.a.pd.internal.encodings.FontObjectEncoding;
import com.belvovio.parser.internal.c.a.pd.internal.encodings.BaseFontEncoding;
import com.belvovio.parser.internal.c.a.pd.internal.encodings.StandardFontEncoding;
import com.belvovio.parser.internal.c.a.pd.internal.fontsources.CidFont;
import com.belvovio.parser.internal.c.a.pd.internal.fontsources.TrueTypeFont;
import com.belvovio.parser.internal.c.a.pd.internal.fonts2.FontMetricsSource;
import com.belvovio.parser.internal.c.a.pd.internal.fontsources.Type1Font;
import com.belvovio.parser.internal.c.a.pd.internal.fontsources.EncodingResolver;
import com.belvovio.parser.internal.c.a.pd.internal.fontsources.FontWrapper;
import com.belvovio.parser.internal.c.a.pd.internal.fonts2.TextCallback;
import com.belvovio.parser.internal.c.a.pd.internal.fonts2.FontCache;
import com.belvovio.parser.internal.c.a.pd.internal.fontnames.FontNames;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfContentStream;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfFormField;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfReference;
import com.belvovio.parser.internal.c.a.pd.internal.factory.PdfObjectFactory;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.NameEntry;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.CharNames;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.text.TextBase;
import com.belvovio.parser.internal.c.a.pd.text.CharacterMap;
import com.belvovio.parser.internal.c.a.pd.text.DefaultFontHolder;
import com.belvovio.parser.internal.c.a.pd.text.TextAccessor;
import com.belvovio.parser.internal.c.a.pd.text.TextFilter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FontSelector {
    private static final Logger logger = LoggerFactory.getLogger(FontSelector.class.getName());

    /**
     * Sets the embedded flag unless the descriptor's first font file is a Type1FontMarker or the
     * font reference is a CidFontMarker, which is the same test that makes embedFontFile return
     * early. The descriptor must list at least one font file, otherwise indexing element 0 throws.
     */
    public static void adjustFlags(FontMetricsSource font) {
        if (!(font.getFontRef().getDescriptor().getFontFiles()[0] instanceof Type1FontMarker) && !(font.getFontRef() instanceof CidFontMarker))
            font.setEmbedded(true);
    }

    /**
     * Candidates are tried in array order and the first whose tryMatch returns true ends the loop,
     * so array position is priority. The three outputs are cleared first, so an empty array leaves
     * all of them null.
     */
    public static void tryCandidates(FontEncoding[] candidates, String text, PdfMatrix context, FontOptions.FontSourceMode fontSourceMode, boolean allowFallback, boolean allowSubstitution, PdfFormField[] matchedText, FontMetricsSource[] matchedFont, String[] baseFontAdjusted) {
        matchedFont[0] = null;
        baseFontAdjusted[0] = null;
        matchedText[0] = null;

        for (FontEncoding candidate : candidates) {
            if (candidate.tryMatch(text, context, fontSourceMode, allowFallback, allowSubstitution, matchedText, matchedFont, baseFontAdjusted))
                break;
        }
    }

    /**
     * Same loop as the overload above, but it passes the TextCallback through to each candidate's
     * tryMatch.
     */
    public static void tryCandidates(FontEncoding[] candidates, String text, PdfMatrix context, FontOptions.FontSourceMode fontSourceMode, boolean allowFallback, boolean allowSubstitution, TextCallback callback, PdfFormField[] matchedText, FontMetricsSource[] matchedFont, String[] baseFont) {
        matchedFont[0] = null;
        baseFont[0] = null;
        matchedText[0] = null;

        for (FontEncoding candidate : candidates) {
            if (candidate.tryMatch(text, context, fontSourceMode, allowFallback, allowSubstitution, callback, matchedText, matchedFont, baseFont))
                break;
        }
    }

    /**
     * font[0] always starts as defaultFont. The method returns true only when the default's
     * resolved source has glyphs for every character of name. A false result only means the
     * default did not fit: font[0] may still have been replaced by a wrapper around a font chosen
     * by coverage, using the default's style flags. An empty name covers trivially and returns
     * true.
     */
    public static boolean matchFont(String name, Font2 defaultFont, Font2[] font) {
        font[0] = defaultFont;
        if (canRender(defaultFont.getResolvedSource(), name))
            return true;

        FontObject standardFont = findFontByName(name, defaultFont.getResolvedSource().getStyleFlags());
        if (standardFont != null)
            font[0] = InternalBridge.createWrapper(standardFont);
        return false;
    }

    /**
     * Resolves a font for text in three stages. First it scans the context's named fonts and
     * returns the first one whose tryLoad succeeds. Otherwise it uses a cached descriptor for a
     * TrueType or CID font the document encoding cannot handle. Failing both, it selects a
     * regular-style font by glyph coverage. The last two paths go through resolveEncoding, then
     * embedFontFile, then tryLoad.
     */
    public static void findFont(String text, PdfMatrix context, PdfFormField[] matchedText, FontMetricsSource[] matchedFont, String[] baseFont) {
        String baseFontName;
        FontObject fontRef = null;
        FontEncoding encoding = EncodingResolver.forDocument(context);
        // Without a names dictionary the scan is skipped and the coverage-based fallback below is
        // used directly.
        if (context.getNames() != null) {
            Iterator iterator = context.getNames().getKeys().iterator();
            while (iterator.hasNext()) {
                String name = (String) iterator.next();
                PdfObject fontXItem = context.getNames().getValue(name);
                FontMetricsSource fm;
                // An indirect entry is resolved to its value. A direct entry is wrapped in a new
                // reference with the context's next object number and generation 0, so both kinds
                // reach createFontSource the same way.
                if (fontXItem.isIndirect())
                    fm = PdfObjectFactory.createFontSource(fontXItem.getValue());
                else
                    fm = PdfObjectFactory.createFontSource(PdfObjectFactory.createReference(context, context.getObjectTable().getNextObjectNumber(), 0, fontXItem));
                baseFontName = name;
                // Only TrueType and CID fonts that the document encoding does not support take the
                // cache path. If the cache has no descriptor for the family, or the cached font
                // cannot render the text, this name is skipped without trying tryLoad on it.
                if ((fm instanceof TrueTypeFont || fm instanceof CidFont) && !encoding.supports(fm)) {
                    FontDescriptor fd = FontCache.getInstance().getFont(fm.getFamilyName());
                    if (fd != null) {
                        FontObject font2 = PdfObjectFactory.createFontObject(fd);
                        if (canRender(font2, text)) {
                            fontRef = font2;
                            // Leaving the loop here keeps fontRef set, so the fallback search
                            // below is skipped and this cached font goes through resolveEncoding
                            // and embedding.
                            break;
                        }
                    }
                } else if (fm.tryLoad(text, matchedText)) {
                    matchedFont[0] = fm;
                    baseFont[0] = baseFontName;
                    return;
                }
            }
        }
        if (fontRef == null)
            fontRef = findFontByName(text, 1);
        boolean embeddable = true;
        matchedFont[0] = encoding.resolveEncoding(context, fontRef, true, baseFont);
        if (embeddable)
            embedFontFile(context, fontRef, matchedFont[0]);
        // The method returns after this call whether or not tryLoad reports success. matchedText
        // is left as this call sets it.
        matchedFont[0].tryLoad(text, matchedText);
    }

    /**
     * matchedFont[0] must be non-null on entry. All four candidates are built from the current
     * matchedFont[0] and baseFont[0] before tryCandidates clears those slots, so they capture the
     * previous match. Building them after the call would read nulls.
     */
    public static void tryStandardFonts(String text, PdfMatrix context, PdfFormField[] matchedText, FontMetricsSource[] matchedFont, String[] baseFont) {
        // Most preferred font encoding
        FontEncoding baseFontEncoding = new BaseFontEncoding(matchedFont[0], baseFont[0]);
        FontEncoding programEncoding = new ProgramFontEncoding(matchedFont[0].getFamilyName());
        FontEncoding fontDescriptor = new FontDescriptorEncoding(matchedFont[0]);
        // Last fallback encoding
        FontEncoding standardEncoding = new StandardFontEncoding(matchedFont[0]);
        FontEncoding[] candidates = new FontEncoding[]
                {
                        baseFontEncoding,
                        programEncoding,
                        fontDescriptor,
                        standardEncoding
                };

        // UseStandardFont mode with both fallback and substitution allowed. The first candidate
        // that matches overwrites the three out slots.
        FontSelector.tryCandidates(candidates, text, context, FontOptions.FontSourceMode.UseStandardFont, true, true, matchedText, matchedFont, baseFont);
    }

    /**
     * Puts the font program bytes of fontRef's first font file into a new indirect stream and
     * records it as FontFile2 in the copy's font dictionary. It does nothing for Type1 files or
     * CID fonts, or when no bytes can be read.
     */
    static void embedFontFile(PdfMatrix context, FontObject fontRef, FontMetricsSource fontCopy) {
        FontFileRef marker1 = fontRef.getDescriptor().getFontFiles()[0];
        if (ValueConverter.isInstance(fontRef.getDescriptor().getFontFiles()[0], Type1FontMarker.class) || ValueConverter.isInstance(fontRef, CidFontMarker.class))
            return;

        PdfContentStream stream = null;
        // Only non-subset, non-embedded Times New Roman and MS Gothic share one stream per font
        // name through the named cache, so their bytes are read and wrapped once. Other fonts get
        // a fresh stream on every call.
        if (("Times New Roman".equals(fontRef.getName()) || "MS Gothic".equals(fontRef.getName()))
                && !fontCopy.isSubset() && !ValueConverter.isInstance(fontRef, EmbeddedFontMarker.class)) {
            PdfContentStream[] box = new PdfContentStream[]{null};
            // tryGet fills box on a hit. On a miss the box slot stays as given, and stream is null
            // unless the bytes below can be read.
            boolean isMiss = !CacheRegistry.getInstance().getNamedCache().tryGet(fontRef.getName(), box);
            stream = box[0];
            if (isMiss) {
                // The cache is only filled when bytes are found, so a miss with unreadable bytes
                // is retried on the next call rather than cached as empty.
                byte[] bytes = PdfValues.getStreamBytes(marker1);
                if (bytes != null) {
                    stream = PdfObjectFactory.createStream(context, 2, bytes);
                    // Length1 is set to the raw byte count, so a 48,000-byte program gets Length1
                    // 48000.
                    stream.put("Length1", PdfObjectFactory.toPdfNumber(bytes.length));
                    CacheRegistry.getInstance().getNamedCache().put(fontRef.getName(), stream);
                }
            }
            // Both a cache hit and a freshly cached stream are replaced here by their
            // getStream().getContent() value, and that value is what gets referenced.
            if (stream != null)
                stream = stream.getStream().getContent();
        } else {
            byte[] bytes = PdfValues.getStreamBytes(marker1);
            if (bytes != null) {
                stream = PdfObjectFactory.createStream(context, 2, bytes);
                stream.put("Length1", PdfObjectFactory.toPdfNumber(bytes.length));
            }
        }

        if (stream == null)
            return;
        // The stream becomes a new indirect object using the context's next object number and
        // generation 0. That reference, rather than the stream, is stored under FontFile2.
        PdfReference ref = PdfObjectFactory.createReference(context, context.getObjectTable().getNextObjectNumber(), 0, stream);
        fontCopy.getFontSettings().getDictionary().put("FontFile2", ref);
    }

    /**
     * Accepts the font only if four checks pass in order. tryLoad must succeed on the run's copy.
     * A simple Type1 font (not CID) must produce no NUL character. No font may produce two
     * adjacent NULs. A Type1 font's charset must cover the text. For example, loaded text "A\0B"
     * rejects a simple Type1 font but is accepted from a CID font, while "A\0\0B" rejects both.
     */
    public static boolean isUsable(FontMetricsSource fontCopy, TextRun candidateText, PdfFormField[] matchedText) {
        if (!fontCopy.tryLoad(candidateText.copy(), matchedText))
            return false;

        if (ValueConverter.isInstance(fontCopy, Type1Font.class) &&
                !ValueConverter.isInstance(fontCopy, CidFont.class) &&
                StringUtils.indexOf(matchedText[0].getText(), "\0") != -1)
            return false;

        if (StringUtils.indexOf(matchedText[0].getText(), "\0\0") != -1)
            return false;

        if (!hasGlyphRange(fontCopy, candidateText.getText()))
            return false;
        return true;
    }

    /**
     * Same acceptance rules as isUsable, applied to a plain string. The double-NUL search here
     * passes an extra short argument to StringUtils.indexOf.
     */
    public static boolean isUsableFor(FontMetricsSource fontCopy, String text, PdfFormField[] matchedText) {
        if (!fontCopy.tryLoad(text, matchedText))
            return false;

        if ((fontCopy instanceof Type1Font && !(fontCopy instanceof CidFont))
                && StringUtils.indexOfChar(matchedText[0].getText(), '\0') != -1)
            return false;

        if (StringUtils.indexOf(matchedText[0].getText(), "\0\0", (short) 4) != -1)
            return false;

        if (!hasGlyphRange(fontCopy, text))
            return false;
        return true;
    }

    /**
     * The callback reaches tryLoad only for CID fonts; every other font loads with a null
     * callback. The NUL and charset checks that follow match isUsable.
     */
    public static boolean isUsableWith(FontMetricsSource fontCopy, String candidateText, TextCallback textCallback, PdfFormField[] matchedText) {
        TextCallback callback = null;
        if (ValueConverter.isInstance(fontCopy, CidFont.class))
            callback = textCallback;
        if (!fontCopy.tryLoad(candidateText, matchedText, callback))
            return false;

        if (ValueConverter.isInstance(fontCopy, Type1Font.class) &&
                !ValueConverter.isInstance(fontCopy, CidFont.class) &&
                StringUtils.indexOf(matchedText[0].getText(), "\0") != -1)
            return false;

        if (StringUtils.indexOf(matchedText[0].getText(), "\0\0") != -1)
            return false;

        if (!hasGlyphRange(fontCopy, candidateText))
            return false;
        return true;
    }

    /**
     * Tries three candidates in ReplaceAnyway mode: a program encoding named from optFont, the
     * optFont object itself, then the standard encoding of defaultFont. tighten fills
     * tryCandidates' allowFallback parameter, and this method's allowFallback fills
     * allowSubstitution. optFont must be non-null. The result is null when no candidate matches.
     */
    public static FontMetricsSource resolveFont(PdfMatrix context, boolean tighten, boolean allowFallback, FontMetricsSource defaultFont, FontObject optFont, String text, FontOptions.FontSourceMode fontSourceMode, PdfFormField[] matchedText, String[] baseFont) {
        FontMetricsSource matchedFont = null;
        ProgramFontEncoding programEncoding = new ProgramFontEncoding(PdfObjectFactory.getFontName(optFont.getName()));
        FontObjectEncoding fontObjectEncoding = new FontObjectEncoding(optFont);
        FontEncoding standardEncoding = new StandardFontEncoding((defaultFont));
        FontEncoding[] fEncodings = new FontEncoding[]{programEncoding, fontObjectEncoding, standardEncoding};

        // Single-slot holder so tryCandidates can report the matched font back; its initial null
        // is cleared again inside tryCandidates.
        FontMetricsSource[] mfArray = new FontMetricsSource[]{matchedFont};
        tryCandidates(fEncodings, text, context, FontOptions.FontSourceMode.ReplaceAnyway, tighten, allowFallback, matchedText, mfArray, baseFont);
        matchedFont = mfArray[0];
        return matchedFont;
    }

    /**
     * Looks in the cached text engine first, passing the font's underline flag as the
     * isAnsiSymbolic argument. On a miss, a vertical CID font wrapped in FontWrapper gets a CJK
     * substitute. Every other miss, and a failed substitute search, ends in createFallbackFont,
     * which always returns a non-null CharacterMap.
     */
    public static TextBase findFontForGlyph(FontMetricsSource fontCopy) {
        TextBase font = findCachedFont(fontCopy.getFamilyName(), fontCopy.isUnderlined(), true);
        if (font != null)
            return font;
        // The cast assumes a FontWrapper's inner font is a CidFont; any other inner type throws
        // ClassCastException here.
        if (ValueConverter.isInstance(fontCopy, FontWrapper.class) && ((CidFont) ((FontWrapper) fontCopy).getInner()).isVertical()) {
            FontDescriptor fd = null;
            String baseFontName = null;
            FontDescriptor[] fdArray = new FontDescriptor[]{fd};
            String[] bfArray = new String[]{baseFontName};
            findSubstitute(StringUtils.normalize(fontCopy.getFamilyName()), fdArray, bfArray);
            fd = fdArray[0];
            baseFontName = bfArray[0];
            if (fd != null) {
                // The map pairs the original family name with the substitute's name, so both stay
                // visible to later lookups.
                CharacterMap results = new CharacterMap(fontCopy.getFamilyName(), baseFontName);
                TextAccessor.setFont(results, fd);
                return results;
            }
            return createFallbackFont(fontCopy.getFamilyName());
        }
        return createFallbackFont(fontCopy.getFamilyName());
    }

    /**
     * baseFontOut[0] defaults to MS Gothic and is set even when the method returns false. The CJK
     * table is scanned without a break, so when several keys match, the last one wins. The boolean
     * only reports whether the cache found a descriptor for the chosen name.
     */
    static boolean findSubstitute(String baseFontName, FontDescriptor[] fontDes, String[] baseFontOut) {
        baseFontOut[0] = "MS Gothic";
        Iterator iterator = FontNames.getCjkFonts().iterator();
        while (iterator.hasNext()) {
            NameEntry entry = (NameEntry) iterator.next();
            if (StringUtils.matchesKey(baseFontName, (String) entry.getKey()))
                baseFontOut[0] = (String) entry.getValue();
        }

        fontDes[0] = FontCache.getInstance().findFont(baseFontOut[0], false, true);
        return fontDes[0] != null;
    }

    /**
     * Never returns null, because a cache miss falls through to createFallbackFont, which always
     * builds a CharacterMap.
     */
    public static TextBase getFont(String baseFont, boolean isAnsiSymbolic) {
        TextBase font = findCachedFont(baseFont, isAnsiSymbolic, true);
        return font == null ? createFallbackFont(baseFont) : font;
    }

    /**
     * Chooses a substitute name in stages. A standard font maps through getStandardName. Otherwise
     * the fallback table is tried, defaulting to TimesNewRoman when no key matches. A missing
     * cache entry then retries TimesNewRoman and finally DejaVu Serif. fd can still be null at the
     * end if none of these are cached.
     */
    public static TextBase createFallbackFont(String baseFont) {
        String baseFontNameOut = null;
        if (FontNames.isStandardFont(baseFont))
            baseFontNameOut = getStandardName(baseFont);
        FontDescriptor fd = null;
        if (baseFontNameOut == null) {
            FontDescriptor[] fdArray = new FontDescriptor[]{fd};
            String[] baseFontNameOutArray = new String[]{baseFontNameOut};
            // A match whose substitute is not cached returns true with fd null and the name Arial,
            // so the cache lookup below then tries Arial.
            boolean found = findMatching(baseFont, fdArray, baseFontNameOutArray);
            fd = fdArray[0];
            baseFontNameOut = baseFontNameOutArray[0];
            if (!found)
                baseFontNameOut = "TimesNewRoman";
        }

        if (fd == null)
            fd = FontCache.getInstance().getFont(baseFontNameOut);
        if (fd == null) {
            baseFontNameOut = "TimesNewRoman";
            fd = FontCache.getInstance().getFont(baseFontNameOut);
        }

        // Font mode 1 overrides every earlier choice, including a descriptor already found, with
        // the global default font's descriptor and its name.
        if (AttachmentId.getFontMode() == 1) {
            fd = AttachmentId.getDefaultFont().getResolvedSource().getDescriptor();
            baseFontNameOut = fd.getFontName();
        } else if (fd == null) {
            baseFontNameOut = "DejaVu Serif";
            fd = FontCache.getInstance().getFont(baseFontNameOut);
        }

        // The map keeps the requested name alongside the name actually chosen; for example, an
        // unmatched and uncached name ends as (name, DejaVu Serif).
        CharacterMap font = new CharacterMap(baseFont, baseFontNameOut);
        TextAccessor.setFont(font, fd);
        return font;
    }

    /**
     * Maps FontNames' standard-font index to a family plus style suffix, using 2 for Bold, 4 for
     * Italic and 6 for BoldItalic. For example, index 4 gives TimesNewRoman and Bold joined by a
     * hyphen, and index 13 gives CourierNew with BoldItalic. An unknown name, or an index outside
     * 0 to 13, returns TimesNewRoman.
     */
    public static String getStandardName(String name) {
        String returnValue = "TimesNewRoman";

        int[] outarray = new int[]{0};
        boolean isTrue = FontNames.tryGetStandardIndex(name, outarray);
        int fontIndex = outarray[0];
        if (isTrue) {
            switch (fontIndex) {
                case 0:
                    returnValue = "TimesNewRoman";
                    break;
                case 1:
                    returnValue = "Arial";
                    break;
                case 2:
                    returnValue = "CourierNew";
                    break;
                case 3:
                    returnValue = "TimesNewRoman";
                    break;
                case 4:
                    returnValue = StringUtils.format("{0}-{1}", new Object[]{"TimesNewRoman", getStyleSuffix(2)});
                    break;
                case 5:
                    returnValue = StringUtils.format("{0}-{1}", new Object[]{"Arial", getStyleSuffix(2)});
                    break;
                case 6:
                    returnValue = StringUtils.format("{0}-{1}", new Object[]{"CourierNew", getStyleSuffix(2)});
                    break;
                case 7:
                    returnValue = "DjVuDingbats";
                    break;
                case 8:
                    returnValue = StringUtils.format("{0}-{1}", new Object[]{"TimesNewRoman", getStyleSuffix(4)});
                    break;
                case 9:
                    returnValue = StringUtils.format("{0}-{1}", new Object[]{"Arial", getStyleSuffix(4)});
                    break;
                case 10:
                    returnValue = StringUtils.format("{0}-{1}", new Object[]{"CourierNew", getStyleSuffix(4)});
                    break;
                case 11:
                    returnValue = StringUtils.format("{0}-{1}", new Object[]{"TimesNewRoman", getStyleSuffix(6)});
                    break;
                case 12:
                    returnValue = StringUtils.format("{0}-{1}", new Object[]{"Arial", getStyleSuffix(6)});
                    break;
                case 13:
                    returnValue = StringUtils.format("{0}-{1}", new Object[]{"CourierNew", getStyleSuffix(6)});
                    break;
            }
        }
        return returnValue;
    }

    /**
     * Uses the first matching table key and replaces that key inside baseFont with the table
     * value. It returns true on any match, even when the cache lacks the result, in which case
     * baseFontOut becomes Arial and fontDes[0] is left as the cache returned it. With no match it
     * returns false, baseFontOut is null, and fontDes[0] is untouched.
     */
    static boolean findMatching(String baseFont, FontDescriptor[] fontDes, String[] baseFontOut) {
        baseFontOut[0] = null;
        Iterator iterator = FontNames.getFallbackFonts().iterator();
        while (iterator.hasNext()) {
            NameEntry entry = (NameEntry) iterator.next();
            if (StringUtils.matchesKey(baseFont, (String) entry.getKey())) {
                baseFontOut[0] = StringUtils.replace(baseFont, (String) entry.getKey(), (String) entry.getValue());
                fontDes[0] = FontCache.getInstance().findFont(baseFontOut[0], false, true);
                if (fontDes[0] == null)
                    baseFontOut[0] = "Arial";
                return true;
            }
        }
        return false;
    }

    /**
     * Rewrites the shared text-engine list before each lookup. It removes the first symbolic
     * CharacterMap unless there is a default font name equal to that map's encoding. Then, when a
     * default font name is set, it appends a new CharacterMap for text and that name.
     */
    private static void refreshFontCache(String text) {
        CharacterMap firstFontStub = null;
        Iterator iterator = FontCache.getInstance().getTextEngine().iterator();
        while (iterator.hasNext()) {
            TextBase fontStub = (TextBase) iterator.next();
            CharacterMap fontStub2 = ValueConverter.tryCast(fontStub, CharacterMap.class);
            // firstFontStub is reassigned on every pass, so only the entry that triggers the break
            // survives the loop.
            firstFontStub = fontStub2 != null && TextAccessor.isSymbolic(fontStub2) ? fontStub2 : null;
            if (firstFontStub != null)
                break;
        }

        if (firstFontStub != null && (FontCache.getInstance().getDefaultFontName() == null || !firstFontStub.getEncoding().equals(FontCache.getInstance().getDefaultFontName())))
            FontCache.getInstance().getTextEngine().remove(firstFontStub);
        String defaultFontName = FontCache.getInstance().getDefaultFontName();
        if (defaultFontName != null && !defaultFontName.isEmpty())
            FontCache.getInstance().getTextEngine().add(new CharacterMap(text, FontCache.getInstance().getDefaultFontName(), true));

    }

    /**
     * Walks the shared text-engine list in order and returns the first entry that yields a font.
     * TextFilter entries are checked first, then CharacterMap entries, then DefaultFontHolder
     * entries, the last only when isAnsiSymbolic is true. With findCharacterMap true, the list is
     * refreshed before the walk. Returns null when no entry applies.
     */
    public static TextBase findCachedFont(String baseFont, boolean isAnsiSymbolic, boolean findCharacterMap) {
        TextBase font = null;
        if (findCharacterMap)
            refreshFontCache(baseFont);

        if (FontCache.getInstance().getTextEngine().size() > 0) {
            Iterator iterator = FontCache.getInstance().getTextEngine().iterator();
            while (iterator.hasNext()) {
                TextBase fontEntry = (TextBase) iterator.next();
                CharacterMap stubEntry = ValueConverter.tryCast(fontEntry, CharacterMap.class);
                DefaultFontHolder holderStubEntry = ValueConverter.tryCast(fontEntry, DefaultFontHolder.class);
                TextFilter filterStubEntry = ValueConverter.tryCast(fontEntry, TextFilter.class);
                if (filterStubEntry != null) {
                    TextFilter.FilterOptions filterOptions = new TextFilter.FilterOptions(baseFont, isAnsiSymbolic, findCharacterMap);
                    Font2[] font2 = new Font2[]{null};
                    boolean filterSucceeded = filterStubEntry.filter(filterOptions, font2);
                    Font2 candidateFont = font2[0];
                    // A filter result counts only if the filter succeeded and produced a font with
                    // a resolved source. The descriptor is wrapped in a new TextBase instead of
                    // being returned as is.
                    if (filterSucceeded && candidateFont != null && candidateFont.getResolvedSource() != null) {
                        TextBase filterStub = new TextBase();
                        TextAccessor.setFont(filterStub, candidateFont.getResolvedSource().getDescriptor());
                        return filterStub;
                    }
                } else if (stubEntry != null) {
                    // Entries whose name fails this case-insensitive prefix comparison with
                    // baseFont are skipped.
                    if (!StringUtils.startsWithIgnoreCase(stubEntry.getName(), baseFont, (short) 1))
                        continue;
                    // The entry's font is filled lazily from the cache using its encoding as the
                    // font name, and the entry keeps it for later calls.
                    if (TextAccessor.getFont(stubEntry) == null)
                        TextAccessor.setFont(stubEntry, FontCache.getInstance().getFont(stubEntry.getEncoding()));
                    // A symbolic entry with no font aborts the lookup with an exception. A
                    // non-symbolic entry is returned even when its font is still null.
                    if (stubEntry.getFont() == null && TextAccessor.isSymbolic(stubEntry))
                        throw new PdfParseException(StringUtils.format("Font '{0}' cannot be found.", new Object[]{stubEntry.getEncoding()}));
                    return stubEntry;
                } else if (holderStubEntry != null && isAnsiSymbolic) {
                    FontDescriptor fd = null;
                    // The holder's getFontSize value selects the strategy. 0 uses only the cache,
                    // and 1 falls back to the holder's default font. Any other value leaves fd
                    // null, so the walk moves on.
                    switch(holderStubEntry.getFontSize()) {
                        case 0:
                            fd = FontCache.getInstance().getFont(baseFont);
                            break;
                        case 1:
                            fd = FontCache.getInstance().getFont(baseFont);
                            if (fd == null)
                                fd = holderStubEntry.getDefaultFont().getResolvedSource().getDescriptor();
                    }

                    if (fd != null) {
                        TextBase fontStub = new TextBase();
                        TextAccessor.setFont(fontStub, fd);
                        return fontStub;
                    }
                }
            }
        }
        return font;
    }

    /**
     * fontName serves as the text to cover, over its whole length. The font selectFont returns
     * must be non-null. If the cached text engine maps that font's default name, a font object
     * built from the cached entry replaces it.
     */
    public static FontObject findFontByName(String fontName, int fontStyle) {
        FontObject fontRef = selectFont(fontName, fontStyle, 0, fontName.length() - 1);
        TextBase font = findCachedFont(fontRef.getDefaultFontName(), false, true);
        if (font != null)
            fontRef = PdfObjectFactory.createFontObject(font.getFont());
        return fontRef;
    }

    /**
     * Candidate list for fallback mode 2 in selectFont. It is static and starts empty; getFontList
     * recreates it only if the field is null.
     */
    private static List<Font2> fontList = new ArrayList<>();

    public static List<Font2> getFontList() {
        if (fontList == null) {
            fontList = new ArrayList<>();
        }
        return fontList;
    }

    /**
     * Selects selectFont's strategy: 2 searches fontList, 3 searches the cache's primary fonts,
     * and any other value uses the fixed list of named fonts.
     */
    private static int fallbackMode = 0;

    public static int getFallbackMode() {
        return fallbackMode;
    }

    /**
     * Returns a font whose cmap covers text from start to end inclusive. Modes 2 and 3 take the
     * first covering font from their list, or Helvetica. The default mode tries named fonts in a
     * fixed priority order, adding the style suffix for Times New Roman, Arial and Calibri.
     */
    public static FontObject selectFont(String text, int fontStyle, int start, int end) {
        FontObject fontRef = null;
        if (getFallbackMode() == 2) {
            fontRef = null;
            for (Font2 font : getFontList()) {
                FontObject font1 = PdfObjectFactory.createFontObject(font.getResolvedSource().getDescriptor());
                if (font1 != null && canRenderRange(font1, text, start, end)) {
                    fontRef = font1;
                    break;
                }
            }
            if (fontRef == null)
                fontRef = PdfObjectFactory.createFontObject(FontCache.getInstance().getFont("Helvetica"));
            return fontRef;
        } else if (getFallbackMode() == 3) {
            fontRef = null;
            Iterator iterator = FontCache.getInstance().getPrimaryFonts().getItems().iterator();
            while (iterator.hasNext()) {
                FontDescriptor tRef = (FontDescriptor) iterator.next();
                FontObject fRef = PdfObjectFactory.createFontObject(tRef);
                if (fRef != null && canRenderRange(fRef, text, start, end)) {
                    fontRef = fRef;
                    break;
                }
            }
            if (fontRef == null) {
                fontRef = PdfObjectFactory.createFontObject(FontCache.getInstance().getFont("Helvetica"));
            }
            return fontRef;
        } else {
            FontObject timesFont = null;
            FontObject[] timesStyle = new FontObject[]{timesFont};
            // The suffix is appended without a separator, so style 2 looks up "Times New
            // RomanBold" and style 1 looks up plain "Times New Roman".
            boolean timesEnabled = tryLoadFont(StringUtils.concat("Times New Roman", getStyleSuffix(fontStyle)), text, start, end, timesStyle);
            timesFont = timesStyle[0];
            if (timesEnabled)
                return timesFont;

            FontObject msGothic = null;
            FontObject[] msgStyle = new FontObject[]{msGothic};
            boolean msGothicEnabled = tryLoadFont("MS Gothic", text, start, end, msgStyle);
            msGothic = msgStyle[0];
            if (msGothicEnabled)
                return msGothic;

            FontObject arialAll = null;
            FontObject[] arialStyle = new FontObject[]{arialAll};
            boolean arialEnabled = tryLoadFont("Arial Unicode MS", text, start, end, arialStyle);
            arialAll = arialStyle[0];
            if (arialEnabled)
                return arialAll;


            FontObject arial = null;
            arialStyle[0] = arial;
            arialEnabled = tryLoadFont(StringUtils.concat("Arial", getStyleSuffix(fontStyle)), text, start, end, arialStyle);
            arial = arialStyle[0];
            if (arialEnabled)
                return arial;

            FontObject calibri = null;
            arialStyle[0] = calibri;
            arialEnabled = tryLoadFont(StringUtils.concat("Calibri", getStyleSuffix(fontStyle)), text, start, end, arialStyle);
            calibri = arialStyle[0];
            if (arialEnabled)
                return calibri;

            FontObject symbol = null;
            arialStyle[0] = symbol;
            arialEnabled = tryLoadFont("Symbol", text, start, end, arialStyle);
            symbol = arialStyle[0];
            if (arialEnabled)
                return symbol;

            FontObject segoe = null;
            arialStyle[0] = segoe;
            arialEnabled = tryLoadFont("Segoe UI Symbol", text, start, end, arialStyle);
            segoe = arialStyle[0];
            if (arialEnabled)
                return segoe;

            FontObject djvu = null;
            arialStyle[0] = djvu;
            arialEnabled = tryLoadFont("DjVuDingbats", text, start, end, arialStyle);
            djvu = arialStyle[0];
            if (arialEnabled)
                return djvu;

            FontObject mingl = null;
            arialStyle[0] = mingl;
            arialEnabled = tryLoadFont("MingLiU-ExtB", text, start, end, arialStyle);
            mingl = arialStyle[0];

            if (arialEnabled)
                return mingl;

            FontObject segoeI = null;
            arialStyle[0] = segoeI;
            arialEnabled = tryLoadFont("Segoe UI Historic", text, start, end, arialStyle);
            segoeI = arialStyle[0];
            if (arialEnabled)
                return segoeI;

            FontObject ming = null;
            arialStyle[0] = ming;
            arialEnabled = tryLoadFont("MingLiU-ExtB", text, start, end, arialStyle);
            ming = arialStyle[0];
            if (arialEnabled)
                return ming;

            // tryLoadFont leaves the font object set even when coverage fails. A non-null msGothic
            // or timesFont here therefore means the font exists but lacks some glyphs, and it is
            // preferred over Arial in that case.
            if (msGothic != null)
                return msGothic;
            else if (timesFont != null)
                return timesFont;

            // If the Arial lookup below throws, fontRef keeps this MingLiU-ExtB value. That value
            // is non-null when that font exists but did not cover the text.
            fontRef = ming;
            try {
                fontRef = PdfObjectFactory.createFontObject(FontCache.getInstance().getFont("Arial"));
            } catch (Exception e) {
                logger.log(Level.INFO, "Exception occur, Font Arial was not found", e);
            }
            if (fontRef == null)
                fontRef = PdfObjectFactory.createFontObject(FontCache.getInstance().getFont("DejaVu Serif"));
            return fontRef;
        }
    }

    /**
     * Reads fontStyle as bit flags: bit 2 adds Bold, bit 4 adds Italic. 1 and 0 give an empty
     * suffix, 6 gives BoldItalic, and 3 gives Bold because only the exact value 1 takes the empty
     * branch.
     */
    private static String getStyleSuffix(int fontStyle) {
        String styleSuffix = StringUtils.EMPTY;
        if (fontStyle == 1) {
            styleSuffix = StringUtils.EMPTY;
        } else {
            if ((fontStyle & 2) != 0)
                styleSuffix = StringUtils.append(styleSuffix, "Bold");
            if ((fontStyle & 4) != 0)
                styleSuffix = StringUtils.append(styleSuffix, "Italic");
        }
        return styleSuffix;
    }

    /**
     * fontRef[0] keeps the created font object even when the range check fails. selectFont relies
     * on this to fall back to partially covering fonts.
     */
    private static boolean tryLoadFont(String fontName, String text, int start, int end, FontObject[] fontRef) {
        fontRef[0] = null;
        FontDescriptor fRef = FontCache.getInstance().getFont(fontName);
        if (fRef != null) {
            fontRef[0] = PdfObjectFactory.createFontObject(fRef);
            if (fontRef[0] != null)
                return canRenderRange(fontRef[0], text, start, end);
        }
        return false;
    }

    /**
     * An empty string gives an end of -1, so no character is checked and the result is true.
     */
    public static boolean canRender(FontObject fontRef, String text) {
        return canRenderRange(fontRef, text, 0, text.length() - 1);
    }

    /**
     * end is inclusive and must be less than text.length(). The shortcut accepts a standard font
     * other than ZapfDingbats that has a CmapTable, provided the whole text, not just the range,
     * is standard-encodable. Otherwise each non-special character must map to a glyph that is
     * neither unmapped nor notdef.
     */
    public static boolean canRenderRange(FontObject fontRef, String text, int start, int end) {
        if (ValueConverter.isInstance(fontRef.getCmap(), CmapTable.class) && FontNames.isStandardFont(fontRef.getName()) && !"ZapfDingbats".equals(fontRef.getName()) && FontNames.isStandardEncodable(text))
            return true;
        for (int i = start; i <= end; i++) {
            char ch = text.charAt(i);
            if (!CharNames.isSpecial(ch)) {
                long codePoint = ch;
                // 55296 to 56319 is the high-surrogate range. The next char must then be a low
                // surrogate, 56320 to 57343, and the pair is looked up as one code point. A high
                // surrogate as the last char is not advanced past, so it is compared with itself
                // and fails.
                if ((codePoint & 0xffffffffL) >= 55296 && (codePoint & 0xffffffffL) <= 56319) {
                    if (i < text.length() - 1)
                        i++;
                    char ch2 = text.charAt(i);
                    if ((ch2 & 0xffffffffL) < 56320 || (ch2 & 0xffffffffL) > 57343)
                        return false;
                    codePoint = combineSurrogates(codePoint, ch2);
                }
                GlyphId glyph = fontRef.getCmap().getGlyph(codePoint);
                if (glyph == null || glyph.equals(UnmappedGlyph.getDefault()) || glyph.equals(NotDefGlyph.getDefault()))
                    return false;
            }
        }
        return true;
    }

    /**
     * Standard UTF-16 pairing: 0x10000 + (high - 0xD800) * 0x400 + (low - 0xDC00). For example,
     * 0xD83D and 0xDE00 give 0x10000 + 0xF400 + 0x200 = 0x1F600.
     */
    public static long combineSurrogates(long highSurrogate, long lowSurrogate) {
        return (0x10000L + (((highSurrogate & 0xffffffffL) - 0xd800L & 0xffffffffL) * 0x400 & 0xffffffffL) & 0xffffffffL) + ((lowSurrogate & 0xffffffffL) - 0xdc00L & 0xffffffffL) & 0xffffffffL;
    }

    public static TextBase createFontStub(String baseFont, boolean nonsymbolic, FontDescriptor fontDes) {
        return null;
    }

    /**
     * Applies only to Type1 fonts that have a charset; every other font passes. The charset must
     * have at least LastChar - FirstChar + 1 entries, and every char must lie within that range.
     * For example, with FirstChar 32 and LastChar 126 a 90-entry charset fails because the span is
     * 95, and a tab character fails because it is below 32.
     */
    private static boolean hasGlyphRange(FontMetricsSource fontCopy, String text) {
        Type1Font t = ValueConverter.tryCast(fontCopy, Type1Font.class);
        if (t != null && t.getCharSet() != null) {
            if (t.getCharSet().size() < t.getLastChar() - t.getFirstChar() + 1)
                return false;
            for (char ch : text.toCharArray()) {
                if (ch < t.getFirstChar() || ch > t.getLastChar())
                    return false;
            }
        }
        return true;
    }
}
