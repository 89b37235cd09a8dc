/*
 * Turns an SVG element's styling into brushes and pens on a CompositePath. It reads declarations
 * from the "style" attribute and then every plain attribute. Each name/value pair goes through
 * applyProperty, which either sets the brush at once (fill) or records values in a shared
 * MarkerStyle. applyElementStyle later reads that MarkerStyle to build the Pen and to scale the
 * fill alpha. Paint references of the form url(...) are looked up in the definitions map and
 * become linear gradient, conic (radial) gradient or pattern fills. Colors are parsed from rgb(),
 * rgba(), #rrggbb, #rgb or a color name.
 */
package com.belvovio.parser.internal.c.a.i.t.svgpath;

import com.belvovio.parser.internal.core.shared.impl.render.arrays.EmptyArrays;
import com.belvovio.parser.internal.core.shared.impl.render.bitmap.Bounds;
import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.bitmap.Rectangle3;
import com.belvovio.parser.internal.c.a.i.t.calendar.CultureInfo;
import com.belvovio.parser.internal.core.common.imaging.tools.rendering2.ArrayCallback;
import com.belvovio.parser.internal.c.a.i.t.collections.Hashtable2;
import com.belvovio.parser.internal.c.a.i.t.collections.KeyValuePair;
import com.belvovio.parser.internal.core.shared.impl.render.containers.ObjectList;
import com.belvovio.parser.internal.drawing.convert.ColorConverter;
import com.belvovio.parser.internal.drawing.convert.MatrixConverter;
import com.belvovio.parser.internal.core.lib.dotnet.system.diagnostics.DebugLog;
import com.belvovio.parser.internal.c.a.i.t.element.Canvas;
import com.belvovio.parser.internal.c.a.i.t.element.CompositePath;
import com.belvovio.parser.internal.c.a.i.t.element.EllipticalArc;
import com.belvovio.parser.internal.c.a.i.t.element.FigurePath;
import com.belvovio.parser.internal.core.shared.impl.render.lists.PathBuilder;
import com.belvovio.parser.internal.c.a.i.t.paint.Brush;
import com.belvovio.parser.internal.core.shared.impl.render.paint.Color2;
import com.belvovio.parser.internal.c.a.i.t.paint.ColorStop;
import com.belvovio.parser.internal.c.a.i.t.paint.ConicGradientBrush;
import com.belvovio.parser.internal.c.a.i.t.paint.LinearGradientBrush;
import com.belvovio.parser.internal.c.a.i.t.paint.Matrix;
import com.belvovio.parser.internal.core.shared.impl.render.paint.Pen;
import com.belvovio.parser.internal.c.a.i.t.paint.SolidBrush;
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.shared.impl.render.styling.ElementStyleBinder;
import com.belvovio.parser.internal.svg.element.SvgElement;
import com.belvovio.parser.internal.c.a.i.t.util2.FloatBits;
import com.belvovio.parser.internal.c.a.i.t.util2.IntConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ValueConverter;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.core.shared.impl.runtime.collections.Generic.Dictionary;
import com.belvovio.parser.internal.core.shared.impl.runtime.collections.Generic.DictionaryEntry;
import com.belvovio.parser.internal.core.shared.impl.runtime.collections.Generic.ItemList;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

class SvgStyleParser {

    /**
     * Element names that get a default black solid brush when they have no "fill" attribute and
     * end styling with no brush.
     */
    private final List<String> shapeNames = Arrays.asList("path", "circle", "rect", "ellipse", "polygon");
    /**
     * Maps an id to its element; url() paints, xlink:href and mask lookups all read from it.
     * getDefinitions returns this same instance, so entries a caller adds are the ones seen here.
     */
    private final Dictionary<String, SvgElement> definitions = new Dictionary<String, SvgElement>();
    /**
     * Substring replacements applied by normalizeColor before a name is passed to Color2.fromName.
     */
    private final Dictionary<String, String> colorAliases = new Dictionary<String, String>();
    private final LengthResolver lengthResolver;
    private final TransformParser transformParser;
    private final SvgConverter pathParser;
    /**
     * The switch cases in applyProperty, getLineCap, getLineJoin and the transform scan depend on
     * these positions. Positions 0 to 10 are property names, 11 is the transform command name and
     * 12 to 16 are cap and join keywords. Inserting or reordering an entry shifts every case
     * number after it.
     */
    private static final KeywordIndex STYLE_PROPERTIES = new KeywordIndex(
            "fill",
            "fill-opacity",
            "fill-rule",
            "opacity",
            "stroke",
            "stroke-dasharray",
            "stroke-dashoffset",
            "stroke-linecap",
            "stroke-linejoin",
            "stroke-opacity",
            "stroke-width",
            "scale",
            "butt",
            "round",
            "square",
            "miter",
            "bevel");

    /**
     * Keeps the three collaborators and seeds colorAliases, so normalizeColor already works on the
     * first parseColor call.
     */
    SvgStyleParser(SvgConverter pathParser, LengthResolver lengthResolver, TransformParser transformParser) {
        this.lengthResolver = lengthResolver;
        this.transformParser = transformParser;
        this.pathParser = pathParser;
        this.initColorAliases();
    }

    public Dictionary<String, SvgElement> getDefinitions() {
        return this.definitions;
    }

    /**
     * Exceptions from any step are swallowed, so a styling failure leaves the path with whatever
     * brush and pen were set before it.
     */
    void applyElementStyle(CompositePath path, SvgElement element, Bounds bounds, Canvas canvas, ArrayCallback callback) {
        try {
            // One MarkerStyle collects stroke and opacity values across all properties of this
            // element; the steps after the loops read it.
            MarkerStyle marker = new MarkerStyle();
            // Fill mode 1 is the starting value; a later fill-rule of "evenodd" changes it to 0.
            path.setFillMode(1);
            Hashtable2 attributes = element.getAttributes();

            if (attributes.containsKey("style")) {
                // Declarations are split on semicolons and line or tab breaks. A part without a
                // colon, such as an empty trailing part after the last semicolon, is skipped.
                String[] styleParts = StringHelper.splitWithCount(attributes.get2("style").toString(), new String[]{";", "\r", "\n", "\t"}, 1);
                for (String part : styleParts) {
                    String[] nameValue = StringHelper.splitChar(part, ':');
                    if (nameValue.length < 2) {
                        continue;
                    }
                    this.applyProperty(StringHelper.trimWhitespace(nameValue[0]), StringHelper.trimWhitespace(nameValue[1]), path, element, bounds, marker, canvas, callback);
                }
            }

            // Plain attributes are applied after the style declarations. When both give the same
            // property, the attribute value is written last and wins. The "style" key itself
            // matches no switch case, but its call still runs the transform scan.
            Iterator iterator = attributes.toEntries();
            try {
                while (iterator.hasNext()) {
                    KeyValuePair entry = (KeyValuePair) iterator.next();
                    this.applyProperty(StringHelper.trimWhitespace(entry.getKey().toString()), StringHelper.trimWhitespace(entry.getValue().toString()), path, element, bounds, marker, canvas, callback);
                }
            } finally {
                // The iterator is disposed only when it implements Disposable.
                if (TypeHelper.isInstance(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }

            // scaleY holds fill-opacity and alpha holds opacity, so either one set to zero removes
            // the fill. Otherwise a solid fill's alpha is multiplied by both. Example: alpha 255,
            // fill-opacity 0.5, opacity 1 gives 127 after the int cast. Gradient brushes are left
            // unscaled.
            if (marker.scaleY == 0.0F || marker.alpha == 0.0F) {
                path.setBrush((Brush) null);
            } else if (path.getBrush() != null && TypeHelper.isInstance(path.getBrush(), SolidBrush.class)) {
                SolidBrush solid = (SolidBrush) path.getBrush();
                Color2 color = solid.getColor();
                solid.setColor(new Color2(
                        (int) (color.getAlpha() * marker.scaleY * marker.alpha),
                        color.getRed(),
                        color.getGreen(),
                        color.getBlue()));
            }

            // A pen is built only when a non-empty, non-"none" stroke was seen and stroke-width is
            // neither 0 nor the -1 value.
            if (marker.visible && !FloatBits.isEqual(marker.opacity, 0.0F) && !FloatBits.isEqual(marker.opacity, -1.0F)) {
                Color2 fill = Color2.Transparent;

                // scaleX is stroke-opacity. Zero or below keeps the pen transparent, and 1 or
                // above uses the stroke color as is. Example: alpha 255 with stroke-opacity 0.4
                // gives 102.
                if (marker.scaleX > 0.0F) {
                    if (marker.scaleX < 1.0F) {
                        fill = new Color2(
                                TypeHelper.toInt(marker.fillColor.getAlpha() * marker.scaleX),
                                marker.fillColor.getRed(),
                                marker.fillColor.getGreen(),
                                marker.fillColor.getBlue());
                    } else {
                        fill = marker.fillColor;
                    }
                }

                // Width is stroke-width times the magnitude of the product found by the transform
                // scan. Example: stroke-width 2 with scale(3,0.5) gives 2 * 0.5 = 1.
                Pen pen = new Pen(fill, marker.opacity * MathHelper.abs(marker.strokeAlpha));

                // Dash lengths are divided by the stroke width, so they become multiples of the
                // width. Example: "4 2" with width 2 becomes 2, 1. The division changes the
                // marker's array in place. A single-value dash list is ignored.
                if (marker.dashArray.length > 1) {
                    float[] dashes = marker.dashArray;
                    for (int i = 0; i < dashes.length; i++) {
                        dashes[i] /= marker.opacity;
                    }
                    pen.setDashArray(dashes);
                }

                if (marker.dashOffset != -1.0F) {
                    pen.setDashOffset(marker.dashOffset);
                }

                // startIndex comes from getLineCap (0 butt, 1 round, 2 square). Round reaches the
                // default branch, so setLineCap gets 0, while the start and end caps get the raw
                // index.
                if (marker.startIndex != -1) {
                    switch (marker.startIndex) {
                        case 2:
                            pen.setLineCap(2);
                            break;
                        case 3:
                            pen.setLineCap(3);
                            break;
                        default:
                            pen.setLineCap(0);
                            break;
                    }
                    pen.setStartCap(marker.startIndex);
                    pen.setEndCap(marker.startIndex);
                }

                // endIndex comes from getLineJoin (0 miter, 1 round, 2 bevel). Miter maps to join
                // 0, round to 2 and bevel to 1.
                if (marker.endIndex != -1) {
                    switch (marker.endIndex) {
                        case 0:
                            pen.setLineJoin(0);
                            break;
                        case 1:
                            pen.setLineJoin(2);
                            break;
                        case 2:
                            pen.setLineJoin(1);
                            break;
                    }
                }

                path.setPen(pen);
            }

            // Only the attribute map is checked for "fill" here. A shape whose fill came from
            // "style" and produced a brush is left alone because its brush is not null.
            if (!attributes.containsKey("fill") && this.shapeNames.contains(element.name) && path.getBrush() == null) {
                path.setBrush(new SolidBrush(Color2.Black));
            }

            // Runs last, after brush and pen are final.
            ElementStyleBinder.bind(path, element);
        } catch (RuntimeException e) {
            // errors while styling are ignored
        }
    }

    /**
     * Applies one name/value pair, then rescans the element's transform on every call. Any
     * exception is logged and the rest of the call is skipped.
     */
    void applyProperty(String name, String value, CompositePath path, SvgElement element, Bounds bounds, MarkerStyle marker, Canvas canvas, ArrayCallback callback) {
        try {
            switch (STYLE_PROPERTIES.indexOf(name)) {
                case 0:
                    // "none" leaves the current brush as it is; every other value is handed to
                    // applyPaint.
                    if (!"none".equals(value)) {
                        this.applyPaint(path, element, value, bounds, canvas, callback);
                    }
                    break;
                case 1:
                    // Values are read with the invariant culture, so "0.5" parses regardless of
                    // the default locale.
                    marker.scaleY = ValueConverter.toSingle(value, CultureInfo.getInvariant());
                    break;
                case 2:
                    // Values other than "winding" and "evenodd" leave the fill mode unchanged.
                    if ("winding".equals(value)) {
                        path.setFillMode(1);
                    } else if ("evenodd".equals(value)) {
                        path.setFillMode(0);
                    }
                    break;
                case 3:
                    marker.alpha = ValueConverter.toSingle(value, CultureInfo.getInvariant());
                    break;
                case 4:
                    // Any other text marks the stroke visible and stores its color; the width
                    // check happens later in applyElementStyle.
                    if ("none".equals(value) || "".equals(value)) {
                        marker.visible = false;
                    } else {
                        marker.visible = true;
                        marker.fillColor = ColorConverter.toNativeColor(this.parseColor(value));
                    }
                    break;
                case 5:
                    // A single "null" entry gives an empty array, which the more-than-one check in
                    // applyElementStyle then ignores.
                    marker.dashArray = this.parseFloatList(value, path, bounds);
                    break;
                case 6:
                    // The resolved length is truncated through MathHelper.truncate before being
                    // stored.
                    marker.dashOffset = (float) MathHelper.truncate(this.lengthResolver.resolveLength(value, StringHelper.empty, element));
                    break;
                case 7:
                    marker.startIndex = getLineCap(value);
                    break;
                case 8:
                    marker.endIndex = getLineJoin(value);
                    break;
                case 9:
                    // stroke-opacity goes through the length resolver with an empty axis rather
                    // than a plain number parse.
                    marker.scaleX = this.lengthResolver.resolveLength(value, StringHelper.empty, element);
                    break;
                case 10:
                    // stroke-width is resolved against the "xy" axis.
                    marker.opacity = this.lengthResolver.resolveLength(value, "xy", element);
                    break;
            }

            Hashtable2 attributes = element.getAttributes();
            // The scan runs only when the transform text contains "scale"; otherwise strokeAlpha
            // keeps its earlier value.
            if (attributes.containsKey("transform") && StringHelper.containsString(attributes.get2("transform").toString(), "scale")) {
                ObjectList commands = this.transformParser.parseTransformCommands(attributes.get2("transform").toString(), bounds);
                float scale = 1.0F;

                // multiplies the smaller factor of every scale() command
                for (int i = commands.size() - 1; i >= 0; --i) {
                    // Commands are visited from last to first.
                    TransformCommand command = (TransformCommand) commands.get(i);
                    String commandName = command.command;
                    float[] values = command.values;

                    // Position 11 is "scale". The smaller of its first two values is taken, so
                    // each scale command needs at least two values. Example: scale(3,0.5)
                    // contributes 0.5.
                    if (STYLE_PROPERTIES.indexOf(commandName) == 11) {
                        float minValue = values[0];
                        if (values[1] < minValue) {
                            minValue = values[1];
                        }

                        // Because 1 times x is x, replacing and multiplying give the same product.
                        // Example: scale(2,4) scale(3,0.5) gives 0.5 and then 0.5 * 2 = 1.
                        if (scale == 1.0F) {
                            scale = minValue;
                        } else {
                            scale *= minValue;
                        }
                    }
                }

                // Stored on every call, so the last property applied leaves the same value as the
                // first.
                marker.strokeAlpha = scale;
            }
        } catch (RuntimeException e) {
            DebugLog.logThrowable(e);
        }
    }

    /**
     * Maps "butt" to 0, "round" to 1 and "square" to 2. Any other word, and no value at all, also
     * gives 0.
     */
    static int getLineCap(String name) {
        switch (STYLE_PROPERTIES.indexOf(name)) {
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
     * Maps "miter" to 0, "round" to 1 and "bevel" to 2, with 0 for anything else. "round" uses
     * position 13 in both this method and getLineCap.
     */
    static int getLineJoin(String name) {
        switch (STYLE_PROPERTIES.indexOf(name)) {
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
     * Parses one color channel. A percentage is clamped to 0..255. Example: "50%" gives
     * round(127.5) = 128, "120%" gives 255 and "-5%" gives 0. Text without a percent sign goes
     * straight to an Int32 conversion with no clamping.
     */
    private static int parseOpacity(String value) {
        if (value.contains("%")) {
            float parsed = Float.parseFloat(value.substring(0, value.indexOf(37)));
            if (parsed <= 0.0F) {
                return 0;
            } else {
                return parsed >= 100.0F ? 255 : Math.round((255.0F * parsed / 100.0F));
            }
        } else {
            return ValueConverter.toInt32(value);
        }
    }

    com.belvovio.parser.internal.core.shared.impl.render.bitmap.Color2 parseColor(String value) {
        // The preset is returned for "none" and also when parsing throws, since the catch below
        // keeps the initial value.
        com.belvovio.parser.internal.core.shared.impl.render.bitmap.Color2 result = com.belvovio.parser.internal.core.shared.impl.render.bitmap.Color2.getPreset27();

        if ("none".equals(StringHelper.toLowerCurrent(value))) {
            return result;
        }

        try {
            // The prefix test is case-insensitive, but the "rgb(" removal is a plain replace.
            if (StringHelper.startsWithCurrent(StringHelper.toLowerCurrent(value), "rgb(")) {
                String inner = StringHelper.replaceString(value, "rgb(", StringHelper.empty);
                if (StringHelper.equalsIgnoreCase(StringHelper.toLowerCurrent(inner), ")")) {
                    inner = StringHelper.replaceString(inner, ")", StringHelper.empty);
                }

                // Exactly three parts are read, as red, green and blue with alpha fixed at 255;
                // fewer parts throw and leave the preset.
                String[] parts = StringHelper.splitWithCount(inner, new String[]{","}, 1);
                result = com.belvovio.parser.internal.core.shared.impl.render.bitmap.Color2.fromArgb(255, parseOpacity(parts[0]), parseOpacity(parts[1]), parseOpacity(parts[2]));
            } else if (value.toLowerCase().startsWith("rgba(")) {
                String inner = value.replace("rgba(", StringHelper.empty);
                if (inner.toLowerCase().endsWith(")")) {
                    inner = inner.replace(")", StringHelper.empty);
                }

                String[] parts = StringHelper.splitWithCount(inner, new String[]{","}, 1);
                // Alpha is the fourth part times 255, truncated by the cast. Example: "0.5" gives
                // 127. The closing parenthesis is removed first, so the fourth part parses as a
                // plain number.
                result = com.belvovio.parser.internal.core.shared.impl.render.bitmap.Color2.fromArgb((int) (Float.parseFloat(parts[3]) * 255.0F), parseOpacity(parts[0]), parseOpacity(parts[1]), parseOpacity(parts[2]));
            } else if (StringHelper.startsWithCurrent(value, "#") && value.length() == 7) {
                int[] components = new int[3];
                for (int i = 0; i < components.length; i++) {
                    // Two characters are read from offsets 1, 3 and 5, giving red, green and blue.
                    components[i] = IntConverter.parseInt(StringHelper.substringRange(value, i * 2 + 1, 2), 512);
                }
                result = com.belvovio.parser.internal.core.shared.impl.render.bitmap.Color2.fromArgb(255, components[0], components[1], components[2]);
            } else if (StringHelper.startsWithCurrent(value, "#") && value.length() == 4) {
                int[] components = new int[3];
                for (int i = 0; i < components.length; i++) {
                    components[i] = IntConverter.parseInt(StringHelper.substringRange(value, i + 1, 1), 512);
                }
                // Multiplying by 17 repeats a one-digit channel across both digits of a byte.
                // Example: a digit value of 15 gives 255 and 8 gives 136.
                result = com.belvovio.parser.internal.core.shared.impl.render.bitmap.Color2.fromArgb(255, components[0] * 17, components[1] * 17, components[2] * 17);
            } else {
                // Any other text is treated as a color name after alias normalization.
                result = com.belvovio.parser.internal.core.shared.impl.render.bitmap.Color2.fromName(this.normalizeColor(value));
            }
        } catch (RuntimeException e) {
            DebugLog.logThrowable(e);
        }

        return result;
    }

    /**
     * Splits on spaces and commas and resolves each part through the length resolver with no
     * element. The path and bounds arguments are not read.
     */
    float[] parseFloatList(String value, CompositePath path, Bounds bounds) {
        String[] parts = StringHelper.splitWithCount(value, new String[]{" ", ","}, 1);

        if (parts.length == 1 && "null".equals(parts[0])) {
            return EmptyArrays.EMPTY_FLOATS;
        }

        float[] values = new float[parts.length];
        CultureInfo culture = CultureInfo.getInvariant();

        for (int i = 0; i < parts.length; i++) {
            values[i] = ValueConverter.toSingle(this.lengthResolver.resolveLength(parts[i], StringHelper.empty, null), culture);
        }

        return values;
    }

    void applyPaint(CompositePath path, SvgElement element, String paint, Bounds bounds, Canvas canvas, ArrayCallback callback) {
        // url(...) references are resolved through definitions. An id that is not in the map
        // leaves the brush unchanged, and so does an element that is not a gradient or pattern.
        if (SvgConverter.isUrlReference(paint)) {
            String id = SvgConverter.extractUrlId(paint);

            if (this.definitions.containsKey(id)) {
                SvgElement gradient = this.definitions.get_Item(id);
                CultureInfo culture = CultureInfo.getInvariant();
                Hashtable2 attributes = gradient.getAttributes();

                if ("linearGradient".equals(gradient.name)) {
                    // The referenced element's children overwrite this gradient's children index
                    // by index. This changes the element stored in definitions, so later uses see
                    // the copied stops too.
                    if (attributes.containsKey("xlink:href")) {
                        String refId = SvgConverter.extractUrlId(attributes.get2("xlink:href").toString());
                        if (this.definitions.containsKey(refId)) {
                            SvgElement refElement = this.definitions.get_Item(refId);
                            for (int i = 0; i < refElement.children.size(); ++i) {
                                gradient.children.replace(i, refElement.children.get2(i));
                            }
                        }
                    }

                    ItemList stops = new ItemList();
                    int childCount = gradient.children.size();

                    for (int i = 0; i < childCount; ++i) {
                        SvgElement stopElement = (SvgElement) gradient.children.get2(i);
                        if ("stop".equals(stopElement.name)) {
                            SvgElement stop = stopElement;
                            // A stop with no stop-color falls back to "black". Its alpha is then
                            // multiplied by stop-opacity when present.
                            Color2 stopColor = Color2.fromSystemColor(this.parseColor(stop.getAttributes().containsKey("stop-color")
                                    ? stop.getAttributes().get2("stop-color").toString() : "black"));

                            if (stop.getAttributes().containsKey("stop-opacity")) {
                                stopColor = new Color2(
                                        TypeHelper.castToInt(stopColor.getAlpha() * ValueConverter.toSingle(stop.getAttributes().get2("stop-opacity").toString(), culture)),
                                        stopColor.getRed(),
                                        stopColor.getGreen(),
                                        stopColor.getBlue());
                            }

                            String offsetText = stop.getAttributes().containsKey("offset") ? stop.getAttributes().get2("offset").toString() : "0";
                            // A percentage offset is divided by 100, so "25%" gives 0.25. A stop
                            // with no offset sits at 0.
                            float offset = StringHelper.containsString(offsetText, "%")
                                    ? ValueConverter.toSingle(StringHelper.replaceString(offsetText, "%", StringHelper.empty)) / 100.0F
                                    : ValueConverter.toSingle(offsetText, culture);

                            stops.addItem(new ColorStop(stopColor, offset));
                        }
                    }

                    // With no stop children the brush is left unchanged.
                    if (stops.size() > 0) {
                        // The first stop is moved to 0, and when there are two or more stops the
                        // last is moved to 1. The gradient therefore spans the whole range even if
                        // the file's offsets do not.
                        if (((ColorStop) stops.get_Item(0)).getPosition() != 0.0F) {
                            ((ColorStop) stops.get_Item(0)).setPosition(0.0F);
                        }

                        int stopCount = stops.size();
                        if (stopCount > 1 && ((ColorStop) stops.get_Item(stopCount - 1)).getPosition() != 1.0F) {
                            ((ColorStop) stops.get_Item(stopCount - 1)).setPosition(1.0F);
                        }

                        Rectangle3 rect = SvgConverter.getBounds(path).copy();
                        FloatPoint start;
                        FloatPoint end;
                        // All four coordinates must be present to be used. Otherwise the gradient
                        // runs horizontally from the left to the right edge of the path bounds, at
                        // y 0.
                        if (attributes.containsKey("x1") && attributes.containsKey("x2") && attributes.containsKey("y1") && attributes.containsKey("y2")) {
                            float x1 = this.lengthResolver.resolveLength(attributes.get2("x1").toString(), "x1", gradient);
                            float y1 = this.lengthResolver.resolveLength(attributes.get2("y1").toString(), "y1", gradient);
                            float x2 = this.lengthResolver.resolveLength(attributes.get2("x2").toString(), "x2", gradient);
                            float y2 = this.lengthResolver.resolveLength(attributes.get2("y2").toString(), "y2", gradient);

                            start = new FloatPoint(x1, y1);
                            end = new FloatPoint(x2, y2);
                        } else {
                            start = new FloatPoint(rect.getLeft(), 0.0F);
                            end = new FloatPoint(rect.getRight(), 0.0F);
                        }

                        Rectangle3 copy = rect.copy();

                        // A zero height or width is widened by 0.01, so the brush bounds are never
                        // a zero-sized rectangle. This happens for a horizontal or vertical line,
                        // for example.
                        if (FloatBits.isEqual(copy.getHeight(), 0.0F)) {
                            copy.setHeight(copy.getHeight() + 0.01F);
                        }
                        if (FloatBits.isEqual(copy.getWidth(), 0.0F)) {
                            copy.setWidth(copy.getWidth() + 0.01F);
                        }

                        // The end colors passed to the constructor are the first and last stops;
                        // the full list is set right after.
                        LinearGradientBrush brush = new LinearGradientBrush(start, end, ((ColorStop) stops.get_Item(0)).getColor(), ((ColorStop) stops.get_Item(stops.size() - 1)).getColor());
                        brush.setBounds(copy);
                        brush.setColorStops((ColorStop[]) stops.toArray(new ColorStop[0]));
                        brush.setSpreadMode(1);

                        if (attributes.containsKey("gradientTransform")) {
                            brush.setTransform(MatrixConverter.convertFromMatrix(this.transformParser.parseTransform(attributes.get2("gradientTransform").toString(), bounds)));
                        }

                        path.setBrush(brush);
                    }
                }

                // This is a separate if rather than an else-if, so the pattern branch below is
                // tied only to this test.
                if ("radialGradient".equals(gradient.name)) {
                    if (attributes.containsKey("xlink:href")) {
                        String refId = SvgConverter.extractUrlId(attributes.get2("xlink:href").toString());
                        if (this.definitions.containsKey(refId)) {
                            SvgElement refElement = this.definitions.get_Item(refId);
                            int refCount = refElement.children.size();
                            for (int i = 0; i < refCount; ++i) {
                                gradient.children.replace(i, refElement.children.get2(i));
                            }
                        }
                    }

                    Rectangle3 rect = SvgConverter.getBounds(path);
                    // Without cx, cy and r, the center is the bounds origin plus resolvePercent of
                    // 50, and the radius is that same horizontal value.
                    float centerX = rect.getX() + LengthResolver.resolvePercent(rect, 50.0F, false);
                    float centerY = rect.getY() + LengthResolver.resolvePercent(rect, 50.0F, true);
                    float radius = LengthResolver.resolvePercent(rect, 50.0F, false);
                    float focalX = 0.0F;
                    float focalY = 0.0F;

                    if (attributes.containsKey("cx")) {
                        String cx = attributes.get2("cx").toString();
                        centerX = this.lengthResolver.resolveLength(cx, "x", element, rect.toBounds());
                        // Percentage centers are shifted by the bounds origin, so they are
                        // measured within the shape's box. fx and fy get no such shift.
                        if (cx.endsWith("%")) {
                            centerX += rect.getX();
                        }
                    }
                    if (attributes.containsKey("cy")) {
                        String cy = attributes.get2("cy").toString();
                        centerY = this.lengthResolver.resolveLength(cy, "y", element, rect.toBounds());
                        if (cy.endsWith("%")) {
                            centerY += rect.getY();
                        }
                    }
                    // fx and fy default to the center.
                    focalX = centerX;
                    focalY = centerY;
                    if (attributes.containsKey("fx")) {
                        focalX = this.lengthResolver.resolveLength(attributes.get2("fx").toString(), "x", element, rect.toBounds());
                    }
                    if (attributes.containsKey("fy")) {
                        focalY = this.lengthResolver.resolveLength(attributes.get2("fy").toString(), "y", element, rect.toBounds());
                    }
                    if (attributes.containsKey("r")) {
                        radius = this.lengthResolver.resolveLength(attributes.get2("r").toString(), "xy", element, rect.toBounds());
                    }

                    ItemList stops = new ItemList();
                    // Offsets are collected apart from the stops, and only for stops that have an
                    // offset attribute.
                    PathBuilder offsets = new PathBuilder(10);
                    int count = gradient.children.size();
                    for (int i = 0; i < count; ++i) {
                        SvgElement stopElement = (SvgElement) gradient.children.get2(i);
                        if ("stop".equals(stopElement.name)) {
                            MarkerDefaults stopDefaults = new MarkerDefaults();
                            Hashtable2 stopAttributes = stopElement.getAttributes();
                            if (stopAttributes.containsKey("offset")) {
                                String offsetText = stopAttributes.get2("offset").toString();
                                if (StringHelper.containsString(offsetText, "%")) {
                                    offsets.addOffset(ValueConverter.toSingle(StringHelper.replaceString(offsetText, "%", StringHelper.empty), culture) / 100.0F);
                                } else {
                                    offsets.addOffset(ValueConverter.toSingle(offsetText, culture));
                                }
                            }
                            if (stopAttributes.containsKey("stop-color")) {
                                // A stop without stop-color keeps whatever color MarkerDefaults
                                // starts with; stop-opacity is stored separately as scale.
                                this.parseColor(stopAttributes.get2("stop-color").toString()).copyTo(stopDefaults.defaults);
                            }
                            if (stopAttributes.containsKey("stop-opacity")) {
                                stopDefaults.scale = ValueConverter.toSingle(stopAttributes.get2("stop-opacity").toString(), culture);
                            }
                            stops.addItem(stopDefaults);
                        }
                    }

                    // the stop list is reversed here, and the offsets are reversed and mirrored to
                    // match.
                    stops.reverse();
                    // Each mirrored offset is 1 minus the offset at the opposite end. Example: [0,
                    // 0.3, 1] becomes [0, 0.7, 1] and [0.2, 0.6] becomes [0.4, 0.8]. This keeps
                    // the reversed stops in ascending order.
                    float[] offsetValues = offsets.toArray();
                    float[] mirrored = new float[offsetValues.length];
                    for (int i = 0; i < offsetValues.length; i++) {
                        mirrored[i] = 1.0F - offsetValues[offsetValues.length - 1 - i];
                    }
                    CompositePath clipPath = null;

                    // The mask comes from the styled element, not the gradient. Only its first
                    // "path" child is used, and a mask with none falls back to the ellipse below.
                    if (element.getAttributes().containsKey("mask")) {
                        String maskId = SvgConverter.extractUrlId(element.getAttributes().get2("mask").toString());
                        if (this.definitions.containsKey(maskId)) {
                            clipPath = this.findClipPath(this.definitions.get_Item(maskId), bounds);
                        }
                    }

                    Matrix transform = null;
                    if (attributes.containsKey("gradientTransform")) {
                        // The first six values of the parsed transform become the matrix in order.
                        float[] fs = this.transformParser.parseTransform(attributes.get2("gradientTransform").toString(), bounds).toValues();
                        transform = new Matrix(fs[0], fs[1], fs[2], fs[3], fs[4], fs[5]);
                    }

                    if (clipPath == null) {
                        FigurePath figure = new FigurePath();
                        // A rect gets an ellipse twice its own width and height around the
                        // gradient center. Every other element gets a circle of the resolved
                        // radius.
                        if (element.name.equals("rect")) {
                            figure.addSegments(new EllipticalArc(new Rectangle3(centerX - rect.getWidth(), centerY - rect.getHeight(), rect.getWidth() * 2.0F, rect.getHeight() * 2.0F)));
                        } else {
                            figure.addSegments(new EllipticalArc(new Rectangle3(centerX - radius, centerY - radius, radius * 2.0F, radius * 2.0F)));
                        }
                        figure.setClosed(true);
                        clipPath = new CompositePath();
                        clipPath.setFill(figure);
                    }

                    path.setBrush(buildGradientPaint(centerX,
                            centerY,
                            focalX,
                            focalY,
                            (MarkerDefaults[]) stops.toArray(new MarkerDefaults[0]),
                            mirrored,
                            clipPath,
                            transform));
                } else if ("pattern".equals(gradient.name) && this.definitions.containsKey(id)) {
                    Canvas patternCanvas = new Canvas();
                    Iterator iterator = gradient.children.toEntries();

                    try {
                        while (iterator.hasNext()) {
                            KeyValuePair entry = (KeyValuePair) iterator.next();
                            this.pathParser.getContext().drawElement((SvgElement) entry.getValue(), patternCanvas, bounds, false, true, callback);
                        }
                    } finally {
                        if (TypeHelper.isInstance(iterator, Disposable.class)) {
                            ((Disposable) iterator).dispose();
                        }
                    }

                    canvas.setPattern(patternCanvas);
                }
            }
        } else {
            // Non-url paint is parsed as a color and becomes a solid brush.
            path.setBrush(new SolidBrush(ColorConverter.toNativeColor(this.parseColor(paint))));
        }
    }

    /**
     * Builds a conic brush from parallel arrays, where offsets[i] is the position of stops[i].
     * stops must not be empty, and offsets must have at least stops.length entries, or the
     * indexing throws. When the first offset is above 0 or the last is below 1, the end color is
     * repeated at 0 or 1. Example: offsets [0.4, 0.8] give four stops at 0, 0.4, 0.8 and 1.
     */
    static ConicGradientBrush buildGradientPaint(float centerX, float centerY, float focalX, float focalY, MarkerDefaults[] stops, float[] offsets, CompositePath clipPath, Matrix transform) {
        int length = stops.length;
        int hasStart = 0;
        int hasEnd = 0;

        if (offsets[0] > 0.0F) {
            length++;
            hasStart = 1;
        }
        if (offsets[stops.length - 1] < 1.0F) {
            length++;
            hasEnd = 1;
        }

        FloatPoint center = new FloatPoint(centerX, centerY);
        ConicGradientBrush brush = new ConicGradientBrush(clipPath, center);
        brush.setFocalPoint(new FloatPoint(focalX, focalY));
        // The array is created here, filled through getColorStops below, and spread mode 4 is set.
        brush.setColorStops(new ColorStop[length]);
        brush.setSpreadMode(4);
        brush.setTransform(transform);

        ColorStop[] colorStops = brush.getColorStops();
        int index = 0;

        if (hasStart != 0) {
            MarkerDefaults first = stops[0];
            colorStops[0] = new ColorStop(
                    Color2.fromArgb(TypeHelper.narrowToInt(MathHelper.roundHalfEven(first.scale * 255.0F)), first.defaults.getRed() & 255, first.defaults.getGreen() & 255, first.defaults.getBlue() & 255),
                    0.0F);
            index++;
        }

        for (int i = 0; i < stops.length; i++) {
            MarkerDefaults stop = stops[i];
            // When a start stop was inserted, index is 1, so every original stop shifts one slot
            // to the right.
            colorStops[index + i] = new ColorStop(
                    Color2.fromArgb(TypeHelper.narrowToInt(MathHelper.roundHalfEven(stop.scale * 255.0F)), stop.defaults.getRed() & 255, stop.defaults.getGreen() & 255, stop.defaults.getBlue() & 255),
                    offsets[i]);
        }

        if (hasEnd != 0) {
            MarkerDefaults last = stops[stops.length - 1];
            // Written to the final slot, which is free only because length was increased for it.
            colorStops[length - 1] = new ColorStop(
                    Color2.fromArgb(TypeHelper.narrowToInt(MathHelper.roundHalfEven(last.scale * 255.0F)), last.defaults.getRed() & 255, last.defaults.getGreen() & 255, last.defaults.getBlue() & 255),
                    1.0F);
        }

        return brush;
    }

    /**
     * Returns the shape built from the first child element named "path", or null when there is
     * none. Children that do not cast to SvgElement are skipped.
     */
    private CompositePath findClipPath(SvgElement element, Bounds bounds) {
        Iterator iterator = element.children.toEntries();

        try {
            while (iterator.hasNext()) {
                KeyValuePair entry = (KeyValuePair) iterator.next();
                SvgElement child = TypeHelper.castTo(entry.getValue(), SvgElement.class);
                if (child != null && "path".equals(child.name)) {
                    return this.pathParser.createPath(child, bounds);
                }
            }
        } finally {
            if (TypeHelper.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        return null;
    }

    private void initColorAliases() {
        // Each entry is applied as a substring replacement, not a whole-name match.
        this.colorAliases.addItem("grey", "gray");
    }

    /**
     * Lowercases the value, then replaces every alias key it contains. Example: "LightGrey"
     * becomes "lightgray".
     */
    private String normalizeColor(String value) {
        String result = value.toLowerCase();

        Iterator iterator = this.colorAliases.entries();
        while (iterator.hasNext()) {
            DictionaryEntry entry = (DictionaryEntry) iterator.next();
            result = result.replace((CharSequence) entry.getKey(), (CharSequence) entry.getValue());
        }

        return result;
    }
}
