/*
 * Renders SVG text elements into a Canvas by two routes. Families held in the fonts table store
 * each glyph as an SVG path data string. Their text is drawn one glyph at a time through
 * writeGlyphPath, which wraps each outline in a new path element with a translate/scale transform
 * and hands it to drawPath. All other text becomes a ClipNode built by createTextShape from font
 * bytes in fontCache or a font found through SystemFontLocator. The pen position in currentX and
 * currentY is shared state: updateTextPosition or renderTextRun sets it, applyTextAnchor shifts
 * it, and each rendering call advances currentX by the drawn width so that following text
 * continues from there.
 */
package com.aspose.p883e881b.svgtext;

import com.aspose.charts.layout.GlyphCache2;
import com.aspose.charts.layout.GlyphTable;
import com.aspose.charts.layout.GlyphTable2;
import com.aspose.charts.layout.TextPortion;
import com.aspose.svg.dom.SvgElement;
import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.DictionaryEntry;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.diagram.geometry.Canvas;
import com.aspose.slides.diagram.geometry.ClipNode;
import com.aspose.slides.render.shapes.PathBuilder;
import com.aspose.slides.render.graphics.Matrix;
import com.aspose.slides.drawing.color.TextMetrics;
import com.aspose.slides.font.subset.ByteDataSource;
import com.aspose.slides.font.subset.FontParser;
import com.aspose.slides.font.subset.SystemFontLocator;
import com.aspose.slides.render.convert.ColorConverter;
import com.aspose.slides.format.util.MatrixFormatter;
import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.CharHelper;
import com.aspose.slides.p6a2feef8.convert.CultureUtil;
import com.aspose.slides.p6a2feef8.convert.DecimalNumber;
import com.aspose.slides.p6a2feef8.convert.FloatUtil;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.SizeF;

/**
 * Caches and pen position live in the instance, so the outcome of each call depends on the calls
 * made before it on the same renderer.
 */
public class PathRenderer {
  
    /**
     * Maps a family name to its GlyphCache2. renderWithCustomFont and renderText fill it on first
     * use of a family, and the entry is reused afterwards. renderGlyphs reads it, as do the
     * family-matching loops and drawAltGlyph.
     */
    private com.aspose.slides.Collections.Hashtable fonts = new Hashtable();

    /**
     * Maps an altGlyph reference id, without its leading '#', to the key under which drawAltGlyph
     * looks up path data in glyphsByChar.
     */
    private com.aspose.slides.Collections.Hashtable glyphNames = new Hashtable();

    /**
     * Horizontal pen position in user units. renderGlyphs and both ClipNode paths advance it after
     * drawing, and applyTextAnchor moves it back for middle or end anchoring.
     */
    private float currentX = 0;

    private float currentY = 0;

    /**
     * Maps a family name to raw font bytes. When a family is present here, createTextShape parses
     * these bytes instead of asking SystemFontLocator.
     */
    private Hashtable fontCache = new Hashtable();

    /**
     * Key in glyphsByIndex whose outline stands in for any character the table lacks.
     */
    private static final String GlyphPathKeyMissing = "missing-glyph";

    /**
     * Draws text glyph by glyph from the cached outlines of fontFamily. The family must already be
     * a key in fonts, and every caller in this class guarantees that. x is the start of the text,
     * used for the decoration bar, and y is the baseline for glyphs and bar.
     */
    public void renderGlyphs(SvgElement element, Canvas graphics, SizeF viewportSize,
            String fontFamily, FontMetrics2 fontAttributes, float x, float y) {

        String text = StringHelper.copy(element.text);
        
        float actualX = x;
        float actualY = y;
        float initX = actualX;
        // The style field holds the font's units-per-em as text, as stored by renderWithCustomFont
        // and renderText.
        GlyphCache2 glyphCache = (GlyphCache2) fonts.get_Item(fontFamily);

        for (int i = 0; i < text.length(); i++) {
            char letter = text.charAt(i);
            float spacing = fontAttributes.fontSize;
            if (letter != ' ') {
                // Spaces get a fixed advance of half the font size, e.g. 10 for size 20. All other
                // characters use measureGlyphWidth.
                spacing = measureGlyphWidth(letter, fontAttributes);
            } else {
                spacing = fontAttributes.fontSize / 2;
            }

            // Scale the glyph outlines from font units to the font size.
            float canvasSize = 1.0f;
            // Example: font size 20 with style "1000" gives a scale of 0.02, so a 500-unit outline
            // ends up 10 units tall. An empty style leaves the outline unscaled.
            if (!StringHelper.isNullOrEmpty(glyphCache.style)) {
                canvasSize = fontAttributes.fontSize
                        / DecimalNumber.toFloat(CultureUtil.toDecimal(glyphCache.style));
            }

            if (glyphCache.glyphsByIndex.containsKey(CharHelper.toString(letter))) {
                writeGlyphPath(element,
                        glyphCache.glyphsByIndex.get_Item(CharHelper.toString(letter)).toString(),
                        canvasSize, actualX, actualY, graphics, viewportSize.copy(), true);
            } else if (glyphCache.glyphsByIndex.containsKey(GlyphPathKeyMissing)) {
                // Characters absent from the table are drawn with the shape stored under the
                // missing-glyph key, if the font has one.
                writeGlyphPath(element,
                        glyphCache.glyphsByIndex.get_Item(GlyphPathKeyMissing).toString(),
                        canvasSize, actualX, actualY, graphics, viewportSize.copy(), true);
            }
            // actualX places the next glyph within this call, while currentX is the shared pen
            // that later text starts from; both move by the same advance.
            actualX += spacing;
            currentX += spacing;
        }

        // Only one bar is drawn. When several decorations are set, the first of underline,
        // line-through and overline in that order decides its position.
        if (fontAttributes.underline || fontAttributes.lineThrough || fontAttributes.overline) {
            // The rectangle is created without a parent element and exists only to be passed to
            // renderRectangle.
            SvgElement item = new SvgElement("rect", new Hashtable(), null);

            item.attributes.addItem("stroke", "none");

            // Use the text's fill so the bar matches the glyphs. Without a fill, the SVG default
            // of black is used, as for the glyphs.
            if (element.attributes.containsKey("fill")) {
                item.attributes.addItem("fill", element.attributes.get_Item("fill").toString());
            } else {
                item.attributes.addItem("fill", "black");
            }

            // The bar starts where the first glyph was placed.
            item.attributes.addItem("x", FloatUtil.toGeneralString(initX));

            if (fontAttributes.underline) {
                // The underline sits a tenth of the font size below the baseline, e.g. y + 2 for
                // size 20.
                float pos = (fontAttributes.fontSize / 10.0f);
                float u = y + pos;

                item.attributes.addItem("y", FloatUtil.toGeneralString(u));
            } else if (fontAttributes.lineThrough) {
                // The line-through sits a third of the font size above the baseline, e.g. about
                // y - 6.67 for size 20.
                float pos = fontAttributes.fontSize / 3.0f;
                float l = y - pos;
                item.attributes.addItem("y", FloatUtil.toGeneralString(l));
            } else if (fontAttributes.overline) {
                // The overline sits 0.8 of the font size above the baseline, e.g. y - 16 for
                // size 20.
                float lineWidth = fontAttributes.fontSize * 0.8f;
                float o = y - lineWidth;
                item.attributes.addItem("y", FloatUtil.toGeneralString(o));
            }

            // The width is currentX minus x. This equals the summed glyph advances when the caller
            // passed the pen position as x, as renderText and renderTextRun do.
            item.attributes.addItem("width", FloatUtil.toGeneralString(currentX - x));

            // Bar thickness is a fourteenth of the font size, about 1.43 for size 20.
            float height = fontAttributes.fontSize / 14.0f;
            item.attributes.addItem("height", FloatUtil.toGeneralString(height));

            // Copying the text's transform keeps the bar aligned with glyphs that were drawn with
            // the same transform.
            if (element.attributes.containsKey("transform")) {
                item.attributes.addItem("transform",
                        element.attributes.get_Item("transform").toString());
            }

            renderRectangle(item, graphics, viewportSize.copy(), true);
        }
    }

    /**
     * Wraps one glyph outline, given as path data in input, in a new path element and draws it.
     * The transform is composed in this order: the element's own transform, then translate to the
     * pen, an optional rotate, a scale, and an optional glyph-orientation rotation.
     */
    private void writeGlyphPath(SvgElement element, String input, float canvasSize, float x, float y,
            Canvas graphics, SizeF viewportSize, boolean mirror) {

        Hashtable attrs = new Hashtable();
        attrs.addItem("d", input);
        String transform = "";
        if (element.attributes.containsKey("transform")) {
            transform = StringHelper.concatPair(transform,
                    element.attributes.get_Item("transform"));
        }
        
        // Numbers are formatted with the invariant culture so the decimal separator stays a dot,
        // as SVG transform syntax requires. Example: x 10 and y 50 give " translate(10,50)".
        String translate = StringHelper.concat(transform,
                StringHelper.concatStrings(" translate(",
                        CultureUtil.formatFloat(x, CultureInfo.getInvariantCulture()), ",",
                        CultureUtil.formatFloat(y, CultureInfo.getInvariantCulture()), ")"));

        // A rotate attribute is applied here as a single angle after the translate, so the glyph
        // turns about its own origin on the baseline.
        if (element.attributes.containsKey("rotate")) {
            translate = StringHelper.concat(translate, StringHelper.concatStrings(" rotate(",
                    element.attributes.get_Item("rotate").toString(), ")"));
        }

        translate = StringHelper.concat(translate, StringHelper.concatStrings(" scale(",
                CultureUtil.formatFloat(canvasSize, CultureInfo.getInvariantCulture()), ","));

        // Mirroring negates the vertical scale, e.g. scale(0.02,-0.02). renderGlyphs and
        // drawAltGlyph always pass true.
        if (mirror) {
            translate = StringHelper.concat(translate, "-");
        }
        
        translate = StringHelper.concat(translate,
                StringHelper.concatStrings(CultureUtil.formatFloat(canvasSize, CultureInfo.getInvariantCulture()), ")"));
        
        // Reads the parent, so the element must have one. The parsed angle is negated before it is
        // appended, e.g. 90 becomes rotate(-90).
        if (element.parent.attributes.containsKey("glyph-orientation-horizontal")) {
            float rotate = parseLength(
                    element.parent.attributes.get_Item("glyph-orientation-horizontal").toString(), "",
                    element);
            translate = StringHelper.concat(translate,
                    StringHelper.concatObjects(" rotate(", rotate * -1, ")"));
        }

        attrs.addItem("transform", translate);

        // Copies the element's other attributes, such as fill or stroke, onto the path. The
        // generated d and transform are kept rather than overwritten, and rotate is dropped
        // because it has already been folded into the transform.
        for (Object item1 : element.attributes) {
            if (!attrs.containsKey(((DictionaryEntry) item1).getKey().toString())
                    && !"rotate".equals(((DictionaryEntry) item1).getKey().toString())) {
                attrs.addItem(StringHelper.copy(((DictionaryEntry) item1).getKey().toString()),
                        StringHelper.copy(((DictionaryEntry) item1).getValue().toString()));
            }
        }

        SvgElement item = new SvgElement("path", attrs, null);
        drawPath(item, graphics, viewportSize.copy(), true);
    }

    /**
     * Draws one altGlyph element by resolving its xlink:href through glyphNames to path data in
     * the cache of its font-family. If the family is not cached or the id is unknown, nothing is
     * drawn. A ParseException from any length also ends the call without drawing.
     */
    public void drawAltGlyph(SvgElement element, Canvas graphics, SizeF viewportSize) {
        try {
            String family = "";
            if (element.attributes.containsKey("font-family")) {
                family = element.attributes.get_Item("font-family").toString();
            }
            // A missing font-family attribute makes the lookup use the empty string as the family
            // name.
            if (fonts.containsKey(family)) {

                GlyphCache2 glyphCache = ((GlyphCache2) fonts.get_Item(family));
                String key = element.attributes.get_Item("xlink:href").toString();
                if (StringHelper.startsWith(key, "#")) {
                    key = StringHelper.remove(key, 0, 1);
                }
                if (glyphNames.containsKey(key)) {
                    // Used as the size when the computed style has no font-size.
                    float fontSize = defaultFontSize2;

                    float x = 0.0f;
                    float y = 0.0f;

                    if (element.getComputedStyle().attributes.containsKey("x")) {
                        x = parseLength(
                                element.getComputedStyle().attributes.get_Item("x").toString(),
                                "x", element);
                    }
                    if (element.getComputedStyle().attributes.containsKey("y")) {
                        y = parseLength(
                                element.getComputedStyle().attributes.get_Item("y").toString(),
                                "y", element);
                    }
                    if (element.getComputedStyle().attributes.containsKey("font-size")) {
                        fontSize = parseLength(
                                element.getComputedStyle().attributes.get_Item("font-size").toString(),
                                "font-size", element);
                    }

                    // Same scale rule as in renderGlyphs. Unlike there, the style field is used
                    // here without an emptiness check.
                    float canvasSize = fontSize
                           / DecimalNumber.toFloat(CultureUtil.toDecimal(glyphCache.style));

                    writeGlyphPath(element,
                            glyphCache.glyphsByChar.get_Item(glyphNames.get_Item(key).toString()).toString(),
                            canvasSize, x + textOffset, y, graphics, viewportSize.copy(), true);

                    // textOffset keeps its value between calls on this renderer, so successive
                    // altGlyph elements line up left to right. Each one advances by 0.7 of its
                    // font size, e.g. 7 for size 10.
                    textOffset += fontSize * 0.7f;
                }
            }
        } catch (ParseException e) {

        }
    }

    /**
     * Draws text with the built-in GlyphTable outlines under the family name "CustomArial". The
     * name is written into the caller's FontMetrics2, and the glyph cache is built once on first
     * use.
     */
    private void renderWithCustomFont(SvgElement element, Canvas graphics, SizeF viewportSize,
            FontMetrics2 font, float x, float y) {

        String FontFamily = "CustomArial";
        font.fontFamily = FontFamily;

        if (!fonts.containsKey(FontFamily)) {
            new Hashtable();

            GlyphCache2 arialTable = new GlyphCache2();

            GlyphTable table1 = new GlyphTable();

            arialTable.family = FontFamily;
            // Stores units-per-em as text so renderGlyphs can derive the scale from it.
            arialTable.style = FloatUtil.toGeneralString(table1.unitsPerEm);
            // Only entries whose value is a TextPortion are used. The portion's text is the
            // character key and its fontName holds the path data, and the first entry for a
            // character wins.
            for (Object item : table1.glyphEntries) {
                if (((DictionaryEntry) item).getValue() != null
                        && ((DictionaryEntry) item).getValue() instanceof TextPortion) {
                    TextPortion tp = (TextPortion) ((DictionaryEntry) item).getValue();

                    if (!arialTable.glyphsByIndex.containsKey(tp.text)) {
                        arialTable.glyphsByIndex.addItem(tp.text, tp.fontName);
                    }
                }
            }

            fonts.addItem(arialTable.family, arialTable);
        }
        
        renderGlyphs(element, graphics, viewportSize.copy(), FontFamily, font, x, y);
    }

    /**
     * Sets the pen from the element's x, y, dx and dy. A missing x or y resets that coordinate to
     * 0, not to the previous pen. Example: x and dx parsing to 10 and 5 put currentX at 15.
     */
    public void updateTextPosition(SvgElement element, SizeF viewportSize) {
        if (element.attributes.containsKey("x")) {
            currentX = parseLengthWithViewport(element.attributes.get_Item("x").toString(), "x", element,
                    viewportSize);
        } else {
            currentX = 0;
        }
        if (element.attributes.containsKey("dx")) {
            currentX += parseLengthWithViewport(element.attributes.get_Item("dx").toString(), "dx",
                    element, viewportSize);
        }
        if (element.attributes.containsKey("y")) {
            currentY = parseLengthWithViewport(element.attributes.get_Item("y").toString(), "y", element,
                    viewportSize);
        } else {
            currentY = 0;
        }
        if (element.attributes.containsKey("dy")) {
            currentY += parseLengthWithViewport(element.attributes.get_Item("dy").toString(), "dy", element,
                    viewportSize);
        }
    }

    /**
     * Renders a text element at the pen. The style is computed for the element on top of its
     * parent's style. Parse failures end the call silently, without drawing.
     */
    public void renderText(SvgElement element, Canvas graphics, SizeF viewportSize) {
        try {
            FontMetrics2 textStyle = parseTextStyle(element, parseTextStyle(element.parent, null, viewportSize.copy()), viewportSize.copy());
            // Anchoring is measured here, before the small-caps and textLength changes below, so
            // it uses the unmodified text and size.
            applyTextAnchor(element, textStyle);

            // A rotate attribute on a family that GlyphTable2 supports sends the text down the
            // per-glyph path route, so each glyph can carry the rotation.
            if (element.attributes.containsKey("rotate")
                    && GlyphTable2.supportedFamilies.contains(textStyle.fontFamily)) {
                if (!fonts.containsKey(textStyle.fontFamily)) {
                    GlyphCache2 table = new GlyphCache2();
                    GlyphTable2 tbl = new GlyphTable2();
                    new Hashtable();

                    Iterable glyphEntries;
                    // Arial, Times and Courier each have their own builder. Any other supported
                    // family returns without drawing anything and without caching a table.
                    if ("Arial".equals(textStyle.fontFamily)) {
                        glyphEntries = tbl.buildGlyphTable();
                    } else if ("Times".equals(textStyle.fontFamily)) {
                        glyphEntries = tbl.createGlyphTable();
                    } else {
                        if ("Courier".equals(textStyle.fontFamily)) {
                            glyphEntries = tbl.buildGlyphTable2();
                        } else {
                            return;
                        }
                    }
                    table.family = textStyle.fontFamily;
                    table.style = FloatUtil.toGeneralString(tbl.unitsPerEm);
                    for (Object item : glyphEntries) {
                        // Keys here are the entry keys themselves, and values hold the path data
                        // in fontName. A duplicate key keeps its first value.
                        if (!table.glyphsByIndex.containsKey(((DictionaryEntry) item).getKey().toString())) {
                            table.glyphsByIndex.addItem(((DictionaryEntry) item).getKey().toString(),
                                    ((TextPortion) ((DictionaryEntry) item).getValue()).fontName);
                        }
                    }
                    fonts.addItem(textStyle.fontFamily, table);
                }
                renderGlyphs(element, graphics, viewportSize.copy(), textStyle.fontFamily, textStyle, currentX,
                        currentY);
                return;
            }

            // If the element's font-family attribute, split on commas, contains a family that is
            // already cached as glyph outlines, that family is drawn glyph by glyph and nothing
            // further is done. Matching requires an exact name.
            for (Object item : fonts) {
                String name = ((DictionaryEntry) item).getKey().toString();
                if (element.attributes.containsKey("font-family")) {
                    if (new ArrayList(ArrayUtil2.asList(StringHelper
                            .split(element.attributes.get_Item("font-family").toString(), new String[] { "," },
                                    1)))
                            .contains(name)) {
                        renderGlyphs(element, graphics, viewportSize.copy(), name, textStyle, currentX, currentY);
                        return;
                    }
                }
            }
            
            String text = StringHelper.copy(element.text);
            float x = currentX;
            float y = currentY;

            // The element's own fill is applied after the parent's, so it wins when both are set.
            if (element.parent.attributes.containsKey("fill")) {
                parseColor(element.parent.attributes.get_Item("fill").toString()).copyTo(textStyle.fill);
            }
            if (element.attributes.containsKey("fill")) {
                parseColor(element.attributes.get_Item("fill").toString()).copyTo(textStyle.fill);
            }

            if (element.parent.attributes.containsKey("font-variant")
                    && StringHelper.stringEquals(
                            element.parent.attributes.get_Item("font-variant").toString(),
                            "small-caps")) {
                // Small-caps is approximated by uppercasing the whole text at a smaller size.
                // Example: size 20 becomes round(15.38) = 15.
                text = StringHelper.toUpper(text);
                textStyle.fontSize = MathHelper.round(textStyle.fontSize / 1.3f);
            }

            if (element.parent.attributes.containsKey("textLength")) {
                float lenght = parseLength(
                        element.parent.attributes.get_Item("textLength").toString(),
                        "textLength", element);
                float textWidth = measureText(text, textStyle);
                // Only widening is applied here: a textLength at or below the natural width leaves
                // the spacing unchanged.
                if (lenght > textWidth) {
                    // letterSpacing receives the whole textLength, which createTextShape uses as
                    // the target width and spreads over the gaps between characters.
                    textStyle.letterSpacing = lenght;
                }
            }

            // Families listed in builtInFontNames are drawn through drawText instead of a
            // ClipNode.
            for (String tf : builtInFontNames) {
                if (StringHelper.stringEquals(textStyle.fontFamily, tf)) {
                    drawText(element, graphics, text, x, y, textStyle, viewportSize.copy());
                    return;
                }
            }

            ClipNode node = createTextShape(textStyle, text, x, y);

            // Mirror vertically and move the origin to the bottom of the viewport.
            Matrix Y = new Matrix(1, 0, 0, -1, 0, viewportSize.getHeight());

            node.setTransform(Y);
            if (element.attributes.containsKey("transform")) {
                // The parsed transform is combined with the flip matrix using order 1 in multiply.
                Matrix matrix = MatrixFormatter.fromNativeMatrix(buildTransformMatrix(
                        element.attributes.get_Item("transform").toString(), viewportSize.copy()));

                node.getTransform().multiply(matrix, 1);
            }
            graphics.add(node);
            // The pen advances by the width from measureText, which uses the regular style and
            // ignores any glyph advances set for spacing.
            currentX += measureText(text, textStyle);
            
        } catch (ParseException e) {

        }
    }

    /**
     * Builds the ClipNode for a run of text and, when letter spacing or extra spacing is set,
     * gives it explicit per-glyph advances.
     */
    private ClipNode createTextShape(FontMetrics2 textStyle, String text, float x, float y) {
        int zF = 0;
        

        if (textStyle.bold) {
            // Style bits: bold sets 2 and italic sets 1, so bold italic gives 3.
            zF |= 2;
        }
        if (textStyle.italic) {
            zF |= 1;
        }

        TextMetrics tm = null;

        // Font bytes registered in fontCache take precedence over system lookup. Otherwise the
        // family is requested from the system, and Arial at the same size and style is used when
        // that returns null.
        if (fontCache.containsKey(textStyle.fontFamily)) {
            ByteDataSource fontBytes;
            fontBytes = new ByteDataSource(((byte[]) fontCache.get_Item(textStyle.fontFamily)));
            FontParser v = new FontParser();

            tm = new TextMetrics(textStyle.fontSize, zF, v.parse(fontBytes, textStyle.fontFamily));
        } else {
            tm = loadFont(textStyle, zF);
            if (tm == null)
                tm = SystemFontLocator.getInstance().getFont("Arial", textStyle.fontSize, zF);
        }

        SizeF size = tm.measureString(text).copy();
        // The fill colour is passed for both colour arguments of the node.
        ClipNode node = new ClipNode(tm,
                ColorConverter.fromArgb(textStyle.fill.toArgb()),
                ColorConverter.fromArgb(textStyle.fill.toArgb()), new PointF(x, y), text,
                size.copy(), 0);

        // letterSpacing is treated as a target width for the whole text. The difference from the
        // natural width is spread over the n-1 gaps and taken from every advance. Example: natural
        // width 100, target 130 and 4 characters give an offset of -10, so each advance grows by
        // 10.
        if (!FloatUtil.valuesEqual(textStyle.letterSpacing, 0) && text.length() > 1) {
            float txtWidth = tm.measureString(text).getWidth();
            if (!FloatUtil.valuesEqual(textStyle.letterSpacing, txtWidth)) {
                float offset = (txtWidth - textStyle.letterSpacing) / (text.length() - 1);

                PathBuilder path = new PathBuilder();
                for (int i = 0; i < text.length(); i++) {
                    char c0 = text.charAt(i);
                    path.add(null, tm.getFontInfo().getCharWidth(c0, tm.getSize()) - offset, 0, 0);
                }

                node.setGlyphAdvances(path.toArray());
            }
        } else if (!FloatUtil.valuesEqual(textStyle.extraSpacing, 0) && text.length() > 1) {
            float txtWidth = tm.measureString(text).getWidth();
            if (!FloatUtil.valuesEqual(textStyle.letterSpacing, txtWidth)) {
                PathBuilder path = new PathBuilder();
                for (int i = 0; i < text.length(); i++) {
                    char c0 = text.charAt(i);
                    path.add(null, tm.getFontInfo().getCharWidth(c0, tm.getSize()) + textStyle.extraSpacing,
                            0, 0);
                }

                node.setGlyphAdvances(path.toArray());
            }
        }
        return node;
    }

    /**
     * Looks up the family at the style's size with the given style bits. The result may be null,
     * and both callers check for that.
     */
    private static TextMetrics loadFont(FontMetrics2 textStyle, int zF) {
        return SystemFontLocator.getInstance().getFont(textStyle.fontFamily,
                textStyle.fontSize, zF);
    }

    /**
     * Renders a text run whose position comes from its parent. Unlike updateTextPosition, a
     * missing parent x or y keeps the current pen instead of resetting it to 0.
     */
    public void renderTextRun(SvgElement element, Canvas graphics, SizeF viewportSize) {
        try {
            FontMetrics2 textStyle = parseTextStyle(element, parseTextStyle(element.parent, null, viewportSize.copy()), viewportSize.copy());

            String text = StringHelper.copy(element.text);
            // These use parseLength without the viewport, unlike updateTextPosition.
            if (element.parent.attributes.containsKey("x")) {
                currentX = parseLength(element.parent.attributes.get_Item("x").toString(), "x", element);
            }
            if (element.parent.attributes.containsKey("dx")) {
                currentX += parseLength(element.parent.attributes.get_Item("dx").toString(), "dx",
                        element);
            }
            if (element.parent.attributes.containsKey("y")) {
                currentY = parseLength(element.parent.attributes.get_Item("y").toString(), "y", element);
            }
            if (element.parent.attributes.containsKey("dy")) {
                currentY += parseLength(element.parent.attributes.get_Item("dy").toString(), "dy", element);
            }

            
            applyTextAnchor(element, textStyle);

            float x = currentX;
            float y = currentY;

            // Same family match as in renderText: a cached outline family takes over the whole
            // run.
            for (Object item : fonts) {
                String name = ((DictionaryEntry) item).getKey().toString();
                if (element.attributes.containsKey("font-family")) {
                    if (new ArrayList(ArrayUtil2.asList(StringHelper
                            .split(element.attributes.get_Item("font-family").toString(), new String[] { "," },
                                    1)))
                            .contains(name)) {
                        renderGlyphs(element, graphics, viewportSize.copy(), name, textStyle, currentX, currentY);
                        return;
                    }
                }
            }

            if (element.parent.attributes.containsKey("font-variant")
                    && StringHelper.stringEquals(
                            element.parent.attributes.get_Item("font-variant").toString(),
                            "small-caps")) {
                text = StringHelper.toUpper(text);
                textStyle.fontSize = MathHelper.round(textStyle.fontSize / 1.3f);
            }

            // Unlike renderText, textLength is applied whether it is longer or shorter than the
            // natural width, so a short value compresses the run through the offset rule in
            // createTextShape.
            if (element.parent.attributes.containsKey("textLength")) {
                float lenght = parseLength(
                        element.parent.attributes.get_Item("textLength").toString(),
                        "textLength", element);
                textStyle.letterSpacing = lenght;
            }

            ClipNode shape = createTextShape(textStyle, text, x, y);

            // Mirror vertically and move the origin to the bottom of the viewport.
            Matrix Y = new Matrix(1, 0, 0, -1, 0, viewportSize.getHeight());

            shape.setTransform(Y);

            if (element.attributes.containsKey("transform")) {
                Matrix matrix = MatrixFormatter.fromNativeMatrix(buildTransformMatrix(
                        element.attributes.get_Item("transform").toString(), viewportSize.copy()));

                shape.getTransform().multiply(matrix, 1);
            }

            graphics.add(shape);
            // The pen moves on so the next run starts where this one ended.
            currentX += measureText(text, textStyle);
        } catch (ParseException e) {

        }
    }

    /**
     * Shifts the pen left according to the parent's text-anchor. middle moves it by half the
     * measured width, e.g. 40 for width 80, and end moves it by the full width. Any other value
     * leaves the pen unchanged.
     */
    private void applyTextAnchor(SvgElement element, FontMetrics2 textStyle) {
        if (element.parent.attributes.containsKey("text-anchor")) {
            
            if ("middle".equals(element.parent.attributes.get_Item("text-anchor").toString())) {
                float lenght = measureText(StringHelper.copy(element.text), textStyle);
                currentX -= lenght / 2f;
            }
            if ("end".equals(element.parent.attributes.get_Item("text-anchor").toString())) {
                float lenght = measureText(StringHelper.copy(element.text), textStyle);
                currentX -= lenght;
            }
        }
    }

    /**
     * Running horizontal offset used only by drawAltGlyph.
     */
    private float textOffset = 0;

    /**
     * Family names that renderText draws through drawText.
     */
    private String[] builtInFontNames = new String[] { "ArialCustom" };

    /**
     * Measures the text with the family's regular face (style bits 0), falling back to Arial. A
     * ParseException gives a width of 0, so the pen does not move.
     */
    private static float measureText(String text, FontMetrics2 textStyle) {
        try {
            TextMetrics tm = loadFont(textStyle, 0);

            if (tm == null)
                tm = SystemFontLocator.getInstance().getFont("Arial",
                        textStyle.fontSize, 0);

            return tm.measureString(text).getWidth();
        } catch (ParseException e) {
        }
        return 0;
    }

    /**
     * Font size drawAltGlyph uses when the computed style gives none.
     */
    private float defaultFontSize2 = 10;

    
}
