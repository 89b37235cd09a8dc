/*
 * Renders SVG text content into a render tree along one of several paths. Ordinary runs become
 * text annotations drawn with a system face or with font bytes pulled from CSS font-face rules.
 * Runs whose font-family names an SVG font from loadFontFaces, or a built-in glyph table when a
 * rotate attribute is present, are drawn as one path element per glyph, and the ArialCustom name
 * is also drawn as paths. The methods share a pen position in currentX and currentY.
 * updateTextPosition or renderPositionedText set it, applyTextAnchor shifts it, and every run
 * advances it by its width so consecutive runs line up. Style comes from parseTextStyle, called
 * first on the parent and then on the element, and its font lookup fills embeddedFontData, which
 * createTextRun later reads.
 */
package com.belvovio.parser.internal.c.a.pd.internal.svgstyle;

import com.belvovio.parser.internal.c.a.pd.internal.casting.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.comparison.FloatComparer;
import com.belvovio.parser.internal.c.a.pd.internal.converters.BoundsUtils;
import com.belvovio.parser.internal.c.a.pd.internal.converters.ColorConverter;
import com.belvovio.parser.internal.c.a.pd.internal.css.CssDeclaration;
import com.belvovio.parser.internal.c.a.pd.internal.css.CssRule;
import com.belvovio.parser.internal.c.a.pd.internal.css.CssValue;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.Bitmap;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.Canvas;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.Color2;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.Font2;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.FontFamilies;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.PageSize;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.Point2;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.Rectangle2;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.RenderHints;
import com.belvovio.parser.internal.c.a.pd.internal.fonts.FontLoader;
import com.belvovio.parser.internal.c.a.pd.internal.fonts.FontManager;
import com.belvovio.parser.internal.c.a.pd.internal.fonts.FontSource;
import com.belvovio.parser.internal.c.a.pd.internal.fonts.WoffDecoder;
import com.belvovio.parser.internal.c.a.pd.internal.foundation.rendering.Annotation2;
import com.belvovio.parser.internal.c.a.pd.internal.foundation.rendering.RenderElement;
import com.belvovio.parser.internal.c.a.pd.internal.foundation.rendering.RenderGroup;
import com.belvovio.parser.internal.c.a.pd.internal.foundation.rendering.positioning.PathBuilder;
import com.belvovio.parser.internal.c.a.pd.internal.globalization.CultureInfo;
import com.belvovio.parser.internal.c.a.pd.internal.graphics.Annotated;
import com.belvovio.parser.internal.c.a.pd.internal.graphics.Holder;
import com.belvovio.parser.internal.c.a.pd.internal.loading.FontLoadOptions;
import com.belvovio.parser.internal.c.a.pd.internal.loading.FontResourceLoader;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.CharNames;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.FloatFormatter;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.LoadContext;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.MathUtils;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.MemoryStream;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.PathConstants;
import com.belvovio.parser.internal.c.a.pd.internal.regex.FontShorthandMatch;
import com.belvovio.parser.internal.c.a.pd.internal.regex.FontShorthandParser;
import com.belvovio.parser.internal.c.a.pd.internal.regex.FontShorthandToken;
import com.belvovio.parser.internal.c.a.pd.internal.resources.FontResource;
import com.belvovio.parser.internal.c.a.pd.internal.svgdom.SvgElement;
import com.belvovio.parser.internal.c.a.pd.internal.svgfonts.DefaultFonts;
import com.belvovio.parser.internal.c.a.pd.internal.svgfonts.FontData;
import com.belvovio.parser.internal.c.a.pd.internal.svgfonts.FontGlyph;
import com.belvovio.parser.internal.c.a.pd.internal.svgfonts.FontSet;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Renders text for SvgStyle.
 */
class SvgTextRenderer {
    /**
     * Horizontal offset added to each glyph drawn by renderCustomFontText. It grows by 0.7 times
     * the font size after every glyph and only goes down again through setGlyphOffsetX.
     */
    private float  glyphOffsetX       = 0;
    /**
     * The pen position shared by the render methods. The text runs draw at it and then add their
     * measured width, so a following run starts where this one ended.
     */
    private float  currentX           = 0;
    private float  currentY           = 0;
    /**
     * Font names compared ignoring case in renderTextElement. A match sends the text to
     * renderGlyphs, which draws outlines from the built-in Arial table instead of creating a text
     * annotation.
     */
    private String customFontNames [] = { "ArialCustom"};

    /**
     * Sets the running offset used by renderCustomFontText. Setting it to 0 makes the next
     * referenced glyph start at its parent's x again.
     */
    public void setGlyphOffsetX(float offset) {
        this.glyphOffsetX = offset;
    }

    /**
     * Returns the live map rather than a copy, so entries put through it are the ones
     * renderCustomFontText uses to turn an xlink:href reference into a glyph id.
     */
    public Map<String, String> getGlyphNames() {
        return this.glyphNames;
    }

    /**
     * Font size factor used when drawing a glyph to measure its width.
     */
    private static float glyphScale   = 0.8f;

    /**
     * Font size used when a glyph reference's parent has no font-size. It is also the size of the
     * probe Font2 built in resolveFontFamily.
     */
    private float          defaultFontSize   = 10f; 
    /**
     * Family returned by resolveFontFamily when no candidate matches or when the lookup throws.
     */
    private String         defaultFontFamily = "Arial";
    private LengthConverter lengthParser;
    private TransformHandler transformParser;
    private SvgRenderer svgOutput;

    /**
     * Parser for the CSS font shorthand; parseTextStyle reads its tokens 1, 3, 4 and 6 as style,
     * weight, size and family. The pattern accepts, in order, an optional style, variant, weight,
     * size with unit, a slash-prefixed line height and a family list, each separated by optional
     * whitespace.
     */
    private FontShorthandParser fontShorthandParser = new FontShorthandParser(
            "\\s*(normal|italic|oblique)?\\s*(normal|small\\-caps)?\\s*(normal|bold|100|200|300|400|500|600|700|800|900)?\\s*(\\d+(px|%|pt|em|mm|in|cm)?)?\\s*(/+\\d+(px|%|pt|em|mm|in|cm)?)?\\s*([^,]*\\s*,*)*;?",
            74);

    /**
     * Stores all the embedded font data by font family name.
     */
    private final Map<String, byte[]> embeddedFontData = new HashMap<String, byte[]>();
    /**
     * Loads the bytes named by url() entries of matching font-face rules in resolveFontFamily,
     * using loadContext.
     */
    private FontResourceLoader fontResourceLoader; 
    private LoadContext loadContext;
    /**
     * Supplies the style sheet whose font-face rules resolveFontFamily searches when a family is
     * neither generic nor installed.
     */
    private FontCatalog fontCatalog;

    /**
     * Initializes a new instance of the {@link SvgTextRenderer} class.
     * @param svgOutput The output.
     * @param lengthParser SVG length parser.
     * @param transformParser SVG transform parser.
     * @param fontResourceLoader Font resource loader instance.
     * @param fontCatalog Font catalog.
     * @param loadContext Load context.
     */
    SvgTextRenderer(SvgRenderer svgOutput, LengthConverter lengthParser, TransformHandler transformParser, FontResourceLoader fontResourceLoader, FontCatalog fontCatalog, LoadContext loadContext) {
        // Only stores the collaborators; no fonts are loaded or resolved until text is rendered.
        this.lengthParser = lengthParser;
        this.transformParser = transformParser;
        this.svgOutput = svgOutput;
        this.fontResourceLoader = fontResourceLoader;
        this.loadContext = loadContext;
        this.fontCatalog = fontCatalog;
    }

    /**
     * Renders the text.
     *
     * @param element The element.
     * @param parent The parent element output node.
     * @param offset The offset.
     */
    void renderTextElement(SvgElement element, RenderGroup parent, PageSize offset) {
        //
        // Setup the style
        //
        try {
            // The parent's attributes are parsed first with no inherited style, so defaults such
            // as Times-Roman apply there. The element's own attributes are then parsed into that
            // same object, which parseTextStyle changes and returns, so element values override
            // parent values. Any RuntimeException in the whole method is swallowed, and the
            // element is then simply not drawn.
            TextStyle2 defaultStyle = parseTextStyle(element.parent, null, offset.getSize());
            TextStyle2 style = parseTextStyle(element, defaultStyle, offset.getSize());

            // Anchoring moves the shared currentX before anything is drawn, using the width
            // measured with the style as parsed so far. Every branch below draws at the moved
            // position.
            applyTextAnchor(element, style);

            // explicit rotation with a builtin font
            if (element.attributes.containsKey("rotate") && DefaultFonts.supportedFamilies.contains(style.fontName)) {

                // Built-in glyph tables are turned into a FontData once per family and cached in
                // loadedFonts. Later runs reuse the cached entry, including runs matched by the
                // font-family loop further down.
                if (!loadedFonts.containsKey(style.fontName)) {
                    // Create a font record
                    FontData fontData = new FontData();
                    Map<String, FontGlyph> glyphs = new HashMap<String, FontGlyph>();
                    // Only Arial, Times and Courier have tables here; any other supported family
                    // ends the method at the else branch without drawing anything.
                    DefaultFonts defaultFonts = new DefaultFonts();
                    //default font is Arial
                    if ("Arial".equals(style.fontName))
                        glyphs = defaultFonts.getArial();
                    //default font is Times
                    else if ("Times".equals(style.fontName))
                        glyphs = defaultFonts.getTimes();
                    //default font is Courier
                    else if ("Courier".equals(style.fontName))
                        glyphs = defaultFonts.getCourier();
                    else
                        return;

                    fontData.fontFamily = style.fontName;
                    // The built-in table's default size becomes the units-per-em string.
                    // renderGlyphRun then scales each outline by the font size divided by that
                    // value.
                    fontData.unitsPerEm = FloatFormatter.format(defaultFonts.defaultFontSize);

                    // Keeps the first path for each glyph key and stores only its path data, the
                    // same shape loadFontFaces produces, so renderGlyphRun treats both sources
                    // alike.
                    for (Map.Entry<String, FontGlyph> glyph : glyphs.entrySet()) {

                        if (!fontData.glyphs.containsKey(glyph.getKey().toString()))
                            fontData.glyphs.put(glyph.getKey(), glyph.getValue().pathData);
                    }
                    // Save the font data for future use
                    loadedFonts.put(style.fontName, fontData);
                }

                // The rotated run is drawn glyph by glyph from the current pen position. The fill,
                // small-caps and textLength handling below never applies to it.
                renderGlyphRun(element, parent, offset.getSize(), style.fontName, style, currentX, currentY);
                return;
            }
            String text = StringUtils.asString(element.text);
            String fontFamily;
            // Each loaded SVG font family is checked against the element's comma-separated
            // font-family list. The first family found in that list, in map iteration order,
            // renders the run as glyph paths and ends the method.
            for (Map.Entry<String, FontData> itFonts : loadedFonts.entrySet()) {
                fontFamily = itFonts.getKey().toString();
                if ((element.attributes.containsKey("font-family"))) {
                    final List<String> fontToFace = new LinkedList<String>(
                            Arrays.asList(StringUtils.split(element.attributes.get("font-family"), new String[]{","}, 1)));
                    if (fontToFace.contains(fontFamily)) {
                        renderGlyphRun(element, parent, offset.getSize(), fontFamily, style, currentX, currentY);
                        return;
                    }
                }
            }
            // Save the original X position
            float originalX = this.currentX;
            // The run is drawn at the position captured here, which already includes the anchor
            // shift.
            float originalY = this.currentY;
            // Apply styles and render
            if (element.parent.attributes.containsKey("fill")) {
                // The parent's fill is applied first and the element's fill second. When both
                // exist, the element's paint is the one left in style.background.
                svgOutput.getStyleApplier().resolvePaint(element.parent.attributes.get("fill")).applyTo(style.background);
            }
            if (element.attributes.containsKey("fill")) {
                svgOutput.getStyleApplier().resolvePaint(element.attributes.get("fill")).applyTo(style.background);
            }
            // Small caps are approximated by uppercasing the whole string and shrinking the size
            // to floor(size / 1.3). For a 20 pt size, 20 / 1.3 is about 15.38, giving 15.
            if (element.parent.attributes.containsKey("font-variant") && StringUtils.equalsIgnoreCase(element.parent.attributes.get("font-variant"), "small-caps")) {
                text = StringUtils.toUpper(text);
                style.lineHeight = MathUtils.floor(style.lineHeight / 1.3f);
            }
            // The target is compared with the width of the possibly uppercased text at the
            // possibly reduced size. A target of 120 against a measured 100 stores 120, while a
            // target of 80 leaves extraSpacing unchanged.
            if (element.parent.attributes.containsKey("textLength")) {
                float newLength = lengthParser.toPoints(element.parent.attributes.get("textLength"), "textLength", element);
                float parentLength = measureTextWidth(text, style);
                if (newLength > parentLength) {
                    // This stores the whole target length, which createTextRun spreads over the
                    // gaps between characters. It is set only when the target is longer than the
                    // measured text.
                    style.extraSpacing = newLength;
                }
            }
            // A match here draws path outlines and returns before an annotation is created, so the
            // pen is not advanced by this method for that run.
            for (String name : customFontNames) {
                if (StringUtils.equalsIgnoreCase(style.fontName, name)) {
                    renderGlyphs(element, parent, text, originalX, originalY, style, offset.getSize());
                    return;
                }
            }
            // The annotation starts with an identity matrix. The element's transform, parsed
            // against the viewport size, is then added to the annotation's own matrix list.
            Annotation2 annotation = createTextRun(style, text, originalX, originalY);
            annotation.setMatrix(new Holder(1f, 0f, 0f, 1f, 0f, 0f));
            if (element.attributes.containsKey("transform")) {
                Holder matrix = BoundsUtils.toMatrix(transformParser.parseTransform(element.attributes.get("transform"), offset.getSize()));
                annotation.getMatrices().add(matrix, 1);
            }
            parent.add(annotation);
            // Advances by the width measured with the regular face of the final style, so the
            // advance ignores bold, italic, letter spacing and textLength adjustment.
            this.currentX+= measureTextWidth(text, style);
        } catch (RuntimeException e) {
        }
    }

    /**
     * The currentX and currentY parameters shadow the fields. The parameters fix the run's start
     * and the decoration position, while this.currentX is advanced per glyph. Every caller passes
     * the fields' own values, so the decoration width equals the sum of the glyph advances.
     */
    void renderGlyphRun(SvgElement element, RenderGroup parent, PageSize offset, String fontFamily, TextStyle2 style, float currentX, float currentY) {

        String text = StringUtils.asString(element.text);

        float currentxOffset = currentX, currentYOffset = currentY;
        float xOffset = currentxOffset, yOffset = currentYOffset;

        // Get the original left
        float left = xOffset;
        // Load the font data
        FontData fontData = loadedFonts.get(fontFamily);

        // Render the glyphs
        for (int idx = 0; idx < text.length(); idx++) {
            char ch = text.charAt(idx);
            float glyphSize = style.lineHeight;

            // Non-space characters are measured by rasterizing them in measureGlyphWidth. Spaces
            // advance by half the font size, 6 for 12 pt, whereas measureGlyphWidth itself would
            // return the full size for a space.
            float glyphMetric = 0.0f;
            // Check if we have a space. We have to determine the width for the
            // glyph isn't found for the character in the font set.
            if (ch != ' ') {
                glyphMetric = measureGlyphWidth(ch, style);
            } else {
                // We may not have a blank
                glyphMetric = style.lineHeight / 2f;
            }

            // Determine the scaling factor based on font size.
            float scalingFactor = 1.0f;
            // Maps font units to the font size. A size of 12 with units-per-em "1000" gives 0.012;
            // an empty units-per-em keeps a factor of 1.
            if (!StringUtils.isNullOrEmpty(fontData.unitsPerEm))
                scalingFactor = style.lineHeight / ValueConverter.roundToFloat(Convert.toDecimal(fontData.unitsPerEm), 15);

            // Render the glyph
            if (fontData.glyphs.containsKey(CharNames.toGlyphName(ch))) {
                // Glyphs are looked up by the name CharNames produces for the character. The last
                // argument turns on the vertical flip in renderGlyph's scale.
                renderGlyph(element, fontData.glyphs.get(CharNames.toGlyphName(ch)).toString(), scalingFactor, xOffset, yOffset, parent, offset.getSize(), true);
            } else if (fontData.glyphs.containsKey("missing-glyph")) {
                // Fall back to the missing-glyph entry
                renderGlyph(element, fontData.glyphs.get("missing-glyph").toString(), scalingFactor, xOffset, yOffset, parent, offset.getSize(), true);
            }

            // Increment the start position coordinate
            xOffset += glyphMetric;
            // The local offset and the shared pen both advance by the same amount, so a character
            // with neither its own glyph nor a missing-glyph entry still leaves a gap.
            this.currentX += glyphMetric;
        }

        // Only the first of underline, overline and line-through that is set gets a bar. The bar
        // is a synthetic rect element rendered through svgOutput like any SVG rect.
        if (style.underline || style.overline || style.lineThrough) {

            SvgElement textDecorationProperties = new SvgElement("rect", new HashMap<String, String>(), null);

            textDecorationProperties.attributes.put("stroke", "none");
            if (element.attributes.containsKey("fill"))
                textDecorationProperties.attributes.put("fill", element.attributes.get("fill"));
            else // Without an explicit fill the decoration uses the SVG default, black
                textDecorationProperties.attributes.put("fill", "black");

            textDecorationProperties.attributes.put("x", FloatFormatter.format(left));
            // For a 14 pt size at baseline y 100, the bar sits at 101.4 for underline, 88.8 for
            // overline and about 95.33 for line-through, and is 14 / 14 = 1 unit tall.
            if (style.underline)
                textDecorationProperties.attributes.put("y", FloatFormatter.format((float) (currentY + style.lineHeight / 10.0f)));
            else if (style.overline)
                textDecorationProperties.attributes.put("y", FloatFormatter.format((float) (currentY - style.lineHeight * 0.8f)));
            else if (style.lineThrough)
                textDecorationProperties.attributes.put("y", FloatFormatter.format((float) (currentY - style.lineHeight / 3.0f)));
            // The width is how far the shared pen moved during this run.
            textDecorationProperties.attributes.put("width", FloatFormatter.format(this.currentX - currentX));
            textDecorationProperties.attributes.put("height", FloatFormatter.format((float) (style.lineHeight / 14.0f)));
            // The element's transform is copied so the bar is placed in the same coordinate space
            // as the glyph paths, which also start from that transform.
            if (element.attributes.containsKey("transform"))
                textDecorationProperties.attributes.put("transform", element.attributes.get("transform"));

            svgOutput.renderRect(textDecorationProperties, parent, offset.getSize(), true);

        } 
    }

    /**
     * Builds the annotation for one run. The effect bits are 2 for italic and 1 for bold, so bold
     * italic gives 3.
     */
    private Annotation2 createTextRun(TextStyle2 style, String text, float x, float y) {
        int effectValue = 0;
        if (style.italicStyle)
            effectValue = (int) (effectValue | 2);
        if (style.boldWeight)
            effectValue = (int) (effectValue | 1);

        Annotated typeface;

        // Bytes stored by resolveFontFamily under this exact family name are loaded as a face.
        // Otherwise the face is loaded by name, with Arial as the fallback when FontManager
        // returns null.
        if (embeddedFontData.containsKey(style.fontName)) {
            // Load the embedded font
            FontSource fontSource = new FontSource(ValueConverter.convert(embeddedFontData.get(style.fontName), byte[].class));

            typeface = new Annotated(style.lineHeight, effectValue, new FontLoader().load(fontSource, style.fontName));
        } else {
            typeface = loadTypeface(style, effectValue);
            if (typeface == null) {
                typeface = FontManager.getInstance().loadFace("Arial", style.lineHeight, effectValue);
            }
        }

        // The size stored on the annotation comes from measuring the whole string with the chosen
        // face, before any spacing adjustment.
        PageSize textBounds = typeface.measure(text).getSize();
        Annotation2 annotationNode = new Annotation2(typeface, ColorConverter.toCssColor(style.background.toColor()),
                ColorConverter.toCssColor(style.color.toColor()), new Point2(x, y), text, textBounds.getSize(), 0f);

        // A textLength target takes precedence over letter spacing, and single-character runs are
        // never adjusted.
        if (!FloatFormatter.equalsApprox(style.extraSpacing, 0f) && text.length() > 1) {
            float parentLength = typeface.measure(text).getWidth();
            if (FloatFormatter.equalsApprox(style.extraSpacing, parentLength)) {
                // The text already fits the requested length.
            } else {
                // For a measured width of 50, a target of 62 and five characters, (50 - 62) / 4 =
                // -3. Each advance therefore grows by 3, and the four gaps add 12. A target
                // shorter than the measured width gives a positive value and tightens the run.
                float adjustmentPerGlyph = (parentLength - style.extraSpacing) / (text.length() - 1);
                PathBuilder positionBuilder = new PathBuilder();
                for (int idx = 0; idx < text.length(); idx++) {
                    char character = text.charAt(idx);
                    float advance = typeface.getGlyphMetrics().getAdvance(character, typeface.getFontSize());
                    positionBuilder.addPosition(null, advance - adjustmentPerGlyph, 0f, 0f);
                }
                annotationNode.setPositions(positionBuilder.build());
            }
        }

        else if (!FloatFormatter.equalsApprox(style.letterSpacing, 0f) && text.length() > 1) {
            // Each character's advance at the face's size gets letterSpacing added, so for n
            // characters the last one starts (n - 1) times the spacing further right.
            PathBuilder positionBuilder = new PathBuilder();
            for (int idx = 0; idx < text.length(); idx++) {
                char character = text.charAt(idx);
                float advance = typeface.getGlyphMetrics().getAdvance(character, typeface.getFontSize());
                positionBuilder.addPosition(null, advance + style.letterSpacing, 0f, 0f);
            }
            annotationNode.setPositions(positionBuilder.build());
        }
        return annotationNode;
    }

    /**
     * May return null; both callers then load Arial at the same size and effect.
     */
    private static Annotated loadTypeface(TextStyle2 style, int effectValue) {
        return FontManager.getInstance().loadFace(style.fontName, style.lineHeight, effectValue);
    }

    /**
     * Works like renderTextElement but first takes the pen from the parent's x, dx, y and dy. x
     * and y replace the pen, dx and dy add to it afterwards, and absent ones leave it unchanged.
     * With the pen at 30, x=10 and dx=5 give 15, while dx=5 alone gives 35.
     */
    void renderPositionedText(SvgElement element, RenderGroup parent, PageSize offset) {

        try {
            // Same two-step composition as renderTextElement: the parent's style object is
            // extended by the element's attributes. Any RuntimeException skips the element.
            TextStyle2 defaultStyle = parseTextStyle(element.parent, null, offset.getSize());
            TextStyle2 style = parseTextStyle(element, defaultStyle, offset.getSize());
            String text = StringUtils.asString(element.text);
            if (element.parent.attributes.containsKey("x"))
                this.currentX = lengthParser.toPoints(element.parent.attributes.get("x"), "x", element);

            if (element.parent.attributes.containsKey("dx"))
                this.currentX += lengthParser.toPoints(element.parent.attributes.get("dx"), "dx", element);
            if (element.parent.attributes.containsKey("y"))
                this.currentY = lengthParser.toPoints(element.parent.attributes.get("y"), "y", element);
            if (element.parent.attributes.containsKey("dy"))
                this.currentY += lengthParser.toPoints(element.parent.attributes.get("dy"), "dy", element);
            // Determine the correct x offset based on text anchor
            applyTextAnchor(element, style);

            float originalX = this.currentX;
            float originalY = this.currentY;
            // A font-family entry that names a loaded SVG font sends the run to renderGlyphRun,
            // which advances the pen itself.
            for (Map.Entry<String, FontData> itFonts : loadedFonts.entrySet()) {
                String fontName = itFonts.getKey().toString();
                if ((element.attributes.containsKey("font-family"))) {
                    final List<String> fontToFace = new LinkedList<String>(
                            Arrays.asList(StringUtils.split(element.attributes.get("font-family"), new String[] { "," }, 1)));
                    if (fontToFace.contains(fontName)) {
                        renderGlyphRun(element, parent, offset.getSize(), fontName, style, currentX, currentY);
                        return;
                    }
                }
            }
            // Small caps are handled as in renderTextElement, but after anchoring, so the anchor
            // shift used the unreduced size.
            if (element.parent.attributes.containsKey("font-variant") && StringUtils.equalsIgnoreCase(element.parent.attributes.get("font-variant"), "small-caps")) {
                text = StringUtils.toUpper(text);
                style.lineHeight = MathUtils.floor(style.lineHeight / 1.3f);
            }
            // Here the target is stored whether it is longer or shorter than the measured text, so
            // createTextRun may also tighten the run.
            if (element.parent.attributes.containsKey("textLength")) {
                // As in renderTextElement, this stores the whole target length, which
                // createTextRun then compares with the measured width.
                style.extraSpacing = lengthParser.toPoints(element.parent.attributes.get("textLength"), "textLength", element);
            }

            // This path has no rotate branch, no parent fill override and no ArialCustom check;
            // fill comes only from what parseTextStyle resolved.
            Annotation2 annotation = createTextRun(style, text, originalX,  originalY);
            // With a transform, the annotation is wrapped in its own group and the matrix is added
            // to that group rather than to the annotation's matrix list.
            if (element.attributes.containsKey("transform")) {
                RenderGroup groupNode = new RenderGroup();
                groupNode.add(annotation);
                groupNode.add(BoundsUtils.toMatrix(transformParser.parseTransform(element.attributes.get("transform"), offset.getSize())));
                parent.add((RenderElement) groupNode);
            } else {
                parent.add(annotation);
            }
            // Moves the pen past this run by the regular-face width, as in renderTextElement.
            this.currentX+= measureTextWidth(text, style);
        } catch (RuntimeException e) {
        }
    }

    /**
     * Reads text-anchor from the parent only. For a pen at 100 and a measured width of 40,
     * "middle" moves it to 80 and "end" moves it to 60; "start" or any other value leaves it where
     * it is.
     */
    private void applyTextAnchor(SvgElement element, TextStyle2 style) {
        float actualWidth;
        if (element.parent.attributes.containsKey("text-anchor")) {

            if ("middle".equals(element.parent.attributes.get("text-anchor"))) {
                actualWidth = measureTextWidth(StringUtils.asString(element.text), style);
                currentX = currentX - (actualWidth / 2);
            }
            if ("end".equals(element.parent.attributes.get("text-anchor"))) {
                actualWidth = measureTextWidth(StringUtils.asString(element.text), style);
                currentX = currentX - actualWidth;
            }
        }
    }

    /**
     * Measures with the regular face (effect 0) whatever the style's bold or italic flags. Any
     * RuntimeException returns 0, which leaves anchoring and pen advances unmoved.
     */
    private static float measureTextWidth(String text, TextStyle2 style) {
        try {
            // Load typeface with effect value 0 for default styles
            Annotated typeface = loadTypeface(style, 0);

            // Fallback to more standard font if typeface is not found
            if (typeface == null) {
                typeface = FontManager.getInstance().loadFace("Arial", style.lineHeight, 0);
            }

            return typeface.measure(text).getWidth();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     * Sets the pen from the element's own x, dx, y and dy, resolved against the viewport size.
     * Unlike renderPositionedText, a missing x or y resets that coordinate to 0, so x=10 with
     * dx=-2 gives 8, and dx=5 alone gives 5.
     */
    void updateTextPosition(SvgElement element, PageSize vp) {
        if (element.attributes.containsKey("x")) {
            this.currentX = lengthParser.toPoints(element.attributes.get("x"), "x", element, vp.getSize());
        } else {
            this.currentX = 0;
        }
        if (element.attributes.containsKey("dx")) {
            this.currentX += lengthParser.toPoints(element.attributes.get("dx"), "dx", element, vp.getSize());
        }
        if (element.attributes.containsKey("y")) {
            this.currentY = lengthParser.toPoints(element.attributes.get("y"), "y", element, vp.getSize());
        } else {
            this.currentY = 0;
        }
        if (element.attributes.containsKey("dy")) {
            this.currentY += lengthParser.toPoints(element.attributes.get("dy"), "dy", element, vp.getSize());
        }
    }

    /**
     * Estimates a glyph's width by drawing it and finding the rightmost inked column. A space
     * returns the full font size before any drawing happens.
     */
    private float measureGlyphWidth(char ch, TextStyle2 style) {
        try {
            // A space takes the full line height
            if (ch == ' ')
                return style.lineHeight;

            // Assume that glyph bitmap exists twice as line height in each dimension
            float width = style.lineHeight * 2;
            float height = style.lineHeight * 2;
            float startWidth = width;

            // Instantiate canvas with the bounds of the glyph
            Rectangle2 bounds = new Rectangle2(0f, 0f, width, height);
            Bitmap sourceBitmap = new Bitmap(ValueConverter.roundToInt(Double.valueOf(MathUtils.ceiling(width)), 14),
                    ValueConverter.roundToInt(Double.valueOf(MathUtils.ceiling(height)), 14), 137224);
            Canvas canvas = Canvas.fromBitmap(sourceBitmap);

            canvas.clear(RenderHints.getTransparent(), bounds.toBounds());

            // Draw the glyph by character
            canvas.drawText(CharNames.toGlyphName(ch), new Font2(style.fontName, style.lineHeight * glyphScale), RenderHints.getBlack(), new Point2(0f, 0f));
            canvas.drawBitmap(sourceBitmap, 0, 0);

            // Scan from the right-most column for the first pixel that is not white
            for (int col = ValueConverter.roundToInt(MathUtils.ceiling(width - 1.0f), 14); col >= 0; col--) {
                for (int row = ValueConverter.roundToInt(MathUtils.ceiling(height - 1.0f), 14); row >= 0; row--) {

                    Color2 pixelColor = sourceBitmap.getPixel(col, row).toColor();

                    // Any channel below 255 counts as ink. Columns are scanned right to left and
                    // each column bottom to top, so for a 20-pixel canvas the scan starts at
                    // column 19, and the index of the first inked column is returned as the width.
                    if (ValueConverter.roundToInt(pixelColor.getRed(), 6) < 255 || ValueConverter.roundToInt(pixelColor.getGreen(), 6) < 255 || ValueConverter.roundToInt(pixelColor.getBlue(), 6) < 255) {
                        return ValueConverter.roundToFloat(col, 9);
                    }
                }
            }
            // When no pixel passes the test, the whole canvas width, twice the size, is returned.
            // An exception returns 0 from below.
            return startWidth;
        }
        catch (RuntimeException e) {
        }
        return 0;
    }

    /**
     * Draws one glyph outline as an SVG path element through svgOutput. The transform list is the
     * element's own transform, then " translate(x,y)", an optional " rotate(r)" from the element's
     * rotate attribute, " scale(s,s)" or " scale(s,-s)", and finally an optional rotation from the
     * parent's glyph orientation.
     */
    private void renderGlyph(SvgElement element, String data, float scalingFactor, float xOffset, float yOffset, RenderGroup parent, PageSize offset, boolean isVertical) {

        Map<String, String> attribs = new HashMap<String, String>();

        attribs.put("d", data);
        String transforms = StringUtils.EMPTY;
        if (element.attributes.containsKey("transform"))
            transforms = StringUtils.concat(transforms, element.attributes.get("transform"));

        // Numbers are written with the invariant culture so the transform text does not depend on
        // the default locale.
        transforms = StringUtils.concat(transforms, StringUtils.concatAll(" translate(", Convert.toText(Float.valueOf(xOffset), CultureInfo.getInvariant()), ",", Convert.toText(Float.valueOf(yOffset), CultureInfo.getInvariant()), ")"));

        if (element.attributes.containsKey("rotate"))
            transforms = StringUtils.concat(transforms, StringUtils.concatAll(" rotate(", element.attributes.get("rotate"), ")"));
        transforms = StringUtils.concat(transforms, StringUtils.concatAll(" scale(", Convert.toText(Float.valueOf(scalingFactor), CultureInfo.getInvariant()), ","));

        // Flip the vertical axis
        if (isVertical) {
            // Inserting a minus before the second factor turns scale(s,s) into scale(s,-s),
            // flipping the y axis. Every caller here passes true.
            transforms = StringUtils.concat(transforms, "-");
        }
        transforms = StringUtils.concat(transforms, StringUtils.concatAll(Convert.toText(Float.valueOf(scalingFactor), CultureInfo.getInvariant()), ")"));

        if (element.parent.attributes.containsKey("glyph-orientation-horizontal")) {
            // The orientation angle is parsed through the length converter and appended negated,
            // after the scale, so it is applied before the scale.
            float angle = lengthParser.toPoints((String) element.parent.attributes.get("glyph-orientation-horizontal"), StringUtils.EMPTY, element);

            transforms = StringUtils.concat(transforms, StringUtils.concatAll(" rotate(", FloatFormatter.format((float) angle * -1), ")"));
        }

        attribs.put("transform", transforms);

        // The element's other attributes, such as fill and stroke, are copied onto the path. d and
        // transform are not overwritten, and rotate is skipped because it is already in the
        // transform list.
        for (Map.Entry<String, String> itEnteries : element.attributes.entrySet()) {

            if (!attribs.containsKey(itEnteries.getKey().toString()) && !"rotate".equals(itEnteries.getKey().toString()))
                attribs.put(StringUtils.asString(itEnteries.getKey().toString()), StringUtils.asString(itEnteries.getValue().toString()));
        }
        SvgElement pathNode = new SvgElement("path", attribs, null);
        svgOutput.renderPath(pathNode, parent, offset.getSize());

    }

    /**
     * SVG fonts keyed by family name, filled by loadFontFaces and by the built-in tables in
     * renderTextElement. Each FontData maps a unicode string or "missing-glyph" to path data.
     */
    private final Map<String, FontData> loadedFonts         = new HashMap<String, FontData>();
    /**
     * Maps an xlink:href reference, without its leading '#', to a glyph id in
     * FontData.glyphPathsById.
     */
    private final Map<String, String>   glyphNames          = new HashMap<String, String>();

  /**
   * Draws one glyph that an element references through xlink:href from a loaded SVG font. The
   * whole font-family attribute must equal a loadedFonts key exactly, with no splitting into a
   * list. Errors are swallowed.
   */
  void renderCustomFontText(SvgElement element, RenderGroup parent, PageSize offset) {
    try {
      String currentFontFamily = StringUtils.EMPTY;
      if (element.attributes.containsKey("font-family")) {
        currentFontFamily = element.attributes.get("font-family");
      }

      if (loadedFonts.containsKey(currentFontFamily)) {
        FontData fontData = loadedFonts.get(currentFontFamily);

        // A leading '#' marks a same-document reference and is removed before the glyphNames
        // lookup.
        String glReference = element.attributes.get("xlink:href");
        if (StringUtils.startsWith(glReference, "#"))
          glReference = glReference.substring(1);

        // Two lookups are chained: reference to glyph id through glyphNames, then glyph id to path
        // data through glyphPathsById.
        if (glyphNames.containsKey(glReference)) {
          float currentFontSize = defaultFontSize;
          float xOffset = 0, yOffset = 0;

          // Position and size come from the parent element; a missing x or y gives 0.
          if (element.getParent().attributes.containsKey("x"))
            xOffset = lengthParser.toPoints((String) element.getParent().attributes.get("x"), "x", element);
          if (element.getParent().attributes.containsKey("y"))
            yOffset = lengthParser.toPoints((String) element.getParent().attributes.get("y"), "y", element);
          if (element.getParent().attributes.containsKey("font-size"))
            currentFontSize = lengthParser.toPoints((String) element.getParent().attributes.get("font-size"), "font-size", element);
          // With a font size of 20 and units-per-em "1000", the scale is 0.02, and the running
          // offset then grows by 14 for the next glyph.
          float scaleRatio = currentFontSize / ValueConverter.roundToFloat(Convert.toDecimal(fontData.unitsPerEm), 15);
          renderGlyph(element, fontData.glyphPathsById.get(glyphNames.get(glReference)), scaleRatio, xOffset + glyphOffsetX, yOffset, parent, offset.getSize(), true);

          //Increase accumulative offset by font size
          glyphOffsetX += currentFontSize * 0.7f;
        }
      }
    } catch (RuntimeException e) {}
  }

     /**
      * Draws text as outlines from the built-in Arial table whatever the style's font name. The
      * fixed 0.01 scale means the style size changes only the spacing, through measureGlyphWidth,
      * not the outline size.
      */
     void renderGlyphs(SvgElement element, RenderGroup parent, String text, float x, float y, TextStyle2 style, PageSize offset) {
        FontSet fontSet = new DefaultFonts();
        ((DefaultFonts) fontSet).getArial();
        // Local advance from the run start; the shared pen is not changed by this method.
        float left = 0.0f;
          for (int idx = 0; idx < text.length(); idx++) {
            char characterCode = text.charAt(idx);

            // The path is created with the text element as its parent. A character missing from
            // the table still produces a path, just without d.
            SvgElement path = new SvgElement("path",new HashMap<String, String>(), element);

            if (fontSet.glyphs.containsKey(CharNames.toGlyphName(characterCode)))
                path.attributes.put("d", fontSet.glyphs.get(CharNames.toGlyphName(characterCode)).pathData);

            // Every glyph gets translate(x + left, y) scale(0.01, -0.01) rotate(180), applied right
            // to left.
            String transforms = StringUtils.concat(StringUtils.concatAll("translate(", FloatFormatter.format(x + left), ",", FloatFormatter.format(y), ") "),
                    StringUtils.concat(StringUtils.concatAll("scale(", FloatFormatter.format(0.01f), ", -0.01)"), " rotate(180)"));

            path.attributes.put("transform", transforms);

            svgOutput.renderPath(path, parent, offset.getSize());

            // Each glyph advances by its rasterized width at the style size.
            left+= measureGlyphWidth(characterCode, style);
        }
    }

    /**
     * Parses the attributes of SvgText svgElement and generates TextStyle object using them.
     *
     * @param textElement The text element.
     * @param style The inherited style, or null.
     * @param offset The offset.
     * @return Text style.
     */
    TextStyle2 parseTextStyle(SvgElement textElement, TextStyle2 style, PageSize offset) {
        // Fills the given style, or a new one when none is passed, and returns that same object.
        // The element's style attribute is also written into its attribute map as a side effect.
        try {
            // Remembers whether a style was passed, because the Times-Roman default below applies
            // only to a fresh style.
            boolean inherited = style != null;
            // Create the text style object
            if (style == null) {
                style = new TextStyle2();
            }
            // resolvedFontFamily is never set to true here. The two fill and stroke flags decide
            // the paint-mode code below.
            boolean resolvedFontFamily = false;
            boolean explicitFontFill = false;
            boolean explicitFontStroke = false;

            // Declarations are stripped of all whitespace, split on ';' and cut at the first ':'.
            // "font-size: 12px; fill: red" becomes font-size=12px and fill=red, and these values
            // override the element's attributes of the same name. Multi-word values lose their
            // spaces, so "Times New Roman" becomes "TimesNewRoman".
            if (textElement.attributes.containsKey("style")) {
                for (String declaration : StringUtils.split(SvgTextRenderer.normalizeText(textElement.attributes.get("style")), new String[]{";"}, 1)) {
                    int colon = declaration.indexOf(':');
                    if (colon > 0) {
                        textElement.attributes.put(declaration.substring(0, colon), declaration.substring(colon + 1));
                    }
                }
            }

            // Handle baseline shift
            if (textElement.attributes.containsKey("baseline-shift")) {
                // sub sets the bold flag and super sets the italic flag. These are separate fields
                // from boldWeight and italicStyle, which createTextRun uses.
                if (StringUtils.equalsIgnoreCase(textElement.attributes.get("baseline-shift"), "sub"))
                    style.bold = true;
                if (StringUtils.equalsIgnoreCase(textElement.attributes.get("baseline-shift"), "super"))
                    style.italic = true;
            }

            // Handle font-family
            if (textElement.attributes.containsKey("font-family") && !resolvedFontFamily) {
                // When the element has no font-family, the name falls back to Times-Roman only if
                // no style was inherited.
                style.fontName = resolveFontFamily(StringUtils.trimChar(textElement.attributes.get("font-family").toString(), '\''));
            } else if (!resolvedFontFamily && !inherited) {
                // An inherited style keeps the parent's family when the element names none.
                style.fontName = "Times-Roman";
            }

            // Handle font-size
            if (textElement.attributes.containsKey("font-size")) {
                // The size is stored in lineHeight, which the rest of the class uses as the font
                // size.
                style.lineHeight = lengthParser.toPoints(textElement.attributes.get("font-size"), StringUtils.EMPTY, textElement);
            }

            // Handle font style and weight
            if (textElement.attributes.containsKey("font-style") && StringUtils.equalsIgnoreCase(textElement.attributes.get("font-style"), "italic")) {
                style.italicStyle = true;
            }

            // bold, bolder and 500 to 900 set the flag. Other values, such as normal or 400, leave
            // an inherited bold flag in place.
            if (textElement.attributes.containsKey("font-weight")) {

                if (StringUtils.equalsIgnoreCase(textElement.attributes.get("font-weight"), "bold") || StringUtils.equalsIgnoreCase(textElement.attributes.get("font-weight"), "bolder")
                        || StringUtils.equalsIgnoreCase(textElement.attributes.get("font-weight"), "500") || StringUtils.equalsIgnoreCase(textElement.attributes.get("font-weight"), "600")
                        || StringUtils.equalsIgnoreCase(textElement.attributes.get("font-weight"), "700") || StringUtils.equalsIgnoreCase(textElement.attributes.get("font-weight"), "800")
                        || StringUtils.equalsIgnoreCase(textElement.attributes.get("font-weight"), "900"))
                    style.boldWeight = true;
            }

            // Stored in points and added to every character advance by createTextRun.
            if (textElement.attributes.containsKey("letter-spacing"))
                style.letterSpacing = lengthParser.toPoints(textElement.attributes.get("letter-spacing"), StringUtils.EMPTY,
                        textElement);

            // Handle stroke and fill colors
            if (textElement.attributes.containsKey("stroke") && !"none".equals(textElement.attributes.get("stroke"))) {
                // Stroke paint goes into style.color and fill paint into style.background. The
                // value "none" is ignored, so the inherited paint stays.
                explicitFontStroke = true;
                svgOutput.getStyleApplier().resolvePaint(textElement.attributes.get("stroke")).applyTo(style.color);
            }

            if (textElement.attributes.containsKey("fill") && !"none".equals(textElement.attributes.get("fill"))) {
                explicitFontFill = true;
                svgOutput.getStyleApplier().resolvePaint(textElement.attributes.get("fill")).applyTo(style.background);
            }

            // Handle font fill/stroke type
            if (explicitFontFill && explicitFontStroke) {
                // Codes the paint mode: 0 for fill and stroke, 1 for fill only, 2 for stroke only.
                // Neither leaves the field as it was.
                style.fontSize = 0;
            } else if (explicitFontFill && !explicitFontStroke) {
                style.fontSize = 1;
            } else if (!explicitFontFill && explicitFontStroke) {
                style.fontSize = 2;
            }

            // Handle text decoration
            if (textElement.attributes.containsKey("text-decoration")) {
                // Each value must match exactly, so a combined value such as "underline overline"
                // sets no flag.
                if ("underline".equals(textElement.attributes.get("text-decoration"))) {
                    style.underline = true;
                }
                if ("overline".equals(textElement.attributes.get("text-decoration"))) {
                    style.overline = true;
                }
                if ("line-through".equals(textElement.attributes.get("text-decoration"))) {
                    style.lineThrough = true;
                }
            }

            if (textElement.attributes.containsKey("word-spacing")) {
                // Stored on the style in points; no method shown here reads it back.
                style.wordSpacing = lengthParser.toPoints(textElement.attributes.get("word-spacing"), StringUtils.EMPTY,
                        textElement);
            }

            // Handle the font shorthand
            if (textElement.attributes.containsKey("font")) {
                // The shorthand is handled last, so its values override the individual font
                // properties read above. Its weight list does not include bolder.
                FontShorthandMatch match = fontShorthandParser.parse(textElement.attributes.get("font"));

                if (match.isPresent()) {
                    FontShorthandToken token1 = match.getTokens().getToken(1);
                    if (token1.isPresent() && "italic".equals(token1.getValue())) {
                        style.italicStyle = true;
                    }
                    match.getTokens().getToken(2);
                    FontShorthandToken token3 = match.getTokens().getToken(3);
                    if (token3.isPresent() && (StringUtils.equalsIgnoreCase(token3.getValue(), "bold") || StringUtils.equalsIgnoreCase(token3.getValue(), "500")
                            || StringUtils.equalsIgnoreCase(token3.getValue(), "600") || StringUtils.equalsIgnoreCase(token3.getValue(), "700")
                            || StringUtils.equalsIgnoreCase(token3.getValue(), "800") || StringUtils.equalsIgnoreCase(token3.getValue(), "900")))
                        style.boldWeight = true;
                    FontShorthandToken token4 = match.getTokens().getToken(4);
                    if (token4.isPresent()) {
                        // The shorthand size replaces lineHeight just as font-size does.
                        style.lineHeight = lengthParser.toPoints(token4.getValue(), "", textElement);
                    }
                    match.getTokens().getToken(5);
                    FontShorthandToken token6 = match.getTokens().getToken(6);
                    if (token6.isPresent()) {
                        // Only the first family of the list, cut at ',' or ';', is used, without
                        // going through resolveFontFamily.
                        style.fontName = StringUtils.firstToken(token6.getValue(), ',', ';');
                    }
                }
            }
        } catch (RuntimeException rethrow) {
            // A failure returns a fresh default style, dropping anything inherited from the
            // parent.
            return new TextStyle2();
        }
        return style;
    }

    /**
     * Removes spaces, tabs and line breaks from the text.
     * 
     * @param text
     * Text to be normalized
     * @return Normalized text
     */
    static String normalizeText(String text) {
        // Removes every space as well as CR, LF and tab, so " a b\n" becomes "ab".
        return collapseWhitespace(text, true);
    }

    /**
     * Removes tabs and line breaks, and optionally spaces, from the text.
     * 
     * @param text
     * The text.
     * @param trimSpaces
     * if set to <c>true</c> spaces are removed too.
     * @return Text value.
     */
    static String collapseWhitespace(String text, boolean trimSpaces) {
        // The replacements are plain string removals done one after another. With trimSpaces
        // false, " a\tb " becomes " ab ".
        String preprocessedText = text;

        // Remove all spaces
        if (trimSpaces) {
            preprocessedText = StringUtils.replace(preprocessedText, " ", StringUtils.EMPTY);
        }

        preprocessedText = StringUtils.replace(preprocessedText, "\r", StringUtils.EMPTY);

        preprocessedText = StringUtils.replace(preprocessedText, "\n", StringUtils.EMPTY);

        preprocessedText = StringUtils.replace(preprocessedText, "\t", StringUtils.EMPTY);

        return preprocessedText;
    }

    /**
     * Tries in order: a generic family matching any listed name, an installed font whose name
     * contains the source, bytes already cached for the source, a font-face rule in the catalog's
     * style sheet, and finally the default Arial.
     */
    String resolveFontFamily(String source) {
        try {
            // Obtain individual family names such as 'Times New Roman'
            String[] parts = StringUtils.splitChar(source, ',');
            for (String family : parts) {
                // Resolve family name from generic family hints
                FontFamilies[] families = FontFamilies.getAll();
                int familyIndex = 0;
                for (; familyIndex < families.length; familyIndex++) {
                    // Obtain mapped member with matching generic family name
                    if (FloatComparer.matches(families[familyIndex].getName(), family, true)) {
                        return families[familyIndex].getName();
                    }
                }
            }

            // Try to resolve through the installed fonts
            Font2 font = new Font2(source, defaultFontSize);

            // If a match is found then return promptly
            if (StringUtils.indexOf(font.getName(), source, (short) 1) > -1) {
                return font.getName();
            }

            // Check if font data exists
            if (embeddedFontData.containsKey(source)) {
                // Bytes stored by an earlier call under the same full source string are reused
                // without loading them again.
                return source;
            }

            // Font-face rules are searched only when the catalog has a style sheet.
            if (fontCatalog.getStyleSheet() != null)
            // Resolve font families which reference external URL or data
            {
                for (CssRule rule : fontCatalog.getStyleSheet().getRules()) {
                    // Find font-face rule
                    if (rule.getType() == 4) {
                        String family = StringUtils.EMPTY;
                        // Match family name
                        for (CssDeclaration declaration : rule.getDeclarations()) {
                            if (declaration.getName().equals("font-family")) {
                                // Only a font-family declaration holding exactly one value names
                                // the rule; otherwise family stays empty and no part can match it.
                                if (declaration.getValue() != null && declaration.getValue().getItems().size() == 1) {
                                    family = ((CssValue) declaration.getValue().getItems().get(0)).getValue();
                                    break;
                                }
                            }
                        }

                        // Resolve the actual name against each listed name, without spaces and
                        // quotes
                        boolean listed = false;
                        // Each listed name is trimmed and loses one leading and one trailing
                        // quote, so ' "MyFont"' compares as MyFont.
                        for (String part : parts) {
                            listed |= family.equals(part.trim().replaceAll("^[\"']|[\"']$", ""));
                        }
                        if (listed) {
                            // Fetch source declarations
                            for (CssDeclaration declaration : rule.getDeclarations()) {
                                // Load font face
                                if (declaration.getName().equals("src")) {
                                    if (declaration.getValue() != null) {
                                        // Declare relevant data
                                        String format = null;

                                        // Load font format if any
                                        for (CssValue sourceValue : declaration.getValue().getItems()) {
                                            // The last format() hint in the declaration is kept
                                            // and applies to every url entry in it.
                                            if (sourceValue.getFunction() != null) {
                                                if (sourceValue.getFunction().getName().equals("format")) {
                                                    format = ((CssValue) sourceValue.getFunction().getValue().getItems().get(0)).getValue();
                                                }
                                            }
                                        }

                                        // Load individual files
                                        for (CssValue sourceValue : declaration.getValue().getItems()) {
                                            // Handle local() references with a single font name
                                            if (sourceValue.getFunction() != null && sourceValue.getFunction().getName().equals("local")
                                                    && sourceValue.getFunction().getValue() != null && sourceValue.getFunction().getValue().getItems().size() == 1) {
                                                // Load the font definition
                                                font = new Font2(((CssValue) sourceValue.getFunction().getValue().getItems().get(0)).getValue(), defaultFontSize);

                                                // Check if the alias is found
                                                if (StringUtils.indexOf(font.getName(), source, (short) 1) > -1) {
                                                    // A local() alias whose installed font name contains
                                                    // the source returns that name; otherwise the next
                                                    // src entry is tried.
                                                    return font.getName();
                                                }
                                                continue;
                                            }

                                            // Load the font data through the resource loader
                                            FontResource fontResource = fontResourceLoader.load(loadContext, sourceValue.getValue(), new FontLoadOptions());

                                            // The first entry that is not a single-name local() is
                                            // loaded and returned, so any later entries are never
                                            // tried.
                                            byte[] fontData = null;

                                            // Check format for woff
                                            if ((!StringUtils.isNullOrEmpty(format) && StringUtils.endsWith(format, "woff", (short) 5)) || (!StringUtils.isNullOrEmpty(sourceValue.getValue()) && StringUtils.endsWith(PathConstants.getExtension(sourceValue.getValue()), ".woff", (short) 5))
                                                    || ((!StringUtils.isNullOrEmpty(sourceValue.getValue()) && sourceValue.getValue().contains("x-font-woff")))) {
                                                // A woff source is detected by its format hint, by a
                                                // .woff extension or by "x-font-woff" in the value,
                                                // and is decoded to plain font bytes before caching.
                                                WoffDecoder decoder = new WoffDecoder();
                                                MemoryStream outputStream = new MemoryStream();
                                                decoder.decode(new MemoryStream(fontResource.getData()), outputStream);
                                                fontData = outputStream.toArray();
                                            } else {
                                                fontData = fontResource.getData();
                                            }

                                            // The bytes are cached under the full source string
                                            // that is returned here. parseTextStyle stores that
                                            // string as fontName, so createTextRun finds the bytes
                                            // under the same key.
                                            embeddedFontData.put(source, fontData);
                                            return source;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Nothing matched, so the default family is used.
            return defaultFontFamily;
        } catch (RuntimeException rethrow) {
            return defaultFontFamily;
        }
    }

    /**
     * Builds one FontData from a font element's children. Font-face children set the family and
     * units-per-em, with the last one winning. Glyph children add path data keyed by their unicode
     * attribute.
     */
    void loadFontFaces(SvgElement element) {
        FontData fontData = new FontData();

        for (SvgElement child : element.getChildren()) {
            // Attempt to find font face node
            if ("font-face".equals(child.name)) {
                // Read font face
                if (child.attributes.containsKey("font-family")) {
                    fontData.fontFamily = child.attributes.get("font-family");
                }

                // Read design size of the font
                if (child.attributes.containsKey("units-per-em")) {
                    fontData.unitsPerEm = child.attributes.get("units-per-em");
                }
            }

            // Handle glyph nodes
            if ("glyph".equals(child.name) || "missing-glyph".equals(child.name)) {
                String unicode = StringUtils.EMPTY;
                String glyphName = StringUtils.EMPTY;
                String data = StringUtils.EMPTY;

                // Read the unicode alias
                if (child.attributes.containsKey("unicode")) {
                    unicode = child.attributes.get("unicode");
                }
                // Read the data
                if (child.attributes.containsKey("d")) {
                    data = child.attributes.get("d");
                }
                // Read the glyph name
                if (child.attributes.containsKey("id")) {
                    glyphName = child.attributes.get("id");
                }

                // The missing-glyph child is stored under the key "missing-glyph", which
                // renderGlyphRun uses as the fallback for unknown characters.
                if ("missing-glyph".equals(child.name)) {
                    unicode = "missing-glyph";
                }
                // Save the glyph
                if (!StringUtils.isNullOrEmpty(unicode) && !fontData.glyphs.containsKey(unicode)) {
                    // The first glyph for each key is kept, and glyphs without a unicode value are
                    // skipped.
                    fontData.glyphs.put(unicode, data);
                }
            }
        }

        // Save the font
        if (!StringUtils.isNullOrEmpty(fontData.fontFamily)) {
            // A font without a family name is discarded, and a later font with the same family
            // replaces the earlier one.
            loadedFonts.put(fontData.fontFamily, fontData);
        }
    }
}
