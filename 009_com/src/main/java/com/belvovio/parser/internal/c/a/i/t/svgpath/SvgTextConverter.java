/*
 * Turns SVG text elements into canvas output: it emits TextRun objects for system or @font-face
 * fonts, and path or rect elements, drawn through SvgConverter, for SVG-font glyphs, built-in
 * outlines and text decoration bars. Each add method first builds a TextStyle2 with
 * parseTextStyle, which resolves the family through resolveFontFamily and may cache downloaded
 * font bytes on the way. It then sends the text down one of three paths: addTextSpan for
 * registered SVG fonts, drawCharPaths for the fallback family, or buildGlyphRun otherwise. The pen
 * position (currentX, currentY) and the font caches are shared state across calls. updatePosition
 * or addPositionedText must set the pen, and loadFontFace must register SVG fonts, before the text
 * that relies on them is added.
 */
package com.belvovio.parser.internal.c.a.i.t.svgpath;

import com.belvovio.parser.internal.bitmap.BrushCache;
import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.bitmap.Bounds;
import com.belvovio.parser.internal.bitmap.Color2;
import com.belvovio.parser.internal.bitmap.Font2;
import com.belvovio.parser.internal.bitmap.FontFamily;
import com.belvovio.parser.internal.bitmap.FontStyle;
import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.c.a.i.t.bitmap.GraphicsContext;
import com.belvovio.parser.internal.bitmap.Rectangle3;
import com.belvovio.parser.internal.c.a.i.t.calendar.CultureInfo;
import com.belvovio.parser.internal.c.a.i.t.collections.Hashtable2;
import com.belvovio.parser.internal.c.a.i.t.collections.KeyValuePair;
import com.belvovio.parser.internal.c.a.i.t.element.Canvas;
import com.belvovio.parser.internal.c.a.i.t.element.PathData;
import com.belvovio.parser.internal.c.a.i.t.element.TextRun;
import com.belvovio.parser.internal.core.common.imaging.tools.rendering2.ArrayCallback;
import com.belvovio.parser.internal.c.a.i.t.id.DefaultFonts;
import com.belvovio.parser.internal.c.a.i.t.id.FontDefinition;
import com.belvovio.parser.internal.c.a.i.t.id.GlyphEntry;
import com.belvovio.parser.internal.c.a.i.t.regex.RegexGroup;
import com.belvovio.parser.internal.c.a.i.t.regex.RegexMatch;
import com.belvovio.parser.internal.c.a.i.t.regex.RegexUtil;
import com.belvovio.parser.internal.core.port.impl.system.io.DefaultProvider;
import com.belvovio.parser.internal.c.a.i.t.fontface.FontFaceParser;
import com.belvovio.parser.internal.c.a.i.t.fontface.FontFaceRule;
import com.belvovio.parser.internal.c.a.i.t.fontface.FontSource;
import com.belvovio.parser.internal.c.a.i.t.opentype.FontBuffer;
import com.belvovio.parser.internal.c.a.i.t.opentype.FontFolderRegistry;
import com.belvovio.parser.internal.c.a.i.t.opentype.FontParser;
import com.belvovio.parser.internal.c.a.i.t.opentype.WoffConverter;
import com.belvovio.parser.internal.c.a.i.t.paint.FontMetrics2;
import com.belvovio.parser.internal.c.a.i.t.paint.Matrix;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.CharUtil;
import com.belvovio.parser.internal.c.a.i.t.util2.FloatBits;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ValueConverter;
import com.belvovio.parser.internal.c.a.i.y.collections.Generic.Dictionary;
import com.belvovio.parser.internal.c.a.i.y.collections.Generic.DictionaryEntry;
import com.belvovio.parser.internal.c.a.i.y.collections.Generic.ItemList;
import com.belvovio.parser.internal.css.values.ByteData;
import com.belvovio.parser.internal.css.values.Identifier;
import com.belvovio.parser.internal.css.values.Property;
import com.belvovio.parser.internal.css.values.ValueProperty;
import com.belvovio.parser.internal.drawing.convert.ColorConverter;
import com.belvovio.parser.internal.drawing.convert.MatrixConverter;
import com.belvovio.parser.internal.io.CommonUtils;
import com.belvovio.parser.internal.c.a.i.t.logging.Log;
import com.belvovio.parser.internal.io2.MemoryStream;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.svg.element.SvgElement;

import java.util.Iterator;

/**
 * Converts SVG text elements into line and glyph output
 * primitives. Handles font selection, text anchoring, glyph
 * outline extraction, custom font loading and letter spacing.
 */
class SvgTextConverter
{
    /**
     * Fixed en-US culture that FloatBits.formatFloat uses whenever a number is written back into
     * an attribute string (units-per-em, rect geometry, path transforms). Those strings are
     * therefore formatted the same way whatever the running locale is.
     */
    private static final CultureInfo locale = new CultureInfo("en-US");
    /**
     * Splits a CSS font shorthand into named groups. parseTextStyle reads the style, weight, size
     * and family groups, while variant and height are matched but not read. For "italic bold 12px
     * Arial, serif" the groups are italic, bold, 12px and "Arial, serif".
     */
    private final RegexUtil fontShorthandPattern = new RegexUtil("\\s*(?<style>normal|italic|oblique)?\\s*(?<variant>normal|small\\-caps)?\\s*(?<weight>normal|bold|100|200|300|400|500|600|700|800|900)?\\s*(?<size>\\d+(px|%|pt|em|mm|in|cm)?)?\\s*(?<height>/+\\d+(px|%|pt|em|mm|in|cm)?)?\\s*(?<family>.*\\s*)", 74);
    private final Dictionary<String, byte[]> embeddedFontData = new Dictionary<>();
    /**
     * SVG font definitions keyed by family name, filled by loadFontFace and by the rotate branch
     * of addText. addText and addPositionedText test its keys to send text to addTextSpan, and
     * addUseElement reads its glyphsById tables.
     */
    private final Dictionary<String, FontDefinition> fontDefinitions = new Dictionary<>();
    /**
     * Maps a use reference, without its leading '#', to a glyph id in FontDefinition.glyphsById.
     * This class only reads it; entries arrive through the dictionary handed out by getUseTargets.
     */
    private final Dictionary<String, String> useTargets = new Dictionary<>();
    /**
     * Families that addText draws as built-in outline paths through drawCharPaths instead of as a
     * text run.
     */
    private final String[] fallbackFamilies = {"ArialCustom"};
    private final DataUriLoader fontLoader;
    /**
     * Horizontal advance shared by successive addUseElement calls; each call adds 0.7 times its
     * font size, and setOffsetX is the only other writer.
     */
    private float offsetX = 0f;
    /**
     * Pen position kept between calls. updatePosition and addPositionedText set it,
     * applyTextAnchor moves it left, and every emitted span advances it, so consecutive text
     * pieces are laid out one after another.
     */
    private float currentX = 0f;
    private float currentY = 0f;
    private final LengthResolver lengthParser;
    private final TransformParser transformParser;
    private final SvgConverter renderer;
    private final OwnerHolder documentContext;
    private final FontFolderRegistry fontFactory;

    /**
     * Only stores its collaborators; no font or position state exists until loadFontFace,
     * updatePosition or an add method runs.
     */
    SvgTextConverter(SvgConverter renderer, LengthResolver lengthParser, TransformParser transformParser, DataUriLoader fontLoader, OwnerHolder documentContext, FontFolderRegistry fontFactory)
    {
        this.lengthParser = lengthParser;
        this.transformParser = transformParser;
        this.renderer = renderer;
        this.fontLoader = fontLoader;
        this.documentContext = documentContext;
        this.fontFactory = fontFactory;
    }

    private static FontMetrics2 createFont(TextStyle2 style, int c, FontFolderRegistry fontFactory)
    {
        // The int argument carries the style bit mask from buildGlyphRun, or 0 when only
        // measuring. Callers handle a null result by retrying with Arial.
        return fontFactory.createMetrics(style.fontFamily, style.fontSize, c);
    }

    private static float measureText(String text, TextStyle2 style, FontFolderRegistry fontFactory)
    {
        try
        {
            // Measures with no style bits, so the decoration flags never change the width used for
            // advancing or anchoring.
            FontMetrics2 font = createFont(style, 0, fontFactory);
            if (font == null)
            {
                font = fontFactory.createMetrics("Arial", style.fontSize, 0);
            }

            // Only the width of the measured bounds is used; the height is ignored.
            Bounds size = font.measureString(text);
            return size.getWidth();
        }
        catch (RuntimeException ignored)
        {
            // Any runtime failure while creating metrics or measuring yields 0, so the pen does
            // not move for that text.
            return 0f;
        }
    }

    static String normalizeWhitespace(String text)
    {
        // Removes every space, CR, LF and tab outright rather than collapsing them, so "a b\n c"
        // becomes "abc". It is not called anywhere within this class.
        return StringHelper.replaceString(StringHelper.replaceString(StringHelper.replaceString(StringHelper.replaceString(text, " ", StringHelper.empty), "\r", StringHelper.empty), "\n", StringHelper.empty), "\t", StringHelper.empty);
    }

    public void setOffsetX(float value)
    {
        offsetX = value;
    }

    public Dictionary<String, String> getUseTargets()
    {
        // Returns the live dictionary, so entries a caller adds to it are the ones addUseElement
        // later resolves.
        return useTargets;
    }

    void addText(SvgElement element, Canvas canvas, Bounds bounds, ArrayCallback clipToStack)
    {
        try
        {
            // When inheritedStyle is non-null, parseTextStyle fills and returns that same object.
            // parentStyle and style are therefore one TextStyle2: the parent's attributes are
            // applied first and the element's own attributes overwrite them.
            TextStyle2 parentStyle = parseTextStyle(element.getParent(), null, bounds);
            TextStyle2 style = parseTextStyle(element, parentStyle, bounds);
            // Anchoring must run before posX is captured below. It measures the text with the
            // style as parsed, before the small-caps and textLength adjustments further down.
            applyTextAnchor(element, style);
            // Rotated text in a family that DefaultFonts supports is drawn glyph by glyph through
            // addTextSpan, so drawGlyph can add the element's rotate value to each glyph's
            // transform.
            if (element.getAttributes().containsKey("rotate") && DefaultFonts.getSupportedFamilies().contains(style.fontFamily))
            {
                // The built-in definition is built once per family and cached in fontDefinitions.
                // Later rotated text, and later unrotated text naming that family, reuse it
                // through the loop below.
                if (!fontDefinitions.containsKey(style.fontFamily))
                {
                    FontDefinition definition = new FontDefinition();
                    DefaultFonts builtIn = new DefaultFonts();
                    Hashtable2 glyphs;
                    if ("Arial".equals(style.fontFamily))
                    {
                        glyphs = builtIn.getArial();
                    }
                    else if ("Times".equals(style.fontFamily))
                    {
                        glyphs = builtIn.getTimes();
                    }
                    else if ("Courier".equals(style.fontFamily))
                    {
                        glyphs = builtIn.getCourier();
                    }
                    else
                    {
                        // A family that is supported but is not Arial, Times or Courier produces
                        // no output and leaves the pen where it was.
                        return;
                    }
                    definition.setFamily(style.fontFamily);
                    // FontDefinition keeps units-per-em as text, so the number is formatted here
                    // and parsed back with the invariant culture in addTextSpan.
                    definition.setUnitsPerEm(FloatBits.formatFloat(builtIn.getUnitsPerEm(), locale));
                    Iterator glyphIterator = glyphs.toEntries();
                    try
                    {
                        while (glyphIterator.hasNext())
                        {
                            KeyValuePair entry = (KeyValuePair) glyphIterator.next();
                            // Only the first glyph seen for a key is kept.
                            if (!definition.glyphs.containsKey(entry.getKey().toString()))
                            {
                                definition.glyphs.put(entry.getKey().toString(), ((GlyphEntry) entry.getValue()).getPathData());
                            }
                        }
                    }
                    finally
                    {
                        // Iterators are disposed only when they implement Disposable; each
                        // iterator loop in this class is guarded the same way.
                        if (TypeHelper.IsInstance(glyphIterator, Disposable.class))
                        {
                            ((Disposable) glyphIterator).dispose();
                        }
                    }

                    fontDefinitions.addItem(style.fontFamily, definition);
                }

                addTextSpan(element, canvas, bounds, style.fontFamily, style, currentX, currentY, clipToStack);
                return;
            }

            // A registered SVG font named by the element's font-family sends the whole element to
            // addTextSpan. The first match in dictionary order wins, and nothing below it runs.
            Iterator definitionIterator = fontDefinitions.getEntries();
            try
            {
                while (definitionIterator.hasNext())
                {
                    String family = (String) ((DictionaryEntry) definitionIterator.next()).getKey();
                    // The test is made against the font-family attribute after splitWithCount on
                    // commas with a count of 1.
                    if (element.getAttributes().containsKey("font-family") && new ItemList<String>(StringHelper.splitWithCount(element.getAttributes().get("font-family").toString(), new String[] {","}, 1)).containsItem(family))
                    {
                        addTextSpan(element, canvas, bounds, family, style, currentX, currentY, clipToStack);
                        return;
                    }
                }
            }
            finally
            {
                if (TypeHelper.IsInstance(definitionIterator, Disposable.class))
                {
                    ((Disposable) definitionIterator).dispose();
                }
            }

            // posX and posY are read after applyTextAnchor, so they already include the anchor
            // shift.
            String text = getTextContent(element);
            float posX = currentX;
            float posY = currentY;
            Hashtable2 parentAttrs = element.getParent().getAttributes();
            if (parentAttrs.containsKey("fill"))
            {
                // The parent's fill is applied first and the element's fill second, so the
                // element's colour wins when both are set.
                renderer.getStyleApplier().parseColor(parentAttrs.get("fill").toString()).copyTo(style.background);
            }

            if (element.getAttributes().containsKey("fill"))
            {
                renderer.getStyleApplier().parseColor(element.getAttributes().get("fill").toString()).copyTo(style.background);
            }

            if (parentAttrs.containsKey("font-variant") && StringHelper.equalsSafe(parentAttrs.get("font-variant").toString(), "small-caps"))
            {
                text = StringHelper.toUpperCurrent(text);
                // Example: a font size of 26 becomes 20. abs keeps the result non-negative.
                style.fontSize = MathHelper.abs(style.fontSize / 1.3f);
            }

            if (parentAttrs.containsKey("textLength"))
            {
                float targetLength = lengthParser.resolveLength(parentAttrs.get("textLength").toString(), "textLength", element);
                // The comparison uses the width measured after the small-caps change above.
                float measuredLength = measureText(text, style, fontFactory);
                if (targetLength > measuredLength)
                {
                    // The whole target length is stored; buildGlyphRun spreads the extra length
                    // over the gaps between characters. Nothing changes when the text is already
                    // at least as long as the target.
                    style.letterSpacing = targetLength;
                }
            }

            // Text in a fallback family is drawn as outline paths and never becomes a TextRun. The
            // pen is not advanced on this path.
            for (String fallback : fallbackFamilies)
            {
                if (StringHelper.equalsSafe(style.fontFamily, fallback))
                {
                    drawCharPaths(element, canvas, text, posX, posY, style, bounds, clipToStack);
                    return;
                }
            }

            TextRun textRun = buildGlyphRun(style, text, posX, posY);
            // A run whose element has no transform attribute keeps this identity matrix.
            textRun.setMatrix(new Matrix(1f, 0f, 0f, 1f, 0f, 0f));
            if (element.getAttributes().containsKey("transform"))
            {
                transformParser.applyTransform(element, textRun, bounds);
            }

            canvas.add(textRun);
            // Advances the pen by the width measured with the final style, including the
            // small-caps shrink. Spacing changes stored in the run's decoration are not part of
            // this width.
            currentX += measureText(text, style, fontFactory);
        }
        catch (RuntimeException ex)
        {
            // Failures are logged and swallowed, and the pen keeps whatever value it had when the
            // failure occurred.
            Log.error("Error in addText : " + ex.getMessage());
            Log.exception(ex);
        }
    }

    /**
     * Draws each character from an SVG font definition. Characters absent from the definition use
     * the "missing-glyph" entry, or are skipped without one. The pen position, currentX, advances
     * with every character, and the decoration width below is taken from it.
     */
    void addTextSpan(SvgElement element, Canvas canvas, Bounds bounds, String family, TextStyle2 style, float posX, float posY, ArrayCallback clipToStack)
    {
        // The text gets the same trimming and text-transform handling as the other add methods.
        String text = getTextContent(element);
        float advance = posX;
        float startX = advance;
        float posY2 = posY;
        FontDefinition definition = fontDefinitions.get_Item(family);
        // Each character is looked up as a one-character key. Multi-character unicode keys stored
        // by loadFontFace never match here.
        int length = text.length();
        CultureInfo culture = CultureInfo.getInvariant();
        for (int i = 0; i < length; i++)
        {
            char ch = text.charAt(i);
            float charWidth;
            if (ch != ' ')
            {
                // Non-space characters are measured by rendering them (measureCharWidth). A space
                // uses half the font size, for example 8 at size 16.
                charWidth = measureCharWidth(ch, style);
            }
            else
            {
                charWidth = style.fontSize / 2f;
            }

            float scale = 1f;
            // Scale from font units to canvas units; for example, a font size of 16 with
            // units-per-em 1000 gives 0.016. An empty units-per-em leaves the scale at 1, so glyph
            // coordinates are used unscaled.
            if (!StringHelper.isNullOrEmpty(definition.getUnitsPerEm()))
            {
                float unitsPerEm2 = ValueConverter.toSingle(definition.getUnitsPerEm(), culture);
                scale = style.fontSize / unitsPerEm2;
            }

            if (definition.glyphs.containsKey(CharUtil.toCharString(ch)))
            {
                drawGlyph(element, definition.glyphs.get(CharUtil.toCharString(ch)).toString(), scale, advance, posY2, canvas, bounds, true, clipToStack);
            }
            else if (definition.glyphs.containsKey("missing-glyph"))
            {
                // Characters with no glyph of their own use the "missing-glyph" entry when
                // loadFontFace stored one; otherwise nothing is drawn for them, but the pen still
                // advances.
                drawGlyph(element, definition.glyphs.get("missing-glyph").toString(), scale, advance, posY2, canvas, bounds, true, clipToStack);
            }

            // The local advance and the shared pen move by the same width, which keeps the glyph
            // positions and currentX in step.
            advance += charWidth;
            currentX += charWidth;
        }

        // parseTextStyle sets visible from text-decoration underline, kerning from overline and
        // shadow from line-through. Only one y position is chosen, in that order of precedence.
        if (style.visible || style.kerning || style.shadow)
        {
            Hashtable2 rectAttrs = new Hashtable2();
            SvgElement rect = new SvgElement("rect", rectAttrs, null);
            rect.getAttributes().put("stroke", "none");
            if (element.getAttributes().containsKey("fill"))
            {
                rect.getAttributes().put("fill", element.getAttributes().get("fill").toString());
            }
            else
            {
                rect.getAttributes().put("fill", "black");
            }

            rect.getAttributes().put("x", FloatBits.formatFloat(startX, locale));
            if (style.visible)
            {
                // Example at font size 20: the bar's top is at posY+2 for underline, posY-16 for
                // overline and posY-6.67 for line-through. The bar height set below is 20/14,
                // about 1.43.
                rect.getAttributes().put("y", FloatBits.formatFloat(posY2 + style.fontSize / 10f, locale));
            }
            else if (style.kerning)
            {
                rect.getAttributes().put("y", FloatBits.formatFloat(posY2 - style.fontSize * 0.8f, locale));
            }
            else if (style.shadow)
            {
                rect.getAttributes().put("y", FloatBits.formatFloat(posY2 - style.fontSize / 3f, locale));
            }

            // Both add methods pass the current currentX as posX, so this width equals the total
            // advance of the span.
            rect.getAttributes().put("width", FloatBits.formatFloat(currentX - posX, locale));
            rect.getAttributes().put("height", FloatBits.formatFloat(style.fontSize / 14f, locale));
            if (element.getAttributes().containsKey("transform"))
            {
                rect.getAttributes().put("transform", element.getAttributes().get("transform").toString());
            }

            renderer.drawPrimitive(rect, canvas, bounds, true, clipToStack);
        }
    }

    private TextRun buildGlyphRun(TextStyle2 style, String text, float posX, float posY)
    {
        // Bit mask handed to the font metrics: underline 2, strikeout 1, visible 4, shadow 8. For
        // example, underline together with visible gives 6.
        int styleFlags;
        styleFlags = 0;
        if (style.underline)
        {
            styleFlags |= 2;
        }

        if (style.strikeout)
        {
            styleFlags |= 1;
        }

        if (style.shadow)
        {
            styleFlags |= 8;
        }

        if (style.visible)
        {
            styleFlags |= 4;
        }

        FontMetrics2 font;
        // Embedded bytes are wrapped and parsed anew on every call. Families without embedded
        // bytes go through fontFactory, and Arial is the last resort.
        if (embeddedFontData.containsKey(style.fontFamily))
        {
            FontBuffer fontBuffer = new FontBuffer(embeddedFontData.get_Item(style.fontFamily));
            FontParser fontParser = new FontParser();
            font = new FontMetrics2(style.fontSize, styleFlags, fontParser.parse(fontBuffer, style.fontFamily));
        }
        else
        {
            font = createFont(style, styleFlags, fontFactory);
            if (font == null)
            {
                font = fontFactory.createMetrics("Arial", style.fontSize, styleFlags);
            }
        }

        Bounds bounds = font.measureString(text);
        // mapRenderMode turns the fill/stroke choice from parseTextStyle into the run's render
        // mode byte, and lineHeight holds the resolved stroke-width.
        TextRun textRun = new TextRun(font, ColorConverter.toNativeColor(style.background), ColorConverter.toNativeColor(style.foreground), style.lineHeight, new FloatPoint(posX, posY), text, bounds, 0f, mapRenderMode(style.fontWeight));
        // The textLength branch: letterSpacing holds the target length. For example, a width of
        // 100 with a target of 130 over 4 characters gives spacing (100-130)/3 = -10, so each of
        // the four advances grows by 10.
        if (!FloatBits.approxEquals(style.letterSpacing, 0f) && text.length() > 1)
        {
            float rawWidth = font.measureString(text).getWidth();
            // Nothing is adjusted when the target already matches the measured width within
            // approxEquals.
            if (!FloatBits.approxEquals(style.letterSpacing, rawWidth))
            {
                float spacing = (rawWidth - style.letterSpacing) / (text.length() - 1);
                PathData.Builder decorationBuilder = new PathData.Builder();
                for (int i = 0; i < text.length(); i++)
                {
                    char ch = text.charAt(i);
                    // One entry per character, with a null first argument and the adjusted advance
                    // as the second.
                    decorationBuilder.add(null, font.getFont().advanceOf(ch, font.getSize()) - spacing, 0f, 0f);
                }

                textRun.setDecoration(decorationBuilder.build());
            }
        }
        else if (!FloatBits.approxEquals(style.wordSpacing, 0f) && text.length() > 1)
        {
            PathData.Builder decorationBuilder = new PathData.Builder();
            for (int i = 0; i < text.length(); i++)
            {
                char ch = text.charAt(i);
                decorationBuilder.add(null, font.getFont().advanceOf(ch, font.getSize()) + style.wordSpacing, 0f, 0f);
            }

            textRun.setDecoration(decorationBuilder.build());
        }

        return textRun;
    }

    void addPositionedText(SvgElement element, Canvas canvas, Bounds bounds, ArrayCallback clipToStack)
    {
        try
        {
            SvgElement parent = element.getParent();
            TextStyle2 parentStyle = parseTextStyle(parent, null, bounds);
            TextStyle2 style = parseTextStyle(element, parentStyle, bounds);
            String text = getTextContent(element);
            // The parent's x and y replace the pen position, and dx and dy are added to it. With
            // no x, the piece continues from the previous pen, so currentX 50 with dx "5" gives
            // 55.
            if (parent.getAttributes().containsKey("x"))
            {
                currentX = lengthParser.resolveLength(parent.getAttributes().get("x").toString(), "x", element);
            }

            if (parent.getAttributes().containsKey("dx"))
            {
                currentX += lengthParser.resolveLength(parent.getAttributes().get("dx").toString(), "dx", element);
            }

            if (parent.getAttributes().containsKey("y"))
            {
                currentY = lengthParser.resolveLength(parent.getAttributes().get("y").toString(), "y", element);
            }

            if (parent.getAttributes().containsKey("dy"))
            {
                currentY += lengthParser.resolveLength(parent.getAttributes().get("dy").toString(), "dy", element);
            }

            // Anchoring comes after the parent's position is applied, so the shift is relative to
            // the new pen position.
            applyTextAnchor(element, style);
            float posX = currentX;
            float posY = currentY;
            // Text is routed to registered SVG fonts by the same test as in addText.
            Iterator definitionIterator = fontDefinitions.getEntries();
            try
            {
                while (definitionIterator.hasNext())
                {
                    String family = (String) ((DictionaryEntry) definitionIterator.next()).getKey();
                    if (element.getAttributes().containsKey("font-family") && new ItemList<String>(StringHelper.splitWithCount(element.getAttributes().get("font-family").toString(), new String[] {","}, 1)).containsItem(family))
                    {
                        addTextSpan(element, canvas, bounds, family, style, currentX, currentY, clipToStack);
                        return;
                    }
                }
            }
            finally
            {
                if (TypeHelper.IsInstance(definitionIterator, Disposable.class))
                {
                    ((Disposable) definitionIterator).dispose();
                }
            }

            Hashtable2 parentAttrs = element.getParent().getAttributes();
            if (parentAttrs.containsKey("font-variant") && StringHelper.equalsSafe(parentAttrs.get("font-variant").toString(), "small-caps"))
            {
                text = StringHelper.toUpperCurrent(text);
                style.fontSize = MathHelper.abs(style.fontSize / 1.3f);
            }

            // Unlike addText, the text is not measured against the target first. A target shorter
            // than the text also applies, and buildGlyphRun then narrows the advances.
            if (parentAttrs.containsKey("textLength"))
            {
                // As in addText, the textLength value is stored as-is; buildGlyphRun then turns
                // it into a per-gap adjustment.
                style.letterSpacing = lengthParser.resolveLength(parentAttrs.get("textLength").toString(), "textLength", element);
            }

            TextRun textRun = buildGlyphRun(style, text, posX, posY);
            // With a transform, the run is wrapped in a child canvas that carries the parsed
            // transform as its render transform. addText instead applies the transform to the run
            // itself.
            if (element.getAttributes().containsKey("transform"))
            {
                Canvas canvas2 = new Canvas();
                canvas2.add(textRun);
                canvas2.setRenderTransform(MatrixConverter.convertFromMatrix(transformParser.parseTransform(element.getAttributes().get("transform").toString(), bounds)));
                canvas.add(canvas2);
            }
            else
            {
                canvas.add(textRun);
            }

            // The pen advances by the measured width whether or not the run was wrapped in a child
            // canvas.
            currentX += measureText(text, style, fontFactory);
        }
        catch (RuntimeException ignored)
        {
        }
    }

    private void applyTextAnchor(SvgElement element, TextStyle2 style)
    {
        // The anchor is read from the parent element only.
        if (element.getParent().getAttributes().containsKey("text-anchor"))
        {
            String anchor = element.getParent().getAttributes().get("text-anchor").toString();
            if ("middle".equals(anchor))
            {
                float width = measureText(getTextContent(element), style, fontFactory);
                // Example with a width of 80: middle moves currentX left by 40, end moves it left
                // by 80, and start or any other value leaves it unchanged.
                currentX -= width / 2f;
            }
            else if ("end".equals(anchor))
            {
                float width = measureText(getTextContent(element), style, fontFactory);
                currentX -= width;
            }
        }
    }

    private static String getTextContent(SvgElement element)
    {
        // Content is trimmed first. The parent's text-transform is compared in lower case, and
        // only uppercase and lowercase change the text.
        String content = StringHelper.trimWhitespace(element.text);
        if (!element.getParent().getAttributes().containsKey("text-transform"))
        {
            return content;
        }

        String transform = element.getParent().getAttributes().get("text-transform").toString().toLowerCase();
        if ("uppercase".equals(transform))
        {
            content = StringHelper.toUpperCurrent(content);
        }
        else if ("lowercase".equals(transform))
        {
            content = StringHelper.toLowerCurrent(content);
        }

        return content;
    }

    /**
     * Unlike addPositionedText, a missing x or y resets that coordinate to 0, and lengths are
     * resolved against bounds. Example: x="10" with dx="5" gives 15, and an element with none of
     * the four attributes puts the pen at 0,0.
     */
    void updatePosition(SvgElement element, Bounds bounds)
    {
        if (element.getAttributes().containsKey("x"))
        {
            currentX = lengthParser.resolveLength(element.getAttributes().get("x").toString(), "x", element, bounds);
        }
        else
        {
            currentX = 0f;
        }

        if (element.getAttributes().containsKey("dx"))
        {
            currentX += lengthParser.resolveLength(element.getAttributes().get("dx").toString(), "dx", element, bounds);
        }

        if (element.getAttributes().containsKey("y"))
        {
            currentY = lengthParser.resolveLength(element.getAttributes().get("y").toString(), "y", element, bounds);
        }
        else
        {
            currentY = 0f;
        }

        if (element.getAttributes().containsKey("dy"))
        {
            currentY += lengthParser.resolveLength(element.getAttributes().get("dy").toString(), "dy", element, bounds);
        }
    }

    /**
     * Renders the character into a bitmap and returns the rightmost
     * column that holds a non-white pixel, plus one.
     */
    private static float measureCharWidth(char ch, TextStyle2 style)
    {
        try
        {
            if (ch == ' ')
            {
                // A space returns the full font size. addTextSpan never reaches this because it
                // sizes spaces itself, but drawCharPaths does, so spaces there advance by a whole
                // font size.
                return style.fontSize;
            }

            // The bitmap is twice the font size on each side and the glyph is drawn at 0.8 times
            // the size from the origin, leaving room for overhang. At font size 20 the bitmap is
            // 40 by 40.
            float size = style.fontSize * 2f;
            Rectangle3 rect1 = new Rectangle3(0f, 0f, size, size);
            Bitmap bitmap = new Bitmap(TypeHelper.ToFloatHelper(MathHelper.truncate(size)), TypeHelper.ToFloatHelper(MathHelper.truncate(size)), 137224);
            try
            {
                GraphicsContext canvas = GraphicsContext.create(bitmap);
                try
                {
                    canvas.fillRect(BrushCache.getAlternateBrush(), rect1);
                    canvas.drawString(CharUtil.toCharString(ch), new Font2(style.fontFamily, style.fontSize * 0.8f), BrushCache.getDefaultBrush(), new FloatPoint(0f, 0f));
                }
                finally
                {
                    canvas.dispose();
                }

                // Columns are scanned right to left, and each column bottom to top. The first
                // column holding any pixel that is not pure white gives the width; a rightmost
                // dark column of 11 returns 12.
                for (int x = TypeHelper.ToFloatHelper(MathHelper.truncate(size - 1f)); x >= 0; x--)
                {
                    for (int y = TypeHelper.ToFloatHelper(MathHelper.truncate(size - 1f)); y >= 0; y--)
                    {
                        Color2 pixel = bitmap.getPixel(x, y);
                        if ((pixel.getRed() & 255) < 255 || (pixel.getGreen() & 255) < 255 || (pixel.getBlue() & 255) < 255)
                        {
                            return x + 1;
                        }
                    }
                }
            }
            finally
            {
                bitmap.dispose();
            }

            // A glyph that leaves every pixel white gets the full bitmap width, twice the font
            // size.
            return size;
        }
        catch (RuntimeException ignored)
        {
            // Any rendering failure returns 0, so that character does not advance the pen.
            return 0f;
        }
    }

    private void drawCharPaths(SvgElement element, Canvas canvas, String text, float posX, float posY, TextStyle2 style, Bounds bounds, ArrayCallback clipToStack)
    {
        DefaultFonts builtInFont = new DefaultFonts();
        // The return value of getArial is discarded; the glyph table used below comes from
        // getGlyphs.
        builtInFont.getArial();
        float offset = 0f;
        int length = text.length();
        Hashtable2 glyphs = builtInFont.getGlyphs();
        for (int i = 0; i < length; i++)
        {
            char ch = text.charAt(i);
            Hashtable2 pathAttrs = new Hashtable2();
            SvgElement charElement = new SvgElement("path", pathAttrs, element);
            // A character without a glyph still produces a path element, only without a d
            // attribute.
            if (glyphs.containsKey(CharUtil.toCharString(ch)))
            {
                charElement.getAttributes().put("d", ((GlyphEntry) glyphs.get(CharUtil.toCharString(ch))).getPathData());
            }

            // Each glyph is translated to the pen position plus the running offset, then scaled by
            // 0.01 with y negated and rotated 180 degrees. The first glyph at posX 10 and posY 50
            // is translated by 10 and 50.
            String transform = StringHelper.concatAll(new String[] {"translate(", FloatBits.formatFloat(posX + offset, locale), ",", FloatBits.formatFloat(posY, locale), ") "});
            transform = StringHelper.concat(transform, StringHelper.concatObjects(new Object[] {"scale(", FloatBits.formatFloat(0.01f, locale), ", -0.01)"}));
            transform = StringHelper.concat(transform, " rotate(180)");
            charElement.getAttributes().put("transform", transform);
            renderer.drawElement(charElement, canvas, bounds, clipToStack);
            // The offset grows by the rendered width, so spaces advance by a full font size here.
            offset += measureCharWidth(ch, style);
        }
    }

    TextStyle2 parseTextStyle(SvgElement element, TextStyle2 inheritedStyle, Bounds bounds)
    {
        try
        {
            // An inherited style is changed in place and returned, not copied.
            TextStyle2 style = inheritedStyle != null ? inheritedStyle : new TextStyle2();
            boolean hasWeight = false;
            if (element.getAttributes().containsKey("baseline-shift"))
            {
                // baseline-shift "sub" sets the bold field and "super" sets the italic field;
                // other values change nothing.
                if (StringHelper.equalsSafe(element.getAttributes().get("baseline-shift").toString(), "sub"))
                {
                    style.bold = true;
                }

                if (StringHelper.equalsSafe(element.getAttributes().get("baseline-shift").toString(), "super"))
                {
                    style.italic = true;
                }
            }

            // A missing font-family falls back to Times-Roman only when no style was inherited.
            if (element.getAttributes().containsKey("font-family") && !hasWeight)
            {
                // Resolving the family can download and cache @font-face data in embeddedFontData
                // as a side effect.
                style.fontFamily = resolveFontFamily(element.getAttributes().get("font-family").toString());
            }
            else if (!hasWeight && inheritedStyle == null)
            {
                style.fontFamily = "Times-Roman";
            }

            if (element.getAttributes().containsKey("font-size"))
            {
                style.fontSize = lengthParser.resolveLength(element.getAttributes().get("font-size").toString(), "font-size", element);
            }

            // font-style italic sets the underline field, which buildGlyphRun turns into bit 2.
            if (element.getAttributes().containsKey("font-style") && StringHelper.equalsSafe(element.getAttributes().get("font-style").toString(), "italic"))
            {
                style.underline = true;
            }

            // The weights bold, bolder and 500 to 900 set the strikeout field (bit 1 in
            // buildGlyphRun). normal, lighter and 100 to 400 leave it as inherited.
            if (element.getAttributes().containsKey("font-weight") && (StringHelper.equalsSafe(element.getAttributes().get("font-weight").toString(), "bold") || StringHelper.equalsSafe(element.getAttributes().get("font-weight").toString(), "bolder") || StringHelper.equalsSafe(element.getAttributes().get("font-weight").toString(), "500") || StringHelper.equalsSafe(element.getAttributes().get("font-weight").toString(), "600") || StringHelper.equalsSafe(element.getAttributes().get("font-weight").toString(), "700") || StringHelper.equalsSafe(element.getAttributes().get("font-weight").toString(), "800") || StringHelper.equalsSafe(element.getAttributes().get("font-weight").toString(), "900")))
            {
                style.strikeout = true;
            }

            if (element.getAttributes().containsKey("letter-spacing"))
            {
                // The letter-spacing attribute is stored in wordSpacing, which buildGlyphRun adds
                // to every character's advance.
                style.wordSpacing = lengthParser.resolveLength(element.getAttributes().get("letter-spacing").toString(), StringHelper.empty, element);
            }

            boolean hasFill = false;
            boolean hasStroke = false;
            // A stroke or fill of "none" is skipped. Colours are copied into the style's existing
            // colour objects rather than replacing them.
            if (element.getAttributes().containsKey("stroke") && !"none".equals(element.getAttributes().get("stroke").toString()))
            {
                hasStroke = true;
                renderer.getStyleApplier().parseColor(element.getAttributes().get("stroke").toString()).copyTo(style.foreground);
            }

            if (element.getAttributes().containsKey("fill") && !"none".equals(element.getAttributes().get("fill").toString()))
            {
                hasFill = true;
                renderer.getStyleApplier().parseColor(element.getAttributes().get("fill").toString()).copyTo(style.background);
            }

            if (element.getAttributes().containsKey("stroke-width"))
            {
                // stroke-width is trimmed, resolved with the "xy" key and stored in lineHeight,
                // which becomes the TextRun's line argument.
                style.lineHeight = lengthParser.resolveLength(StringHelper.trimWhitespace(element.getAttributes().get("stroke-width").toString()), "xy", element);
            }

            // Fill and stroke both set gives 0 (render mode 3), fill alone gives 1 and stroke
            // alone gives 2. With neither, the inherited or default value stays.
            if (hasFill && hasStroke)
            {
                style.fontWeight = 0;
            }
            else if (hasFill && !hasStroke)
            {
                style.fontWeight = 1;
            }
            else if (!hasFill && hasStroke)
            {
                style.fontWeight = 2;
            }

            if (element.getAttributes().containsKey("text-decoration"))
            {
                // Only exact single values match, so "underline overline" sets no flag.
                if ("underline".equals(element.getAttributes().get("text-decoration").toString()))
                {
                    style.visible = true;
                }

                if ("overline".equals(element.getAttributes().get("text-decoration").toString()))
                {
                    style.kerning = true;
                }

                if ("line-through".equals(element.getAttributes().get("text-decoration").toString()))
                {
                    style.shadow = true;
                }
            }

            if (element.getAttributes().containsKey("word-spacing"))
            {
                style.epsilon = lengthParser.resolveLength(element.getAttributes().get("word-spacing").toString(), StringHelper.empty, element);
            }

            // The shorthand is applied last, so its parts override the separate attributes handled
            // above. The attribute value is cast directly to String.
            if (element.getAttributes().containsKey("font"))
            {
                RegexMatch fontMatch = fontShorthandPattern.match((String) element.getAttributes().get("font"));
                if (fontMatch.isSuccess())
                {
                    RegexGroup styleGroup = fontMatch.getGroups().getGroup("style");
                    if (styleGroup.isSuccess() && "italic".equals(styleGroup.getValue()))
                    {
                        style.underline = true;
                    }

                    RegexGroup weightGroup = fontMatch.getGroups().getGroup("weight");
                    if (weightGroup.isSuccess() && !weightGroup.getValue().isEmpty())
                    {
                        String weight = weightGroup.getValue();
                        // Unlike the font-weight attribute, bolder is not in this list, and the
                        // pattern cannot capture it anyway.
                        if (StringHelper.equalsSafe(weight, "bold") || StringHelper.equalsSafe(weight, "500") || StringHelper.equalsSafe(weight, "600") || StringHelper.equalsSafe(weight, "700") || StringHelper.equalsSafe(weight, "800") || StringHelper.equalsSafe(weight, "900"))
                        {
                            style.strikeout = true;
                        }
                    }

                    RegexGroup sizeGroup = fontMatch.getGroups().getGroup("size");
                    if (sizeGroup.isSuccess() && !sizeGroup.getValue().isEmpty())
                    {
                        style.fontSize = lengthParser.resolveLength(sizeGroup.getValue(), StringHelper.empty, element);
                    }

                    RegexGroup familyGroup = fontMatch.getGroups().getGroup("family");
                    if (familyGroup.isSuccess() && !familyGroup.getValue().isEmpty())
                    {
                        // Trailing commas and semicolons are stripped, then the value is split on
                        // either character. The first non-empty piece is used as-is, without
                        // resolveFontFamily, so "Arial, serif" gives "Arial".
                        String[] families = StringHelper.trimEndChars(familyGroup.getValue(), ',', ';').split("[,;]");
                        for (String family : families)
                        {
                            if (!family.isEmpty())
                            {
                                style.fontFamily = family;
                                break;
                            }
                        }
                    }
                }
            }

            return style;
        }
        catch (RuntimeException ignored)
        {
            // Any failure returns a new default style, so the inherited values are dropped as
            // well.
            return new TextStyle2();
        }
    }

    String resolveFontFamily(String family)
    {
        String firstMatch;
        firstMatch = "Arial";
        String matchedFamily = StringHelper.empty;
        String bold = StringHelper.empty;
        try
        {
            // The list is split on commas and unquoted, so "'My Font', Arial" becomes "My Font"
            // and "Arial".
            String[] families = StringHelper.splitChar(family, ',');
            trimQuotes(families);
            String[] variations = families;
            for (String fContent : variations)
            {
                for (FontFamily currentFont : FontFamily.getFamilies())
                {
                    String fontName = currentFont.getName();
                    // For each matching installed family, only the first match is recorded. A font
                    // for which isExcludedFont is true goes into bold, which a later excluded
                    // match can overwrite, and any other font goes into matchedFamily, after which
                    // nothing more is recorded.
                    if (CommonUtils.matchesName(fontName, fContent, true))
                    {
                        if (StringHelper.equalsSafe(matchedFamily, StringHelper.empty))
                        {
                            if (isExcludedFont(currentFont))
                            {
                                bold = fontName;
                            }
                            else
                            {
                                matchedFamily = fontName;
                            }
                        }

                        // A case-insensitive match on the trimmed name with a font that is not
                        // excluded returns at once. Earlier names in the requested list therefore
                        // take priority.
                        if (StringHelper.equalsSafe(StringHelper.toLowerCurrent(StringHelper.trimWhitespace(fontName)), StringHelper.toLowerCurrent(fContent)) && !isExcludedFont(currentFont))
                        {
                            return fontName;
                        }
                    }
                }
            }

            // Fallback order: the first non-excluded partial match, then an excluded match, then
            // the steps below.
            if (!StringHelper.equalsSafe(matchedFamily, StringHelper.empty))
            {
                return matchedFamily;
            }

            if (!StringHelper.equalsSafe(bold, StringHelper.empty))
            {
                return bold;
            }

            // firstMatch becomes the first requested name and stays "Arial" only when the split
            // yields no entries.
            if (families.length > 0)
            {
                firstMatch = families[0];
            }

            // The probe font is built from the whole comma-separated string, and its name must
            // contain that string under comparison mode 1.
            Font2 font = new Font2(family, 10f);
            if (StringHelper.indexOfComparison(font.getName(), family, (short) 1) > -1)
            {
                return font.getName();
            }

            // Family strings whose bytes are already cached return here, so the addItem below runs
            // at most once per family string.
            if (embeddedFontData.containsKey(family))
            {
                return family;
            }

            // Without an owning document there are no @font-face rules to search.
            if (documentContext.getOwner() == null)
            {
                return firstMatch;
            }

            Iterator rulesIterator = documentContext.getOwner().getRules().getGenericEnumerator();
            while (rulesIterator.hasNext())
            {
                Property prop = (Property) rulesIterator.next();
                // Only properties of type 5 are parsed as font-face rules, and a rule's family
                // must equal one of the unquoted requested names.
                if (prop.getType() != 5)
                {
                    continue;
                }

                FontFaceRule fontFaceRule = FontFaceParser.parse(TypeHelper.CastTo(prop, ValueProperty.class));
                if (!new ItemList<String>(families).containsItem(fontFaceRule.getFamily()))
                {
                    continue;
                }

                Iterator fontSourceIterator = fontFaceRule.getSources().getGenericEnumerator();
                while (fontSourceIterator.hasNext())
                {
                    FontSource fontSource = (FontSource) fontSourceIterator.next();
                    try
                    {
                        if (!fontSource.isLocal())
                        {
                            ByteData fontFile = fontLoader.load(this, new Identifier(fontSource.getUrl()));
                            byte[] data;
                            // WOFF is detected by the declared format, by a .woff extension or by
                            // "x-font-woff" in the URL, and is converted before caching.
                            if (!StringHelper.isNullOrEmpty(fontSource.getFormat()) && StringHelper.equalsComparison(fontSource.getFormat(), "woff", (short) 5) || !StringHelper.isNullOrEmpty(fontSource.getUrl()) && StringHelper.equalsComparison(DefaultProvider.getExtension(fontSource.getUrl()), ".woff", (short) 5) || !StringHelper.isNullOrEmpty(fontSource.getUrl()) && fontSource.getUrl().contains("x-font-woff"))
                            {
                                MemoryStream output = new MemoryStream();
                                WoffConverter.convert(new MemoryStream(fontFile.getData()), output);
                                data = output.getBuffer();
                            }
                            else
                            {
                                data = fontFile.getData();
                            }

                            // Bytes are stored under the whole family string, which becomes
                            // style.fontFamily and is the key buildGlyphRun looks up.
                            embeddedFontData.addItem(family, data);
                            return family;
                        }

                        // Local sources are matched against installed fonts by the URL text, under
                        // the same name-containment test as above.
                        font = new Font2(fontSource.getUrl(), 10f);
                        if (StringHelper.indexOfComparison(font.getName(), family, (short) 1) > -1)
                        {
                            return font.getName();
                        }
                    }
                    catch (RuntimeException ignored)
                    {
                    }
                }
            }

            // If no rule or source yields a font, the first requested name is returned unchanged.
            return firstMatch;
        }
        catch (RuntimeException ignored)
        {
            return firstMatch;
        }
    }

    private static boolean isExcludedFont(FontFamily font)
    {
        // Returns false as soon as hasGlyph accepts the int value of any FontStyle constant. It
        // returns true only when none is accepted, including when there are no values.
        Long[] styles = FontStyle.getValues(FontStyle.class);
        for (Long ls : styles)
        {
            if (font.hasGlyph(ls.intValue()))
            {
                return false;
            }
        }

        return true;
    }

    private static void trimQuotes(String[] text)
    {
        for (int i = 0; i < text.length; i++)
        {
            // A value starting with a quote loses its first and last characters without checking
            // the closing character, so "'My Font'" becomes "My Font". Unquoted values are only
            // trimmed.
            String font = text[i].trim();
            if (font.startsWith("\""))
            {
                font = font.substring(1, font.length() - 1);
            }
            else if (font.startsWith("'"))
            {
                font = font.substring(1, font.length() - 1);
            }

            text[i] = font;
        }
    }

    void loadFontFace(SvgElement element)
    {
        // A font-face child supplies the family and units-per-em, while glyph and missing-glyph
        // children supply outlines keyed by unicode and by id.
        FontDefinition definition = new FontDefinition();
        Iterator elementIterator = element.children.toEntries();
        try
        {
            while (elementIterator.hasNext())
            {
                KeyValuePair child = (KeyValuePair) elementIterator.next();
                SvgElement svgChild = (SvgElement) child.getValue();
                if ("font-face".equals(svgChild.name))
                {
                    if (svgChild.getAttributes().containsKey("font-family"))
                    {
                        definition.setFamily(svgChild.getAttributes().get("font-family").toString());
                    }

                    if (svgChild.getAttributes().containsKey("units-per-em"))
                    {
                        definition.setUnitsPerEm(svgChild.getAttributes().get("units-per-em").toString());
                    }
                }

                if ("glyph".equals(svgChild.name) || "missing-glyph".equals(svgChild.name))
                {
                    String unicode = StringHelper.empty;
                    String path = StringHelper.empty;
                    if (svgChild.getAttributes().containsKey("unicode"))
                    {
                        unicode = svgChild.getAttributes().get("unicode").toString();
                    }

                    if (svgChild.getAttributes().containsKey("d"))
                    {
                        path = svgChild.getAttributes().get("d").toString();
                    }

                    if (svgChild.getAttributes().containsKey("id"))
                    {
                        String glyphId = svgChild.getAttributes().get("id").toString();
                        // The first glyph per id wins; later glyphs with the same id are ignored.
                        if (!StringHelper.isNullOrEmpty(glyphId) && !definition.glyphsById.containsKey(glyphId))
                        {
                            definition.glyphsById.put(glyphId, path);
                        }
                    }

                    // A missing-glyph is stored under the literal key "missing-glyph", which
                    // addTextSpan uses as its fallback; any unicode attribute on it is ignored.
                    if ("missing-glyph".equals(svgChild.name))
                    {
                        unicode = "missing-glyph";
                    }

                    // Glyphs with an empty unicode are skipped, and the first path per unicode
                    // wins, so two glyphs for "a" keep the first.
                    if (!StringHelper.isNullOrEmpty(unicode) && !definition.glyphs.containsKey(unicode))
                    {
                        definition.glyphs.put(unicode, path);
                    }
                }
            }
        }
        finally
        {
            if (TypeHelper.IsInstance(elementIterator, Disposable.class))
            {
                ((Disposable) elementIterator).dispose();
            }
        }

        // A font with no family name is discarded and is never registered.
        if (!StringHelper.isNullOrEmpty(definition.getFamily()))
        {
            fontDefinitions.addItem(definition.getFamily(), definition);
        }
    }

    static byte mapRenderMode(int fontWeight)
    {
        // Values other than 0, 1 and 2 map to 1, the same as fill only.
        int b = 1;
        switch (fontWeight)
        {
            case 0:
                b = 3;
                break;
            case 1:
                b = 1;
                break;
            case 2:
                b = 2;
                break;
        }

        return (byte) b;
    }

    private void drawGlyph(SvgElement parent, String pathData, float scaleX, float posX, float posY, Canvas output, Bounds bounds, boolean flipY, ArrayCallback clipToStack)
    {
        Dictionary<String, String> attrs = new Dictionary<>();
        attrs.addItem("d", pathData);
        // The transform list is built as parent transform, translate to the pen, optional rotate,
        // scale, and optional orientation rotate. Under SVG rules the rightmost step applies to
        // the glyph coordinates first.
        String transform = StringHelper.empty;
        if (parent.getAttributes().containsKey("transform"))
        {
            transform = StringHelper.appendObject(transform, parent.getAttributes().get("transform"));
        }

        transform = StringHelper.concat(transform, StringHelper.concatAll(new String[] {" translate(", ValueConverter.toStringValue(Float.valueOf(posX), CultureInfo.getInvariant()), ",", ValueConverter.toStringValue(Float.valueOf(posY), CultureInfo.getInvariant()), ")"}));
        if (parent.getAttributes().containsKey("rotate"))
        {
            transform = StringHelper.concat(transform, StringHelper.concatAll(new String[] {" rotate(", parent.getAttributes().get("rotate").toString(), ")"}));
        }

        transform = StringHelper.concat(transform, StringHelper.concatAll(new String[] {" scale(", ValueConverter.toStringValue(Float.valueOf(scaleX), CultureInfo.getInvariant()), ","}));
        // With flipY the y scale is negated, so the outline is mirrored vertically. Every caller
        // in this class passes true.
        if (flipY)
        {
            transform = StringHelper.concat(transform, "-");
        }

        transform = StringHelper.concat(transform, StringHelper.concatAll(new String[] {ValueConverter.toStringValue(Float.valueOf(scaleX), CultureInfo.getInvariant()), ")"}));
        // glyph-orientation-horizontal is read from the element's parent and applied as a rotation
        // by the negated angle.
        SvgElement textElement = parent.getParent();
        if (textElement.getAttributes().containsKey("glyph-orientation-horizontal"))
        {
            float glyphOrientation = lengthParser.resolveLength(textElement.getAttributes().get("glyph-orientation-horizontal").toString(), StringHelper.empty, parent);
            transform = StringHelper.concat(transform, StringHelper.concatAll(new String[] {" rotate(", FloatBits.formatFloat(glyphOrientation * -1f, locale), ")"}));
        }

        attrs.addItem("transform", transform);
        Iterator attributeIterator = parent.getAttributes().toEntries();
        try
        {
            while (attributeIterator.hasNext())
            {
                KeyValuePair entry = (KeyValuePair) attributeIterator.next();
                // The element's other attributes are copied with trimmed keys and values. d and
                // transform are already set and are not overwritten, and rotate is left out
                // because it is already part of the transform.
                if (!attrs.containsKey(entry.getKey().toString()) && !"rotate".equals(entry.getKey().toString()))
                {
                    attrs.addItem(StringHelper.trimWhitespace(entry.getKey().toString()), StringHelper.trimWhitespace(entry.getValue().toString()));
                }
            }
        }
        finally
        {
            if (TypeHelper.IsInstance(attributeIterator, Disposable.class))
            {
                ((Disposable) attributeIterator).dispose();
            }
        }

        Hashtable2 attributeMap = new Hashtable2();
        Iterator mapIterator = attrs.getEntries();
        while (mapIterator.hasNext())
        {
            DictionaryEntry entry = (DictionaryEntry) mapIterator.next();
            attributeMap.put(entry.getKey(), entry.getValue());
        }

        // The glyph is drawn as an ordinary path element through the renderer.
        SvgElement glyphElement = new SvgElement("path", attributeMap, null);
        renderer.drawElement(glyphElement, output, bounds, clipToStack);
    }

    void addUseElement(SvgElement element, Canvas canvas, Bounds bounds, ArrayCallback clipToStack)
    {
        try
        {
            String family = StringHelper.empty;
            if (element.getAttributes().containsKey("font-family"))
            {
                family = element.getAttributes().get("font-family").toString();
            }

            // The font-family attribute must equal a registered family exactly; otherwise nothing
            // is drawn.
            if (fontDefinitions.containsKey(family))
            {
                FontDefinition definition = fontDefinitions.get_Item(family);
                String href = element.getAttributes().get("xlink:href").toString();
                if (StringHelper.startsWithCurrent(href, "#"))
                {
                    // A reference "#g1" becomes "g1", the key looked up in useTargets.
                    href = StringHelper.removeRange(href, 0, 1);
                }

                if (useTargets.containsKey(href))
                {
                    // Position and size come from the parent, defaulting to 0, 0 and size 10.
                    float fontSize = 10f;
                    float posX = 0f;
                    float posY = 0f;
                    if (element.getParent().getAttributes().containsKey("x"))
                    {
                        posX = lengthParser.resolveLength(element.getParent().getAttributes().get("x").toString(), "x", element);
                    }

                    if (element.getParent().getAttributes().containsKey("y"))
                    {
                        posY = lengthParser.resolveLength(element.getParent().getAttributes().get("y").toString(), "y", element);
                    }

                    if (element.getParent().getAttributes().containsKey("font-size"))
                    {
                        fontSize = lengthParser.resolveLength(element.getParent().getAttributes().get("font-size").toString(), "font-size", element);
                    }

                    // Example: font size 10 with units-per-em 1000 gives a scale of 0.01.
                    float scale = fontSize / ValueConverter.toSingle(definition.getUnitsPerEm(), CultureInfo.getInvariant());
                    drawGlyph(element, definition.glyphsById.get(useTargets.get_Item(href)).toString(), scale, posX + offsetX, posY, canvas, bounds, true, clipToStack);
                    // Consecutive use elements step rightwards, by 7 for size 10, independent of
                    // the glyph's real width.
                    offsetX += fontSize * 0.7f;
                }
            }
        }
        catch (RuntimeException ignored)
        {
        }
    }
}
