/*
 * Reads ODF graphic style attributes into a GraphicFormat. applyStyle is the entry point: it
 * fetches each attribute through ShapeGeometryParser.getAttribute, converts lengths with
 * parseLength and colors with parseColor, and maps keywords through the shared keyword index using
 * parseFillType, parseGradientStyle and parseStrokeType. Their numeric results are the brush
 * kinds, gradient styles and stroke kinds that OdfStyleConverter switches on. Gradient and bitmap
 * fills are resolved by looking up a named style through the DocumentReader. Most absent
 * attributes leave the copied input's values in place, but the draw:opacity slot and the pen's
 * kind and brush are set on every call.
 */
package com.belvovio.parser.internal.c.a.i.t.odfstyle;

import com.belvovio.parser.internal.opendocument.objects.GraphicFormat;
import com.belvovio.parser.internal.core.api.imaging.formats.opendocument.objects.brush.OdfBitmapBrush;
import com.belvovio.parser.internal.core.api.imaging.formats.opendocument.objects.brush.OdfGradientBrush;
import com.belvovio.parser.internal.core.api.imaging.formats.opendocument.objects.brush.OdfPatternBrush;
import com.belvovio.parser.internal.core.api.imaging.formats.opendocument.objects.brush.OdfSolidBrush;
import com.belvovio.parser.internal.opendocument.objects.graphic.Embedding;
import com.belvovio.parser.internal.c.a.i.t.collections.Traversable;
import com.belvovio.parser.internal.core.api.imaging.toolkit.conversion.FloatConverter;
import com.belvovio.parser.internal.core.api.imaging.toolkit.dom.StyleNode;
import com.belvovio.parser.internal.c.a.i.t.drawing.ImageLoader;
import com.belvovio.parser.internal.core.api.imaging.toolkit.loading.DocumentReader;
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.IntConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ValueConverter;

public final class OdfStyleParser 
{
    /**
     * The switch cases in this class use positions in this list (solid is 0, none is 5, dash is
     * 12, bottom is 21), so inserting or reordering keywords changes every mapping.
     */
    private static final KeywordIndex keywords = new KeywordIndex("solid", "hatch", "gradient", "image", "bitmap", "none", "axial",
            "ellipsoid", "linear", "radial", "rectangle", "square", "dash", "center", "justify", "end", "right", "start",
            "left", "middle", "top", "bottom");

    static int parseColor(String style, int alpha, int output)
    {
        // Alpha is clamped to 0..100 and scaled by 2.55 with half-even rounding: 100 gives 255 and
        // 50 gives 127.5, rounded to 128; callers passing 255 are clamped to 100 and so get full
        // opacity.
        alpha = alpha < 0 ? 0 : alpha;
        alpha = alpha > 100 ? 100 : alpha;
        int a = TypeHelper.toInt(MathHelper.roundHalfEven(alpha * 2.55d));
        try
        {
            // The "#" prefix is swapped for "0x" before parsing in base 16, and the alpha byte is
            // ORed into the top 8 bits; any RuntimeException from the parse returns output
            // unchanged.
            return (a << 24) | ValueConverter.toInt32(StringHelper.replaceString(style, "#", "0x"), 16);
        }
        catch (RuntimeException ignored)
        {
            return output;
        }
    }

    static float parseLength(String text, String unit, float output)
    {
        // Every occurrence of the unit is removed from the text, not only a trailing one.
        if (!StringHelper.isNullOrEmpty(unit))
            text = StringHelper.replaceString(text, unit, StringHelper.Empty);

        float value = 0;
        float[] floatRef0 = new float[] { value };
        // The flag is true when parsing fails, so "abc" returns output while "2.5" returns 2.5.
        boolean success = !FloatConverter.tryParse(text, floatRef0);
        value = floatRef0[0];
        if (success)
            return output;
        return value;
    }

    /**
	* Parses a draw:fill value into a brush kind.
	*
	* @param input The draw:fill value.
	* @param defaultStyle The kind used for an unknown value; a bitmap kind becomes none.
	*
	* @return The brush kind.
	*/
	public static int parseFillType(String input, int defaultStyle)
	{

        // Matching is case-sensitive here: "solid" gives 1, "hatch" 2, "gradient" 3, "image" and
        // "bitmap" 4, and "none" also gives 1, which applyStyle then fills with color 0.
        switch (keywords.indexOf(input))
        {
            case 0:
                return 1;

            case 1:
                return 2;

            case 2:
                return 3;

            case 3:
            case 4:
                return 4;

            case 5:
                return 1;

            default:
                return (defaultStyle != 4) ? defaultStyle : 0;
        }
	}

    static int parseGradientStyle(String style, int output)
    {
        // Keywords axial, ellipsoid, linear, radial, rectangle and square give 0 to 5 in that
        // order; anything else returns output, which applyStyle sets to 6.
        switch (keywords.indexOf(style))
        {
            case 6:
                return 0;

            case 7:
                return 1;

            case 8:
                return 2;

            case 9:
                return 3;

            case 10:
                return 4;

            case 11:
                return 5;
        }
        return output;
    }

	/**
	* Parses a draw:stroke value into a stroke kind.
	*
	* @param input The draw:stroke value.
	* @param defaultCap The kind used for an unknown value.
	*
	* @return The stroke kind.
	*/
	public static int parseStrokeType(String input, int defaultCap)
	{

        // The input is lowercased first, so "Solid" gives 1, "NONE" gives 0 and "Dash" gives 2;
        // other values keep defaultCap.
        switch (keywords.indexOf(StringHelper.toLower(input)))
        {
            case 0:
                return 1;

            case 5:
                return 0;

            case 12:
                return 2;
        }

        return defaultCap;
	}

    public static GraphicFormat applyStyle(Traversable style, GraphicFormat input, DocumentReader reader)
    {
        // All changes go to input.copy(), or to a new GraphicFormat when input is null, and a null
        // style returns that object untouched.
        GraphicFormat output = input == null ? new GraphicFormat() : input.copy();

        if (style == null)
            return output;

        String pstrokeType = ShapeGeometryParser.getAttribute(style, "draw:stroke");
        String pstrokeColor = ShapeGeometryParser.getAttribute(style, "svg:stroke-color");
        String pfillType = ShapeGeometryParser.getAttribute(style, "draw:fill");
        String pfillColor = ShapeGeometryParser.getAttribute(style, "draw:fill-color");

        String pfontHeight = ShapeGeometryParser.getAttribute(style, "fo:font-size");
        String pfontBold = ShapeGeometryParser.getAttribute(style, "fo:font-weight");
        String pfontName = ShapeGeometryParser.getAttribute(style, "style:font-name");
        String pfontFamily = ShapeGeometryParser.getAttribute(style, "fo:font-family");
        String pfontItalic = ShapeGeometryParser.getAttribute(style, "fo:font-style");
        String pfontColor = ShapeGeometryParser.getAttribute(style, "fo:color");
        String pfontUnderline = ShapeGeometryParser.getAttribute(style, "style:text-line-through-type");
        String pTextPosition = ShapeGeometryParser.getAttribute(style, "fo:text-align");
        String pTextSpacing = ShapeGeometryParser.getAttribute(style, "fo:line-height");
        String textVerticalAlign = ShapeGeometryParser.getAttribute(style, "draw:textarea-vertical-align");
        String textHorizontalAlign = ShapeGeometryParser.getAttribute(style, "draw:textarea-horizontal-align");
        String textSpaceBefore = ShapeGeometryParser.getAttribute(style, "text:space-before");
        String markerStart = ShapeGeometryParser.getAttribute(style, "draw:marker-start-width");
        String markerEnd = ShapeGeometryParser.getAttribute(style, "draw:marker-end-width");

        String textMarginTop = ShapeGeometryParser.getAttribute(style, "fo:padding-top");
        String textMarginRight = ShapeGeometryParser.getAttribute(style, "fo:padding-right");
        String textMarginBottom = ShapeGeometryParser.getAttribute(style, "fo:padding-bottom");
        String textMarginLeft = ShapeGeometryParser.getAttribute(style, "fo:padding-left");

        // These style attributes feed the shape settings as the code uses them: fo:margin-bottom
        // sets rotation, fo:margin-top sets skew, draw:start-guide and draw:end-guide set scaleX
        // and scaleY, draw:line-distance sets shadowX, and style:position sets shadowY only for
        // start or left alignment.
        String styleRotation = ShapeGeometryParser.getAttribute(style, "fo:margin-bottom");
        String styleSkew = ShapeGeometryParser.getAttribute(style, "fo:margin-top");
        String styleShowShadow = ShapeGeometryParser.getAttribute(style, "draw:start-guide");

        String styleHeight = ShapeGeometryParser.getAttribute(style, "draw:end-guide");

        String styleOffsetX = ShapeGeometryParser.getAttribute(style, "draw:line-distance");
        String styleOffsetY = ShapeGeometryParser.getAttribute(style, "style:position");

        // Lengths are given in centimeters.
        if (!(StringHelper.isNullOrEmpty(StringHelper.trimWhitespace(styleShowShadow))))
            output.setScaleX(parseLength(styleShowShadow, "cm", 0) * 39.4f);

        if (!(StringHelper.isNullOrEmpty(StringHelper.trimWhitespace(styleHeight))))
            output.setScaleY(parseLength(styleHeight, "cm", 0) * 39.4f);

        if (!(StringHelper.isNullOrEmpty(StringHelper.trimWhitespace(styleOffsetX))))
            output.setShadowX(parseLength(styleOffsetX, "cm", 0) * 39.4f);

        if (!(StringHelper.isNullOrEmpty(StringHelper.trimWhitespace(textMarginTop))))
            output.setMarginTop(parseLength(textMarginTop, "cm", 0) * 39.4f);

        if (!(StringHelper.isNullOrEmpty(StringHelper.trimWhitespace(textMarginLeft))))
            output.setMarginLeft(parseLength(textMarginLeft, "cm", 0) * 39.4f);

        if (!(StringHelper.isNullOrEmpty(StringHelper.trimWhitespace(textMarginRight))))
            output.setMarginRight(parseLength(textMarginRight, "cm", 0) * 39.4f);

        if (!(StringHelper.isNullOrEmpty(StringHelper.trimWhitespace(textMarginBottom))))
            output.setMarginBottom(parseLength(textMarginBottom, "cm", 0) * 39.4f);

        if (!(StringHelper.isNullOrEmpty(StringHelper.trimWhitespace(styleRotation))))
            output.setRotation(parseLength(styleRotation, "cm", 0) * 39.4f);

        if (!(StringHelper.isNullOrEmpty(StringHelper.trimWhitespace(styleSkew))))
            output.setSkew(parseLength(styleSkew, "cm", 0) * 39.4f);

        // The marker start and end widths set the left and top values.
        if (!(StringHelper.isNullOrEmpty(StringHelper.trimWhitespace(markerStart))))
            output.setLeft(parseLength(markerStart, "cm", 0) * 39.4f);

        if (!(StringHelper.isNullOrEmpty(StringHelper.trimWhitespace(markerEnd))))
            output.setTop(parseLength(markerEnd, "cm", 0) * 39.4f);

        // When fo:text-align is blank, draw:textarea-horizontal-align is used in its place.
        pTextPosition = StringHelper.isNullOrEmpty(StringHelper.trimWhitespace(pTextPosition)) ? textHorizontalAlign : pTextPosition;

        // Try to parse the alpha value.
        String pAlpha = ShapeGeometryParser.getAttribute(style, "draw:opacity");

        // A "%" value drops its last character and any other value drops two, so "12pt" becomes
        // "12" and "150%" becomes "150".
        int fontScalePct = StringHelper.containsString(pfontHeight, "%") ? 1 : 2;
        // Try to set custom font size.
        if (!StringHelper.isNullOrEmpty(pfontHeight) && pfontHeight.length() > fontScalePct)
        {
            String fontHeightValue = StringHelper.substringRange(pfontHeight, 0, pfontHeight.length() - fontScalePct);
            float fontHeight = parseLength(fontHeightValue, StringHelper.Empty, 0);
            if (fontHeight > -1)
            {
                // Set font size in percent of the current size or from a point value.
                if (fontScalePct == 1)
                    output.getFont().setHeight(TypeHelper.toInt(MathHelper.roundHalfEven(output.getFont().getHeight() / 100f * fontHeight)));
                else
                    output.getFont().setHeight(TypeHelper.toInt(MathHelper.roundHalfEven(fontHeight * 1.333f)));
            }
        }

        int fillAlpha = 255;
        // The draw:opacity slot defaults to 255 and keeps it unless a percentage parses; an
        // opacity value of one character is ignored by the length check.
        output.setLineCap(255);
        if (pAlpha.length() > 1)
        {
            int[] intRef0 = new int[] { fillAlpha };
            // "50%" becomes 50, which is stored through setLineCap and also used as the fill
            // alpha, giving 128 in the fill color's top byte.
            boolean a0 = IntConverter.tryParse(StringHelper.replaceString(pAlpha, "%", StringHelper.Empty), intRef0);
            fillAlpha = intRef0[0];
            if (a0)
                output.setLineCap(fillAlpha);
        }

        // Custom font face name.
        if (!StringHelper.isNullOrEmpty(pfontName))
            output.getFont().setName(pfontName);

        // The family is applied after style:font-name, so it wins when both are present, and
        // single quotes are removed from it.
        if (!StringHelper.isNullOrEmpty(pfontFamily))
            output.getFont().setName(StringHelper.replaceString(pfontFamily, "'", StringHelper.Empty));

        // An unknown or missing draw:fill keeps the current brush's kind, or 0 when there is no
        // brush.
        int fillType = parseFillType(pfillType, output.getBrush() != null ? output.getBrush().getKind() : 0);

        if (fillType == 4)
        {
            String bitmapId = ShapeGeometryParser.getAttribute(style, "draw:fill-image-name");
            // The image is found through the style whose draw:name equals draw:fill-image-name; if
            // no style matches or loading yields no data, the previous brush stays.
            StyleNode brush = reader.findStyle("draw:name", bitmapId);
            if (brush != null)
            {
                ImageLoader loader = new ImageLoader();
                Embedding embedding = new Embedding(null);
                loader.load(reader, embedding, brush);
                if (embedding.getData() != null)
                {
                    OdfBitmapBrush result = new OdfBitmapBrush();
                    result.setBitmap(embedding.getData());
                    output.setBrush(result);
                }
            }
        }

        if (fillType == 3)
        {
            String gradientId = ShapeGeometryParser.getAttribute(style, "draw:fill-gradient-name");
            StyleNode brush = reader.findStyle("draw:name", gradientId);
            if (brush != null)
            {
                OdfGradientBrush result = new OdfGradientBrush();
                String ppstyle = ShapeGeometryParser.getAttribute(brush.getAttributes(), "draw:style");
                // An unknown draw:style maps to 6, and then no brush is created, so the earlier
                // brush is kept.
                int pstyle = parseGradientStyle(ppstyle, 6);
                result.setGradientStyle(pstyle);
                if (result.getGradientStyle() != 6)
                {
                    // Passing 255 as alpha clamps to 100 and gives fully opaque colors; a color
                    // that fails to parse becomes 0.
                    result.setFirstColor(parseColor(ShapeGeometryParser.getAttribute(brush.getAttributes(), "draw:start-color"), 255, 0));
                    result.setSecondColor(parseColor(ShapeGeometryParser.getAttribute(brush.getAttributes(), "draw:end-color"), 255, 0));
                    // Example: draw:angle "450" gives 450 / 10 + 90 = 135.
                    result.setAngle(ShapeGeometryParser.getFloatAttribute(brush.getAttributes(), "draw:angle", StringHelper.Empty) / 10.0f + 90);
                    output.setBrush(result);
                }
            }
        }

        if (fillType == 1)
        {
            // Use a transparent color for a "none" fill.
            int alpha = "none".equals(StringHelper.toLower(pfillType)) ? 0 : parseColor(pfillColor, fillAlpha, 0);

            // OdfStyleConverter.toBrush turns a color whose top byte is 0 into the default color.
            OdfSolidBrush result = new OdfSolidBrush();
            result.setColor(alpha);
            output.setBrush(result);
        }

        if (fillType == 2)
        {
            // Use a transparent color for a "none" fill.
            int alpha = "none".equals(StringHelper.toLower(pfillType)) ? 0 : parseColor(pfillColor, fillAlpha, 0);

            OdfPatternBrush result = new OdfPatternBrush();
            // The parsed fill color is stored as the pattern value, which becomes the hatch
            // foreground.
            result.setPattern(alpha);
            output.setBrush(result);
        }

        // Parse stroke.
        int strokeType = parseStrokeType(pstrokeType, output.getPen().getLineCap());

        // The pen's kind falls back to its current value when draw:stroke is missing or unknown.
        output.getPen().setLineCap(strokeType);
        // A stroke kind of 0 stores color 0, and toPen then gives that pen width 0; otherwise
        // svg:stroke-color is parsed fully opaque.
        int strokeColor = output.getPen().getLineCap() == 0 ? 0 : parseColor(pstrokeColor, 255, 0);
        OdfSolidBrush solidBrush = new OdfSolidBrush();
        solidBrush.setColor(strokeColor);
        output.getPen().setBrush(solidBrush);

        // Custom font styles.
        if (!StringHelper.isNullOrEmpty(pfontUnderline))
            output.getFont().setUnderline("single".equals(pfontUnderline));

        // Only the exact strings "bold", "italic" and "single" switch a style on; any other
        // non-empty value, such as "700", switches it off.
        if (!StringHelper.isNullOrEmpty(pfontBold))
            output.getFont().setBold("bold".equals(pfontBold));

        if (!StringHelper.isNullOrEmpty(pfontItalic))
            output.getFont().setItalic("italic".equals(pfontItalic));

        // A font color that fails to parse keeps the format's current color.
        if (!StringHelper.isNullOrEmpty(pfontColor))
            output.setColor(parseColor(pfontColor, 255, output.getColor()));

        // Alignment.
        if (!StringHelper.isNullOrEmpty(pTextPosition))
        {

            // Center and justify add 6 and end and right add 2, and both clear shadowY; start and
            // left add nothing and may set space-before and shadowY from their own attributes.
            switch (keywords.indexOf(pTextPosition))
            {
                case 13:
                case 14:
            {
                output.addFlags(output.getFlags() | 6);
                output.setShadowY(0);
                break;
            }

                case 15:
                case 16:
            {
                output.addFlags(output.getFlags() | 2);
                output.setShadowY(0);
                break;
            }

                case 17:
                case 18:
            {
                output.addFlags(output.getFlags() | 0);
                if (!(StringHelper.isNullOrEmpty(StringHelper.trimWhitespace(textSpaceBefore))))
                {
                    textSpaceBefore = StringHelper.replaceString(textSpaceBefore, "cm", StringHelper.Empty);
                    float[] floatRef0 = new float[] { 0 };
                    // "0.5cm" loses its unit and gives 0.5 × 39.4 = 19.7; text that fails to parse
                    // leaves space-before unchanged.
                    boolean a0 = FloatConverter.tryParse(textSpaceBefore, floatRef0);
                    float spaceBefore = floatRef0[0];
                    if (a0)
                        output.setSpaceBefore(spaceBefore * 39.4f);
                }
                if (!(StringHelper.isNullOrEmpty(StringHelper.trimWhitespace(styleOffsetY))))
                    output.setShadowY(parseLength(styleOffsetY, "cm", 0) * 39.4f);
                break;
            }
            }
        }

        if (!StringHelper.isNullOrEmpty(textVerticalAlign))
        {

            // Middle adds 0x18, bottom adds 8 and top adds nothing; other values leave the flags
            // as they were.
            switch (keywords.indexOf(textVerticalAlign))
            {
                case 19:
                {
                    output.addFlags(output.getFlags() | 0x18);
                    break;
                }

                case 20:
                {
                    output.addFlags(output.getFlags() | 0);
                    break;
                }

                case 21:
                {
                    output.addFlags(output.getFlags() | 8);
                    break;
                }
            }
        }

        // Line spacing.
        if (!StringHelper.isNullOrEmpty(pTextSpacing) && pTextSpacing.length() > 1)
            output.setOpacity(TypeHelper.castFloat(parseLength(pTextSpacing, "%", 100)));
        
        // Before returning, fo:line-height is parsed with "%" removed and stored through
        // setOpacity, so "115%" gives 115 and text that fails to parse gives 100.
        return output;
    }
}
