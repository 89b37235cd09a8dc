/*
 * Stores a drawing path as two parallel arrays: one verb byte per segment (0 close, 1 move, 2
 * line, 3 arc, 4 quadratic Bézier, 5 cubic Bézier) and a flat list of long arguments read in verb
 * order. It also holds the width and height of the path's coordinate box and its fill, stroke and
 * fill-rule settings. Constructors fill the arrays from a point list, from SVG-style path text,
 * from a parsed path element whose values are guide references, or from a letter-command string
 * with named adjust values. toSvgPath turns the arrays back into SVG text, toGeometry evaluates
 * every argument through a GeometryDefinition and scales it into a PathGeometry, and
 * resolveReferences rewrites arguments in place through a PatternDecoder. Every reader of coords
 * walks it with the same counts per verb: two for move and line, four for arc and quadratic, six
 * for cubic, none for close.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.binary.IndexedStringTable;
import com.aspose.slides.ArcGeometry;
import com.aspose.slides.chartxml.ColorTriad;
import com.aspose.slides.chartxml.NamedElement;
import com.aspose.slides.chartxml.PathElement;
import com.aspose.slides.chartxml.PointElement;
import com.aspose.slides.chartxml.PointPair;
import com.aspose.slides.chartxml.PointReference;
import com.aspose.slides.chartxml.SinglePoint;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.CultureUtil;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.runtime.convert.StringExtensions;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.PathGeometry;
import com.aspose.slides.runtime.convert.text.regex.MatchCollection;
import com.aspose.slides.runtime.convert.text.regex.RegexHelper;

class PathData {
    /**
     * Flat argument list read in step with verbs. An entry may be a plain number or a stored
     * reference that GeometryDefinition.formatReference and evaluateValue interpret with guide
     * data, so a value is not always a coordinate by itself. After resolveReferences the entries
     * hold whatever PatternDecoder returned.
     */
    private long[] coords;
    /**
     * Extent of the path's coordinate space on the X axis, with height as the Y counterpart.
     * toGeometry divides coordinates by it to fit the target rectangle, and a value of zero or
     * below makes toGeometry fall back to a fixed 1/12700 scale.
     */
    private long width;
    private long height;
    /**
     * fillRule, stroke and fill start as 1, true and true. Only the field-by-field constructors,
     * the PathElement constructor and the setters change them, so paths built from points or
     * strings keep these defaults.
     */
    private byte fillRule = 1;
    private boolean stroke = true;
    private boolean fill = true;
    /**
     * One byte per segment, holding the index of the verb's name in VERB_NAMES. A new byte[] is
     * zero-filled, and zero is the close verb, which the SVG parser relies on for 'Z'.
     */
    private byte[] verbs;
    /**
     * Verb names in code order, so a verb byte is the index of its name here. The PathElement
     * constructor turns element names into verb bytes through indexOf.
     */
    public static final IndexedStringTable VERB_NAMES = new IndexedStringTable(new String[] {"close", "moveTo", "lnTo", "arcTo", "quadBezTo", "cubicBezTo"});
    /**
     * Same names in the same order as VERB_NAMES, used only by the counting pass of the
     * PathElement constructor to size the coords array.
     */
    private static final DrawingElementNames VERB_LOOKUP = new DrawingElementNames("close","moveTo","lnTo","arcTo","quadBezTo","cubicBezTo");

    /**
     * Builds an open polyline: the first point becomes a MoveTo and every later point a LineTo,
     * with no Close verb. For points (0,0), (10,0), (10,5) the verbs are {1,2,2} and the coords
     * {0,0,10,0,10,5}; an empty list gives two empty arrays.
     */
    public PathData(List<int[]> points, long width, long height) {
        verbs = new byte[points.size()];
        coords = new long[points.size() * 2];
        int verbIndex = 0, coordsIndex = 0;
        int[] point = new int[2];
        for (int i = 0; i < points.size(); i++) {
            if (i == 0) {
                verbs[verbIndex++] = 1; //MoveTo
            } else {
                verbs[verbIndex++] = 2; //LineTo
            }
            // Only the first two entries of each int[] are read, as x then y, and widened to long.
            point = points.get_Item(i);
            coords[coordsIndex++] = point[0];
            coords[coordsIndex++] = point[1];
        }

        this.width = width;
        this.height = height;
    }

    /// <summary>
    /// Converts path data into a W3C-compliant geometry.
    /// </summary>
    /// <returns>A resulting geometry.</returns>
    public String toSvgPath(GuideFormula[] guideFormulas, GuideValue[] parsedGuides, String[] unparsedGuides) {
        // Walks verbs in order with one running index into coords, so each case must advance the
        // index by exactly its verb's argument count, or every later segment would read the wrong
        // values. Each argument is turned into text by GeometryDefinition.formatReference with the
        // three guide arrays. For verbs {1,2,0} the output has the shape "M x y L x y Z", where
        // each x and y is a formatted argument.
        int coordsIndex = 0;
        String result = "";

        for (byte verb : verbs) {
            switch (verb) {
                case 0: //Close
                    result = StringExtensions.concat(result, " Z");
                    break;
                case 1: //MoveTo
                    // MoveTo and LineTo take two arguments each, x then y, and map straight onto
                    // SVG M and L.
                    result = StringExtensions.concat(StringExtensions.concat(StringExtensions.concat(result, " M"), StringExtensions.concatValue(" ", GeometryDefinition.formatReference(coords[coordsIndex++], guideFormulas, parsedGuides, unparsedGuides))), StringExtensions.concatValue(" ", GeometryDefinition.formatReference(coords[coordsIndex++], guideFormulas, parsedGuides, unparsedGuides)));
                    break;
                case 2: //LineTo
                    result = StringExtensions.concat(StringExtensions.concat(StringExtensions.concat(result, " L"), StringExtensions.concatValue(" ", GeometryDefinition.formatReference(coords[coordsIndex++], guideFormulas, parsedGuides, unparsedGuides))), StringExtensions.concatValue(" ", GeometryDefinition.formatReference(coords[coordsIndex++], guideFormulas, parsedGuides, unparsedGuides)));
                    break;
                case 5: //CubicBezierTo
                    // The six arguments are the two control points and the end point, in the order
                    // SVG's C command expects.
                    result = StringExtensions.concat(StringExtensions.concat(StringExtensions.concat(StringExtensions.concat(StringExtensions.concat(StringExtensions.concat(StringExtensions.concat(result, " C"), StringExtensions.concatValue(" ", GeometryDefinition.formatReference(coords[coordsIndex++], guideFormulas, parsedGuides, unparsedGuides))), StringExtensions.concatValue(" ", GeometryDefinition.formatReference(coords[coordsIndex++], guideFormulas, parsedGuides, unparsedGuides))), StringExtensions.concatValue(" ", GeometryDefinition.formatReference(coords[coordsIndex++], guideFormulas, parsedGuides, unparsedGuides))), StringExtensions.concatValue(" ", GeometryDefinition.formatReference(coords[coordsIndex++], guideFormulas, parsedGuides, unparsedGuides))), StringExtensions.concatValue(" ", GeometryDefinition.formatReference(coords[coordsIndex++], guideFormulas, parsedGuides, unparsedGuides))), StringExtensions.concatValue(" ", GeometryDefinition.formatReference(coords[coordsIndex++], guideFormulas, parsedGuides, unparsedGuides)));
                    break;
                case 4: //QuadraticBezierTo
                    // Four arguments, the control point then the end point, matching SVG's Q
                    // command.
                    result = StringExtensions.concat(StringExtensions.concat(StringExtensions.concat(StringExtensions.concat(StringExtensions.concat(result, " Q"), StringExtensions.concatValue(" ", GeometryDefinition.formatReference(coords[coordsIndex++], guideFormulas, parsedGuides, unparsedGuides))), StringExtensions.concatValue(" ", GeometryDefinition.formatReference(coords[coordsIndex++], guideFormulas, parsedGuides, unparsedGuides))), StringExtensions.concatValue(" ", GeometryDefinition.formatReference(coords[coordsIndex++], guideFormulas, parsedGuides, unparsedGuides))), StringExtensions.concatValue(" ", GeometryDefinition.formatReference(coords[coordsIndex++], guideFormulas, parsedGuides, unparsedGuides)));
                    break;
                case 3: //ArcTo
                    // Arcs are not written; their four values are skipped
                    coordsIndex += 4;
                    break;
            }
        }

        // Every piece is prefixed with a space, so trimming removes the single leading space. An
        // empty verbs array yields an empty string.
        return StringExtensions.trim(result);
    }

    /**
     * Parses SVG-style path text in two passes. The first pass counts verbs and coordinates per
     * command to size the arrays. The second repeats the same tokenising and fills the arrays,
     * turning lowercase commands into absolute values by adding the running current point.
     * Arguments are read as whole numbers through CultureUtil.toLong, and width and height are
     * stored unchanged.
     */
    public PathData(String data, long width, long height) {
        // Each match is one command letter plus the run of spaces, digits, '?', 'f' and '-' after
        // it. Any other character ends the match.
        MatchCollection matches = RegexHelper.matches(data, "[mMZzLlHhVvCcSsQqTtAa][ 0-9?f-]*");
        char[] tempSplitter = new char[] { ' ', ',' };
        char[] commands = new char[matches.getCount()];
        String[][] commandArgs = new String[matches.getCount()][];
        int verbsLength = 0, coordsLength = 0;

        for (int i = 0; i < matches.getCount(); i++) {
            commands[i] = matches.get(i).getValue().charAt(0);
            // Drops the command letter and puts a space before every '-' so that "10-5" splits
            // into "10" and "-5". It then trims and splits on spaces and commas. Both passes use
            // this same expression, so their counts agree.
            commandArgs[i] = StringExtensions.split(StringExtensions.trim(StringExtensions.replace(StringExtensions.remove(matches.get(i).getValue(), 0, 1), "-", " -")), tempSplitter);
            switch (commands[i]) {
                case 'C':
                case 'c': {
                    // The counts must match what the second pass writes. C and c give one cubic
                    // per six arguments and keep every argument, so "C 1 2 3 4 5 6" adds one verb
                    // and six coords.
                    verbsLength += commandArgs[i].length / 6; //CubicBezierTo
                    coordsLength += commandArgs[i].length;
                }
                break;
                case 'H':
                case 'h': {
                    // H and V give one LineTo per argument. Each needs two coords because the
                    // missing axis is copied from the current point.
                    verbsLength += commandArgs[i].length; //LineTo
                    coordsLength += commandArgs[i].length * 2;
                }
                break;
                case 'L':
                case 'l': {
                    verbsLength += commandArgs[i].length / 2; //LineTo
                    coordsLength += commandArgs[i].length;
                }
                break;
                case 'M':
                case 'm': {
                    verbsLength += commandArgs[i].length / 2; //MoveTo
                    coordsLength += commandArgs[i].length;
                }
                break;
                case 'S':
                case 's': {
                    verbsLength += commandArgs[i].length / 4; //CubicBezierTo
                    // S and s give one cubic per four arguments but six coords per cubic, because
                    // the first control point comes from the current point. "S 1 2 3 4" adds one
                    // verb and six coords.
                    coordsLength += commandArgs[i].length / 4 * 6;
                }
                break;
                case 'V':
                case 'v': {
                    verbsLength += commandArgs[i].length; //LineTo
                    coordsLength += commandArgs[i].length * 2;
                }
                break;
                case 'Q':
                case 'q': {
                    verbsLength += commandArgs[i].length / 4; //QuadraticBezierTo
                    coordsLength += commandArgs[i].length;
                }
                break;
                case 'T':
                case 't': {
                    verbsLength += commandArgs[i].length / 2; //QuadraticBezierTo
                    // T and t give one quadratic per argument pair, each with four coords: the
                    // current point as control point plus the end point. Two arguments therefore
                    // become four values.
                    coordsLength += commandArgs[i].length * 2;
                }
                break;
                case 'Z':
                case 'z':
                    verbsLength += 1; //Close
                    break;
                case 'A':
                case 'a': {
                    verbsLength += commandArgs[i].length / 6; //ArcTo
                    coordsLength += commandArgs[i].length / 3;
                }
                break;
            }
        }

        // The arrays are sized from the counts above; writing past these sizes in the second pass
        // would throw ArrayIndexOutOfBoundsException.
        coords = new long[coordsLength];
        verbs = new byte[verbsLength];
        int verbIndex = 0, coordsIndex = 0;
        // Current point, starting at (0,0). Lowercase commands add it to their arguments, and
        // commands that write coords leave it at the last point they wrote.
        long lastX = 0, lastY = 0;
        for (int i = 0; i < matches.getCount(); i++) {
            commands[i] = matches.get(i).getValue().charAt(0);
            commandArgs[i] = StringExtensions.split(StringExtensions.trim(StringExtensions.replace(StringExtensions.remove(matches.get(i).getValue(), 0, 1), "-", " -")), tempSplitter);
            switch (commands[i]) {
                case 'C':
                case 'c':
                    for (int n = 0; n < commandArgs[i].length; n++) {
                        // Every sixth argument starts a new cubic. Within one segment all three
                        // relative points share the same base, which moves to the previous
                        // segment's end point when the next segment starts. From (10,10), "c 1 1 2
                        // 2 3 3 1 0 2 0 3 0" gives (11,11) (12,12) (13,13), then (14,13) (15,13)
                        // (16,13).
                        if (n % 6 == 0) {
                            verbs[verbIndex++] = 5; //CubicBezierTo
                            if (n != 0) {
                                lastX = coords[coordsIndex - 2];
                                lastY = coords[coordsIndex - 1];
                            }
                        }
                        if (n % 2 == 0) {
                            coords[coordsIndex++] = CultureUtil.toLong(commandArgs[i][n]) + (commands[i] == 'C' ? 0 : lastX);
                        } else {
                            coords[coordsIndex++] = CultureUtil.toLong(commandArgs[i][n]) + (commands[i] == 'C' ? 0 : lastY);
                        }
                    }
                    lastX = coords[coordsIndex - 2];
                    lastY = coords[coordsIndex - 1];
                    break;
                case 'H':
                case 'h':
                    for (int n = 0; n < commandArgs[i].length; n++) {
                        verbs[verbIndex++] = 2; //LineTo
                        // Horizontal line: x is absolute or added to lastX, and y repeats lastY.
                        // lastX is updated after each argument, so "h 5 5" from x=0 ends at x=5
                        // and then at x=10.
                        coords[coordsIndex++] = CultureUtil.toLong(commandArgs[i][n]) + (commands[i] == 'H' ? 0 : lastX);
                        lastX = coords[coordsIndex - 1];
                        coords[coordsIndex++] = lastY;
                    }
                    break;
                case 'L':
                case 'l':
                    for (int n = 0; n < commandArgs[i].length; n++) {
                        if (n % 2 == 0) {
                            verbs[verbIndex++] = 2; //LineTo
                            // Unlike the cubic case, lastX and lastY are updated after every
                            // single coordinate, so each relative pair is measured from the
                            // previous pair: "l 1 0 1 0" from (0,0) reaches (1,0) and then (2,0).
                            coords[coordsIndex++] = CultureUtil.toLong(commandArgs[i][n]) + (commands[i] == 'L' ? 0 : lastX);
                            lastX = coords[coordsIndex - 1];
                        } else {
                            coords[coordsIndex++] = CultureUtil.toLong(commandArgs[i][n]) + (commands[i] == 'L' ? 0 : lastY);
                            lastY = coords[coordsIndex - 1];
                        }
                    }
                    break;
                case 'M':
                case 'm':
                    for (int n = 0; n < commandArgs[i].length; n++) {
                        if (n % 2 == 0) {
                            // Every pair of arguments becomes its own MoveTo, including the pairs
                            // after the first. Relative pairs are chained from the previous pair,
                            // as for L.
                            verbs[verbIndex++] = 1; //MoveTo
                            coords[coordsIndex++] = CultureUtil.toLong(commandArgs[i][n]) + (commands[i] == 'M' ? 0 : lastX);
                            lastX = coords[coordsIndex - 1];
                        } else {
                            coords[coordsIndex++] = CultureUtil.toLong(commandArgs[i][n]) + (commands[i] == 'M' ? 0 : lastY);
                            lastY = coords[coordsIndex - 1];
                        }
                    }
                    break;
                case 'S':
                case 's': {
                    for (int n = 0; n < commandArgs[i].length; n++) {
                        if (n % 4 == 0) {
                            verbs[verbIndex++] = 5; //CubicBezierTo
                            // The first control point of a smooth cubic is written as the current
                            // point itself, followed by the four parsed arguments as the second
                            // control point and the end point.
                            coords[coordsIndex++] = lastX;
                            coords[coordsIndex++] = lastY;
                            if (n != 0) {
                                lastX = coords[coordsIndex - 2];
                                lastY = coords[coordsIndex - 1];
                            }
                        }
                        if (n % 2 == 0) {
                            coords[coordsIndex++] = CultureUtil.toLong(commandArgs[i][n]) + (commands[i] == 'S' ? 0 : lastX);
                        } else {
                            coords[coordsIndex++] = CultureUtil.toLong(commandArgs[i][n]) + (commands[i] == 'S' ? 0 : lastY);
                        }
                    }
                    lastX = coords[coordsIndex - 2];
                    lastY = coords[coordsIndex - 1];
                }
                break;
                case 'V':
                case 'v':
                    for (int n = 0; n < commandArgs[i].length; n++) {
                        verbs[verbIndex++] = 2; //LineTo
                        coords[coordsIndex++] = lastX;
                        coords[coordsIndex++] = CultureUtil.toLong(commandArgs[i][n]) + (commands[i] == 'V' ? 0 : lastY);
                        lastY = coords[coordsIndex - 1];
                    }
                    break;
                case 'Q':
                case 'q': {
                    for (int n = 0; n < commandArgs[i].length; n++) {
                        if (n % 4 == 0) {
                            // Quadratics follow the cubic pattern with four arguments per segment:
                            // the control point then the end point, relative to the segment's
                            // start.
                            verbs[verbIndex++] = 4; //QuadraticBezierTo
                            if (n != 0) {
                                lastX = coords[coordsIndex - 2];
                                lastY = coords[coordsIndex - 1];
                            }
                        }
                        if (n % 2 == 0) {
                            coords[coordsIndex++] = CultureUtil.toLong(commandArgs[i][n]) + (commands[i] == 'Q' ? 0 : lastX);
                        } else {
                            coords[coordsIndex++] = CultureUtil.toLong(commandArgs[i][n]) + (commands[i] == 'Q' ? 0 : lastY);
                        }
                    }
                    lastX = coords[coordsIndex - 2];
                    lastY = coords[coordsIndex - 1];
                }
                break;
                case 'T':
                case 't': {
                    for (int n = 0; n < commandArgs[i].length; n++) {
                        if (n % 2 == 0) {
                            verbs[verbIndex++] = 4; //QuadraticBezierTo
                            // Each argument pair becomes a quadratic whose control point is the
                            // current point, followed by the parsed end point.
                            coords[coordsIndex++] = lastX;
                            coords[coordsIndex++] = lastY;
                            if (n != 0) {
                                lastX = coords[coordsIndex - 2];
                                lastY = coords[coordsIndex - 1];
                            }
                            coords[coordsIndex++] = CultureUtil.toLong(commandArgs[i][n]) + (commands[i] == 'T' ? 0 : lastX);
                        } else {
                            coords[coordsIndex++] = CultureUtil.toLong(commandArgs[i][n]) + (commands[i] == 'T' ? 0 : lastY);
                        }
                    }
                    lastX = coords[coordsIndex - 2];
                    lastY = coords[coordsIndex - 1];
                }
                break;
                case 'Z':
                case 'z':
                    // Close has no arguments. Advancing the index leaves the zero that new byte[]
                    // already holds, which is the close verb code.
                    verbIndex += 1; //Close
                    break;
            }
        }

        this.width = width;
        this.height = height;
    }

    /**
     * The copy is built through the field-by-field constructor, which keeps the given arrays, so
     * the copy and this object share verbs and coords. In-place edits such as resolveReferences
     * show in both, while setVerbs or setCoords on one object replaces only that object's
     * reference.
     */
    public PathData copy() {
        return new PathData(this.verbs, this.coords, this.width, this.height, this.fillRule, this.stroke, this.fill);
    }

    /**
     * Stores the arrays themselves, not copies. Callers must pass coords whose length matches the
     * argument counts of verbs.
     */
    public PathData(byte[] verbs, long[] coords, long width, long height, byte fillRule, boolean stroke, boolean fill) {
        this.width = width;
        this.height = height;
        this.verbs = verbs;
        this.coords = coords;
        this.fillRule = fillRule;
        this.stroke = stroke;
        this.fill = fill;
    }

    /**
     * Copies len entries of coords, starting at index start, into a new long array, while verbs is
     * kept as passed and not copied. start + len must lie within the list.
     */
    public PathData(byte[] verbs, List<Long> coords, int start, int len, long width, long height, byte fillRule, boolean stroke, boolean fill) {
        this.width = width;
        this.height = height;
        this.verbs = verbs;
        this.coords = new long[len];
        Long[] longCoords = new Long[len];
        coords.copyTo(start, longCoords, 0, len);
        // Each boxed Long is unboxed here, so a null entry in the range throws
        // NullPointerException.
        for (int i = 0; i < len; i++) {
            this.coords[i] = longCoords[i];
        }
        this.fillRule = fillRule;
        this.stroke = stroke;
        this.fill = fill;
    }


    /**
     * Builds a path from a parsed path element. A first pass sizes the arrays from the command
     * names. A second pass stores each command's verb and resolves every point, radius or angle
     * string into a long through GeometryDefinition.parseArgument with equationLookup and
     * guideFormulas. The element's width and height are scaled by 12700, and its fill rule, stroke
     * and fill flags are copied.
     */
    public PathData(PathElement pathElement, Dictionary<String, Integer> equationLookup, List<GuideFormula> guideFormulas) {
        // Counting verbs and coordinates
        int verbsLength = 0, coordsLength = 0;
        for (NamedElement elt : pathElement.getCommands()) {
            // Unrecognised names fall to the default and add no coords. They still count as a verb
            // below, so the verbs array always has one slot per command.
            switch (VERB_LOOKUP.getIndex(elt.getName())) {
                case 1:
                    coordsLength += 2;
                    break; // MoveTo
                case 2:
                    coordsLength += 2;
                    break; // LineTo
                case 3:
                    coordsLength += 4;
                    break; // ArcTo
                case 4:
                    coordsLength += 4;
                    break; // QuadBezTo
                case 5:
                    coordsLength += 6;
                    break; // CubicBezTo
                default:
                    break;
            }
            verbsLength += 1;
        }

        coords = new long[coordsLength];
        verbs = new byte[verbsLength];
        int verbIndex = 0, coordsIndex = 0;
        for (NamedElement pe : pathElement.getCommands()) {
            // VERB_NAMES gives the verb byte for the name, and that byte also picks how the
            // command's value object is cast below.
            byte verb = (byte) VERB_NAMES.indexOf(pe.getName());
            verbs[verbIndex++] = verb;
            switch (verb) {
                case 1: {
                    // Each verb expects a different value class: PointElement for moveTo,
                    // SinglePoint for lnTo, ArcGeometry for arcTo, PointPair for quadBezTo and
                    // ColorTriad for cubicBezTo. Any other class throws ClassCastException.
                    PointReference point = ((PointElement) pe.getValue()).getPoint();
                    coords[coordsIndex++] = resolveCoord(point.getX(), equationLookup, guideFormulas);
                    coords[coordsIndex++] = resolveCoord(point.getY(), equationLookup, guideFormulas);
                }
                break;
                case 2: {
                    PointReference point = ((SinglePoint) pe.getValue()).getPoint();
                    coords[coordsIndex++] = resolveCoord(point.getX(), equationLookup, guideFormulas);
                    coords[coordsIndex++] = resolveCoord(point.getY(), equationLookup, guideFormulas);
                }
                break;
                case 3: {
                    // Arc arguments are stored in the order width, height, start angle, swing
                    // angle, and toGeometry and resolveReferences read them back in that order.
                    ArcGeometry arc = (ArcGeometry) pe.getValue();
                    coords[coordsIndex++] = resolveCoord(arc.getWidth(), equationLookup, guideFormulas);
                    coords[coordsIndex++] = resolveCoord(arc.getHeight(), equationLookup, guideFormulas);
                    coords[coordsIndex++] = resolveCoord(arc.getStartAngle(), equationLookup, guideFormulas);
                    coords[coordsIndex++] = resolveCoord(arc.getSwingAngle(), equationLookup, guideFormulas);
                }
                break;
                case 4: {
                    PointPair pts = (PointPair) pe.getValue();
                    coords[coordsIndex++] = resolveCoord(pts.getFirstPoint().getX(), equationLookup, guideFormulas);
                    coords[coordsIndex++] = resolveCoord(pts.getFirstPoint().getY(), equationLookup, guideFormulas);
                    coords[coordsIndex++] = resolveCoord(pts.getSecondPoint().getX(), equationLookup, guideFormulas);
                    coords[coordsIndex++] = resolveCoord(pts.getSecondPoint().getY(), equationLookup, guideFormulas);
                }
                break;
                case 5: {
                    ColorTriad pts = (ColorTriad) pe.getValue();
                    coords[coordsIndex++] = resolveCoord(pts.getFirstPoint().getX(), equationLookup, guideFormulas);
                    coords[coordsIndex++] = resolveCoord(pts.getFirstPoint().getY(), equationLookup, guideFormulas);
                    coords[coordsIndex++] = resolveCoord(pts.getSecondPoint().getX(), equationLookup, guideFormulas);
                    coords[coordsIndex++] = resolveCoord(pts.getSecondPoint().getY(), equationLookup, guideFormulas);
                    coords[coordsIndex++] = resolveCoord(pts.getThirdPoint().getX(), equationLookup, guideFormulas);
                    coords[coordsIndex++] = resolveCoord(pts.getThirdPoint().getY(), equationLookup, guideFormulas);
                }
                break;
            }
        }

        // The cast truncates: a width of 1.5 becomes 19050, and 0.00001 becomes 0, which
        // toGeometry then treats as no width.
        width = (long) (pathElement.getWidth() * 12700.0);
        height = (long) (pathElement.getHeight() * 12700.0);
        fillRule = pathElement.getFillRule();
        stroke = pathElement.getStroke();
        fill = pathElement.getFill();
    }

    /**
     * Forwards one argument string to GeometryDefinition.parseArgument; it is static and
     * package-visible so other code can resolve values the same way.
     */
    static long resolveCoord(String value, Dictionary<String, Integer> equationLookup,
                             List<GuideFormula> guideFormulas) {
        return GeometryDefinition.parseArgument(value, equationLookup, guideFormulas);
    }

    /**
     * Returns the internal array itself, so writes into it change this path.
     */
    public long[] getCoords() {
        return coords;
    }

    public void setCoords(long[] value) {
        coords = value;
    }

    public long getWidth() {
        return width;
    }

    public void setWidth(long value) {
        width = value;
    }

    public long getHeight() {
        return height;
    }

    public void setHeight(long value) {
        height = value;
    }

    public boolean getFill() {
        return fill;
    }

    public void setFill(boolean value) {
        fill = value;
    }

    public byte getFillRule() {
        return fillRule;
    }

    public void setFillRule(byte value) {
        fillRule = value;
    }

    public boolean getStroke() {
        return stroke;
    }

    public void setStroke(boolean value) {
        stroke = value;
    }

    /**
     * Returns the internal array. Its length is the segment count, and it must stay in step with
     * coords.
     */
    public byte[] getVerbs() {
        return verbs;
    }

    public void setVerbs(byte[] value) {
        verbs = value;
    }

    /**
     * Maps the path onto the rectangle x, y, w, h. Each argument is evaluated through
     * geometry.evaluateValue with the guide arrays, scaled by w/width or h/height, divided by
     * 12700 and offset by x/12700 or y/12700. Segments are added to a fresh PathGeometry as lines,
     * arcs and cubic Béziers, and close[0] reports whether any Close verb was met.
     */
    public PathGeometry toGeometry(GeometryDefinition geometry, double[] guideValues, byte[] guideTypes, float x, float y, float w, float h, boolean[] close) {
        PathGeometry pathGeometry = new PathGeometry();
        double l = ((double) x) / 12700d;
        double t = ((double) y) / 12700d;

        int coordsIndex = 0;
        float lastX = 0;
        float lastY = 0;

        // Worked example: width 21600 and w 1270000 give xScale = 1270000 / 21600 / 12700 =
        // 100/21600, so a coordinate of 21600 lands 100 units right of l. With a width of 0 or
        // less, as after resolveReferences, xScale stays 1/12700 and coordinates scale like x
        // itself.
        long widthDivisor = width > 0 ? width : 1L;
        long heightDivisor = height > 0 ? height : 1L;
        double xScale = (1d / 12700d);
        double yScale = (1d / 12700d);
        if (width > 0) xScale = w / widthDivisor / 12700.0f;
        if (height > 0) yScale = h / heightDivisor / 12700.0f;

        // close must have at least one element. It is cleared first, so a path without Close
        // reports false.
        close[0] = false;

        for (byte verb : verbs) {
            switch (verb) {
                case 0: // Close
                    pathGeometry.endFigure();
                    close[0] = true;
                    break;
                case 1: { // MoveTo
                    // MoveTo adds nothing to the geometry; it only clears the open marks and sets
                    // the current point that the next segment starts from.
                    pathGeometry.clearOpenMarks();
                    lastX = (float) ((geometry.evaluateValue(guideValues, guideTypes, coords[coordsIndex++]) * xScale) + l);
                    lastY = (float) ((geometry.evaluateValue(guideValues, guideTypes, coords[coordsIndex++]) * yScale) + t);
                }
                break;
                case 2: { // LineTo
                    float xc = (float) ((geometry.evaluateValue(guideValues, guideTypes, coords[coordsIndex++]) * xScale) + l);
                    float yc = (float) ((geometry.evaluateValue(guideValues, guideTypes, coords[coordsIndex++]) * yScale) + t);
                    pathGeometry.addLine(lastX, lastY, xc, yc);
                    lastX = xc;
                    lastY = yc;
                }
                break;
                case 3: { // ArcTo
                    // Radii are scaled like coordinates but get no l or t offset, because they are
                    // sizes rather than positions.
                    float arcWr = (float) (geometry.evaluateValue(guideValues, guideTypes, coords[coordsIndex++]) * xScale);
                    float arcHr = (float) (geometry.evaluateValue(guideValues, guideTypes, coords[coordsIndex++]) * yScale);
                    // Angles are not scaled
                    float stAngle = geometry.evaluateAngle(guideValues, guideTypes, coords[coordsIndex++]);
                    float swAngle = geometry.evaluateAngle(guideValues, guideTypes, coords[coordsIndex++]);

                    // Arcs that are too small are skipped
                    if (MathHelper.abs(arcWr) + MathHelper.abs(arcHr) < 0.005)
                        break;

                    // Zero radii are nudged to 0.00001 so the centre-distance formula below never
                    // divides by zero when only one radius is zero.
                    if (arcHr == 0)
                        arcHr = 0.00001f;
                    if (arcWr == 0)
                        arcWr = 0.00001f;

                    // Angles from evaluateAngle are treated as degrees and converted to radians
                    // for the trigonometry.
                    double st = stAngle / 180.0f * Math.PI;
                    // With unequal scales the start and swing angles are projected again
                    if (xScale / yScale < 0.9999 || xScale / yScale > 1.0001) {
                        // Both ends are mapped through the scales. With xScale twice yScale, a 45
                        // degree start becomes atan2(sin 45, 2 cos 45), about 26.57 degrees. The
                        // end angle is projected the same way, and the swing is the difference.
                        double et = (stAngle + swAngle) / 180.0f * Math.PI;
                        double sPointx2 = MathHelper.cos(st) * xScale;
                        st = MathHelper.atan2(MathHelper.sin(st) * yScale, sPointx2);
                        stAngle = (float) (st * 180d / Math.PI);
                        double ePoint2x = MathHelper.cos(et) * xScale;
                        float swA = ((float) (MathHelper.atan2(MathHelper.sin(et) * yScale, ePoint2x) * 180d / Math.PI)) - stAngle;
                        // atan2 returns values from -180 to 180, so the projected swing can flip
                        // sign. Adding or subtracting 360 keeps its direction the same as the
                        // original swing.
                        if (swAngle < 0 && swA > 0)
                            swAngle = swA - 360.0f;
                        else if (swAngle > 0 && swA < 0)
                            swAngle = swA + 360.0f;
                        else
                            swAngle = swA;
                    }

                    // Unit direction of the start angle. The start point on the ellipse lies pcx
                    // along it from the centre, using the polar radius 1/sqrt(cos²/a² + sin²/b²).
                    double sPointx = MathHelper.cos(st);
                    double sPointy = MathHelper.sin(st);
                    // Distance from the ellipse centre to its point at the start angle
                    double pcx = MathHelper.sqrt(
                            1.0 / ((sPointx * sPointx / arcWr / arcWr) + (sPointy * sPointy / arcHr / arcHr)));
                    // The centre is the current point stepped back by pcx along the start
                    // direction, and the bounding box starts one radius left and up from the
                    // centre. With radii 10 and 10, start angle 0 and current point (50,50): pcx =
                    // 10, the centre is (40,50) and the box starts at (30,40), sized 20 by 20.
                    pathGeometry.addArc(((float) (lastX - sPointx * pcx)) - arcWr,
                            ((float) (lastY - sPointy * pcx)) - arcHr, arcWr * 2,
                            arcHr * 2, stAngle, swAngle);
                    // The new current point is read back from the geometry's last point. If the
                    // geometry holds fewer than two points, it falls back to (0,0).
                    if (pathGeometry.getPointCount() < 2)
                    {
                        lastY = 0;
                        lastX = 0;
                    }
                    else
                    {
                        PointF pointf = pathGeometry.getPoints()[pathGeometry.getPointCount() - 1].copy();
                        lastX = pointf.getX();
                        lastY = pointf.getY();
                    }

                }
                break;
                case 5: { // CubicBezierTo
                    float cx1 = (float) ((geometry.evaluateValue(guideValues, guideTypes, coords[coordsIndex++]) * xScale) + l);
                    float cy1 = (float) ((geometry.evaluateValue(guideValues, guideTypes, coords[coordsIndex++]) * yScale) + t);
                    float cx2 = (float) ((geometry.evaluateValue(guideValues, guideTypes, coords[coordsIndex++]) * xScale) + l);
                    float cy2 = (float) ((geometry.evaluateValue(guideValues, guideTypes, coords[coordsIndex++]) * yScale) + t);
                    float xc = (float) ((geometry.evaluateValue(guideValues, guideTypes, coords[coordsIndex++]) * xScale) + l);
                    float yc = (float) ((geometry.evaluateValue(guideValues, guideTypes, coords[coordsIndex++]) * yScale) + t);
                    pathGeometry.addBezier(lastX, lastY, cx1, cy1, cx2, cy2, xc, yc);
                    lastX = xc;
                    lastY = yc;
                }
                break;
                case 4: { // QuadraticBezierTo
                    float cx = (float) ((geometry.evaluateValue(guideValues, guideTypes, coords[coordsIndex++]) * xScale) + l);
                    float cy = (float) ((geometry.evaluateValue(guideValues, guideTypes, coords[coordsIndex++]) * yScale) + t);
                    float xc = (float) ((geometry.evaluateValue(guideValues, guideTypes, coords[coordsIndex++]) * xScale) + l);
                    float yc = (float) ((geometry.evaluateValue(guideValues, guideTypes, coords[coordsIndex++]) * yScale) + t);
                    // The quadratic is raised to a cubic: each control point lies two thirds of
                    // the way from an end point towards the quadratic control point. From (0,0)
                    // with control (3,3) and end (6,0), this gives (2,2) and (4,2).
                    float cx1 = (lastX + ((cx - lastX) * 2.0f / 3.0f));
                    float cy1 = (lastY + ((cy - lastY) * 2.0f / 3.0f));
                    float cx2 = (xc + ((cx - xc) * 2.0f / 3.0f));
                    float cy2 = (yc + ((cy - yc) * 2.0f / 3.0f));
                    pathGeometry.addBezier(lastX, lastY, cx1, cy1, cx2, cy2, xc, yc);
                    lastX = xc;
                    lastY = yc;
                }
                break;
            }
        }
        return pathGeometry;
    }


    /**
     * Rewrites coords in place through a PatternDecoder made from the current width and height,
     * alternating decodeLeft for x values and decodeRight for y values. Arcs pass their two radii
     * through readLeftSlot and readRightSlot and leave both angles untouched, while close and
     * unknown verbs consume nothing. width and height are then set to zero, which makes toGeometry
     * use its fixed 1/12700 scale; a second call would build the decoder from zero sizes. Because
     * copy shares coords, a copy's values change too.
     */
    public void resolveReferences(List<GuideFormula> guideFormulas, byte[] guideTypes) {
        int coordIdx = 0;
        PatternDecoder decoder = new PatternDecoder(width, height);
        for (byte verb : verbs) {
            switch (verb) {
                case 1: // MoveTo
                case 2: // LineTo
                    coords[coordIdx] = decoder.decodeLeft(guideFormulas, coords[coordIdx], guideTypes);
                    coordIdx += 1;
                    coords[coordIdx] = decoder.decodeRight(guideFormulas, coords[coordIdx], guideTypes);
                    coordIdx += 1;
                    break;

                case 3: // ArcTo
                    coords[coordIdx] = decoder.readLeftSlot(guideFormulas, coords[coordIdx], guideTypes);
                    coordIdx += 1;
                    coords[coordIdx] = decoder.readRightSlot(guideFormulas, coords[coordIdx], guideTypes);
                    coordIdx += 1; // stAngle = coords[i]
                    coordIdx += 1; // swAngle = coords[i]
                    break;
                case 4: // QuadraticBezierTo
                    coords[coordIdx] = decoder.decodeLeft(guideFormulas, coords[coordIdx], guideTypes);
                    coordIdx += 1;
                    coords[coordIdx] = decoder.decodeRight(guideFormulas, coords[coordIdx], guideTypes);
                    coordIdx += 1;
                    coords[coordIdx] = decoder.decodeLeft(guideFormulas, coords[coordIdx], guideTypes);
                    coordIdx += 1;
                    coords[coordIdx] = decoder.decodeRight(guideFormulas, coords[coordIdx], guideTypes);
                    coordIdx += 1;
                    break;
                case 5: // CubicBezierTo
                    coords[coordIdx] = decoder.decodeLeft(guideFormulas, coords[coordIdx], guideTypes);
                    coordIdx += 1;
                    coords[coordIdx] = decoder.decodeRight(guideFormulas, coords[coordIdx], guideTypes);
                    coordIdx += 1;
                    coords[coordIdx] = decoder.decodeLeft(guideFormulas, coords[coordIdx], guideTypes);
                    coordIdx += 1;
                    coords[coordIdx] = decoder.decodeRight(guideFormulas, coords[coordIdx], guideTypes);
                    coordIdx += 1;
                    coords[coordIdx] = decoder.decodeLeft(guideFormulas, coords[coordIdx], guideTypes);
                    coordIdx += 1;
                    coords[coordIdx] = decoder.decodeRight(guideFormulas, coords[coordIdx], guideTypes);
                    coordIdx += 1;
                    break;
                default:
                    break;
            }
        }
        height = 0;
        width = 0;
    }

    /// <summary>
/// Creates a Path data structure from string representation.
/// </summary>
/// <param name="data">Raw, not preprocessed representation of path data.</param>
/// <param name="width">Width of a bounding rectangle.</param>
/// <param name="height">Height of a bounding rectangle.</param>
/// <param name="equationLookup">Dictionary that maps equation names to corresponding indexes.</param>
/// <param name="guideFormulas">Source collection of guides.</param>
/// <param name="adjValues">Adjustment value collection.</param>
    public PathData(String data, long width, long height, Dictionary<String, Integer> equationLookup,
                    List<GuideFormula> guideFormulas, Dictionary<String, Long> adjValues) {

        // Each match is one command letter from the set, followed by at least one character that
        // is not such a letter, so the letters also split the string into commands. Unlike the SVG
        // parser, arguments are not split at '-'.
        MatchCollection matches = RegexHelper.matches(data, "[ABCFLMNQSTUVWXYZ][^ABCFLMNQSTUVWXYZ]+");
        char[] tempSplitter = new char[] { ' ', ',' };
        char[] commands = new char[matches.getCount()];
        String[][] commandArgs = new String[matches.getCount()][];
        int verbsLength = 0, coordsLength = 0;

        for (int i = 0; i < matches.getCount(); i++) {
            commands[i] = matches.get(i).getValue().charAt(0);
            // The argument text after the letter is trimmed and split on spaces and commas. The
            // second pass repeats this same expression, so both passes see identical tokens.
            commandArgs[i] = StringExtensions.split(StringExtensions.trim(StringExtensions.substring(matches.get(i).getValue(), 1)), tempSplitter);
            switch (commands[i]) {
                case 'C': {
                    verbsLength += commandArgs[i].length / 6; //CubicBezierTo
                    coordsLength += commandArgs[i].length;
                }
                break;
                case 'L': {
                    verbsLength += commandArgs[i].length / 2; //LineTo
                    coordsLength += commandArgs[i].length;
                }
                break;
                case 'M': {
                    verbsLength += commandArgs[i].length / 2; //MoveTo
                    coordsLength += commandArgs[i].length;
                }
                break;
                case 'Q': {
                    verbsLength += commandArgs[i].length / 4; //QuadraticBezierTo
                    coordsLength += commandArgs[i].length;
                }
                break;
                case 'Z': {
                    verbsLength += 1; //Close
                }
                break;
                case 'T':
                    // T and U keep four of every six arguments, dropping each group's first two.
                    // For one group that is length - 2: six arguments give one arc with four
                    // coords.
                    verbsLength += commandArgs[i].length / 6; //Arc
                    coordsLength += commandArgs[i].length - 2;
                    break;
                case 'U':
                    verbsLength += commandArgs[i].length / 6; //Arc
                    coordsLength += commandArgs[i].length - 2;
                    break;
                case 'W':
                    // A, B, V and W describe one arc with eight arguments (a bounding box, a start
                    // point and an end point), reduced to the four ArcTo values.
                    verbsLength += commandArgs[i].length / 8; //ArcTo
                    coordsLength += commandArgs[i].length / 2;
                    break;
                case 'B':
                    verbsLength += commandArgs[i].length / 8; //ArcTo
                    coordsLength += commandArgs[i].length / 2;
                    break;
                case 'V':
                    verbsLength += commandArgs[i].length / 8; //ArcTo
                    coordsLength += commandArgs[i].length / 2;
                    break;
                case 'A':
                    verbsLength += commandArgs[i].length / 8; //ArcTo
                    coordsLength += commandArgs[i].length / 2;
                    break;
                case 'X':
                    // X and Y turn each argument pair into one quarter-ellipse ArcTo with four
                    // coords, so n arguments give n/2 verbs and 2n coords.
                    verbsLength += commandArgs[i].length / 2; //Parallelogram
                    coordsLength += commandArgs[i].length * 2;
                    break;
                case 'Y':
                    verbsLength += commandArgs[i].length / 2; //Parallelogram
                    coordsLength += commandArgs[i].length * 2;
                    break;
            }
        }

        coords = new long[coordsLength];
        verbs = new byte[verbsLength];
        int verbIndex = 0, coordsIndex = 0;
        long lastX = 0, lastY = 0;
        // Start angles for X and Y segments, in the same units as the other angles, where 60000 is
        // one degree: 16200000 is 270, 10800000 is 180 and 5400000 is 90 degrees. The segment
        // counter selects the entry.
        long[] cdX = new long[] { 16200000, 16200000, 5400000, 5400000 };//up
        long[] cdY = new long[] { 0, 10800000, 10800000, 0 };//up
        // Scratch buffer for the eight numbers of an A, B, V or W arc, reused for each such
        // command.
        long[] otherwCoords = new long[8];
        // Counts X and Y segments across the whole string, not per command. It picks the start
        // angle and, by its parity, the swing direction.
        int parallelSegmens = 0;
        for (int i = 0; i < matches.getCount(); i++) {
            commands[i] = matches.get(i).getValue().charAt(0);
            commandArgs[i] = StringExtensions.split(StringExtensions.trim(StringExtensions.substring(matches.get(i).getValue(), 1)), tempSplitter);
            switch (commands[i]) {
                case 'A':
                case 'B':
                case 'V':
                case 'W':
                    int j = 0;
                    for (int n = 0; n < commandArgs[i].length; n++) {
                        // An argument starting with a digit is parsed as a number. Anything else,
                        // including a leading minus, is taken as a key into adjValues.
                        boolean parameter1 = (commandArgs[i][n].charAt(0) >= '0') && (commandArgs[i][n].charAt(0) <= '9');
                        otherwCoords[j++] = !parameter1 ? adjValues.get_Item(commandArgs[i][n]).longValue() :
                                CultureUtil.parseLong( commandArgs[i][n]);
                    }
                    // One ArcTo is written per command, matching the length / 8 counted for an
                    // eight-argument command.
                    verbs[verbIndex++] = 3; //ArcTo
                    // Start and end angles come from where the start point (values 4 and 5) and
                    // the end point (values 6 and 7) lie around the box centre. For box
                    // 0,0,100,100 with start (100,50) and end (50,100), they are 0 and 90 degrees,
                    // so the arc stores start 0 and swing 5400000.
                    int startAngle =quadrantAngle(otherwCoords[0],otherwCoords[1],otherwCoords[2],otherwCoords[3],otherwCoords[4],otherwCoords[5]);
                    int swingAngle =quadrantAngle(otherwCoords[0],otherwCoords[1],otherwCoords[2],otherwCoords[3],otherwCoords[6],otherwCoords[7]);
                    // The stored extents are the box's width and height, x2 - x1 and y2 - y1.
                    coords[coordsIndex++] = (long)(otherwCoords[2] - otherwCoords[0]);
                    coords[coordsIndex++] = (long)(otherwCoords[3] - otherwCoords[1]);
                    // quadrantAngle returns whole degrees, and multiplying by 60000 gives the
                    // angle units used elsewhere. The swing is the end angle minus the start
                    // angle, negative when the end angle is smaller.
                    coords[coordsIndex++] = startAngle * 60000;
                    coords[coordsIndex++] = (swingAngle - startAngle) * 60000;
                    break;

                case 'C':
                    for (int n = 0; n < commandArgs[i].length; n++) {
                        if (n % 6 == 0) {
                            verbs[verbIndex++] = 5; //CubicBezierTo
                        }
                        coords[coordsIndex++] = GeometryDefinition.parseArgument(commandArgs[i][n], equationLookup, guideFormulas);
                    }
                    break;

                case 'T':
                    for (int n = 0; n < commandArgs[i].length; n++) {
                        if (n % 6 == 0) {
                            verbs[verbIndex++] = 3; //ArcTo
                            // Skipping two indices drops the first two values of each six-argument
                            // group, so the arc keeps values 3 to 6. "T 0 0 10 20 0 90" writes one
                            // arc with arguments 10, 20, 0, 90.
                            n += 2;
                        }
                        coords[coordsIndex++] = GeometryDefinition.parseArgument(commandArgs[i][n], equationLookup, guideFormulas);
                    }
                    break;
                case 'U':
                    for (int n = 0; n < commandArgs[i].length; n++) {
                        if (n % 6 == 0) {
                            verbs[verbIndex++] = 3; //ArcTo
                            n += 2;
                        }
                        coords[coordsIndex++] = GeometryDefinition.parseArgument(commandArgs[i][n], equationLookup, guideFormulas);
                    }
                    break;
                case 'L':
                    for (int n = 0; n < commandArgs[i].length; n++) {
                        boolean parameter = (commandArgs[i][n].charAt(0) >= '0') && (commandArgs[i][n].charAt(0) <= '9');
                        if (n % 2 == 0) {
                            verbs[verbIndex++] = 2; //LineTo
                        }
                        coords[coordsIndex++] = GeometryDefinition.parseArgument(commandArgs[i][n], equationLookup, guideFormulas);
                        if (n % 2 == 0) {
                            // Besides the parsed coordinate, the raw number or adjValues entry is
                            // kept in lastX and lastY as the current point that X and Y segments
                            // measure from.
                            lastX = !parameter ? adjValues.get_Item(commandArgs[i][n]).longValue() : CultureUtil.parseLong(commandArgs[i][n]);
                        } else {
                            lastY = !parameter ? adjValues.get_Item(commandArgs[i][n]).longValue() : CultureUtil.parseLong(commandArgs[i][n]);
                        }
                    }
                    break;

                case 'M':
                    // The first pair is a MoveTo and every later pair a LineTo, so "M 0 0 10 0 10
                    // 10" gives verbs 1, 2, 2, matching the length / 2 counted earlier.
                    verbs[verbIndex++] = 1; //MoveTo
                    for (int n = 0; n < commandArgs[i].length; n++) {
                        boolean parameter = (commandArgs[i][n].charAt(0) >= '0') && (commandArgs[i][n].charAt(0) <= '9');
                        if (n > 1 && n % 2 == 0) {
                            verbs[verbIndex++] = 2; //LineTo
                        }
                        coords[coordsIndex++] = GeometryDefinition.parseArgument(commandArgs[i][n], equationLookup, guideFormulas);
                        if (n % 2 == 0) {
                            lastX = !parameter ? adjValues.get_Item(commandArgs[i][n]).longValue() : CultureUtil.parseLong(commandArgs[i][n]);
                        } else {
                            lastY = !parameter ? adjValues.get_Item(commandArgs[i][n]).longValue() : CultureUtil.parseLong(commandArgs[i][n]);

                        }
                    }
                    break;

                case 'Q':
                    for (int n = 0; n < commandArgs[i].length; n++) {
                        if (n % 4 == 0) {
                            verbs[verbIndex++] = 4; //QuadraticBezierTo
                        }
                        coords[coordsIndex++] = GeometryDefinition.parseArgument(commandArgs[i][n], equationLookup, guideFormulas);
                    }
                    break;
                case 'Z':
                    // Close is written explicitly here, whereas the SVG parser relies on the zero
                    // already in the slot.
                    verbs[verbIndex++] = 0; //Close
                    break;
                case 'X':
                    for (int n = 0; n < commandArgs[i].length; n++) {
                        boolean parameter = (commandArgs[i][n].charAt(0) >= '0') && (commandArgs[i][n].charAt(0) <= '9');
                        if (n % 2 == 0) {
                            // Each X segment measures its radii as the distance from the current
                            // point to the target. From (0,0) to (10,20), a first segment stores
                            // 10, 20, start 16200000 and swing -5400000.
                            long opp = !parameter ? adjValues.get_Item(commandArgs[i][n]).longValue() : CultureUtil.parseLong(commandArgs[i][n]);
                            verbs[verbIndex++] = 3;//ArcTo
                            parallelSegmens++;
                            coords[coordsIndex++] = MathHelper.absLong(lastX - opp);
                            lastX = opp;
                        } else {
                            long opp = !parameter ? adjValues.get_Item(commandArgs[i][n]).longValue() : CultureUtil.parseLong(commandArgs[i][n]);
                            coords[coordsIndex++] = MathHelper.absLong(lastY - opp);
                            lastY = opp;
                            // Start angles repeat every four segments
                            coords[coordsIndex++] = parallelSegmens <= 4 ? cdX[parallelSegmens - 1] : cdX[(parallelSegmens - 1) % 4];
                            // Odd segment counts sweep -90 degrees and even ones +90, so
                            // consecutive X segments alternate direction.
                            coords[coordsIndex++] = ((long)(parallelSegmens % 2 == 0 ? 5400000 : -5400000));
                        }
                    }
                    break;

                case 'Y':
                    for (int n = 0; n < commandArgs[i].length; n++) {
                        boolean parameter = (commandArgs[i][n].charAt(0) >= '0') && (commandArgs[i][n].charAt(0) <= '9');
                        if (n % 2 == 0) {

                            long opp = !parameter ? adjValues.get_Item(commandArgs[i][n]).longValue() :
                                    CultureUtil.parseLong( commandArgs[i][n]);
                            // Y segments work like X segments but take their start angles from cdY
                            // and sweep the other way. As the first X or Y segment, (0,0) to
                            // (10,20) stores 10, 20, 0 and 5400000.
                            verbs[verbIndex++] = 3;//ArcTo
                            parallelSegmens++;
                            coords[coordsIndex++] = MathHelper.absLong(lastX-opp);
                            parameter = opp < lastX;
                            lastX = opp;
                        } else {

                            long opp = !parameter ? adjValues.get_Item(commandArgs[i][n]).longValue() :
                                    CultureUtil.parseLong( commandArgs[i][n]);
                            coords[coordsIndex++] = MathHelper.absLong(lastY - opp);
                            lastY = opp;
                            // Start angles repeat every four segments
                            coords[coordsIndex++] = parallelSegmens <= 4 ? cdY[parallelSegmens-1] : cdY[(parallelSegmens - 1) % 4];
                            coords[coordsIndex++] = ((long)(parallelSegmens % 2 == 0 ? -5400000 : 5400000));
                        }
                    }
                    break;
            }


        }

        // A zero width or height becomes 21600; other values, negative ones included, are kept.
        this.width = width != 0 ? width : 21600L;
        this.height = height != 0 ? height : 21600L;
    }

    /**
     * Returns the angle, in whole degrees from 0 to 360, of point (x3, y3) around the centre of
     * the box (x1, y1)-(x2, y2), measured from the +x direction towards +y. The point's
     * coordinates are taken as absolute values, and the centre is floored.
     */
    int quadrantAngle(long x1, long y1, long x2, long y2, long x3, long y3) {

        // Angle offsets of the four quadrants
        int offset[] = {0, -180, 180, -360};

        long cx = MathHelper.absLong(x3);
        long cy = MathHelper.absLong(y3);
        int mcx = (int)MathHelper.floor((double)(x1 + x2) / 2.0);
        int mcy = (int)MathHelper.floor((double)(y1 + y2) / 2.0);

        int quadrant = 0;
        // Quadrant 1 has x greater and y greater or equal; 2 has x less or equal and y greater; 3
        // has x less and y less or equal; 4 has x greater or equal and y less than the centre.
        // Only the centre itself matches none, leaves quadrant 0 and reaches the cpointx == 0
        // return of 0.
        if( cx > mcx && cy >= mcy)
            quadrant = 1;
        else if (cx <= mcx && cy > mcy)
            quadrant = 2;
        else if (cx < mcx && cy <= mcy)
            quadrant = 3;
        else if (cx >= mcx && cy < mcy)
            quadrant = 4;


        // Distances from the centre along each axis. Points on an axis are answered exactly by the
        // checks below instead of through atan.
        int cpointy = (int)MathHelper.absLong(cy- mcy);
        int cpointx = (int)MathHelper.absLong(cx - mcx);

        //palpable singularities
        if(quadrant==1 && cpointy==0)
            return 0;
        else if(quadrant==2 && cpointx==0)
            return 90;
        else if(quadrant==3 && cpointy==0)
            return 180;
        else if(quadrant==4 && cpointx==0)
            return 270;
        else if(cpointx==0)
            return 0;

        // atan of dy/dx gives 0 to 90 degrees, and each quadrant maps it: 1 keeps it, 2 gives 180
        // - a, 3 gives a + 180, 4 gives 360 - a. For a 0..100 box, point (100,100) gives 45 and
        // point (0,100) gives 180 - 45 = 135.
        double angle = (MathHelper.atan((double) cpointy / cpointx) * 180 / Math.PI);
        angle = quadrant % 2 == 0 ? -offset[quadrant-1] - angle : angle + offset[quadrant-1];
        // MathHelper.round brings the result to whole degrees before the cast to int.
        return (int)MathHelper.round(angle);
    }
}
