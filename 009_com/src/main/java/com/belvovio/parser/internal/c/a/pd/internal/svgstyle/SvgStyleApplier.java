/*
 * Turns an SVG element's presentation properties into fill and stroke settings on a rendering
 * block. applyStyles reads the declarations in the style attribute first and then every attribute,
 * passing each name/value pair to applyProperty. applyProperty either sets the block's fill
 * directly or records stroke and opacity values in an AspectRatioState shared for that element;
 * once all properties are seen, applyStyles combines that state into the final fill alpha and a
 * stroke Extent. Fill values of the form url(...) are looked up in the defs map, which must be
 * filled before styling, and become a linear gradient fill, a radial gradient rendered into a PNG
 * tiled fill, or pattern children rendered into the given group. Parsing failures are caught at
 * several levels, so a malformed value leaves earlier settings in place.
 */
package com.belvovio.parser.internal.c.a.pd.internal.svgstyle;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.conversion.BoundsUtils;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.conversion.ColorConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.drawing.Bitmap;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.drawing.Canvas;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.drawing.Color2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.drawing.PageSize;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.drawing.Point2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.drawing.Rectangle2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.drawing.SolidBrush;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.drawing2d.ClipPath;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.drawing2d.ClipRectangle;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.drawing2d.ColorStops;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.drawing2d.ShadingPattern;
import com.belvovio.parser.internal.c.a.pd.internal.foundation.rendering.Block;
import com.belvovio.parser.internal.c.a.pd.internal.foundation.rendering.RenderElement;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.foundation.rendering.RenderGroup;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.globalization.CultureInfo;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.ImageCodecs;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.measuring.BoundsCalculator;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.FloatFormatter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.IntParser;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.MathUtils;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.NumberParser;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.IO.MemoryStream;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.painting.ColorBuilder;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.painting.ColorEffect;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.painting.Extent;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.painting.GradientFill;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.painting.GradientStop;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.painting.Holder;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.painting.Link;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.painting.TiledFill;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.svgdom.SvgElement;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.utils.ContentOperatorSet;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.utils.ValueConverter;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * One instance serves many elements: the defs map and the collaborators persist between calls,
 * while per-element stroke and opacity values live in a fresh AspectRatioState created by each
 * applyStyles call.
 */
class SvgStyleApplier {
   // Shapes that get a black fill when they have no fill attribute and no fill was set.
   private List<String> defaultFillTags = new LinkedList<String>(Arrays.asList("path", "circle", "rect", "ellipse", "polygon"));
   /**
    * Maps an id to its element so that url(...) fills and xlink:href references can be resolved;
    * this class only reads it, so entries must be added through getDefs before applyFill runs.
    */
   private final Map<String, SvgElement> defs = new HashMap<String, SvgElement>();
   private final LengthConverter lengthConverter;
   private final TransformHandler transformHandler;
   /**
    * Used to resolve url ids, to measure a block's bounds for gradients, and to reach the document
    * that renders pattern children.
    */
   private SvgRenderer renderer;
   // Indices 0-11 are style properties, 12-16 are line cap and line join keywords.
   private static final ContentOperatorSet styleKeywords = new ContentOperatorSet("fill", "fill-opacity", "fill-rule", "opacity", "stroke", "stroke-dasharray", "stroke-dashoffset", "stroke-linecap", "stroke-linejoin", "stroke-opacity", "stroke-width", "scale", "butt", "round", "square", "miter", "bevel");

    /**
     * Returns the live map rather than a copy, so callers register definitions by putting entries
     * into it directly.
     */
    public Map<String, SvgElement> getDefs() {
        return defs;
    }

    /**
     * Stores the three collaborators; none of them is checked for null here, and they are first
     * used when styling starts.
     */
    SvgStyleApplier(SvgRenderer renderer, LengthConverter lengthConverter, TransformHandler transformHandler) {
        this.lengthConverter = lengthConverter;
        this.transformHandler = transformHandler;
        this.renderer = renderer;
    }

    /**
     * The size is copied for every property so that no callee can alter the caller's PageSize
     * through a shared reference.
     */
    void applyStyles(Block block, SvgElement element, PageSize size, RenderGroup group) {
        try {
            // Collects stroke values and fill opacity from every declaration, because the Extent
            // can only be built once width, color, dashes, caps and joins are all known.
            AspectRatioState state = new AspectRatioState();
            int index = 0;
            if (element.attributes.containsKey("style")) {
                // A style such as "fill:red; stroke:blue" is split into "fill:red" and "
                // stroke:blue"; tabs and line breaks also separate declarations.
                String[] declarations = StringUtils.split(element.attributes.get("style"), new String[]{";", "\r", "\n", "\t"}, 1);
                String[] items = declarations;
                int count = declarations.length;

                int i;
                String declaration;
                for (i = 0; i < count; ++i) {
                    declaration = items[i];
                    // Declarations without a colon, such as an empty trailing piece after the last
                    // semicolon, are skipped.
                    if (StringUtils.splitOn(declaration, ':').length < 2) {
                        continue;
                    }
                    // Only the first two colon-separated pieces are used, so anything after a
                    // second colon in a value is dropped.
                    this.applyProperty(StringUtils.trim(StringUtils.splitOn(declaration, ':')[0]), StringUtils.trim(StringUtils.splitOn(declaration, ':')[1]), block, element, size.copy(), state, group);
                }
            }

            // Attributes are applied after the style declarations, so when both give the same
            // property the attribute wins; for example style="fill:red" with fill="blue" leaves a
            // blue fill. The style attribute itself passes through here too, but applyProperty
            // ignores names it does not know.
            Iterator attributeIterator = element.attributes.entrySet().iterator();

            while(attributeIterator.hasNext()) {
                Entry attribute = (Entry)attributeIterator.next();
                this.applyProperty(StringUtils.trim(((String)attribute.getKey()).toString()), StringUtils.trim(((String)attribute.getValue()).toString()), block, element, size.copy(), state, group);
            }

            // A fill opacity of exactly zero removes the fill entirely; any other value scales the
            // alpha of a solid color fill, while gradient and tiled fills keep their own alpha.
            if (state.fillOpacity != 0.0F) {
                if (block.getFill() != null && ValueConverter.isInstanceOf(block.getFill(), ColorEffect.class)) {
                    ColorEffect fill = (ColorEffect)block.getFill();
                    // For example alpha 255 with fill-opacity 0.5 gives 127.5, which is converted
                    // to an int for the new alpha; red, green and blue are kept.
                    fill.setColor(new ColorBuilder(ValueConverter.toInt(Float.valueOf(fill.getColor().getAlpha() * state.fillOpacity), 13), fill.getColor().getRed(), fill.getColor().getGreen(), fill.getColor().getBlue()));
                }
            } else {
                // Clearing the fill here also lets the default black fill below apply again when
                // the element has no fill attribute.
                block.setFill((Link)null);
            }

            // A stroke is built only when a non-none stroke color was seen and the width is not
            // zero, so a stroke color alone with width 0 draws nothing.
            if (state.hasStroke && !FloatFormatter.areEqual(state.strokeWidth, 0.0F)) {
                ColorBuilder strokeColor = state.strokeColor;
                if (state.strokeOpacity != 1.0F) {
                    // Same alpha scaling as for the fill: alpha 255 with stroke-opacity 0.4 gives
                    // 102.
                    strokeColor = new ColorBuilder(ValueConverter.toInt(Float.valueOf(state.strokeColor.getAlpha() * state.strokeOpacity), 13), state.strokeColor.getRed(), state.strokeColor.getGreen(), state.strokeColor.getBlue());
                }

                // The width is multiplied by the magnitude of state.scale, so a negative scale
                // still yields a positive width; for example width 2 with scale -1.5 gives 3.
                Extent stroke = new Extent(strokeColor, state.strokeWidth * MathUtils.abs(state.scale));
                // A dash array needs at least two entries to be applied; a single value or an
                // empty array leaves the stroke solid.
                if (state.dashArray.length > 1) {
                    stroke.setDashPattern(state.dashArray);
                }

                // -1 marks dashOffset, lineCap and lineJoin as never set, so the Extent keeps its
                // own defaults for them.
                if (state.dashOffset != -1.0F) {
                    stroke.setDashOffset(state.dashOffset);
                }

                if (state.lineCap != -1) {
                    // The value here comes from parseLineCap (0 for butt, 1 for round, 2 for
                    // square); only square gives a dash cap other than 0, while the start and end
                    // caps take the raw value.
                    switch(state.lineCap) {
                    case 2:
                        stroke.setDashCap(2);
                        break;
                    case 3:
                        stroke.setDashCap(3);
                        break;
                    default:
                        stroke.setDashCap(0);
                    }

                    stroke.setStartCap(state.lineCap);
                    stroke.setEndCap(state.lineCap);
                }

                if (state.lineJoin != -1) {
                    // Keyword codes from parseLineJoin are remapped: miter 0 stays 0, round 1
                    // becomes 2, bevel 2 becomes 1.
                    switch(state.lineJoin) {
                    case 0:
                        stroke.setLineJoin(0);
                        break;
                    case 1:
                        stroke.setLineJoin(2);
                        break;
                    case 2:
                        stroke.setLineJoin(1);
                    }
                }

                block.setStroke(stroke);
            }

            // Only the fill attribute is checked, not a fill inside the style attribute; a style
            // fill normally leaves a non-null fill, which already blocks this default.
            if (!element.attributes.containsKey("fill") && this.defaultFillTags.contains(element.tagName) && block.getFill() == null) {
                block.setFill(new ColorEffect(ColorBuilder.BLACK));
            }
        } catch (RuntimeException ignored) {
        }

    }

    /**
     * Any RuntimeException from parsing is swallowed here, so one bad value skips only its own
     * property and the caller goes on with the next one.
     */
    void applyProperty(String name, String value, Block block, SvgElement element, PageSize size, AspectRatioState state, RenderGroup group) {
        try {
            // The name's position in styleKeywords picks the case; names not in the set, and
            // opacity and scale, fall to the empty default.
            switch(styleKeywords.indexOf(name)) {
            case 0:
                // fill:none leaves the current fill untouched here; it does not clear a fill set
                // earlier.
                if (!"none".equals(value)) {
                    this.applyFill(block, element, value, size.copy(), group);
                }
                break;
            case 1:
                state.fillOpacity = this.parseOpacity(value);
                break;
            case 2:
                if ("evenodd".equals(value)) {
                    // evenodd sets fill rule 0; any other value, nonzero included, leaves the
                    // block's rule unchanged.
                    block.setFillRule(0);
                }
                break;
            case 3:
            case 11:
            default:
                break;
            case 4:
                // An empty value turns the stroke off just as none does, so a later stroke:none
                // cancels an earlier stroke color.
                if (!"none".equals(value) && !"".equals(value)) {
                    state.hasStroke = true;
                    state.strokeColor = ColorConverter.toColor(this.parseColor(value).copy());
                } else {
                    state.hasStroke = false;
                }
                break;
            case 5:
                state.dashArray = this.parseDashArray(value, block, size.copy());
                break;
            case 6:
                // The offset is converted to points, rounded, and stored as a float; for example
                // 2.6 points becomes 3.
                state.dashOffset = ValueConverter.toFloat(MathUtils.round(this.lengthConverter.toPoints(value, StringUtils.EMPTY, element)), 14);
                break;
            case 7:
                state.lineCap = this.parseLineCap(value);
                break;
            case 8:
                state.lineJoin = this.parseLineJoin(value);
                break;
            case 9:
                state.strokeOpacity = this.parseOpacity(value);
                break;
            case 10:
                // The xy axis hint passes to the length converter for widths that are not tied to
                // one direction.
                state.strokeWidth = this.lengthConverter.toPoints(value, "xy", element);
            }
        } catch (RuntimeException ignored) {
        }

    }

    /**
     * Accepts either a plain fraction or a percentage: "0.3" gives 0.3 and "40%" gives 0.4. Values
     * outside 0 to 1 are not clamped here.
     */
    private float parseOpacity(String value) {
        boolean isPercent = StringUtils.endsWith(value, "%");
        String number;
        if (isPercent) {
            number = StringUtils.substring(value, 0, value.length() - 1);
        } else {
            number = value;
        }

        // Parsing uses the invariant culture, so a decimal point is always a period regardless of
        // the machine's locale.
        float opacity = ValueConverter.toFloat(NumberParser.parse(number, 167, CultureInfo.getInvariantCulture()), 15);
        if (isPercent) {
            opacity /= 100.0F;
        }

        return opacity;
    }

    /**
     * Maps butt to 0, round to 1 and square to 2; any other word also gives 0, the same as butt.
     */
    int parseLineCap(String value) {
        switch(styleKeywords.indexOf(value)) {
        case 12:
            return 0;
        case 13:
            return 1;
        case 14:
            return 2;
        default:
            return 0;
        }
    }

    /**
     * Maps miter to 0, round to 1 and bevel to 2; unknown words give 0, the same as miter.
     */
    int parseLineJoin(String value) {
        switch(styleKeywords.indexOf(value)) {
        case 13:
            return 1;
        case 15:
            return 0;
        case 16:
            return 2;
        default:
            return 0;
        }
    }

    /**
     * Supports rgb(...) with numbers or percentages, #rrggbb, #rgb and color names; the returned
     * color is always built from red, green and blue only, so any alpha from parsing is dropped.
     */
    Color2 parseColor(String value) {
        Color2 color = Color2.getEmpty().copy();
        // The none check ignores case and returns the empty color directly, without the RGB
        // rebuild at the end.
        if ("none".equals(StringUtils.toLower(value))) {
            return Color2.getEmpty();
        } else {
            try {
                String digits;
                String[] parts;
                // For example "rgb(255,128,0)" loses its prefix and closing parenthesis to leave
                // "255,128,0", which splits into three parts.
                if (StringUtils.startsWith(StringUtils.toLower(value), "rgb(")) {
                    digits = StringUtils.replace(value, "rgb(", StringUtils.EMPTY);
                    if (StringUtils.endsWith(StringUtils.toLower(digits), ")")) {
                        digits = StringUtils.replace(digits, ")", StringUtils.EMPTY);
                    }

                    parts = StringUtils.split(digits, new String[]{","}, 1);
                    // Percentages become 0-255 integers before conversion, so "rgb(100%,50%,0%)"
                    // gives 255, 127, 0.
                    convertPercentages(parts);
                    color = Color2.fromArgb(255, Convert.toInt32(parts[0]), Convert.toInt32(parts[1]), Convert.toInt32(parts[2])).copy();
                } else if (StringUtils.startsWith(StringUtils.toLower(value), "#") && value.length() == 7) {
                    digits = StringUtils.replace(value, "#", StringUtils.EMPTY);
                    // Two-character slices at 0, 2 and 4 give red, green and blue; "#ff8000"
                    // yields "ff", "80", "00", which is 255, 128, 0.
                    parts = new String[]{StringUtils.substring(digits, 0, 2), StringUtils.substring(digits, 2, 2), StringUtils.substring(digits, 4, 2)};
                    color = Color2.fromArgb(255, IntParser.parse(parts[0], 512), IntParser.parse(parts[1], 512), IntParser.parse(parts[2], 512)).copy();
                } else if (StringUtils.startsWith(StringUtils.toLower(value), "#") && value.length() == 4) {
                    digits = StringUtils.replace(value, "#", StringUtils.EMPTY);
                    parts = new String[]{StringUtils.substring(digits, 0, 1), StringUtils.substring(digits, 1, 1), StringUtils.substring(digits, 2, 1)};
                    // A single hex digit d stands for dd, i.e. d * 17.
                    Color2.fromArgb(255, 17 * IntParser.parse(parts[0], 512), 17 * IntParser.parse(parts[1], 512), 17 * IntParser.parse(parts[2], 512)).copyTo(color);
                } else {
                    // Any other text is looked up as a named color; an unknown name or a parse
                    // failure leaves color as the copied empty color.
                    Color2.fromName(value).copyTo(color);
                }
            } catch (RuntimeException ignored) {
            }

            // Masking with 255 keeps each channel in the byte range before the color is rebuilt
            // without alpha.
            Color2 result = Color2.fromRgb(color.getR() & 255, color.getG() & 255, color.getB() & 255);
            return result;
        }
    }

    /**
     * Splits on spaces and commas, so "5, 3" and "5 3" both give two entries; each entry is
     * converted to points with no element context.
     */
    float[] parseDashArray(String value, Block block, PageSize size) {
        String[] parts = StringUtils.split(value, new String[]{" ", ","}, 1);
        // The literal word "null" as the only entry yields an empty array, which applyStyles
        // treats as no dashes.
        if (parts.length == 1 && "null".equals(parts[0])) {
            return new float[0];
        } else {
            float[] dashes = new float[parts.length];

            for(int i = 0; i < parts.length; ++i) {
                // The point value passes through a decimal conversion and back to float before it
                // is stored.
                dashes[i] = ValueConverter.toFloat(Convert.toDecimal(Float.valueOf(this.lengthConverter.toPoints(parts[i], StringUtils.EMPTY, (SvgElement)null))), 15);
            }

            return dashes;
        }
    }

    /**
     * Fills either with a plain color or, for url(...), with the definition it names; a url whose
     * id is not in defs leaves the fill unchanged.
     */
    void applyFill(Block block, SvgElement element, String value, PageSize size, RenderGroup group) {
        if (StringUtils.startsWith(value, "url(")) {
            String id = this.renderer.resolveUrlId(value);
            if (this.defs.containsKey(id)) {
                SvgElement paint = (SvgElement)this.defs.get(id);
                int i;
                String hrefId;
                // The linear branch is not joined by else to the checks below, but a
                // linearGradient tag matches none of them, so only this branch acts.
                if ("linearGradient".equals(paint.tagName)) {
                    // Stops from the element named by xlink:href follow this paint element's own
                    // stops in a local list, so the entry stored in defs is not changed.
                    List<SvgElement> stopNodes = new LinkedList<SvgElement>();
                    for(i = 0; i < paint.getChildren().size(); ++i) {
                        stopNodes.add((SvgElement)paint.getChildren().get(i));
                    }
                    if (paint.attributes.containsKey("xlink:href")) {
                        hrefId = this.renderer.resolveUrlId(paint.attributes.get("xlink:href"));
                        if (this.defs.containsKey(hrefId)) {
                            SvgElement referenced = (SvgElement)this.defs.get(hrefId);

                            for(i = 0; i < referenced.getChildren().size(); ++i) {
                                stopNodes.add((SvgElement)referenced.getChildren().get(i));
                            }
                        }
                    }

                    // Children that are not stop elements are skipped, so stop order follows the
                    // paint's own children and then the referenced element's.
                    List<GradientStop> stops = new LinkedList<GradientStop>();

                    for(i = 0; i < stopNodes.size(); ++i) {
                        if ("stop".equals(stopNodes.get(i).tagName)) {
                            SvgElement stop = stopNodes.get(i);
                            // A stop without stop-color is black.
                            ColorBuilder stopColor = ColorBuilder.fromColor(this.parseColor(stop.attributes.containsKey("stop-color")
                                    ? (String)stop.attributes.get("stop-color") : "black").copy());
                            if (stop.attributes.containsKey("stop-opacity")) {
                                // stop-opacity scales the parsed alpha; alpha 255 with
                                // stop-opacity 0.5 gives 127.5, converted to a byte.
                                stopColor = new ColorBuilder(ValueConverter.toByte(Float.valueOf(stopColor.getAlpha() * ValueConverter.toFloat(Convert.toDecimal(stop.attributes.get("stop-opacity"), CultureInfo.getInvariantCulture()), 15)), 13), stopColor.getRed(), stopColor.getGreen(), stopColor.getBlue());
                            }

                            float offset;
                            // A missing offset counts as 0; "25%" becomes 0.25 and "0.25" stays
                            // 0.25.
                            String offsetText = stop.attributes.containsKey("offset") ? (String)stop.attributes.get("offset") : "0";
                            if (StringUtils.contains(offsetText, "%")) {
                                offset = Convert.toSingle(StringUtils.replace(offsetText, "%", StringUtils.EMPTY), CultureInfo.getInvariantCulture()) / 100.0F;
                            } else {
                                offset = Convert.toSingle(offsetText, CultureInfo.getInvariantCulture());
                            }

                            stops.add(new GradientStop(stopColor, offset));
                        }
                    }

                    // With no stop elements the block's fill is left as it was.
                    if (stops.size() > 0) {
                        Point2 start = new Point2();
                        Point2 end = new Point2();
                        Rectangle2 gradientRect = new Rectangle2();
                        // The block's measured bounds are needed for the bounding-box and default
                        // cases below.
                        Rectangle2 bounds = this.renderer.measureBounds(block).copy();
                        String x1 = StringUtils.EMPTY;
                        String x2 = StringUtils.EMPTY;
                        String y1 = StringUtils.EMPTY;
                        String y2 = StringUtils.EMPTY;
                        if (paint.attributes.containsKey("x1")) {
                            x1 = paint.attributes.get("x1");
                        }

                        if (paint.attributes.containsKey("x2")) {
                            x2 = paint.attributes.get("x2");
                        }

                        if (paint.attributes.containsKey("y1")) {
                            y1 = paint.attributes.get("y1");
                        }

                        if (paint.attributes.containsKey("y2")) {
                            y2 = paint.attributes.get("y2");
                        }

                        // All four coordinates plus gradientUnits="userSpaceOnUse" make the
                        // coordinates absolute lengths; otherwise they are read as fractions of
                        // the shape's bounds.
                        if (!StringUtils.isNullOrEmpty(x1) && !StringUtils.isNullOrEmpty(x2) && !StringUtils.isNullOrEmpty(y1) && !StringUtils.isNullOrEmpty(y2) && paint.attributes.containsKey("gradientUnits") && paint.attributes.get("gradientUnits").equals("userSpaceOnUse")) {
                            float startX = this.lengthConverter.toPoints(x1, "x1", paint);
                            float startY = this.lengthConverter.toPoints(y1, "y1", paint);
                            float endX = this.lengthConverter.toPoints(x2, "x2", paint);
                            float endY = this.lengthConverter.toPoints(y2, "y2", paint);
                            start = new Point2(startX, startY);
                            end = new Point2(endX, endY);
                            Rectangle2.fromLTRB(start.getX(), start.getY(), end.getX(), end.getY()).copyTo(gradientRect);
                        } else if ((!StringUtils.isNullOrEmpty(x1) || !StringUtils.isNullOrEmpty(x2)) && (!StringUtils.isNullOrEmpty(y1) || !StringUtils.isNullOrEmpty(y2))) {
                            // Coordinates are fractions of the shape bounds.
                            float startX = !StringUtils.isNullOrEmpty(x1) ? bounds.getX() + bounds.getWidth() * parseLength(x1) : bounds.getX();
                            float endX = !StringUtils.isNullOrEmpty(x2) ? bounds.getX() + bounds.getWidth() * parseLength(x2) : bounds.getX();
                            float startY = !StringUtils.isNullOrEmpty(y1) ? bounds.getY() + bounds.getHeight() * parseLength(y1) : bounds.getY();
                            float endY = !StringUtils.isNullOrEmpty(y2) ? bounds.getY() + bounds.getHeight() * parseLength(y2) : bounds.getY();
                            start = new Point2(startX, startY);
                            end = new Point2(endX, endY);
                            Rectangle2.fromLTRB(start.getX(), start.getY(), end.getX(), end.getY()).copyTo(gradientRect);
                        } else {
                            // Without at least one x and one y coordinate, the gradient runs left
                            // to right across the bounds at y 0.
                            start = new Point2(bounds.getLeft(), 0.0F);
                            end = new Point2(bounds.getRight(), 0.0F);
                            Rectangle2.fromLTRB(start.getX(), start.getY(), end.getX(), start.getY()).copyTo(gradientRect);
                        }

                        // The first and last stops give the two end colors; the full stop list set
                        // below supplies the colors in between.
                        GradientFill gradient = new GradientFill(start.toPoint(), end.toPoint(), ((GradientStop)stops.get(0)).getColor(), ((GradientStop)stops.get(stops.size() - 1)).getColor());
                        gradient.setRectangle(gradientRect.copy());
                        gradient.setStops((GradientStop[])stops.toArray(new GradientStop[0]));
                        gradient.setWrapMode(1);
                        // gradientTransform is parsed against the page size and converted into the
                        // fill's matrix.
                        if (paint.attributes.containsKey("gradientTransform")) {
                            gradient.setTransform(BoundsUtils.toMatrix(this.transformHandler.parseTransform(paint.attributes.get("gradientTransform"), size.copy())));
                        }

                        block.setFill(gradient);
                    }
                }

                // Radial gradients become a shading pattern that is painted into a bitmap and
                // wrapped as a tiled fill, not a vector gradient.
                if ("radialGradient".equals(paint.tagName)) {
                    List<SvgElement> stopNodes = new LinkedList<SvgElement>();
                    for(i = 0; i < paint.getChildren().size(); ++i) {
                        stopNodes.add((SvgElement)paint.getChildren().get(i));
                    }
                    if (paint.attributes.containsKey("xlink:href")) {
                        hrefId = this.renderer.resolveUrlId(paint.attributes.get("xlink:href"));
                        if (this.defs.containsKey(hrefId)) {
                            SvgElement referenced = (SvgElement)this.defs.get(hrefId);

                            for(i = 0; i < referenced.getChildren().size(); ++i) {
                                stopNodes.add((SvgElement)referenced.getChildren().get(i));
                            }
                        }
                    }

                    // In user space the area is empty, so default centers and radius are computed
                    // from it and lengths are not measured against the shape's bounds.
                    boolean userSpace = paint.attributes.containsKey("gradientUnits") && StringUtils.areEqual((String)paint.attributes.get("gradientUnits"), "userSpaceOnUse");
                    Rectangle2 area = userSpace ? Rectangle2.EMPTY : this.renderer.measureBounds(block).copy();
                    // Defaults follow SVG: center at 50% of the area's width and height, radius
                    // 50% of its width.
                    float centerX = this.lengthConverter.percentOf(area.copy(), 50.0F, false);
                    float centerY = this.lengthConverter.percentOf(area.copy(), 50.0F, true);
                    float radius = this.lengthConverter.percentOf(area.copy(), 50.0F, false);
                    float focusX = 0.0F;
                    float focusY = 0.0F;
                    if (paint.attributes.containsKey("cx")) {
                        centerX = this.lengthConverter.toPoints((String)paint.attributes.get("cx"), "x", element, area.getSize().copy());
                    }

                    if (paint.attributes.containsKey("cy")) {
                        centerY = this.lengthConverter.toPoints((String)paint.attributes.get("cy"), "y", element, area.getSize().copy());
                    }

                    // With no focus given, the focus coincides with the center, so the gradient is
                    // concentric.
                    if (paint.attributes.containsKey("fx")) {
                        focusX = this.lengthConverter.toPoints((String)paint.attributes.get("fx"), "x", element, area.getSize().copy());
                    } else {
                        focusX = centerX;
                    }

                    if (paint.attributes.containsKey("fy")) {
                        focusY = this.lengthConverter.toPoints((String)paint.attributes.get("fy"), "y", element, area.getSize().copy());
                    } else {
                        focusY = centerY;
                    }

                    if (paint.attributes.containsKey("r")) {
                        radius = this.lengthConverter.toPoints((String)paint.attributes.get("r"), "xy", element, area.getSize().copy());
                    }

                    // Each stop's color and opacity are kept in a RenderContext, which
                    // createColorStops later combines into one alpha.
                    List stopColors = new LinkedList<RenderContext>();
                    List<Float> offsets = new LinkedList<Float>();

                    for(int j = 0; j < stopNodes.size(); ++j) {
                        if ("stop".equals(stopNodes.get(j).tagName)) {
                            RenderContext stopColor = new RenderContext();
                            SvgElement stop = stopNodes.get(j);
                            // An offset is added only when the stop has one, so the offsets list
                            // can be shorter than the color list.
                            if (stop.attributes.containsKey("offset")) {
                                if (StringUtils.contains((String)stop.attributes.get("offset"), "%")) {
                                    offsets.add(ValueConverter.toFloat(Convert.toDecimal(StringUtils.replace((String)stop.attributes.get("offset"), "%", StringUtils.EMPTY)), 15) / 100.0F);
                                } else {
                                    offsets.add(ValueConverter.toFloat(Convert.toDecimal(stop.attributes.get("offset"), CultureInfo.getInvariantCulture()), 15));
                                }
                            }

                            if (stop.attributes.containsKey("stop-color")) {
                                this.parseColor((String)stop.attributes.get("stop-color")).copyTo(stopColor.color);
                            }

                            if (stop.attributes.containsKey("stop-opacity")) {
                                stopColor.opacity = ValueConverter.toFloat(Convert.toDecimal(stop.attributes.get("stop-opacity")), 15);
                            }

                            stopColors.add(stopColor);
                        }
                    }

                    // The color list is reversed, and the offsets are reversed and mirrored to
                    // match.
                    Collections.reverse(stopColors);
                    Collections.reverse(offsets);
                    // Example: offsets 0, 0.3, 1 become 1, 0.3, 0 after reversing and then 0, 0.7,
                    // 1 after mirroring, so positions still rise while each color keeps its
                    // distance from the other end.
                    for(int j = 0; j < offsets.size(); ++j) {
                        offsets.set(j, 1.0F - offsets.get(j));
                    }
                    // Overall opacity 1 is used here; the stop opacities are applied inside
                    // createColorStops.
                    ShadingPattern pattern = this.createRadialGradient(centerX, centerY, radius, focusX, focusY, 1.0F, (RenderContext[])stopColors.toArray(new RenderContext[0]), (Float[])offsets.toArray(new Float[0]));
                    // The paint's transform is applied before gradientTransform, in that order.
                    if (paint.attributes.containsKey("transform")) {
                        pattern.applyTransform(this.transformHandler.parseTransform((String)paint.attributes.get("transform"), size.copy()));
                    }

                    if (paint.attributes.containsKey("gradientTransform")) {
                        pattern.applyTransform(this.transformHandler.parseTransform((String)paint.attributes.get("gradientTransform"), size.copy()));
                    }

                    // createTiledFill uses userSpace to decide whether the pattern must be shifted
                    // into the bitmap's coordinates.
                    block.setFill(createTiledFill(userSpace, block, pattern, 1.0F));
                } else if ("pattern".equals(paint.tagName) && this.defs.containsKey(id)) {
                    RenderGroup patternGroup = new RenderGroup();
                    Iterator childIterator = paint.getChildren().iterator();

                    while(childIterator.hasNext()) {
                        SvgElement child = (SvgElement)childIterator.next();
                        // Each child is rendered through the document with the current page size;
                        // the two boolean flags are passed as given.
                        this.renderer.getDocument().render(child, patternGroup, size.copy(), false, true);
                    }

                    group.add((RenderElement)patternGroup);
                }
            }
        } else {
            // Plain color values such as "red" or "#ff0000" become a solid color fill.
            ColorBuilder color = ColorConverter.toColor(this.parseColor(value).copy());
            block.setFill(new ColorEffect(color));
        }

    }

    // Renders the radial gradient into a bitmap covering the block bounds and wraps it as a tiled fill.
    static TiledFill createTiledFill(boolean userSpace, Block block, ShadingPattern pattern, float opacity) {
        // The calculator walks the block to build its outline path, whose bounds set the bitmap
        // size and where the fill is placed.
        BoundsCalculator calculator = new BoundsCalculator();
        block.accept(calculator);
        Rectangle2 bounds = calculator.getPath().getBounds().copy();
        // Sizes are rounded up, so bounds of 10.2 by 5.5 give an 11 by 6 bitmap.
        Bitmap bitmap = new Bitmap(ValueConverter.toInt(Double.valueOf(MathUtils.ceiling(bounds.getWidth())), 14), ValueConverter.toInt(Double.valueOf(MathUtils.ceiling(bounds.getHeight())), 14));

        TiledFill result;
        try {
            Canvas canvas = Canvas.fromImage(bitmap);

            try {
                MemoryStream stream = new MemoryStream();

                try {
                    // Shifts by minus the bounds origin so a shape at (40, 30) is drawn starting
                    // at the bitmap's top-left pixel.
                    ClipRectangle offset = new ClipRectangle(1.0F, 0.0F, 0.0F, 1.0F, -bounds.getX(), -bounds.getY());
                    calculator.getPath().transform(offset);
                    // Only a user-space pattern is moved with the path; a bounding-box pattern was
                    // built from the measured bounds and is left as it is.
                    if (userSpace) {
                        pattern.multiplyTransform(offset, 1);
                    }

                    // The whole bitmap is first painted with the first interpolation color, then
                    // the path is filled with the gradient on top.
                    canvas.fillRectangle(new SolidBrush(pattern.getInterpolationColors().getColors()[0].copy()), 0.0F, 0.0F, bitmap.getWidth(), bitmap.getHeight());
                    canvas.fillPath(pattern, calculator.getPath());
                    // The PNG bytes are copied into the fill before the stream, canvas and bitmap
                    // are released in the finally blocks.
                    bitmap.save(stream, ImageCodecs.getPng());
                    byte[] data = stream.toArray();
                    TiledFill fill = new TiledFill(data);
                    fill.setWrapMode(4);
                    fill.setOpacity(opacity);
                    // The transform moves the image back to the bounds origin, undoing the earlier
                    // shift.
                    fill.setTransform(new Holder(1.0F, 0.0F, 0.0F, 1.0F, bounds.getX(), bounds.getY()));
                    result = fill;
                } finally {
                    if (stream != null) {
                        stream.dispose();
                    }

                }
            } finally {
                if (canvas != null) {
                    canvas.dispose();
                }

            }
        } finally {
            if (bitmap != null) {
                bitmap.dispose();
            }

        }

        return result;
    }

    /**
     * Returns null when the radius is zero or negative; otherwise the pattern's shape is the
     * circle's bounding ellipse and its center point is the focus.
     */
    ShadingPattern createRadialGradient(float centerX, float centerY, float radius, float focusX, float focusY, float opacity, RenderContext[] colors, Float[] offsets) {
        if (radius <= 0.0F) {
            return null;
        } else {
            ClipPath ellipse = new ClipPath();
            // For center (50, 50) and radius 20 the ellipse's box starts at (30, 30) and is 40 by
            // 40.
            ellipse.addEllipse(centerX - radius, centerY - radius, 2.0F * radius, 2.0F * radius);
            ShadingPattern pattern = new ShadingPattern(ellipse);
            pattern.setCenterPoint(new Point2(focusX, focusY));
            pattern.setInterpolationColors(this.createColorStops(opacity, colors, offsets));
            return pattern;
        }
    }

    /**
     * Builds parallel position and color arrays, padding with copies of the end colors so the
     * positions span 0 to 1.
     */
    private ColorStops createColorStops(float opacity, RenderContext[] colors, Float[] offsets) {
        ColorStops stops = new ColorStops();
        int length = colors.length;
        boolean padStart = false;
        boolean padEnd = false;
        // Extra stops are added so the positions start at 0 and end at 1.
        if (offsets[0] > 0.0F) {
            ++length;
            padStart = true;
        }

        if (offsets[colors.length - 1] < 1.0F) {
            ++length;
            padEnd = true;
        }

        stops.setPositions(new float[length]);
        stops.setColors(new Color2[length]);
        int source = 0;
        float startPosition = 0.0F;
        float endPosition = 0.0F;
        Color2 color = Color2.getBlack().copy();

        // Example with two colors at 0.2 and 0.8: length is 4, and the loop fills positions 0,
        // 0.2, 0.8, 1, with the first color at the first two and the second color at the last two.
        for(int target = 0; target < length; ++target) {
            // Alpha is the overall opacity times the stop's opacity, scaled to 0-255; 1 times 0.5
            // gives 127.5 before conversion to int.
            float alpha = opacity * colors[source].opacity;
            float position = offsets[source];
            Color2.fromAlpha(ValueConverter.toInt(alpha * 255.0F, 13), ((RenderContext)colors[source++]).color.copy()).copyTo(color);
            // The start pad takes slot 0 with the first color and advances target, so the real
            // stop goes into slot 1.
            if (padStart && target == 0) {
                stops.getPositions()[target] = 0.0F;
                stops.getColors()[target++] = color.copy();
            }

            stops.getPositions()[target] = position;
            stops.getColors()[target] = color.copy();
            // When target reaches the second-to-last slot, the end pad is written after it with
            // the same color and target advances past it.
            if (padEnd && target == length - 2) {
                stops.getPositions()[target + 1] = 1.0F;
                stops.getColors()[++target] = color.copy();
            }
        }

        // The last position is forced to 1 even when no end pad was added.
        if (stops.getPositions()[stops.getPositions().length - 1] != 1.0F) {
            stops.getPositions()[stops.getPositions().length - 1] = 1.0F;
        }

        return stops;
    }

    /**
     * Rewrites percentage parts in place as 0-255 integers; "50%" gives 255 * 50 / 100 = 127.5,
     * truncated to 127.
     */
    private static void convertPercentages(String[] parts) {
        for(int i = 0; i < parts.length; ++i) {
            if (parts[i].endsWith("%")) {
                // Integer.valueOf accepts only whole-number percentages; any other text throws,
                // which parseColor catches, leaving the color unset.
                parts[i] = Integer.toString((int)((float)255 * (float)Integer.valueOf(StringUtils.trimEnd(parts[i], '%')).intValue() / 100.0F));
            }
        }

    }

    /**
     * Returns a fraction: "50%" gives 0.5 and "0.25" gives 0.25, both parsed with the invariant
     * culture.
     */
    private static float parseLength(String value) {
        float length;
        if (StringUtils.endsWith(value, "%")) {
            length = Convert.toSingle(StringUtils.trimEnd(value, '%'), CultureInfo.getInvariantCulture()) / 100.0F;
        } else {
            length = Convert.toSingle(value, CultureInfo.getInvariantCulture());
        }

        return length;
    }
}
