/*
 * Turns decoded PDF text into glyph runs and draws them on the current canvas, keeping
 * per-document rendering fonts in the document font cache. writeGlyphs prepares a TrueType font
 * for each non-Type3 source font: it reuses or converts one through createFont, copies each usable
 * glyph into it and maps the character to the copied glyph, and records the fonts under the
 * render-fonts cache keyed by the source font. drawText builds a glyph run for the text. When
 * extended fonts are on, it splits the run wherever the encoding font changes, then measures each
 * part and passes it to drawRun, which collects widths, renders and moves the text matrix. Type3
 * fonts instead run each glyph's character procedure under the text and font matrices. The font
 * cache (global, render, extended and used-character entries) is the state these methods share.
 */
package com.belvovio.parser.internal.pdf.font.layout;

import com.belvovio.parser.internal.c.a.pd.internal.cmaps.GlyphSubstitutor;
import com.belvovio.parser.internal.c.a.pd.internal.content.FormShapeFactory;
import com.belvovio.parser.internal.c.a.pd.internal.content.ResourceHolder;
import com.belvovio.parser.internal.c.a.pd.internal.context.ProcessingContext;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.DrawingContainer;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ShapeFactory;
import com.belvovio.parser.internal.c.a.pd.internal.encoding.CMapEncoding;
import com.belvovio.parser.internal.c.a.pd.internal.encoding.FontEncoding;
import com.belvovio.parser.internal.c.a.pd.internal.encoding.GlyphMapper;
import com.belvovio.parser.internal.c.a.pd.internal.encoding.GlyphProvider;
import com.belvovio.parser.internal.c.a.pd.internal.engine.FontRegistry;
import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;
import com.belvovio.parser.internal.c.a.pd.internal.fontencoding.FontEncodings;
import com.belvovio.parser.internal.c.a.pd.internal.fonts.FontSelector;
import com.belvovio.parser.internal.c.a.pd.internal.fonts2.CompositeFont;
import com.belvovio.parser.internal.c.a.pd.internal.fonts2.FontMetricsSource;
import com.belvovio.parser.internal.c.a.pd.internal.fonts2.GlyphWidth;
import com.belvovio.parser.internal.c.a.pd.internal.fonts2.PdfFont;
import com.belvovio.parser.internal.c.a.pd.internal.fonts2.Type3Font;
import com.belvovio.parser.internal.c.a.pd.internal.glyphs.GlyphEntry;
import com.belvovio.parser.internal.c.a.pd.internal.glyphs.GlyphRun;
import com.belvovio.parser.internal.c.a.pd.internal.glyphs.ResourceDictionary;
import com.belvovio.parser.internal.c.a.pd.internal.graphics.GraphicsRenderer;
import com.belvovio.parser.internal.c.a.pd.internal.glyphs2.GlyphHandler;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.CharNames;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.InvalidStateException;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.MathUtils;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.List;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Pair;
import com.belvovio.parser.internal.c.a.pd.internal.objects.NumberObject;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfContentStream;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfTextString;
import com.belvovio.parser.internal.c.a.pd.internal.pdfobjects.PdfObjectFactory;
import com.belvovio.parser.internal.c.a.pd.internal.regex.RegexMatcher;
import com.belvovio.parser.internal.pdf.internal.render.ResourceProvider;
import com.belvovio.parser.internal.c.a.pd.internal.render.TextRunRenderer;
import com.belvovio.parser.internal.c.a.pd.internal.fontnames.PathRenderer;
import com.belvovio.parser.internal.c.a.pd.internal.results.TextRenderResult;
import com.belvovio.parser.internal.c.a.pd.internal.text.TextBuilder;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.BaseFont;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.CmapSubtable;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.FontFiles;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.FontLoadOptions;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.FontObject;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.FontType;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.FontUtils;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.GlyphCode;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.GlyphId;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.GlyphInfo;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.GlyphMetrics;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.GlyphName;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.NameId;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.StandardFont;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.TrueTypeFont;

import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Subclasses supply renderText; the shared helpers below read and change the context's canvas,
 * graphics state and document font cache.
 */
public abstract class GlyphLayoutProcessor extends DrawingContainer {
    /**
     * Written to at FINER level only, when copying a glyph in writeGlyphs throws.
     */
    private static final Logger logger = LoggerFactory.getLogger(GlyphLayoutProcessor.class.getName());

    public GlyphLayoutProcessor(String name) {
        super(name, false);
    }

    /**
     * Moves the canvas down by the graphics-state leading, converted to float by
     * ValueConverter.castToFloat; for a leading of 12 this calls translate(0, -12). The canvas
     * itself is translated, not the text matrix.
     */
    protected void moveToNextLine(ProcessingContext context) {
        float leading = ValueConverter.castToFloat(context.getCanvas().getGraphicsState().getLeading(), 14);
        context.getCanvas().translate(0.0F, -leading);
    }

    /**
     * Fills the one-element out arrays with a width and height for the font. Width is the
     * descriptor's max width when positive, else its average width when positive, else 0. Height
     * is tested by absolute value, so a negative max height such as -700 is kept with its sign.
     * For example, a max width of 0 and an average width of 500 give a width of 500.
     */
    private void readFontMetrics(FontObject iFontObject, double[] width, double[] height) {
        // Reset first so the caller gets 0 when the descriptor offers neither value.
        width[0] = 0;
        height[0] = 0;

        if (iFontObject.getFontDescriptor().getMaxWidth() > 0) {
            width[0] = iFontObject.getFontDescriptor().getMaxWidth();
        }
        else if (iFontObject.getFontDescriptor().getAverageWidth() > 0) {
            width[0] = iFontObject.getFontDescriptor().getAverageWidth();
        }

        // The absolute value lets a negative height count as present; createFont later takes the
        // absolute value again where a non-negative bearing is needed.
        if (MathUtils.abs(iFontObject.getFontDescriptor().getMaxHeight()) > 0) {
            height[0] = iFontObject.getFontDescriptor().getMaxHeight();
        }
        else if (MathUtils.abs(iFontObject.getFontDescriptor().getAverageHeight()) > 0) {
            height[0] = iFontObject.getFontDescriptor().getAverageHeight();
        }

        //a TrueType font with a source font takes the metrics of the source
        if (ValueConverter.isInstance(iFontObject, TrueTypeFont.class)) {
            // A TrueType font with a source font replaces both values with the source's max width
            // and max height, even when those are zero, and so overrides the descriptor checks
            // above.
            TrueTypeFont referenceFont = ValueConverter.asType(iFontObject, TrueTypeFont.class);
            if (referenceFont.getSourceFont() != null) {
                width[0] = referenceFont.getSourceFont().getFontDescriptor().getMaxWidth();
                height[0] = referenceFont.getSourceFont().getFontDescriptor().getMaxHeight();
            }
        }
    }


    /**
     * Entry point each subclass supplies for rendering text with the given font source.
     */
    public abstract void renderText(ProcessingContext iProcessingContext, FontMetricsSource iFontSource);

    /**
     * Prepares rendering glyphs for text in a non-Type3 font. A hit in the global font cache for
     * the PostScript name ends the call. Otherwise non-standard fonts get a cached rendering
     * TrueType font into which each usable glyph is copied and mapped to its decoded character,
     * and standard fonts get a substitute font picked by FontSelector. The early returns leave the
     * render-font cache unchanged for this text.
     */
    protected void writeGlyphs(ProcessingContext context, FontMetricsSource fontSource, PdfTextString text) {
        // Type3 fonts are drawn from their character procedures in drawText, so nothing is
        // prepared for them here.
        if (!ValueConverter.isInstance(fontSource, Type3Font.class)) {
            String keyName = fontSource.getPostScriptName();
            //check a global font cache
            if (context.getResources().getDocument().getFontCache().getGlobalFonts().getEntries().size() > 0) {
                TrueTypeFont aFont3 = null;
                TrueTypeFont[] fontObject = new TrueTypeFont[]{aFont3};
                context.getResources().getDocument().getFontCache().getGlobalFonts().tryGetFont(keyName, fontObject);
                aFont3 = fontObject[0];
                // A global font for this PostScript name is supplied document-wide, so no
                // per-source glyph copying is done.
                if (aFont3 != null) {
                    return;
                }
            }

            //store the original object id in the font dictionary
            if (fontSource.getObjectReference() != null && fontSource.getObjectReference().isExternal()) {
                if (!((PdfFont) fontSource).getFontDictionary().hasKey("OriginalObjectId")) {
                    ((PdfFont) fontSource).getFontDictionary().put("OriginalObjectId", //
                            PdfObjectFactory.createNumber(fontSource.getObjectReference().getTarget().getObjectNumber()));
                }

            }

            // Non-standard fonts carry their own glyph tables, so glyphs are copied from them; the
            // else branch at the end handles standard fonts.
            if (!ValueConverter.isInstance(fontSource.getFontRef(), StandardFont.class)) {
                FontRegistry fontRegistry = fontSource.getDocument().getFontRegistry();
                if (fontRegistry != null) {
                    fontRegistry.register(fontSource.getFontRef());
                }

                FontEncodings fontEncodings = null;
                TrueTypeFont aFont = null;

                //reference font for rendering
                FontEncodings[] encodingsHolder = new FontEncodings[]{fontEncodings};
                // The cache is keyed by the font source, so every call for the same source reuses
                // the same FontEncodings and keeps adding glyphs to it. Element 0 of its encoding
                // list is the primary rendering font, created once on a miss with the context's
                // reuse setting and stored right away.
                boolean keyExist = context.getResources().getDocument().getFontCache().getRenderFonts()
                        .tryGetEncodings(fontSource, encodingsHolder);
                fontEncodings = encodingsHolder[0];
                if (keyExist) {
                    aFont = (TrueTypeFont) fontEncodings.getEncodings().get_Item(0);
                }
                else {
                    aFont = createFont(context, fontSource, context.isReuseEmbeddedFonts());
                    fontEncodings = new FontEncodings(fontSource, aFont);
                    context.getResources().getDocument().getFontCache().getRenderFonts().setEncodings(fontSource, fontEncodings);

                }

                // The layout is captured before the text's mapper is possibly set below, and it is
                // used to build the glyph array.
                GlyphMapper encoding = fontSource.getLayout();
                // The layout becomes the text's mapper only when the text has none yet and the
                // font has a char map, so a mapper set earlier is kept.
                if (text.getGlyphMapper() == null && fontSource.getFontRef().getCharMap() != null) {
                    text.setGlyphMapper(fontSource.getLayout());
                }

                // Glyph ids come from the encoding, while oText is the decoded string; the loop
                // below pairs them one to one by position.
                GlyphId[] glyps = encoding.toGlyphArray(text);

                String oText = fontSource.decodeText(text, true);
                // When the counts differ, for example when one glyph decodes to two characters,
                // the positional pairing breaks, and a handler from the factory takes over the
                // whole text and the method returns. With no factory or a null handler, control
                // falls through to the loop, which stops pairing once oText runs out.
                if (glyps.length != oText.length()) {
                    if (context.getGlyphHandlerFactory() != null) {
                        GlyphHandler aGlyphHandler = context.getGlyphHandlerFactory().createHandler(fontSource, aFont);
                        if (aGlyphHandler != null) {
                            aGlyphHandler.handle(text, glyps, context, fontEncodings.getCharMap(aFont.getFontName()));
                            return;
                        }
                    }
                }

                // i indexes oText and advances only when a glyph is handled or skipped, so it
                // stays aligned with the position of the glyph in the array.
                int i = 0;

                // A glyph is copied when it is non-null and neither undefined code nor undefined
                // name, or when needsGlyphFallback finds a zero raw code with a real decoded
                // character. Any other glyph only records its character as used.
                for (GlyphId glyph: glyps) {
                    if (i < oText.length()) {
                        if (((glyph != null && !GlyphId.areEqual(glyph, GlyphCode.getUndefined()) && !GlyphId.areEqual(
                                glyph, GlyphName.getUndefined())) || needsGlyphFallback(fontSource, glyph, i, text, oText))) {
                            //add cmap
                            GlyphInfo gInfo = null;

                            // needsGlyphFallback returns false for a null glyph, so the glyph
                            // reaching this block is never null and glyph.toString in the catch is
                            // reached with a value.
                            try {
                                //copy a glyph
                                gInfo = fontSource.getFontRef().getGlyphTable().getGlyph(glyph);

                                //check null values
                                if (((gInfo.getBounds().getLeft() == 0) && (gInfo.getBounds().getTop() == 0)) &&
                                        ((gInfo.getBounds().getRight() == 0) && (gInfo.getBounds().getBottom() == 0))) {
                                    FontUtils.setBounds(gInfo, aFont.getFontDescriptor().getDefaultBounds());
                                }
                            }
                            catch (Exception e) {
                                logger.log(Level.FINER, "Exception occur for gliph" + glyph.toString(), e);
                                i++;
                            }

                            if (gInfo != null) {
                                //extract encoding information
                                char ch = oText.charAt(i);

                                // With Unicode mapping on, the method searches the encoding list
                                // for a font whose char map can take this glyph. Each substitute
                                // call may change ch and reports match and completed through the
                                // one-element arrays. The walk stops at the first font whose call
                                // leaves completed false. When the walk reaches the end of the
                                // list, a new font from createNewFont is appended, which grows the
                                // list so the loop bound moves with it.
                                if (context.isMapUnicode()) {
                                    //process unicode value replacement
                                    boolean completed = false;

                                    //find a font with extended character
                                    for (int pos = 0; pos <= fontEncodings.getEncodings().size(); pos++) {
                                        // pos equal to the size is the step past the last font,
                                        // where a fresh independent font is built rather than
                                        // reusing the source.
                                        if (pos == fontEncodings.getEncodings().size()) {
                                            aFont = createNewFont(context, fontSource);
                                            fontEncodings.addEncoding(aFont);
                                        }
                                        else {
                                            aFont = (TrueTypeFont) fontEncodings.getEncodings().get_Item(pos);
                                        }

                                        GlyphSubstitutor aCMap = fontEncodings.getCharMap(aFont.getFontName());
                                        char originalCh = ch;

                                        char[] chHolder = new char[] { ch };
                                        boolean[] match = new boolean[] { false };
                                        boolean[] completedHolder = new boolean[] { completed };
                                        aCMap.substitute(glyph, chHolder, context.getUnicodeResolver(), match, completedHolder);

                                        ch = chHolder[0];
                                        completed = completedHolder[0];


                                        if (!completed) {
                                            //update glyph data if need
                                            if (originalCh != ch && match[0] && ValueConverter.isInstance(glyph, GlyphCode.class)) {
                                                // The platform 3, encoding 8 subtable is the one
                                                // createFont adds when Unicode mapping is on, and
                                                // this branch runs only in that mode.
                                                CmapSubtable subtable = aFont.getTables().getCmapTable().getSubtables(3, 8)[0];

                                                //update glyph data with a newly defined values
                                                if (subtable != null) {
                                                    // The mask keeps the low 16 bits of the code, so
                                                    // 0x12345 is recorded as 0x2345.
                                                    FontUtils.addMapping(subtable, ((GlyphCode) glyph).getCode() & 0xffffL, ch);
                                                }
                                            }
                                            break;
                                        }
                                    }
                                }

                                //check if a character is already mapped to a complete glyph
                                GlyphId value = aFont.getCharMap().findGlyph(ch);
                                // After the loop, aFont is the last font chosen, and a character
                                // already mapped there to a defined glyph is not copied again, so
                                // repeated characters add one glyph only.
                                if (value == null || GlyphId.areEqual(value, GlyphCode.getUndefined()) ||
                                        GlyphId.areEqual(value, GlyphName.getUndefined())) {
                                    // addGlyph returns the new glyph's index; its low 16 bits are
                                    // mapped to the decoded character.
                                    int index = FontUtils.addGlyph(aFont, gInfo);
                                    aFont.getCharMap().addMapping(
                                            index & 0xffff, //index from a newly created glyph
                                            ch //a target original character
                                            );
                                }
                                i++;
                            }
                        }
                        else {
                            //mark char as complete
                            addCharMapping(fontSource, oText.charAt(i), context);
                            // Unusable glyphs still consume their character position, so later
                            // glyphs stay paired with the right characters.
                            i++;
                        }
                    }
                }
            }
            else {
                // Standard fonts have no glyph table to copy from, so on a cache miss a substitute
                // font found by FontSelector is converted through BaseFont.fromObject and added as
                // an encoding. A hit leaves the cached entry untouched.
                FontEncodings fontEncodings = null;
                TrueTypeFont aFont = null;

                //reference font for rendering
                FontEncodings[] encodingsHolder = new FontEncodings[]{fontEncodings};
                boolean keyMissing = !context.getResources().getDocument().getFontCache().getRenderFonts()
                        .tryGetEncodings(fontSource, encodingsHolder);
                fontEncodings = encodingsHolder[0];
                if (keyMissing) {
                    aFont = (TrueTypeFont) BaseFont.fromObject(FontSelector.findFontForGlyph(fontSource).getFont());
                    // A fresh FontEncodings is built only when the lookup left none in the holder.
                    if (fontEncodings == null) {
                        fontEncodings = new FontEncodings(fontSource);
                    }
                    fontEncodings.addEncoding(aFont);
                    context.getResources().getDocument().getFontCache().getRenderFonts().setEncodings(fontSource, fontEncodings);
                }
            }
        }
    }

    /**
     * Prefixes each character listed in specialChars with a backslash, so that a family name can
     * be put into a regular expression as literal text. For example, "A.B" becomes "A\.B", while a
     * name without those characters comes back unchanged.
     */
    private String escapeRegex(String expressionString) {
        String specialChars = "?+*\\[]^$.|().";
        String result = "";
        for (int i = 0; i < expressionString.length(); i++) {
            char ch = expressionString.charAt(i);
            //check for a specific character
            if (StringUtils.indexOf(specialChars, ch) != -1) {
                result = StringUtils.concat(result, "\\");
            }
            result = StringUtils.append(result, ch);
        }
        return result;
    }

    /**
     * Always parses a new font (reuse false), so every extra encoding added in writeGlyphs is a
     * separate object that can be changed independently.
     */
    private TrueTypeFont createNewFont(ProcessingContext context, FontMetricsSource fontSource) {
        return createFont(context, fontSource, false);
    }

    /**
     * Builds the rendering TrueType font for a source. With reuse on and a TTF source that has
     * cmap, metrics and head tables, the source font object itself is returned after the edits
     * below, so those edits change it in place. Otherwise the source is converted to TTF. Metrics,
     * bearings, names and, with Unicode mapping, a platform 3 encoding 8 cmap subtable are then
     * set on the result.
     */
    private TrueTypeFont createFont(ProcessingContext context, FontMetricsSource fontSource, boolean reuse) {
        //create new font by parsing original one
        TrueTypeFont aFont = null;
        if (reuse) {
            switch (fontSource.getFontRef().getFontType()) {
                case TTF:
                    //reuse the font when all required tables exist
                    aFont = (TrueTypeFont) fontSource.getFontRef();
                    // Any missing one of the three tables makes reuse impossible, and the font is
                    // parsed instead.
                    if (aFont.getTables().getCmapTable() == null || aFont.getTables().getMetricsTable() == null ||
                            aFont.getTables().getHeadTable() == null) {
                        aFont = null;
                    }
                    break;
                default:
                    break;
            }
        }

        //parse font if not found yet
        if (aFont == null) {
            aFont = (TrueTypeFont) FontFiles.convert(FontType.TTF, (BaseFont) fontSource.getFontRef(), new FontLoadOptions(true));
        }

        //update glyph data
        if ((aFont.getTables().getHeadTable().getLowestPpem() & 0xffff) < 0xff) {
            FontUtils.setLowestPpem(aFont.getTables().getHeadTable(), 0xff);
        }

        //read font metrics
        double widthInit = 0;
        double heightInit = 0;
        double[] width = new double[]{0.0};
        double[] height = new double[]{0.0};
        // Metrics are read from the source font, not from the converted one, so the result carries
        // the source's sizes.
        readFontMetrics(fontSource.getFontRef(), width, height);

        widthInit = width[0];
        heightInit = height[0];

        // Units per em are copied first, so the widths and heights below are in the source's
        // units; max and average values are set to the same numbers.
        aFont.getFontDescriptor().setUnitsPerEm(fontSource.getFontRef().getFontDescriptor().getUnitsPerEm());
        aFont.getFontDescriptor().setMaxWidth(widthInit);
        aFont.getFontDescriptor().setMaxHeight(heightInit);
        aFont.getFontDescriptor().setAverageWidth(widthInit);
        aFont.getFontDescriptor().setAverageHeight(heightInit);

        // Bearings are set from the metrics for every non-TTF source, and for a TTF source only
        // when its own metrics table is absent; the height is passed through its absolute value
        // before the 16-bit cast.
        if (fontSource.getFontRef().getFontType() != FontType.TTF) {
            //set HorizontalRightSideBearing
            FontUtils.setHorizontalBearing(aFont.getTables().getMetricsTable(), //
                    ValueConverter.castToInt16(Double.valueOf(widthInit), 14));
            //set VerticalRightSideBearing
            FontUtils.setVerticalBearing(aFont.getTables().getMetricsTable(), //
                    ValueConverter.castToInt16(Double.valueOf(MathUtils.abs(heightInit)), 14));
        }

        else {
            //check if a source font has no metrics table
            TrueTypeFont referenceFont = ValueConverter.asType(fontSource.getFontRef(), TrueTypeFont.class);
            if (referenceFont != null && referenceFont.getTables() != null &&
                    referenceFont.getTables().getMetricsTable() == null) {
                //set HorizontalRightSideBearing
                FontUtils.setHorizontalBearing(aFont.getTables().getMetricsTable(), //
                        ValueConverter.castToInt16(Double.valueOf(widthInit), 14));
                //set VerticalRightSideBearing
                FontUtils.setVerticalBearing(aFont.getTables().getMetricsTable(), //
                        ValueConverter.castToInt16(Double.valueOf(MathUtils.abs(heightInit)), 14));
            }

        }

        // For a TTF source whose metrics table reports a max char code above 0x7f (for example
        // 0xA0), flag 0x40 is set on the result's metrics table when that table's version is below
        // 4.
        if (fontSource.getFontRef().getFontType() == FontType.TTF) {
            TrueTypeFont referenceTtfFont = (TrueTypeFont) fontSource.getFontRef();

            if (referenceTtfFont.getTables().getMetricsTable() != null &&
                    (referenceTtfFont.getTables().getMetricsTable().getMaxCharCode() & 0xffff) > 0x7f) {
                if ((aFont.getTables().getMetricsTable().getVersion() & 0xffff) < 0x04) {
                    FontUtils.setFlags(aFont.getTables().getMetricsTable(), 0x40);
                }

            }

        }

        // The family name is the default. A converted font name is used instead unless it matches
        // a six-capital subset prefix plus '+' plus the family, so "ABCDEF+Arial" keeps "Arial"
        // while "Arial-Bold" is used as it stands.
        String fontName = fontSource.getFamilyName();

        //a subset prefix followed by the family name
        String pattern = StringUtils.concat("[A-Z]{6}\\+", escapeRegex(
                fontSource.getFamilyName()));

        if (aFont.getFontName() != null) {
            if (!RegexMatcher.isMatch(aFont.getFontName(), pattern)) {
                fontName = aFont.getFontName();
            }

        }

        //set font numbers
        FontUtils.setFontNames((BaseFont) aFont, PdfFont.parseFontName(fontName));

        //set a primary font names
        FontUtils.setName(aFont.getTables().getNameTable(), //
                NameId.FontFamily, //
                aFont.getFontName() //
                );

        //add a unique ID
        FontUtils.setName(aFont.getTables().getNameTable(), //
                NameId.UniqueFontId, //
                aFont.getFontName() //
                );

        //add a description
        FontUtils.setName(aFont.getTables().getNameTable(), //
                NameId.Description, //
                fontSource.getPostScriptName() //
                );

        // The platform 3, encoding 8 subtable added here is the one writeGlyphs fetches with
        // getSubtables(3, 8)[0] when it records changed characters, so both depend on the same
        // isMapUnicode setting.
        if (context.isMapUnicode()) {
            //add Windows CMap
            FontUtils.addSubtable(aFont.getTables().getCmapTable(), //
                    3, // platformId = (int) Windows, //
                    8, // encodingId = (int) Symbol, //
                    4 // offset = 4 //
                    );
        }

        return aFont;
    }

    /**
     * Draws text with the current graphics-state font. For non-Type3 fonts it builds a glyph run,
     * optionally splits it by extended encoding fonts, then measures each part and draws it
     * through drawRun; the dU adjustment goes only to the last part. Type3 glyphs are drawn by
     * running their character procedures. The text is cleared at the end of both paths, so it
     * cannot be drawn twice.
     */
    protected void drawText(ProcessingContext context, PdfTextString text, int dU) {
        long offset = 0;
        // dU is reassigned for each run below, so the caller's value is kept here for the last
        // run.
        int originalDU = dU;

        FontMetricsSource fontSource = (FontMetricsSource) context.getCanvas().getGraphicsState().getFont();

        if (!ValueConverter.isInstance(fontSource, Type3Font.class)) {
            //exit when font is null
            if (fontSource == null) {
                // Reaching this point with a null font stops the drawing with an
                // InvalidStateException.
                throw new InvalidStateException("Fatal: " +
                        "Font is not defined");
            }

            double width = 0;
            double height = 0;
            GlyphWidth[] glw = null;
            boolean reverse = false;

            // Each pair holds a part of the run together with the font it must be drawn with; it
            // stays empty when extended fonts are off.
            List<Pair<GlyphRun, FontObject>> lResult =
                    new List<Pair<GlyphRun, FontObject>>();

            //local
            GlyphRun iRun;
            GlyphProvider iProvider = ValueConverter.asType(
                    fontSource.getLayout(), GlyphProvider.class);
            ResourceProvider resourceProvider = ValueConverter.asType(
                    context.getCanvas(), ResourceProvider.class);

            // On a canvas that provides resources, the font is added to its dictionary if missing,
            // and the run is then built against that dictionary.
            if (resourceProvider != null) {
                ResourceDictionary resDict = resourceProvider.getResources();
                if (!resDict.containsFont(fontSource)) {
                    resDict.addFont(fontSource);
                }

                //obtain run with resource identification
                iRun = iProvider.getRunWithResources(text, true, resDict);
            }

            else {
                //obtain run without resource identification
                iRun = iProvider.getRun(text, true);
            }

            //get real font
            FontObject fontObject = fontSource.getFontRef();

            // With extended fonts, the encodings come from the global cache by PostScript name
            // when that cache is non-empty, otherwise from the extended-fonts cache keyed by the
            // source. Having neither stops the drawing with an exception.
            if (context.isUseExtendedFonts()) {
                TrueTypeFont aFont3 = null;
                FontEncodings fontEncodings = null;

                //check a global font cache
                if (context.getResources().getDocument().getFontCache().getGlobalFonts().getEntries().size() > 0) {
                    TrueTypeFont[] fontObject2 = new TrueTypeFont[]{aFont3};
                    context.getResources().getDocument().getFontCache().getGlobalFonts().tryGetFont(fontSource.getPostScriptName(), fontObject2);
                    aFont3 = fontObject2[0];
                    // The wrapper is built from the lookup result whether or not a font was found;
                    // a null font sends control to the extended-fonts lookup below.
                    fontEncodings = new FontEncodings(fontSource, aFont3);
                }

                //check new fonts for processed page, if not found
                if (aFont3 == null) {
                    //get extended font
                    FontEncodings[] encodingsHolder = new FontEncodings[]{fontEncodings};
                    context.getResources().getDocument().getFontCache().getExtendedFonts().tryGetEncodings(
                            fontSource, encodingsHolder);
                    fontEncodings = encodingsHolder[0];
                }

                if (fontEncodings == null) {
                    throw new InvalidStateException("Fatal: " +
                            "Font is not defined");
                }

                // Tracks the font of the part being filled, so that a font change can start a new
                // part.
                TrueTypeFont previousEncoding = null;

                //update runs
                GlyphRun glyphRun = new GlyphRun();
                glyphRun.setEntries(new List<GlyphEntry>());

                // iIndex advances once per character just as i does, so the loop ends at the
                // shorter of the run text and its entries.
                for (int i = 0, iIndex = 0; i < iRun.getText().length(); i++) {
                    char ch = iRun.getText().charAt(i);

                    char newChar = ch;

                    if (iIndex == iRun.getEntries().size()) {
                        break;
                    }

                    GlyphId glyph = iRun.getEntries().get_Item(iIndex).getGlyphId();

                    //find a font with extended character
                    TrueTypeFont aFont2 = fontEncodings.findEncoding(glyph);
                    if (aFont2 == null) {
                        aFont2 = (TrueTypeFont) fontEncodings.getEncodings().get_Item(0);
                    }

                    if (context.isMapUnicode()) {
                        //try to map from font cmap
                        GlyphSubstitutor aCMap = fontEncodings.getCharMap(aFont2.getFontName());
                        if (aCMap != null) {
                            // With Unicode mapping, the character is remapped through that font's
                            // char map, and the first character of the result is kept.
                            newChar = aCMap.mapGlyphs(new GlyphId[] {glyph}, CharNames.charToString(ch)).charAt(0);
                        }
                    }

                    //update run if need
                    if (previousEncoding == null) {
                        previousEncoding = aFont2;
                        lResult.addItem(new Pair<GlyphRun, FontObject>(glyphRun, aFont2));
                    }

                    if (previousEncoding != aFont2) {
                        //update run with change a font
                        glyphRun = new GlyphRun();
                        glyphRun.setEntries(new List<GlyphEntry>());
                        lResult.addItem(new Pair<GlyphRun, FontObject>(glyphRun, aFont2));
                    }

                    previousEncoding = aFont2;

                    //push a new values
                    GlyphId value = aFont2.getCharMap().getGlyph(newChar);

                    if (value != null) {
                        if (GlyphId.notEqual(value, GlyphCode.getUndefined()) &&
                                GlyphId.notEqual(value, GlyphName.getUndefined())) {
                            iRun.getEntries().get_Item(iIndex).setGlyphId(value);
                        }
                    }

                    //push value
                    glyphRun.getEntries().addItem(iRun.getEntries().get_Item(iIndex));

                    //generate value
                    glyphRun.setText(StringUtils.concat(
                            glyphRun.getText(), CharNames.charToString(newChar)));

                    iIndex++;
                }
            }

            //counter
            int i = 0;

            Iterator iterator = lResult.getIterator();
            while (iterator.hasNext()) {
                Pair<GlyphRun, FontObject> iPair = (Pair<GlyphRun, FontObject>) iterator.next();
                // Only the last part gets the caller's dU. With three parts and dU -250, parts 0
                // and 1 get 0 and part 2 gets -250.
                dU = (lResult.size() > 0 && i == lResult.size() - 1) ? originalDU : 0;

                //extract
                GlyphRun iRunObj = iPair.getKey();
                fontObject = iPair.getValue();

                //create unique text
                TextBuilder iBuilder = new TextBuilder();
                // The measuring string is made from each entry's code cast to char, so only its
                // low 16 bits are used.
                Iterator entryIterator = iRunObj.getEntries().getIterator();
                while (entryIterator.hasNext()) {
                    iBuilder.append((char) ((GlyphEntry) entryIterator.next()).getCode());
                }

                // Without a PathRenderer, the part is measured by kerning-aware string width and
                // reverse is forced true. With one, measureRun sets width, height, widths and
                // reverse. The values from the previous part are passed in as starting values.
                PathRenderer fontRenderer = ValueConverter.asType(fontSource, PathRenderer.class);
                if (fontRenderer == null) {
                    reverse = true;
                    GlyphWidth[][] glwArray = new GlyphWidth[][]{ glw };
                    width = fontSource.measureStringWithKerning(
                            iBuilder.toString(), context.getCanvas().getGraphicsState().getFontSize(), glwArray);
                    glw = glwArray[0];
                }

                else {
                    double[] cWidth = new double[]{ width };
                    double[] cHeight = new double[]{ height };
                    GlyphWidth[][] glwArray = new GlyphWidth[][]{ glw };
                    boolean[] cReverse = new boolean[]{ reverse };

                    fontRenderer.measureRun(fontObject, iRunObj, context.getCanvas().getGraphicsState().getFontSize(),
                            cWidth, cHeight, glwArray, cReverse, true);

                    width = cWidth[0];
                    height = cHeight[0];
                    glw = glwArray[0];
                    reverse = cReverse[0];
                }

                drawRun(context, fontSource, iRunObj, width, reverse, glw, fontObject, dU);

                //counter +1
                i += 1;
            }


            // With no parts, either because extended fonts are off or because the run had nothing
            // to split, the whole run is measured and drawn once. fontObject is then still the
            // source's font reference.
            if (lResult.size() == 0) {
                PathRenderer fontRenderer = ValueConverter.asType(fontSource, PathRenderer.class);
                if (fontRenderer == null) {
                    double[] cWidth = new double[]{ width };
                    double[] cHeight = new double[]{ height };
                    GlyphWidth[][] glwArray = new GlyphWidth[][]{ glw };
                    boolean[] cReverse = new boolean[]{ reverse };

                    fontSource.measureText(text, context.getCanvas().getGraphicsState().getFontSize(),
                            cWidth, cHeight, glwArray, cReverse, true);

                    width = cWidth[0];
                    height = cHeight[0];
                    glw = glwArray[0];
                    reverse = cReverse[0];
                }

                else {
                    double[] cWidth = new double[]{ width };
                    double[] cHeight = new double[]{ height };
                    GlyphWidth[][] glwArray = new GlyphWidth[][]{ glw };
                    boolean[] cReverse = new boolean[]{ reverse };

                    fontRenderer.measureRun(fontObject, iRun, context.getCanvas().getGraphicsState().getFontSize(),
                            cWidth, cHeight, glwArray, cReverse, true);

                    width = cWidth[0];
                    height = cHeight[0];
                    glw = glwArray[0];
                    reverse = cReverse[0];
                }

                drawRun(context, fontSource, iRun, width, reverse, glw, fontObject, dU);
            }
        }
        else {
            // Type3 path: each glyph name that has a character procedure is drawn by running that
            // procedure, and the text matrix is then advanced by the glyph's width.
            Type3Font type3Font = (Type3Font) fontSource;

            GlyphMapper encoding = fontSource.getLayout();
            GlyphId[] iGlyps = encoding.toGlyphArray(text);

            for (GlyphId glyph: iGlyps) {
                if (ValueConverter.isInstance(glyph, GlyphName.class)) {
                    String sName = ((GlyphName) glyph).getName();

                    if (type3Font.getCharProcs().hasKey(sName)) {

                        //find a value of width
                        NumberObject numberObject;
                        float chWidth;
                        // The name's position in the encoding's glyph list selects the width. With
                        // first char 32 and position 65, the width comes from element 33;
                        // positions below the first char use the missing width.
                        int index = ((FontEncoding) encoding).getGlyphList().indexOf(sName);
                        if (index >= type3Font.getFirstChar()) {
                            index -= type3Font.getFirstChar();
                            numberObject = (NumberObject) type3Font.getWidths().get_Item(index);
                            chWidth = numberObject.floatValue();
                        }
                        else {
                            chWidth = (float) type3Font.getMissingWidth();
                        }

                        //update value using the character spacing
                        float advance = chWidth * type3Font.getFontMatrix().getItem(0).toNumber().floatValue() *
                                ((float) context.getCanvas().getGraphicsState().getFontSize()) +
                                (float) context.getCanvas().getGraphicsState().getCharacterSpacing();

                        // In the PDF standard, rendering modes 3 (invisible) and 7 (clip only)
                        // paint nothing, so the procedure is skipped for them, but the advance
                        // below is still applied.
                        if (context.getCanvas().getGraphicsState().getTextRenderingMode() != 7 && //
                                context.getCanvas().getGraphicsState().getTextRenderingMode() != 3) {

                            // The state is saved before the two transforms and restored in
                            // finally, so the matrices do not leak into later drawing even if the
                            // procedure fails.
                            try {
                                context.getCanvas().saveState();

                                //apply current text matrix
                                context.getCanvas().transform(context.getCanvas().getGraphicsState(). //
                                        getTextMatrix().getA(),
                                        context.getCanvas().getGraphicsState().
                                                getTextMatrix().getB(),
                                        context.getCanvas().getGraphicsState().
                                                getTextMatrix().getC(),
                                        context.getCanvas().getGraphicsState().
                                                getTextMatrix().getD(),
                                        context.getCanvas().getGraphicsState().
                                                getTextMatrix().getE(),
                                        context.getCanvas().getGraphicsState().
                                                getTextMatrix().getF()
                                        );

                                //apply font matrix
                                float refMatrixScale = type3Font.getFontMatrix().getItem(0).toNumber().floatValue() * //
                                        ((float) context.getCanvas().getGraphicsState().getFontSize());

                                // The first four font-matrix elements are scaled by font size and
                                // the translation elements are not. A matrix of [0.001 0 0 0.001 0
                                // 0] at size 12 becomes [0.012 0 0 0.012 0 0].
                                context.getCanvas().transform(
                                        refMatrixScale,
                                        type3Font.getFontMatrix().getItem(1).toNumber().floatValue() * //
                                                ((float) context.getCanvas().getGraphicsState().getFontSize()),
                                        type3Font.getFontMatrix().getItem(2).toNumber().floatValue() *//
                                                ((float) context.getCanvas().getGraphicsState().getFontSize()),
                                        type3Font.getFontMatrix().getItem(3).toNumber().floatValue() *//
                                                ((float) context.getCanvas().getGraphicsState().getFontSize()),
                                        type3Font.getFontMatrix().getItem(4).toNumber().floatValue(),
                                        type3Font.getFontMatrix().getItem(5).toNumber().floatValue()
                                        );

                                //prepare contents of the glyph procedure
                                PdfContentStream aStreams = type3Font.getCharProcs().get(sName).toContentStream();
                                // A nested form factory interprets the procedure's content stream
                                // against the operator target of the context.
                                ShapeFactory factory = new FormShapeFactory();
                                factory.setNested(true);

                                // The procedure uses the font's own resources when it has them,
                                // otherwise the current ones. They are pushed for the call and
                                // popped in finally, so the resource stack stays balanced.
                                ResourceHolder attachedResources = type3Font.getResources() != null
                                        ? type3Font.getResources()
                                        : context.getResources();

                                context.pushResources(attachedResources);

                                //collect elements
                                try {
                                    factory.process(context.getOperatorTarget(), //
                                            aStreams, //
                                            attachedResources,
                                            context);
                                }
                                finally {
                                    context.popResources();
                                }

                            }
                            finally {
                                context.getCanvas().restoreState();
                            }

                        }

                        //move by the glyph advance
                        context.getCanvas().getGraphicsState().getTextMatrix().translate(advance, 0.0F);
                    }
                }
            }

            // dU is in thousandths of text space, scaled by font size and subtracted: dU -250 at
            // size 12 moves the text matrix 3 units to the right.
            if (dU != 0) {
                context.getCanvas().getGraphicsState().getTextMatrix().translate(
                        (float) (-dU / 1000.0 *
                                context.getCanvas().getGraphicsState().getFontSize()), 0.0F);

            }

        }

        //clear an internal object
        text.clear();
    }

    /**
     * Measures nothing itself: it takes the width, reverse flag and glyph widths the caller found,
     * builds the flags and width table, renders the run, draws it when it should be visible, and
     * moves the text matrix by the rendered extent.
     */
    private void drawRun(
            ProcessingContext context, FontMetricsSource fontSource,
            GlyphRun iRunObj, double width, boolean reverse,
            GlyphWidth[] glw, FontObject fontObject, int dU) {

        //missing width scaled to the font size
        double missingWidth = fontSource.getMissingWidth() * context.getCanvas().getGraphicsState().getFontSize() / 1000.0;

        //extract properties
        int result = 0;

        //prepare optimal flags
        if (fontSource.isBold()) {
            // The flags combine as bits: bold 0x4, underlined 0x2, embedded 0x1. A bold embedded
            // font therefore gives 5.
            result |= 0x4;
        }
        if (fontSource.isUnderlined()) {
            result |= 0x2;
        }
        if (fontSource.isEmbedded()) {
            result |= 0x1;
        }

        int execDu = 0;

        Dictionary<Integer, GlyphWidth> targetWidthMapping =
                new Dictionary<Integer, GlyphWidth>();

        boolean[] notCMapHolder = new boolean[]{false};

        //collect elements
        collectGlyphWidths(context, fontSource, iRunObj, glw, targetWidthMapping, notCMapHolder);

        boolean notCMap = notCMapHolder[0];

        TextRenderResult iResult = TextRunRenderer.render(
                context.getCanvas(), fontObject, iRunObj, notCMap,
                width, targetWidthMapping, result, //additional flags
                missingWidth,
                dU,
                reverse //flip
                );

        //draw unless the text is invisible on a plain canvas
        if (context.getOptions().shouldRender() && //
                ((context.getCanvas() instanceof GraphicsRenderer &&
                        ((GraphicsRenderer) context.getCanvas()).isPatternFill()) ||
                        (context.getCanvas().getGraphicsState().getTextRenderingMode() != 3))) {
            context.getCanvas().drawTextResult(iResult);

            //mark text as rendered
            context.getState().setTextRendered(true);
        }

        //normalize coordinates
        float refX = 0.0F;
        float refY = 0.0F;

        // Only one axis moves. In reverse mode x moves by endX minus origin; otherwise y moves by
        // endY minus origin, so origin 10 and endY 34 translate by (0, 24).
        if (reverse) {
            //recalculate reference point
            refX = (float) (iResult.getBounds().getEndX() -
                    iResult.getBounds().getOrigin());
        }

        else {
            //recalculate reference point
            refY = ((float) iResult.getBounds().getEndY()) -
                    ((float) iResult.getBounds().getOrigin());
        }

        //apply metrics offset
        context.getCanvas().getGraphicsState().getTextMatrix().translate(refX, refY);
    }

    /**
     * Builds the code-to-width table for the run from glw, which must hold an entry for every run
     * entry since it is indexed by position. It also sets notCMap to true unless the font's layout
     * is a CMapEncoding.
     */
    private void collectGlyphWidths(ProcessingContext context, FontMetricsSource fontSource,
                                    GlyphRun iRunObj, GlyphWidth[] glw, Dictionary<Integer, GlyphWidth> targetWidthMapping,
                                    boolean[] notCMap) {
        //update run
        for (int i = 0; i < iRunObj.getEntries().size(); i++) {
            // The code is widened as an unsigned 32-bit value before lookup.
            applyZapfAdjustment(i, iRunObj.getEntries().get_Item(i).getCode() & 0xffffffffL, context, //
                    null, fontSource, iRunObj, glw, targetWidthMapping);
        }

        //use basic font requisites
        if (!ValueConverter.isInstance(fontSource.getLayout(), CMapEncoding.class)) {
            notCMap[0] = true;
        }
        else {
            //use data from CMap
            notCMap[0] = false;
        }

    }

    /**
     * Adds a copy of glw[i] to the table under the entry's code, adjusting its width for symbolic
     * fonts whose standard fallback name contains "Zapf". Only the first occurrence of a code is
     * stored; later duplicates are ignored.
     */
    private void applyZapfAdjustment(int i, long value, ProcessingContext context, PdfTextString text,
                                     FontMetricsSource fontSource, GlyphRun iRunObj, GlyphWidth[] glw, Dictionary<Integer, GlyphWidth> targetWidthMapping) {
        double adjust = 0;
        if (fontSource.isSymbolic() &&
                ValueConverter.isInstance(fontSource.getFallbackRef(), StandardFont.class) &&
                StringUtils.indexOfString(fontSource.getFallbackRef().getFontName(), "Zapf") != -1) {
            GlyphId zapfGlyph = fontSource.getLayout().glyphFromCode(
                    ValueConverter.castToInt32(value, 10), true);
            StandardFont zapfFont = (StandardFont) fontSource.getFallbackRef();
            GlyphMetrics metricZapf = zapfFont.getFontDescriptor().getGlyphMetrics(zapfGlyph);

            //extract GlyphInfo from rendered glyph
            GlyphInfo glyph2 = fontSource.getFontRef().getGlyphTable().getGlyph(
                    iRunObj.getEntries().get_Item(i).getGlyphId());
            // The adjustment is the embedded glyph's advance minus the standard font's width, both
            // scaled to font size. For example, advance 800 at 1000 units and size 10 gives 8,
            // width 780 at 1000 units gives 7.8, and the adjustment is 0.2.
            adjust = glyph2.getAdvanceWidth() * context.getCanvas().getGraphicsState().getFontSize() / glyph2.getUnitsPerEm() -
                    metricZapf.getWidth() * context.getCanvas().getGraphicsState().getFontSize() /
                            ValueConverter.castToDouble(zapfFont.getFontDescriptor().getUnitsPerEm(), 10);
        }

        if (!targetWidthMapping.containsKey(
                ValueConverter.castToInt32(value, 10))) {
            // A copy is changed and a further copy is stored, so the caller's glw entries keep
            // their original widths.
            GlyphWidth xa = glw[i].copy();
            double newWidth = xa.getWidth();
            newWidth += adjust;
            xa.setWidth(newWidth);
            targetWidthMapping.addItem(
                    Integer.valueOf(ValueConverter.castToInt32(Long.valueOf(value), 10)), xa.copy());

        }

    }

    /**
     * Records a character that had no usable glyph in the used-character list for that font. The
     * list is created on first use and duplicates are appended again.
     */
    private void addCharMapping(FontMetricsSource fontObject, char ch, ProcessingContext context) {
        if (!context.getResources().getDocument().getFontCache().getUsedCharacters().getEntries().hasKey(fontObject)) {
            context.getResources().getDocument().getFontCache().getUsedCharacters().getEntries().put(fontObject, new List<>());
        }

        ((List) context.getResources().getDocument().getFontCache().getUsedCharacters().getEntries().get(fontObject)).addItem(ch);
    }

    /**
     * Decides whether an undefined glyph should still be copied: true only when the raw code at
     * this position is 0 but the decoded character is not '\0'. For example, raw code 0 decoded as
     * 'A' returns true. Null glyphs, symbolic fonts, and CMap layouts on fonts that are not
     * CompositeFont return false.
     */
    private boolean needsGlyphFallback(FontMetricsSource fontSource, GlyphId glyph, int index, PdfTextString text, String oText) {
        //if a specified glyph is not implemented
        if (glyph == null) {
            return false;
        }

        if (fontSource.isSymbolic()) {
            return false;
        }

        int v = -1;

        //use a standard decoding
        if (!ValueConverter.isInstance(fontSource.getLayout(),
                CMapEncoding.class)) {
            // Simple encodings use one raw character per position.
            v = text.getRawString().charAt(index);
        }
        else {
            //use CMap data
            CompositeFont pFont = ValueConverter.asType(fontSource, CompositeFont.class);
            if (pFont != null) {
                //obtain CMap
                CMapEncoding cMap = ValueConverter.asType(pFont.getLayout(), CMapEncoding.class);
                // Mode 0 reads one raw character. Mode 1 reads a two-byte code starting at twice
                // the index, so index 3 reads from offset 6. Any other mode takes the index-th
                // code from the CMap's code list, truncated to 16 bits by the char cast.
                switch (pFont.getCodeSpace().getMode()) {
                    case 0:
                        v = text.getRawString().charAt(index);
                        break;
                    case 1:
                        v = ValueConverter.castToInt32(cMap.getCMap()
                                .readCode(text.getRawString(), index * 2, 2), 10);
                        break;
                    default:
                        v = (char) ((Long) cMap.getCMap().getCodes(text).get_Item(index)).intValue();
                        break;
                }

            }
            else {
                return false;
            }

        }

        if (v == 0 && oText.charAt(index) != '\0') {
            return true;

        }

        return false;
    }

}
