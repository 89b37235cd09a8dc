/*
 * Turns SVG elements into drawable Block objects: path data, circles and other basic shapes,
 * polygons, rectangles and lines, each with optional clipping, transforms and style, and
 * rasterises shapes that reference a Gaussian blur filter. For path data, parsePath tokenises the
 * d attribute, groups the numbers into segments tagged with numeric command ids from commandTypeOf
 * and split by normalizeCommands, then walks the segments to turn relative steps into absolute
 * points and emit RenderPath pieces. Every render method follows the same order of steps: build
 * the block through ShapeConverter, attach a clip from buildClipPath, apply TransformHandler and
 * SvgStyleApplier, and add the block to the RenderTarget, dropping any RuntimeException. The
 * clipPaths map and the pathCoords and segmentPoints scratch maps live on the instance and are
 * shared by every call, and the SvgStyleApplier built in the constructor holds a reference back to
 * this renderer.
 */
package com.belvovio.parser.internal.c.a.pd.internal.svgstyle;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.codecs.ImageCodecs;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.conversion.BoundsUtils;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.conversion.ObjectConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.drawing.Bitmap;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.drawing.Canvas;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.drawing.Color2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.drawing.PageSize;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.drawing.Paint2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.drawing.Point2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.drawing.Rectangle2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.drawing.SolidBrush;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.drawing2d.ClipRectangle;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.drawing2d.PatternBrush;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.effects.ColorBuilder;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.effects.ColorEffect;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.effects.GradientFill;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.effects.GradientStop;
import com.belvovio.parser.internal.c.a.pd.internal.foundation.rendering.Block;
import com.belvovio.parser.internal.c.a.pd.internal.foundation.rendering.Figure;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.foundation.rendering.Group;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.foundation.rendering.RasterImage;
import com.belvovio.parser.internal.c.a.pd.internal.foundation.rendering.RenderPath;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.foundation.rendering.RenderTarget;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.globalization.CultureInfo;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.ImageFilters;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.CharNames;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.FloatFormatter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.IO.MemoryStream;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.NumberParser;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.regex.FontShorthandParser;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.svgdom.SvgElement;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.utils.ContentOperatorSet;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.utils.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.visitors.BlurRenderer;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.visitors.BoundsCalculator;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Instances keep mutable scratch maps that parsePath rewrites, so two parses running at once on
 * one instance would share them.
 */
class SvgRenderer {

    /**
     * The pattern reads as an optional "url(", an optional quote, a "#", an id made of characters
     * other than a quote, an optional closing quote and a ")".
     */
    private static final FontShorthandParser URL_PATTERN = new FontShorthandParser(
            "(url\\()?('?)#([^']*)('?)\\)", 66);

    private LengthConverter valueParser;
    private ShapeConverter shapeConverter;
    private final TransformHandler transformHandler;
    /**
     * Cleared at the start of every segment in parsePath.
     */
    private final Map<Integer, Float> segmentPoints = new HashMap<Integer, Float>();
    private SvgStyleApplier styleApplier;
    private DocumentContext document;

    /**
     * Keyed by the bare id as resolveUrlId returns it, with no "url(", quotes or "#";
     * buildClipPath only reads it, and callers fill it through getClipPaths.
     */
    private final Map<String, SvgElement> clipPaths = new HashMap<String, SvgElement>();

    /**
     * Flat list of the points still waiting to be drawn, stored as x then y and keyed 0..size-1 in
     * insertion order, so put(size(), v) acts as an append; it is replaced by a fresh map each
     * time a subpath is flushed into a RenderPath.
     */
    private Map<Integer, Float> pathCoords = new HashMap<Integer, Float>();

    /**
     * Command ids 9 to 16, which commandTypeOf gives to C, c, S, s, Q, q, T and t; parsePath sends
     * these to ShapeConverter.buildArc.
     */
    private final List<Integer> curveCommandIds;
    /**
     * Command ids of M and m; a Z that directly follows one of them draws nothing, and a curve
     * followed by one of them closes its RenderPath.
     */
    private final List<Integer> moveCommandIds;

    private final List<Integer> typeCodes = new LinkedList<Integer>();
    /**
     * The switch statements in this class depend on positions in this set: 0 to 19 are the path
     * letters, 20 to 23 the line end attributes, 24 to 29 the shape tags and 30 feGaussianBlur.
     * Inserting or reordering entries would break all of those switches.
     */
    private static final ContentOperatorSet svgKeywords =
            new ContentOperatorSet(
                    "M", "m", "Z", "z", "L", "l", "H", "h", "V",
                    "v", "C", "c", "S", "s", "Q", "q", "T", "t",
                    "A", "a", "x1", "y1", "x2", "y2", "circle", "ellipse",
                    "path", "polygon", "rect", "polyline", "feGaussianBlur");

    /**
     * All fields are assigned before the SvgStyleApplier is created, so when it receives this
     * renderer the parser and transform handler are already set.
     */
    SvgRenderer(DocumentContext document, LengthConverter valueParser, TransformHandler transformHandler) {
        typeCodes.addAll(Arrays.asList(
                10, 18, 6, 4, 1, 14, 12, 16, 8));

        // parsePath checks each character of the path data against these letters to pad commands
        // with spaces; lower-case e is not among them, so exponents stay inside their number.
        commandLetters = new LinkedList<Character>();
        commandLetters.addAll(
                Arrays.asList(
                        'M', 'm', 'Z', 'z', 'L', 'l', 'H',
                        'h', 'V', 'v', 'C', 'c', 'S', 's',
                        'Q', 'q', 'T', 't', 'A', 'a'));

        curveCommandIds = new LinkedList<Integer>();
        curveCommandIds.addAll(Arrays.asList(
                9, 10, 11, 12, 13, 14, 15, 16));

        moveCommandIds = new LinkedList<Integer>();
        moveCommandIds.addAll(Arrays.asList(
                0, 1));

        this.document = document;
        this.valueParser = valueParser;
        this.shapeConverter = new ShapeConverter(valueParser, transformHandler);
        this.transformHandler = transformHandler;
        this.styleApplier = new SvgStyleApplier(this, this.valueParser, this.transformHandler);
    }

    LengthConverter getValueParser() {
        return valueParser;
    }

    public ShapeConverter getShapeConverter() {
        return shapeConverter;
    }

    public SvgStyleApplier getStyleApplier() {
        return styleApplier;
    }

    public DocumentContext getDocument() {
        return document;
    }

    public Map<String, SvgElement> getClipPaths() {
        return clipPaths;
    }

    /**
     * Splits on space, comma, carriage return, line feed and tab, so runs of separators count as
     * one and produce no empty tokens. Example: "M 10,,20\n" becomes ["M", "10", "20"]; empty
     * input gives an empty array.
     */
    private String[] splitPathTokens(String pathData) {
        final List<String> tokens = new LinkedList<String>();

        String current = "";
        for (int i = 0; i < pathData.length(); i++) {
            char c = pathData.charAt(i);
            switch (c) {
                case ' ':
                case ',':
                case '\r':
                case '\n':
                case '\t':
                    // A separator ends the current token only when something has been collected
                    // since the previous one.
                    if (!current.equalsIgnoreCase("")) {
                        tokens.add(current);
                    }
                    current = "";
                    break;
                default:
                    current += c;
                    break;
            }
        }
        // The last token has no trailing separator, so it is added after the loop.
        if (!current.equalsIgnoreCase("")) {
            tokens.add(current);
        }

        final String[] array = new String[tokens.size()];
        for (int i = 0; i < tokens.size(); i++) {
            array[i] = tokens.get(i);
        }
        return array;
    }

    /**
     * Runs in three stages: rewrite the d text so every number and letter is separated, group the
     * tokens into segments per command, then resolve segments into absolute points while appending
     * RenderPath pieces to the returned block. A missing d attribute throws from data.length()
     * before any try block, so the exception reaches the caller.
     */
    Block parsePath(SvgElement element, PageSize pageSize) {
        Block block = new Block();

        // 19 is the id commandTypeOf gives to anything that is not a path letter, so this starts
        // as "no command yet".
        int lastCommandId = 19;
        boolean waitingForAngle = false;

        String data = element.attributes.get("d");
        // Holds the d text rewritten with the extra spaces that splitPathTokens needs to find
        // number boundaries.
        final StringBuilder s = new StringBuilder();

        // True once the current number has a decimal point; it resets at a minus, a comma,
        // whitespace or a command letter.
        boolean waitingForDot = false;
        for (int i = 0; i < data.length(); i++) {
            char c = data.charAt(i);
            String ch = CharNames.toCharString(c);
            // A minus starts a new number unless it follows an e, where it is the sign of an
            // exponent. Example: "10-5" becomes "10 -5", but "1e-3" stays whole.
            if ("-".equals(ch) && !StringUtils.endsWith(s.toString(), "e", true, CultureInfo.getInvariant())) {
                ch = " -";
            }
            if (c == '-' || c == ',' || CharNames.isWhitespace(c)) {
                waitingForDot = false;
            }
            // A second decimal point inside one number starts a new number. Trace "M10-5.5.5": the
            // M becomes " M ", the minus becomes " -", and the second dot becomes " .", giving
            // tokens M, 10, -5.5 and .5.
            if (c == '.') {
                if (!waitingForDot) {
                    waitingForDot = true;
                } else {
                    ch = " " + ch;
                }
            }
            boolean isLetter = commandLetters.indexOf(Character.valueOf(c)) > -1;
            if (isLetter) {
                waitingForDot = false;
            }
            // Command letters get a space on both sides so that "L10" splits into "L" and "10".
            s.append(isLetter ? " " + ch + " " : ch);
        }
        final String d2 = s.toString();

        final String[] parts = splitPathTokens(d2);
        // Keyed 0..n-1 in path order; each ParagraphStyle holds a command id in fontSize, the raw
        // numbers in properties and, once resolved, the absolute values in computed.
        Map<Integer, ParagraphStyle> segments = new HashMap<Integer, ParagraphStyle>();

        boolean hasThreePointsCommand = false;
        int i = 0;
        for (String part : parts) {
            int partCommandId = commandTypeOf(part);
            // Set only when the path opens with m. The fourth token (index 3), if it is a number,
            // opens a relative line segment, so "m 1 2 3 4" becomes a move to (1,2) followed by
            // l(3,4).
            if (hasThreePointsCommand && (i == 3) && (partCommandId == 19)) {
                segments.put(segments.size(), new ParagraphStyle(4, new HashMap<Integer, Float>()));
                lastCommandId = 4;
                hasThreePointsCommand = false;
            }
            if (partCommandId != 19) {
                // A relative move that opens the path has no current point, so it is stored as an
                // absolute move (id 0), as SVG requires.
                if (segments.size() == 0 && (partCommandId == 1)) {
                    partCommandId = 0;
                    hasThreePointsCommand = true;
                }
                segments.put(segments.size(), new ParagraphStyle(partCommandId, new HashMap<Integer, Float>()));
                lastCommandId = partCommandId;
                waitingForAngle = false;
            } else {
                // A number is appended to the properties of the newest segment under the next free
                // key. A path that starts with a number has no segment here, and the lookup of key
                // -1 throws NullPointerException.
                final int propertyCount = segments.get(segments.size() - 1).properties.size();
                if (waitingForAngle) {
                    segments.get(segments.size() - 1).properties.put(propertyCount, valueParser.toPoints(part, StringUtils.EMPTY, element));
                    waitingForAngle = false;
                } else {
                    segments.get(segments.size() - 1).properties.put(propertyCount, valueParser.toPoints(part, StringUtils.EMPTY, element));
                    waitingForAngle = !(lastCommandId == 17 || lastCommandId == 18);
                }
            }
            // normalizeCommands takes the map inside a list and the last id inside an array so
            // that it can change both; the values are read back right after.
            final List<Map<Integer, ParagraphStyle>> holder = new LinkedList<Map<Integer, ParagraphStyle>>();
            holder.add(segments);
            final int[] lcid = new int[1];
            lcid[0] = lastCommandId;
            normalizeCommands(holder, lcid);
            segments = holder.get(0);
            lastCommandId = lcid[0];

            i++;
        }

        // The field is reused from earlier calls, so it is emptied before the resolution stage;
        // currentX and currentY track the absolute current point from here on.
        pathCoords.clear();
        float currentX = 0;
        float currentY = 0;
        // Index of the segment holding the newest move; a Z reads that segment's computed values
        // to return to the subpath start.
        int lastMoveIndex = 0;
        RenderPath vp = new RenderPath();
        block.add(vp);
        ParagraphStyle prevSegment = null;

        for (int j = 0; j < segments.size(); j++) {
            segmentPoints.clear();
            prevSegment = null;
            // Each segment runs in its own try, so a segment with too few numbers or a missing
            // neighbour is skipped and the loop goes on with whatever state it had already set.
            try {
                ParagraphStyle currentSegment = segments.get(j);
                ParagraphStyle nextSegment = null;
                if (j < segments.size() - 1) {
                    nextSegment = segments.get(j + 1);
                }
                if (j > 0) {
                    prevSegment = segments.get(j - 1);
                }

                switch (currentSegment.fontSize) {
                    // Absolute move. Points left over from the previous subpath (at least one
                    // pair) are flushed into vp and a new RenderPath is started before the move's
                    // own numbers are copied unchanged.
                    case 0:
                        if (pathCoords.size() >= 2) {
                            vp.add(shapeConverter.buildPath(element, pathCoords, false));
                            pathCoords = new HashMap<Integer, Float>();
                            vp = new RenderPath();
                            block.add(vp);
                        }
                        for (int k = 0; k < currentSegment.properties.size(); k++) {
                            pathCoords.put(pathCoords.size(), currentSegment.properties.get(k));
                            currentSegment.computed.put(currentSegment.computed.size(), pathCoords.get(pathCoords.size() - 1));
                        }
                        currentX = pathCoords.get(pathCoords.size() - 2);
                        currentY = pathCoords.get(pathCoords.size() - 1);
                        // A move that is the last segment does not update lastMoveIndex.
                        if (j < segments.size() - 1) {
                            lastMoveIndex = j;
                        }
                        break;
                    // Relative move, with each pair offset from the current point: from (10,20),
                    // "m 5 5" gives (15,25). After normalizeCommands a move keeps at most one
                    // pair, because a third number is split off into a line segment.
                    case 1:
                        if (pathCoords.size() >= 2) {
                            vp.add(shapeConverter.buildPath(element, pathCoords, false));
                            pathCoords = new HashMap<Integer, Float>();
                            vp = new RenderPath();
                            block.add(vp);
                        }
                        for (int k = 0; k < currentSegment.properties.size(); k += 2) {
                            pathCoords.put(pathCoords.size(), currentX + currentSegment.properties.get(k));
                            currentSegment.computed.put(currentSegment.computed.size(), pathCoords.get(pathCoords.size() - 1));
                            pathCoords.put(pathCoords.size(), currentY + currentSegment.properties.get(k + 1));
                            currentSegment.computed.put(currentSegment.computed.size(), pathCoords.get(pathCoords.size() - 1));
                        }
                        currentX = pathCoords.get(pathCoords.size() - 2);
                        currentY = pathCoords.get(pathCoords.size() - 1);
                        if (j < segments.size() - 1) {
                            lastMoveIndex = j;
                        }
                        break;
                    // Absolute line: the numbers are appended to the pending points as given, and
                    // the last pair becomes the current point.
                    case 3:
                        for (int k = 0; k < currentSegment.properties.size(); k++) {
                            pathCoords.put(pathCoords.size(), currentSegment.properties.get(k));
                            currentSegment.computed.put(pathCoords.size() - 1, pathCoords.get(pathCoords.size() - 1));
                        }
                        currentX = pathCoords.get(pathCoords.size() - 2);
                        currentY = pathCoords.get(pathCoords.size() - 1);
                        break;
                    // Relative line. Each pair is offset from the point just produced, not from
                    // where the segment began. From (10,10), "l 5 0 0 5" gives (15,10) and then
                    // (15,15).
                    case 4:
                        float offX = currentX;
                        float offY = currentY;
                        for (int k = 0; k < currentSegment.properties.size(); k += 2) {
                            pathCoords.put(pathCoords.size(), offX + currentSegment.properties.get(k));
                            currentSegment.computed.put(currentSegment.computed.size(), pathCoords.get(pathCoords.size() - 1));
                            pathCoords.put(pathCoords.size(), offY + currentSegment.properties.get(k + 1));
                            currentSegment.computed.put(currentSegment.computed.size(), pathCoords.get(pathCoords.size() - 1));
                            offX = pathCoords.get(pathCoords.size() - 2);
                            offY = pathCoords.get(pathCoords.size() - 1);
                        }
                        currentX = pathCoords.get(pathCoords.size() - 2);
                        currentY = pathCoords.get(pathCoords.size() - 1);
                        break;
                    // Absolute horizontal line. Unless this is the first segment, the current
                    // point is pushed first; each x is then paired with the current y. From (3,4),
                    // "H 10" appends (3,4) and then (10,4).
                    case 5:
                        if (prevSegment != null) {
                            pathCoords.put(pathCoords.size(), currentX);
                            pathCoords.put(pathCoords.size(), currentY);
                        }
                        for (int k = 0; k < currentSegment.properties.size(); k++) {
                            pathCoords.put(pathCoords.size(), currentSegment.properties.get(k));
                            currentSegment.computed.put(currentSegment.computed.size(), pathCoords.get(pathCoords.size() - 1));
                            pathCoords.put(pathCoords.size(), currentY);
                            currentSegment.computed.put(currentSegment.computed.size(), pathCoords.get(pathCoords.size() - 1));
                        }
                        currentX = pathCoords.get(pathCoords.size() - 2);
                        currentY = pathCoords.get(pathCoords.size() - 1);
                        break;
                    // Relative horizontal line, with each step added to the x just produced. From
                    // (3,4), "h 2 5" appends (3,4), (5,4) and (10,4). When it is the first segment
                    // it does nothing.
                    case 6:
                        if (prevSegment != null) {
                            float lastX = currentX;
                            float lastY = currentY;
                            pathCoords.put(pathCoords.size(), lastX);
                            pathCoords.put(pathCoords.size(), lastY);
                            for (int k = 0; k < currentSegment.properties.size(); k++) {
                                float l = lastX + currentSegment.properties.get(k);
                                pathCoords.put(pathCoords.size(), l);
                                currentSegment.computed.put(currentSegment.computed.size(), pathCoords.get(pathCoords.size() - 1));
                                pathCoords.put(pathCoords.size(), lastY);
                                currentSegment.computed.put(currentSegment.computed.size(), pathCoords.get(pathCoords.size() - 1));
                                lastX = pathCoords.get(pathCoords.size() - 2);
                                lastY = pathCoords.get(pathCoords.size() - 1);
                            }
                            currentX = pathCoords.get(pathCoords.size() - 2);
                            currentY = pathCoords.get(pathCoords.size() - 1);
                        }
                        break;
                    // Absolute vertical line. Each number becomes a y value paired with the
                    // current x, after the current point has been pushed; when it is the first
                    // segment it does nothing.
                    case 7:
                        if (prevSegment != null) {
                            pathCoords.put(pathCoords.size(), currentX);
                            pathCoords.put(pathCoords.size(), currentY);
                            for (int k = 0; k < currentSegment.properties.size(); k++) {
                                pathCoords.put(pathCoords.size(), currentX);
                                currentSegment.computed.put(currentSegment.computed.size(), pathCoords.get(pathCoords.size() - 1));
                                pathCoords.put(pathCoords.size(), currentSegment.properties.get(k));
                                currentSegment.computed.put(currentSegment.computed.size(), pathCoords.get(pathCoords.size() - 1));
                            }
                            currentX = pathCoords.get(pathCoords.size() - 2);
                            currentY = pathCoords.get(pathCoords.size() - 1);
                        }
                        break;
                    // Relative vertical line, with each step added to the y just produced. From
                    // (3,4), "v 1 2" appends (3,4), (3,5) and (3,7).
                    case 8:
                        if (prevSegment != null) {
                            float lastX = currentX;
                            float lastY = currentY;
                            pathCoords.put(pathCoords.size(), lastX);
                            pathCoords.put(pathCoords.size(), lastY);
                            for (int k = 0; k < currentSegment.properties.size(); k++) {
                                float l = lastY + currentSegment.properties.get(k);
                                pathCoords.put(pathCoords.size(), lastX);
                                currentSegment.computed.put(currentSegment.computed.size(), pathCoords.get(pathCoords.size() - 1));
                                pathCoords.put(pathCoords.size(), l);
                                currentSegment.computed.put(currentSegment.computed.size(), pathCoords.get(pathCoords.size() - 1));
                                lastX = pathCoords.get(pathCoords.size() - 2);
                                lastY = pathCoords.get(pathCoords.size() - 1);
                            }
                            currentX = pathCoords.get(pathCoords.size() - 2);
                            currentY = pathCoords.get(pathCoords.size() - 1);
                        }
                        break;
                    case 17:
                    case 18:
                        // Straight points collected before the arc are flushed only when at least
                        // two points (four numbers) are pending.
                        if (pathCoords.size() >= 4) {
                            vp.add(shapeConverter.buildPath(element, pathCoords, false));
                        }

                        // seven values per arc: radii, rotation, two flags, end point
                        for (int k = 0; k < currentSegment.properties.size(); k += 7) {
                            float xOffset = 0;
                            float yOffset = 0;
                            // Only the relative arc (id 18) offsets the end point; the offset is
                            // taken again for each arc, so chained arcs are relative to the
                            // previous arc's end.
                            if (currentSegment.fontSize == 18) {
                                xOffset = currentX;
                                yOffset = currentY;
                            }
                            // The arguments are the current point, the end point from values 5 and
                            // 6, the radii from values 0 and 1, the rotation from value 2, then
                            // values 3 and 4 read as flags where any non-zero value is true.
                            // Example: from (2,3), "a 5 5 0 0 1 10 0" ends at (12,3).
                            LicenseProduct.addArc(
                                    new Point2(currentX, currentY),
                                    new Point2(
                                            currentSegment.properties.get(k + 5) + xOffset,
                                            currentSegment.properties.get(k + 6) + yOffset),
                                    new PageSize(currentSegment.properties.get(k + 0), currentSegment.properties.get(k + 1)),
                                    currentSegment.properties.get(k + 2),
                                    currentSegment.properties.get(k + 3) != 0,
                                    currentSegment.properties.get(k + 4) != 0,
                                    vp);

                            currentX = currentSegment.properties.get(k + 5) + xOffset;
                            currentY = currentSegment.properties.get(k + 6) + yOffset;
                        }

                        // The arc has already been added to vp, so the pending points start again
                        // from empty.
                        pathCoords = new HashMap<Integer, Float>();
                        break;
                    // Close path. Z directly after a move does nothing but empty the pending
                    // points. Otherwise pending points are flushed into a closed RenderPath and a
                    // new one is started. When fewer than two points remain, the start of the
                    // newest move is appended, so the current point moves back to it.
                    case 2:
                        if (!moveCommandIds.contains(prevSegment.fontSize)) {
                            if (pathCoords.size() >= 2) {
                                vp.add(shapeConverter.buildPath(element, pathCoords, false));
                                vp.setClosed(true);
                                vp = new RenderPath();
                                block.add(vp);
                            }

                            if (pathCoords.size() < 4) {
                                pathCoords.put(pathCoords.size(), segments.get(lastMoveIndex).computed.get(0));
                                currentSegment.computed.put(currentSegment.computed.size(), pathCoords.get(pathCoords.size() - 1));
                                pathCoords.put(pathCoords.size(), segments.get(lastMoveIndex).computed.get(1));
                                currentSegment.computed.put(currentSegment.computed.size(), pathCoords.get(pathCoords.size() - 1));
                            }
                        }

                        // The current point is taken from the last pending pair before the list is
                        // emptied.
                        if (pathCoords.size() > 0) {
                            currentX = pathCoords.get(pathCoords.size() - 2);
                            currentY = pathCoords.get(pathCoords.size() - 1);
                        }

                        pathCoords = new HashMap<Integer, Float>();
                        break;
                    default:
                        // Curve commands are built by buildArc from the segment, the previous
                        // segment and the current point. Other ids, such as a number-only
                        // leftover, fall through and draw nothing.
                        if (curveCommandIds.contains(currentSegment.fontSize)) {
                            if (pathCoords.size() >= 4) {
                                vp.add(shapeConverter.buildPath(element, pathCoords, false));
                            }

                            // The segment goes in a one-element array so that buildArc can hand
                            // back a replacement; the replacement is used only as currentSegment
                            // and is not written back into segments.
                            ParagraphStyle[] segmentHolder = new ParagraphStyle[]{currentSegment};
                            Figure tp = shapeConverter.buildArc(
                                    element, segmentHolder, prevSegment,
                                    true, currentX, currentY);
                            currentSegment = segmentHolder[0];

                            vp.add(tp);
                            // When the next segment is a move or a Z, the curve ends its subpath,
                            // so vp is closed and a new RenderPath begins.
                            if (nextSegment != null && (moveCommandIds.contains(nextSegment.fontSize) || nextSegment.fontSize == 2)) {
                                vp.setClosed(true);
                                vp = new RenderPath();
                                block.add(vp);
                            }
                            pathCoords = new HashMap<Integer, Float>();
                            // The figure's end point becomes the current point, so a following
                            // relative command is measured from the end of the curve.
                            currentX = tp.getEndPoint().getCoordinates().getX();
                            currentY = tp.getEndPoint().getCoordinates().getY();
                        }
                        break;
                }
            } catch (final RuntimeException ignore) {
            }
        }

        // Points after the last flush are drawn only when at least two points (four numbers) are
        // pending.
        if (pathCoords.size() >= 4) {
            vp.add(shapeConverter.buildPath(element, pathCoords, false));
        }
        // The element's transform is applied once to the whole block after all subpaths have been
        // built.
        if (element.attributes.containsKey("transform")) {
            transformHandler.applyTransform(element, block, pageSize.getFormat());
        }
        return block;
    }

    /**
     * Renders a path element as a vector block, or as a blurred raster image when its filter
     * points to a Gaussian blur. Any RuntimeException ends the call silently, possibly after the
     * block has already been added to the target.
     */
    void renderShape(SvgElement element, RenderTarget target, PageSize pageSize) {
        try {
            String transforms = StringUtils.EMPTY;

            // x and y become a translate appended after any existing transform. With x=5, y=7 and
            // transform "scale(2)", the attribute becomes "scale(2)" followed by " translate(5,
            // 7)" in FloatFormatter's number format. The attribute map is changed in place, so the
            // translate stays on the element after this call.
            if (element.attributes.containsKey("x") || element.attributes.containsKey("y")) {
                float x = 0;
                float y = 0;
                if (element.attributes.containsKey("x")) {
                    x = valueParser.toPoints(element.attributes.get("x"), "x", element);
                }

                if (element.attributes.containsKey("y")) {
                    y = valueParser.toPoints(element.attributes.get("y"), "y", element);
                }

                transforms = StringUtils.concat(
                        " translate(", FloatFormatter.format(x), ", ", FloatFormatter.format(y), ")");

                if (element.attributes.containsKey("transform")) {
                    element.attributes.put("transform", element.attributes.get("transform") + transforms);
                } else {
                    element.attributes.put("transform", transforms);
                }
            }

            Block block = parsePath(element, pageSize.getFormat());
            block.setMode(1);

            if (element.attributes.containsKey("clip-path") || element.attributes.containsKey("view-clip-id")) {
                block.setClip(buildClipPath(pageSize.getFormat(), element));
            }

            styleApplier.applyElementStyle(block, element, pageSize.getFormat(), target);
            // A block with zero height, such as one horizontal line, has its height raised to 1
            // after styling.
            if (block.getSize() != null && block.getSize().getHeight() == 0) {
                block.getSize().setHeight(1);
            }

            // When a blur filter produced a raster image, that image stands in for the shape: the
            // vector block is not added and its children are not rendered.
            if (applyFilterRef(element.attributes, target, block)) {
                return;
            }

            target.add(block);

            // Both renderers run only after the block is in the target, and each receives this
            // renderer.
            new ChildRenderer().render(element, block, target, pageSize.getFormat(), this);
            new BarcodeProduct().render(element, block, target, pageSize.getFormat(), this);
        } catch (final RuntimeException ignore) {

        }

    }

    /**
     * Returns true only when filter is written as url(#id) with no quote before the "#", the id is
     * in the style applier's defs, a child of that definition is feGaussianBlur, and
     * applyBlurFilter succeeds. The first feGaussianBlur child settles the result, and other
     * filter children are ignored.
     */
    private boolean applyFilterRef(final Map<String, String> attributes, final RenderTarget target, final Block element) {
        if (!attributes.containsKey("filter")) {
            return false;
        }

        final String filterRef = attributes.get("filter");
        if (!StringUtils.startsWith(filterRef, "url(#")) {
            return false;
        }

        final String refId = resolveUrlId(filterRef);
        if (!styleApplier.getDefs().containsKey(refId)) {
            return false;
        }

        final SvgElement defsElement = (SvgElement) styleApplier.getDefs().get(refId);
        for (final SvgElement child : defsElement.getChildren()) {
            switch (svgKeywords.indexOf(child.tagName)) {
                case 30: // "feGaussianBlur":
                    return this.applyBlurFilter(attributes, child.attributes, target, element);
            }
        }

        return false;
    }

    /**
     * Draws the shape into an off-screen bitmap, blurs it and adds the encoded image to the
     * target. It returns false before drawing anything when the transformed bounds cover more than
     * 4,000,000 square units; a shape of 2500 by 2000 gives 5,000,000, so it is drawn as plain
     * vectors instead.
     */
    private boolean applyBlurFilter(final Map<String, String> shapeAttributes, final Map<String, String> filterAttributes, final RenderTarget target, final Block element) {
        final BoundsCalculator calc = new BoundsCalculator();
        element.accept(calc);

        final Rectangle2 elementBounds = calc.getTransformer().apply(BoundsUtils.normalize(element.getContentBounds())).getBounds();
        final Rectangle2 bounds = elementBounds.getBounds();
        final float SCALE = 1.25f;

        final float square = elementBounds.getWidth() * elementBounds.getHeight();
        if (square > 2000F * 2000F) {
            return false;
        }

        final BlurRenderer renderer = new BlurRenderer();

        // stdDeviation defaults to 1 and is parsed with invariant culture, so a comma decimal is
        // not read as a decimal point.
        float blur = 1.0f;
        if (filterAttributes.containsKey("stdDeviation")) {
            blur = ValueConverter.roundToDigits(NumberParser.parseFloat(filterAttributes.get("stdDeviation"), CultureInfo.getInvariant()), 15);
        }

        bounds.scale(blur, blur);

        // The bitmap is 1.25 times the scaled bounds in each direction; the cast to int truncates.
        final Bitmap pageImage = new Bitmap((int) (bounds.getWidth() * SCALE), (int) (bounds.getHeight() * SCALE), 2498570);

        try {
            pageImage.scale(120, 120);

            final Canvas pageCanvas = Canvas.forBitmap(pageImage);
            try {
                // The starting brush is white with an alpha argument of 1; a solid fill or
                // gradient on the element replaces it.
                Paint2 brush = new SolidBrush(Color2.fromArgb(1, 255, 255, 255).toColor());

                ColorEffect found = ValueConverter.findOfType(element.getEffects(), ColorEffect.class);
                if (found != null) {
                    // A solid fill keeps its red, green and blue but is given an alpha argument of
                    // 1. The & 0xFF masks read each channel as 0 to 255.
                    final SolidBrush brsh = (SolidBrush) ObjectConverter.convert(found);
                    final Color2 c = Color2.fromArgb(1, brsh.getColor().getRed() & 0xFF, brsh.getColor().getGreen() & 0xFF, brsh.getColor().getBlue() & 0xFF);
                    brsh.setColor(c.toColor());
                    brush = brsh;
                } else {
                    GradientFill gradient = ValueConverter.findOfType(element.getEffects(), GradientFill.class);
                    if (gradient != null) {
                        // Gradient stop alphas are set to 0 while the brush is created and then
                        // restored. The stops belong to the element's own effect, so skipping the
                        // restore would leave the shape's gradient changed after this call.
                        final int[] oldAlphas = new int[gradient.getStops().length];
                        for (int i = 0; i < gradient.getStops().length; i++) {
                            final GradientStop stop = gradient.getStops()[i];

                            // The unsigned shift keeps the top byte of the ARGB value as 0 to 255
                            // with no sign extension.
                            oldAlphas[i] = stop.getColor().toArgb() >>> 24;
                            stop.setColor(ColorBuilder.fromArgb(0, stop.getColor().getRed() & 0xFF, stop.getColor().getGreen() & 0xFF, stop.getColor().getBlue() & 0xFF));
                        }

                        brush = (PatternBrush) ObjectConverter.convert(gradient);
                        for (int i = 0; i < gradient.getStops().length; i++) {
                            final GradientStop stop = gradient.getStops()[i];

                            stop.setColor(ColorBuilder.fromArgb(oldAlphas[i], stop.getColor().getRed() & 0xFF, stop.getColor().getGreen() & 0xFF, stop.getColor().getBlue() & 0xFF));
                        }
                    }
                }

                pageCanvas.fillRect(brush, new Rectangle2(0, 0, pageImage.getWidth(), pageImage.getHeight()));
                // Scales by 0.75 and moves the bounds origin to pixel 0: with bounds.x = 100, a
                // point at x = 100 maps to -75 + 0.75 * 100 = 0.
                pageCanvas.setTransform(new ClipRectangle(0.75f, 0, 0, 0.75f, -bounds.getX() * 0.75f, -bounds.getY() * 0.75f));
                renderer.render(element, pageCanvas);
            } finally {
                if (pageCanvas != null) {
                    pageCanvas.dispose();
                }
            }

            // Element opacity defaults to 1 and is passed to the filter along with the blurred
            // image.
            float alpha = 1.0f;
            if (shapeAttributes.containsKey("opacity")) {
                alpha = ValueConverter.roundToDigits(NumberParser.parseFloat(shapeAttributes.get("opacity"), CultureInfo.getInvariant()), 15);
            }

            // The first argument to createBlur. Shapes narrower or shorter than 10 and areas above
            // 1,000,000 use 3; other shapes use 17. Example: 500 by 500 gives 250,000 and so 17,
            // while 1200 by 1000 gives 3.
            int degree = 3;
            if (elementBounds.getWidth() < 10 || elementBounds.getHeight() < 10) {
                degree = 3;
            } else if (square > 1000F * 1000F) {
                degree = 3;
            } else if (square > 5E06F) {
                degree = 15;
            } else {
                degree = 17;
            }

            // The blurred copy is a separate bitmap with its own dispose, while pageImage is
            // released in the outer finally.
            final Bitmap bmp = ImageFilters.applyFilter(pageImage, ImageFilters.createBlur(degree, blur), alpha, 1.0, 0);
            try {
                final MemoryStream ms = new MemoryStream();
                bmp.save(ms, ImageCodecs.getDefaultCodec());
                byte[] buf = ms.toByteArray();

                // The image bytes are placed at the location and size of the scaled bounds.
                target.add(new RasterImage(bounds.getLocation().getPoint(), bounds.getSize().getFormat(), buf));
            } finally {
                if (bmp != null) {
                    bmp.dispose();
                }
            }
        } finally {
            if (pageImage != null) {
                pageImage.dispose();
            }
        }

        return true;
    }

    private static List<Character> commandLetters;

    /**
     * Maps one token to the command id used in parsePath: upper-case letters are absolute and
     * lower-case relative, Z and z share id 2, and anything else, including numbers, gives 19.
     * Later keywords such as "x1" or "circle" also give 19, since only indexes 0 to 19 have cases.
     */
    private int commandTypeOf(String cd) {
        switch (svgKeywords.indexOf(cd)) {
            case 0: // "M":
                return 0;
            case 1: // "m":
                return 1;
            case 2: // "Z":
            case 3: // "z":
                return 2;
            case 4: // "L":
                return 3;
            case 5: // "l":
                return 4;
            case 6: // "H":
                return 5;
            case 7: // "h":
                return 6;
            case 8: // "V":
                return 7;
            case 9: // "v":
                return 8;
            case 10: // "C":
                return 9;
            case 11: // "c":
                return 10;
            case 12: // "S":
                return 11;
            case 13: // "s":
                return 12;
            case 14: // "Q":
                return 13;
            case 15: // "q":
                return 14;
            case 16: // "T":
                return 15;
            case 17: // "t":
                return 16;
            case 18: // "A":
                return 17;
            case 19: // "a":
                return 18;
            default:
                return 19;
        }
    }

    /**
     * Splits the newest segment when one more number than its command takes has been added, and
     * the newest segment is always read from the map passed in. Exceptions are swallowed, so an
     * empty map, whose lookup of key -1 gives null, just leaves everything unchanged.
     */
    static void normalizeCommands(final List<Map<Integer, ParagraphStyle>> r, final int[] lastCommandId) {
        try {
            final ParagraphStyle cps = r.get(0).get(r.get(0).size() - 1);

            // A move with a third number hands that number to a new line segment: m becomes l (4)
            // and M becomes L (3). Trace "M 1 2 3": the M keeps (1,2), a new L gets (3), and
            // lastCommandId becomes 3, so the next number goes to the L.
            if (((lastCommandId[0] == 1) || (lastCommandId[0] == 0)) && cps.properties.size() > 2) {
                final ParagraphStyle paragraphStyle = new ParagraphStyle(lastCommandId[0], new HashMap<Integer, Float>());

                if (lastCommandId[0] == 1) {
                    paragraphStyle.fontSize = 4;
                }
                if (lastCommandId[0] == 0) {
                    paragraphStyle.fontSize = 3;
                }
                lastCommandId[0] = paragraphStyle.fontSize;

                // The last key is size-1 because properties are keyed 0..n-1; removing it keeps
                // the keys contiguous.
                paragraphStyle.properties.put(paragraphStyle.properties.size(), cps.properties.get(cps.properties.size() - 1));
                cps.properties.remove(cps.properties.size() - 1);
                r.get(0).put(r.get(0).size(), paragraphStyle);
            }

            // A cubic curve with a seventh number hands it to a new segment of the same command,
            // so "C 1 2 3 4 5 6 7 8 9 10 11 12" becomes two C segments of six numbers each. Only C
            // and c are split here, and after a move split lastCommandId is 3 or 4, so this block
            // is skipped.
            if (((lastCommandId[0] == 10) || (lastCommandId[0] == 9)) && cps.properties.size() > 6) {
                final ParagraphStyle paragraphStyle = new ParagraphStyle(lastCommandId[0], new HashMap<Integer, Float>());

                if (lastCommandId[0] == 10) {
                    paragraphStyle.fontSize = 10;
                }
                if (lastCommandId[0] == 9) {
                    paragraphStyle.fontSize = 9;
                }
                lastCommandId[0] = paragraphStyle.fontSize;

                paragraphStyle.properties.put(paragraphStyle.properties.size(), cps.properties.get(cps.properties.size() - 1));
                cps.properties.remove(cps.properties.size() - 1);
                r.get(0).put(r.get(0).size(), paragraphStyle);
            }
        } catch (final RuntimeException ignore) {
        }
    }

    /**
     * The block is added to the target before it is filled, so it stays in the target even when a
     * later step throws. Clip, transform and style are then applied in that order.
     */
    void renderBasicShape(SvgElement element, RenderTarget target, PageSize pageSize, boolean absX) {
        try {
            Block block = new Block();
            target.add(block);

            block.add(shapeConverter.createBasic(element, absX, pageSize.getFormat()));

            if (element.attributes.containsKey("clip-path") || element.attributes.containsKey("view-clip-id")) {
                block.setClip(buildClipPath(pageSize.getFormat(), element));
            }

            if (element.attributes.containsKey("transform")) {
                transformHandler.applyTransform(element, block, pageSize.getFormat());
            }

            styleApplier.applyElementStyle(block, element, pageSize.getFormat(), target);

        } catch (final RuntimeException ignore) {

        }
    }

    /**
     * The block is added to the target before its clip is set, so a clip that fails to build
     * leaves the block in the target without one.
     */
    void renderPolyShape(SvgElement element, RenderTarget target, PageSize pageSize, boolean absX) {
        try {
            Block block = new Block();
            block.setMode(1);

            block.add(shapeConverter.createPoly(element, pageSize.getFormat()));

            if (element.attributes.containsKey("transform")) {
                transformHandler.applyTransform(element, block, pageSize);
            }

            styleApplier.applyElementStyle(block, element, pageSize.getFormat(), target);
            target.add(block);

            if (element.attributes.containsKey("clip-path") || element.attributes.containsKey("view-clip-id")) {
                block.setClip(buildClipPath(pageSize.getFormat(), element));
            }
        } catch (final RuntimeException ignore) {

        }
    }

    /**
     * ShapeConverter returns the whole block here; only the clip and style are added before it
     * goes to the target.
     */
    void renderBoundShape(SvgElement element, RenderTarget target, PageSize pageSize, boolean absX) {
        try {
            Block block;
            block = shapeConverter.createBound(element, pageSize.getFormat(), absX);

            if (element.attributes.containsKey("clip-path") || element.attributes.containsKey("view-clip-id")) {
                block.setClip(buildClipPath(pageSize.getFormat(), element));
            }

            styleApplier.applyElementStyle(block, element, pageSize.getFormat(), target);
            target.add(block);
        } catch (final RuntimeException ignore) {

        }
    }

    /**
     * Clip, transform and style are all applied before the block is added, so a failure at any
     * step means nothing reaches the target.
     */
    void renderRectShape(SvgElement element, RenderTarget target, PageSize pageSize) {
        try {
            Block block = new Block();

            block.add(shapeConverter.createRect(element, pageSize.getFormat()));

            if (element.attributes.containsKey("clip-path") || element.attributes.containsKey("view-clip-id")) {
                block.setClip(buildClipPath(pageSize.getFormat(), element));
            }

            if (element.attributes.containsKey("transform")) {
                transformHandler.applyTransform(element, block, pageSize.getFormat());
            }

            styleApplier.applyElementStyle(block, element, pageSize.getFormat(), target);

            target.add(block);
        } catch (final RuntimeException ignore) {

        }
    }

    /**
     * Builds a single straight line from x1, y1, x2 and y2, in that order in the array. A missing
     * attribute stays 0: with only x2="10" present, the line runs from (0,0) to (10,0).
     */
    void renderLine(SvgElement element, RenderTarget target, PageSize pageSize) {
        try {
            Block block = new Block();

            float[] bounds = new float[4];
            Map.Entry<String, String> xyEntry;
            for (Map.Entry<String, String> entry4 : element.attributes.entrySet()) {
                xyEntry = entry4;
                // Only keys at keyword positions 20 to 23 match a case; every other attribute is
                // skipped.
                switch (svgKeywords.indexOf(xyEntry.getKey().toString())) {
                    case 20: // "x1":
                        bounds[0] = valueParser.toPoints(element.attributes.get("x1"), "x1", element);
                        break;
                    case 21: // "y1":
                        bounds[1] = valueParser.toPoints(element.attributes.get("y1"), "y1", element);
                        break;
                    case 22: // "x2":
                        bounds[2] = valueParser.toPoints(element.attributes.get("x2"), "x2", element);
                        break;
                    case 23: // "y2":
                        bounds[3] = valueParser.toPoints(element.attributes.get("y2"), "y2", element);
                        break;
                }
            }
            Group path = new Group(bounds);
            RenderPath vp = new RenderPath();

            vp.add(path);
            block.add(vp);

            if (element.attributes.containsKey("transform")) {
                transformHandler.applyTransform(element, block, pageSize.getFormat());
            }

            if (element.attributes.containsKey("clip-path") || element.attributes.containsKey("view-clip-id")) {
                block.setClip(buildClipPath(pageSize.getFormat(), element));
            }

            styleApplier.applyElementStyle(block, element, pageSize.getFormat(), target);
            target.add(block);
        } catch (final RuntimeException ignore) {

        }
    }

    /**
     * Strips every "url(", then all quotes when the remainder starts with one, then a leading "#"
     * and a trailing ")". Trace "url('#clip1')": it becomes "'#clip1')", then "#clip1)", then
     * "clip1)", then "clip1". An empty string throws at charAt(0).
     */
    String resolveUrlId(String input) {
        String result = "";
        String shorthand = StringUtils.replace(input, "url(", "");

        if (shorthand.charAt(0) == '\'') {
            shorthand = StringUtils.replace(shorthand, "'", "");
        }

        if (shorthand.charAt(0) == '#') {
            shorthand = shorthand.substring(1);
        }
        if (StringUtils.endsWith(shorthand, ")")) {
            shorthand = StringUtils.substringTo(shorthand, 0, shorthand.length() - 1);
        }

        result = shorthand;
        return result;
    }

    /**
     * Builds the clip for an element from its clip-path references, split on semicolons. Each
     * matching reference starts a new block, so the last match is the one returned; null comes
     * back when nothing matched or the block is empty.
     */
    Block buildClipPath(PageSize pageSize, SvgElement element) {
        Block clipPathBlock = null;
        // Only children with these tags get their lengths rescaled for objectBoundingBox units.
        final List<String> supportedShapes = new LinkedList<String>(Arrays.asList(
                "circle", "ellipse", "path", "polygon", "rect"));

        if (element.attributes.containsKey("clip-path")) {
            final String[] clipRef = StringUtils.split(element.attributes.get("clip-path"), new String[]{";"}, 1);
            for (String c : clipRef) {
                final String clipPathId = resolveUrlId(c);
                if (clipPaths.containsKey(clipPathId)) {
                    final SvgElement clipPathElement = clipPaths.get(clipPathId);
                    // With objectBoundingBox units, the child's lengths are fractions of the
                    // referencing element's bounding box, which getBoundingBox measures here.
                    final boolean isTransformed = clipPathElement.attributes.containsKey("clipPathUnits")
                            && "objectBoundingBox".equals(clipPathElement.attributes.get("clipPathUnits"));

                    Rectangle2 shapeBounds = new Rectangle2();
                    if (isTransformed) {
                        final Rectangle2 shapeBounds2 = getBoundingBox(element, pageSize.getFormat());
                        shapeBounds2.copyTo(shapeBounds);
                    }

                    clipPathBlock = new Block();
                    clipPathBlock.setMode(1);

                    for (final SvgElement clipPathChild : clipPathElement.getChildren()) {
                        if (isTransformed && supportedShapes.contains(clipPathChild.tagName)) {
                            // The child's attributes are rewritten in place, so the definition
                            // stored in clipPaths keeps the scaled values after this call.
                            scaleLengthAttributes(clipPathChild, shapeBounds.getBounds());
                        }

                        switch (svgKeywords.indexOf(clipPathChild.tagName)) {
                            case 24: // "circle":
                                clipPathBlock.add(getShapeConverter().createBasic(clipPathChild, true, pageSize.getFormat()));
                                break;
                            case 25: // "ellipse":
                                clipPathBlock.add(getShapeConverter().createRect(clipPathChild, pageSize.getFormat()));
                                break;
                            case 26: // "path":
                                // Path and polygon children replace the block instead of adding to
                                // it, so any shapes collected from earlier children are dropped.
                                clipPathBlock = parsePath(clipPathChild, pageSize.getFormat());
                                break;
                            case 27: // "polygon":
                                clipPathBlock = getShapeConverter().createBound(clipPathChild, pageSize.getFormat(), true);
                                break;
                            case 28: // "rect":
                                clipPathBlock.add(getShapeConverter().createPoly(clipPathChild, pageSize.getFormat()));
                                break;
                        }
                    }
                }
            }
        }
        if (element.attributes.containsKey("view-clip-id")) {
        }

        if (clipPathBlock == null || clipPathBlock.getElementCount() == 0) {
            return null;
        }

        return clipPathBlock;
    }

    /**
     * Multiplies x, cx, r and width by the box width and y, cy and height by the box height, and
     * writes each result with a "pt" suffix. Example: cx="0.5" in a box 200 wide becomes 100
     * followed by "pt". Every other attribute is dropped, because the element's map is replaced by
     * the new one.
     */
    private void scaleLengthAttributes(SvgElement element, Rectangle2 scaleSize) {
        final List<String> scaleX = new LinkedList<String>(Arrays.asList("x", "cx", "r", "width"));
        final List<String> scaleY = new LinkedList<String>(Arrays.asList("y", "cy", "height"));
        final Map<String, String> updaterAttributes = new HashMap<String, String>();

        for (final Map.Entry<String, String> entry : element.attributes.entrySet()) {
            if (scaleX.contains(entry.getKey().toString()) || scaleY.contains(entry.getKey().toString())) {
                // Values are read as plain numbers with invariant culture, so they are expected to
                // be unitless fractions.
                float value = ValueConverter.roundToDigits(Convert.toDecimal(entry.getValue().toString(), CultureInfo.getInvariant()), 15);

                if (scaleX.contains(entry.getKey().toString())) {
                    value *= scaleSize.getWidth();
                }
                if (scaleY.contains(entry.getKey().toString())) {
                    value *= scaleSize.getHeight();
                }
                updaterAttributes.put(entry.getKey().toString(), StringUtils.concat(FloatFormatter.format(value), "pt"));
            }
        }

        element.attributes = updaterAttributes;
    }

    /**
     * Builds the shape into a throwaway block and measures it. Only the measured size is copied
     * into the result, so its location stays at Rectangle2's default, and an unlisted tag returns
     * the default rectangle.
     */
    Rectangle2 getBoundingBox(SvgElement element, PageSize pageSize) {
        Rectangle2 bbox = new Rectangle2();

        switch (svgKeywords.indexOf(element.tagName)) {
            case 24: // "circle":
                final Block circle = new Block();
                circle.add(getShapeConverter().createBasic(element, true, pageSize.getFormat()));
                bbox.setFormat(measureBounds(circle).getSize().getFormat());
                break;
            case 25: // "ellipse":
                final Block ellipse = new Block();
                ellipse.add(getShapeConverter().createRect(element, pageSize.getFormat()));
                bbox.setFormat(measureBounds(ellipse).getSize().getFormat());
                break;
            case 26: // "path":
                bbox.setFormat(measureBounds(parsePath(element, pageSize.getFormat())).getSize().getFormat());
                break;
            case 27: // "polygon":
                bbox.setFormat(measureBounds(getShapeConverter().createBound(element, pageSize.getFormat(), true)).getSize().getFormat());
                break;
            case 28: // "rect":
                final RenderPath elementPath = getShapeConverter().createPoly(element, pageSize.getFormat());
                final Block rect = new Block();
                rect.add(elementPath);

                bbox.setFormat(measureBounds(rect).getSize().getFormat());
                break;
            case 29: // "polyline":
                bbox.setFormat(measureBounds(getShapeConverter().createBound(element, pageSize.getFormat(), true)).getSize().getFormat());
                break;
        }

        return bbox;
    }

    /**
     * Walks the block with a BoundsCalculator and returns the rectangle its transformer reports.
     */
    Rectangle2 measureBounds(final Block element) {
        final BoundsCalculator calc = new BoundsCalculator();
        element.accept(calc);

        return calc.getTransformer().getResult();
    }
}
