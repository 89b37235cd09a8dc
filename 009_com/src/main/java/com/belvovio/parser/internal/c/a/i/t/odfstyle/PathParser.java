/*
 * Turns a path string of single-letter commands and numbers into an array of graphic elements.
 * parse first runs separateCommands so that letters and minus signs stand as their own
 * space-separated tokens, then walks the tokens, picks an element type from the current command
 * letter and hands the token array and a running index to one reader method. Each reader parses
 * its numbers with ExpressionEvaluator, applies the X and Y scales and the offset, stores the
 * result on the element and returns the index parse continues from. A letter stays current until
 * another letter appears, so a run of numbers after one letter yields several elements of the same
 * kind.
 */
package com.belvovio.parser.internal.c.a.i.t.odfstyle;

import com.belvovio.parser.internal.graphics.PointF;
import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;
import com.belvovio.parser.internal.opendocument.objects.graphic.Anchor;
import com.belvovio.parser.internal.opendocument.objects.graphic.Clip;
import com.belvovio.parser.internal.opendocument.objects.graphic.Curve;
import com.belvovio.parser.internal.opendocument.objects.graphic.Element2;
import com.belvovio.parser.internal.opendocument.objects.graphic.Frame;
import com.belvovio.parser.internal.opendocument.objects.graphic.Freeform;
import com.belvovio.parser.internal.opendocument.objects.graphic.GraphicFill;
import com.belvovio.parser.internal.opendocument.objects.graphic.GraphicFrame;
import com.belvovio.parser.internal.opendocument.objects.graphic.GraphicPlaceholder;
import com.belvovio.parser.internal.opendocument.objects.graphic.Hyperlink;
import com.belvovio.parser.internal.opendocument.objects.graphic.Line;
import com.belvovio.parser.internal.opendocument.objects.graphic.Rectangle2;
import com.belvovio.parser.internal.core.engine.common.runtime.collections.Generic.ItemList;
import com.belvovio.parser.internal.core.engine.common.tools.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.engine.common.tools.Exceptions.BaseException;
import com.belvovio.parser.internal.core.common.impl.tools.expressions.ExpressionEvaluator;
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

/**
 * Path parser
 */
public final class PathParser {
    /**
     * Valid path characters
     */
    private static final String VALID_PATH_COMMANDS = "ABCFHLMNQSTUVWXYZabcfhlmnqstuvwxyz";
    /**
     * Valid path characters with delimiters
     */
    private static final String VALID_PATH_COMMANDS_WITH_DELIMITERS = "ABCFHLMNQSTUVWXYZabcfhlmnqstuvwxyz-";
    /**
     * Command Index
     */
    private static final KeywordIndex commandIndex = new KeywordIndex("l", "L", "m", "M", "u", "U", "c", "C", "b", "B",
            "v", "V", "H", "h", "w", "W", "z", "Z", "n", "N", "f", "F", "s", "S", "y", "Y", "x", "X");

    /**
     * Parses the path string and returns a collection of graphic elements
     *
     * @param path     path string
     * @param parent   parent node
     * @param scaleX   X scale
     * @param scaleY   Y scale
     * @param offset   offset
     * @param isClip   for Clip
     * @return Returns graphics elements
     */
    public static Element2[] parse(String path, OdfNode parent, double scaleX, double scaleY, PointF offset, boolean isClip) {
        // Spacing is normalised first so that one split on spaces yields one token per letter or
        // number, e.g. "M10 20L30 40" becomes "M 10 20 L 30 40".
        String tempPath = separateCommands(path);
        ItemList<Element2> graphicsElements = new ItemList<>();
        // curCharacter keeps its value across loop passes, so numbers that follow a command's
        // arguments without a new letter are read as another instance of the same command.
        String curCharacter = StringHelper.empty;
        String[] split = StringHelper.splitChar(tempPath, ' ');
        // i is the cursor shared with the readers: each reader gets it and returns the position
        // after what it read.
        int i = 0;
        while (i < split.length) {
            String tempCharacter = StringHelper.trimWhitespace(split[i]);
            int startIndex = i;
            // Only a one-character token from the letter set counts as a command and is consumed
            // here; any other token is left in place as an argument for the current command. A, Q
            // and T in either case pass this check but are not among the keywords given to
            // commandIndex.
            if (tempCharacter.length() == 1 && StringHelper.containsString(VALID_PATH_COMMANDS, tempCharacter)) {
                i++;
                curCharacter = tempCharacter;
            }
            Element2 graphicsElement = null;
            // Case labels come in pairs that follow the keyword order in commandIndex, lowercase
            // first except for H/h. In each pair the uppercase letter makes the element visible,
            // and the readers drop the offset for an element that is not visible.
            switch (commandIndex.indexOf(curCharacter)) {
                case 0:
                case 1: {
                    // L and l: a Clip whose region is a single point read from two numbers.
                    graphicsElement = new Clip(parent);
                    ((Clip) graphicsElement).setVisible("L".equals(curCharacter));
                    i = readLineTo(split, i, (Clip) graphicsElement, (float) scaleX, (float) scaleY, offset);
                    break;
                }
                case 2:
                case 3: {
                    // M and m: a GraphicFill whose origin is set from two numbers.
                    graphicsElement = new GraphicFill(parent);
                    ((GraphicFill) graphicsElement).setVisible("M".equals(curCharacter));
                    i = readMoveTo(split, i, (GraphicFill) graphicsElement, (float) scaleX, (float) scaleY, offset);
                    break;
                }
                case 4:
                case 5: {
                    // U and u: a Rectangle2 whose bounds come from six numbers; its kind is set to
                    // 3 only after the reader has filled it.
                    graphicsElement = new Rectangle2(parent);
                    ((Rectangle2) graphicsElement).setVisible("U".equals(curCharacter));
                    i = readAngleEllipse(split, i, (Rectangle2) graphicsElement, (float) scaleX, (float) scaleY, offset);
                    ((Rectangle2) graphicsElement).setKind(3);
                    break;
                }
                case 6:
                case 7: {
                    // C and c: a Curve built from as many numeric x y pairs as follow, so its
                    // argument count is not fixed.
                    graphicsElement = new Curve(parent);
                    ((Curve) graphicsElement).setVisible("C".equals(curCharacter));
                    i = readPolyline(split, i, (Curve) graphicsElement, (float) scaleX, (float) scaleY, offset);
                    break;
                }
                case 8:
                case 9: {
                    // B and b: a Line read from eight numbers.
                    graphicsElement = new Line(parent);
                    ((Line) graphicsElement).setVisible("B".equals(curCharacter));
                    i = readCubicCurve(split, i, (Line) graphicsElement, (float) scaleX, (float) scaleY, offset);
                    break;
                }
                case 10:
                case 11: {
                    // V and v depend on isClip: inside a clip they give an enabled Clip from a
                    // single y value, otherwise a Line from eight numbers that is stroked and not
                    // filled.
                    if (isClip) {
                        graphicsElement = new Clip(parent);
                        ((Clip) graphicsElement).setVisible("V".equals(curCharacter));
                        ((Clip) graphicsElement).setEnabled(true);
                        i = readVerticalLineTo(split, i, (Clip) graphicsElement, (float) scaleX, (float) scaleY, offset);
                    } else {
                        graphicsElement = new Line(parent);
                        ((Line) graphicsElement).setVisible("V".equals(curCharacter));
                        i = readCubicCurve(split, i, (Line) graphicsElement, (float) scaleX, (float) scaleY, offset);
                        ((Line) graphicsElement).setStroked(true);
                        ((Line) graphicsElement).setFilled(false);
                    }
                    break;
                }
                case 12:
                case 13: {
                    // H and h: an inverted Clip set from a single x value.
                    graphicsElement = new Clip(parent);
                    ((Clip) graphicsElement).setVisible("H".equals(curCharacter));
                    ((Clip) graphicsElement).setInverted(true);
                    i = readHorizontalLineTo(split, i, (Clip) graphicsElement, (float) scaleX, (float) scaleY, offset);
                    break;
                }
                case 14:
                case 15: {
                    // W and w: a Line from eight numbers, stroked and filled, so it differs from
                    // the non-clip V only in the fill flag.
                    graphicsElement = new Line(parent);
                    ((Line) graphicsElement).setVisible("W".equals(curCharacter));
                    i = readCubicCurve(split, i, (Line) graphicsElement, (float) scaleX, (float) scaleY, offset);
                    ((Line) graphicsElement).setStroked(true);
                    ((Line) graphicsElement).setFilled(true);
                    break;
                }
                case 16:
                case 17: {
                    // Z, N and F, and S outside a clip, create an element without reading any
                    // numbers. They advance only because their letter was consumed, so a number
                    // right after one of them leaves i equal to startIndex and raises the
                    // unexpected-token exception.
                    graphicsElement = new Hyperlink(parent);
                    break;
                }
                case 18:
                case 19: {
                    graphicsElement = new Frame(parent);
                    break;
                }
                case 20:
                case 21: {
                    graphicsElement = new GraphicPlaceholder(parent);
                    break;
                }
                case 22:
                case 23: {
                    if (!isClip) {
                        graphicsElement = new GraphicFrame(parent);
                    } else {
                        // Freeform is passed to readCubicCurve, which takes a Line, so Freeform
                        // must be a Line subtype; its eight numbers fill start, end and two
                        // control points.
                        graphicsElement = new Freeform(parent);
                        ((Freeform) graphicsElement).setVisible("S".equals(curCharacter));
                        i = readCubicCurve(split, i, (Freeform) graphicsElement, (float) scaleX, (float) scaleY, offset);
                    }
                    break;
                }
                case 24:
                case 25: {
                    // Y and y give an Anchor at one point that is not locked; X and x below do the
                    // same but lock it.
                    graphicsElement = new Anchor(parent);
                    ((Anchor) graphicsElement).setVisible("Y".equals(curCharacter));
                    ((Anchor) graphicsElement).setLocked(false);
                    i = readPoint(split, i, (Anchor) graphicsElement, (float) scaleX, (float) scaleY, offset);
                    break;
                }
                case 26:
                case 27: {
                    graphicsElement = new Anchor(parent);
                    ((Anchor) graphicsElement).setVisible("X".equals(curCharacter));
                    ((Anchor) graphicsElement).setLocked(true);
                    i = readPoint(split, i, (Anchor) graphicsElement, (float) scaleX, (float) scaleY, offset);
                    break;
                }
            }
            // Reached when curCharacter selects none of the cases above.
            if (graphicsElement == null) {
                throw new BaseException(StringHelper.formatWithArgs("Unknown character - {0}", new Object[]{curCharacter}));
            }
            // Stops an endless loop: if this pass consumed neither a command letter nor any
            // argument, the same token at i would be examined again on every pass.
            if (i == startIndex) {
                throw new BaseException(StringHelper.formatWithArgs("Unexpected token - {0}", new Object[]{tempCharacter}));
            }
            // Elements are appended in the order their commands appear in the path.
            graphicsElements.addItem(graphicsElement);
        }
        return graphicsElements.toArray(new Element2[0]);
    }

    /**
     * Inserts spaces between commands and numbers
     *
     * @param path path
     * @return Returns corrected path string
     */
    public static String separateCommands(String path) {
        // Each character of the set gets its own pass over the whole string, and each insertion
        // lengthens tempPath, so every position is taken from the current string rather than the
        // input.
        String tempPath = path;
        for (int i = 0; i < VALID_PATH_COMMANDS_WITH_DELIMITERS.length(); i++) {
            int index = StringHelper.indexOfCharFrom(tempPath, VALID_PATH_COMMANDS_WITH_DELIMITERS.charAt(i), 0);
            while (index > -1) {
                int nextIndex = index;
                int leftIndex = index - 1;
                int rightIndex = index + 1;
                if (tempPath.length() > rightIndex) {
                    // A space goes after a letter unless one is already there; a minus sign gets
                    // none after it so that it stays attached to its number, e.g. "10-5" becomes
                    // "10 -5".
                    if (tempPath.charAt(rightIndex) != ' ' && tempPath.charAt(index) != '-') {
                        tempPath = StringHelper.insertString(tempPath, rightIndex, " ");
                    }
                    // nextIndex is taken before any space is inserted on the left. When the
                    // character is last in the string nextIndex stays at index, so after a left
                    // insertion the search may find it once more, and then the space already
                    // before it stops a second insertion.
                    nextIndex = rightIndex;
                }
                // A space is added before the character only when leftIndex > 0, that is, when it
                // sits at position 2 or later; at position 1, as in "1M", nothing is inserted
                // before it.
                if (leftIndex > 0 && tempPath.charAt(leftIndex) != ' ') {
                    tempPath = StringHelper.insertString(tempPath, index, " ");
                }
                index = StringHelper.indexOfCharFrom(tempPath, VALID_PATH_COMMANDS_WITH_DELIMITERS.charAt(i), nextIndex + 1);
            }
        }
        return tempPath;
    }

    /**
     * Reads "L" offset_x offset_y command
     *
     * @param path   path
     * @param index  string index pointer
     * @param clip   clip
     * @param scaleX X scale
     * @param scaleY Y scale
     * @param coord  coordinate offset
     * @return Returns the new index
     */
    private static int readLineTo(String[] path, int index, Clip clip, float scaleX, float scaleY, PointF coord) {
        // For a lowercase command the element is invisible and the offset is swapped for the empty
        // point, so only uppercase coordinates are shifted by the offset.
        if (!clip.isVisible()) {
            coord = PointF.getEmpty();
        }
        // Two tokens, at index and index + 1, must exist; checking before parsing turns a short
        // array into an ArgumentException2 instead of an array index error.
        if (index + 1 >= path.length) {
            throw new ArgumentException2("The LineTo have two arguments");
        }
        float x = 0;
        float y = 0;
        float[] xArr = {0};
        // tryParse reports success through its return value and writes the number into the
        // one-element array; the negation makes xParseRes true on failure.
        boolean xParseRes = !ExpressionEvaluator.tryParse(path[index++], xArr);
        x = xArr[0];
        if (xParseRes) {
            throw new ArgumentException2("The LineTo x argument expected numeric");
        }
        float[] yArr = {0};
        boolean yParseRes = !ExpressionEvaluator.tryParse(path[index++], yArr);
        y = yArr[0];
        if (yParseRes) {
            throw new ArgumentException2("The LineTo y argument expected numeric");
        }
        // Example for L: x 3, y 4, scales 2 and 0.5 and offset (10, 20) give the region (16, 22).
        clip.setRegion(new PointF(x * scaleX + coord.getX(), y * scaleY + coord.getY()));
        return index;
    }

    /**
     * Reads "V" offset_y command
     *
     * @param path   path
     * @param index  string index pointer
     * @param clip   clip
     * @param scaleX X scale
     * @param scaleY Y scale
     * @param coord  coordinate offset
     * @return Returns the new index
     */
    private static int readVerticalLineTo(String[] path, int index, Clip clip, float scaleX, float scaleY, PointF coord) {
        if (!clip.isVisible()) {
            coord = PointF.getEmpty();
        }
        // Only one token is needed here, so the bound check is index >= path.length.
        if (index >= path.length) {
            throw new ArgumentException2("The LineTo have two arguments");
        }
        float x = 0;
        float y = 0;
        float[] yArr = {0};
        boolean yParseRes = !ExpressionEvaluator.tryParse(path[index++], yArr);
        y = yArr[0];
        if (yParseRes) {
            throw new ArgumentException2("The LineTo y argument expected numeric");
        }
        // x stays 0 and is neither scaled nor offset, so the region is (0, y * scaleY + offset y).
        clip.setRegion(new PointF(x, y * scaleY + coord.getY()));
        return index;
    }

    /**
     * Reads "H" offset_x command
     *
     * @param path   path
     * @param index  string index pointer
     * @param clip   clip
     * @param scaleX X scale
     * @param scaleY Y scale
     * @param coord  coordinate offset
     * @return Returns the new index
     */
    private static int readHorizontalLineTo(String[] path, int index, Clip clip, float scaleX, float scaleY, PointF coord) {
        if (!clip.isVisible()) {
            coord = PointF.getEmpty();
        }
        // As in readVerticalLineTo, a single token is needed.
        if (index >= path.length) {
            throw new ArgumentException2("The LineTo have two arguments");
        }
        float x = 0;
        float y = 0;
        float[] xArr = {0};
        boolean xParseRes = !ExpressionEvaluator.tryParse(path[index++], xArr);
        x = xArr[0];
        if (xParseRes) {
            throw new ArgumentException2("The LineTo x argument expected numeric");
        }
        // y stays 0 here, giving the region (x * scaleX + offset x, 0).
        clip.setRegion(new PointF(x * scaleX + coord.getX(), y));
        return index;
    }

    /**
     * Reads "M" offset_x offset_y command
     *
     * @param path   path
     * @param index  string index pointer
     * @param move   move
     * @param scaleX X scale
     * @param scaleY Y scale
     * @param coord  coordinate offset
     * @return Returns the new index
     */
    private static int readMoveTo(String[] path, int index, GraphicFill move, float scaleX, float scaleY, PointF coord) {
        if (!move.isVisible()) {
            coord = PointF.getEmpty();
        }
        // Two tokens must exist, as in readLineTo.
        if (index + 1 >= path.length) {
            throw new ArgumentException2("The MoveTo have two arguments");
        }
        float x = 0;
        float y = 0;
        float[] xArr = {0};
        boolean xParseRes = !ExpressionEvaluator.tryParse(path[index++], xArr);
        x = xArr[0];
        if (xParseRes) {
            throw new ArgumentException2("The MoveTo x argument expected numeric");
        }
        float[] yArr = {0};
        boolean yParseRes = !ExpressionEvaluator.tryParse(path[index++], yArr);
        y = yArr[0];
        if (yParseRes) {
            throw new ArgumentException2("The MoveTo y argument expected numeric");
        }
        // Same arithmetic as readLineTo, but the point becomes the GraphicFill's origin rather
        // than a clip region.
        move.setOrigin(new PointF(x * scaleX + coord.getX(), y * scaleY + coord.getY()));
        return index;
    }

    /**
     * Reads "U" center_offset_x center_offset_y radius_x radius_y start_angle end_angle command
     *
     * @param path    path
     * @param index   string index pointer
     * @param ellipse ellipse
     * @param scaleX  X scale
     * @param scaleY  Y scale
     * @param coord   coordinate offset
     * @return Returns the new index
     */
    private static int readAngleEllipse(String[] path, int index, Rectangle2 ellipse, float scaleX, float scaleY, PointF coord) {
        if (!ellipse.isVisible()) {
            coord = PointF.getEmpty();
        }
        // index + 5 must be a valid position, so six tokens from index onward are required.
        if (index + 5 >= path.length) {
            throw new ArgumentException2("The AngleEllipse have six arguments");
        }
        float x = 0;
        float y = 0;
        float width = 0;
        float height = 0;
        float angle_st = 0;
        float angle_e = 0;
        float[] xArr = {0};
        boolean xParseRes = !ExpressionEvaluator.tryParse(path[index++], xArr);
        x = xArr[0];
        if (xParseRes) {
            throw new ArgumentException2("The AngleEllipse x argument expected numeric");
        }
        float[] yArr = {0};
        boolean yParseRes = !ExpressionEvaluator.tryParse(path[index++], yArr);
        y = yArr[0];
        if (yParseRes) {
            throw new ArgumentException2("The AngleEllipse y argument expected numeric");
        }
        float[] widthArr = {0};
        boolean widthParseRes = !ExpressionEvaluator.tryParse(path[index++], widthArr);
        width = widthArr[0];
        if (widthParseRes) {
            throw new ArgumentException2("The AngleEllipse width argument expected numeric");
        }
        float[] heightArr = {0};
        boolean heightParseRes = !ExpressionEvaluator.tryParse(path[index++], heightArr);
        height = heightArr[0];
        if (heightParseRes) {
            throw new ArgumentException2("The AngleEllipse height argument expected numeric");
        }
        float[] angle_stArr = {0};
        boolean angle_stParseRes = !ExpressionEvaluator.tryParse(path[index++], angle_stArr);
        angle_st = angle_stArr[0];
        if (angle_stParseRes) {
            throw new ArgumentException2("The AngleEllipse startAngle argument expected numeric");
        }
        float[] endArr = {0};
        boolean endParseRes = !ExpressionEvaluator.tryParse(path[index++], endArr);
        angle_e = endArr[0];
        if (endParseRes) {
            throw new ArgumentException2("The AngleEllipse endAngle argument expected numeric");
        }
        // The first four numbers are a centre and two radii; the bounds start at centre minus
        // radius and span twice the radius. Example: centre (10, 20), radii (5, 3), scales 2 and
        // 1, offset (100, 50) give x 110, y 67, width 20, height 6.
        float mainX = x * scaleX;
        float mainY = y * scaleY;
        float radX = width * scaleX;
        float radY = height * scaleY;
        ellipse.setBounds(new RectangleF(coord.getX() + (mainX - radX), coord.getY() + (mainY - radY), radX * 2.0F, radY * 2.0F));
        // The start and end angles are stored unscaled and without offset through setX and setY.
        ellipse.setX(angle_st);
        ellipse.setY(angle_e);
        return index;
    }

    /**
     * Reads "C" x y x y ... command as a sequence of points, stopping at the first non-numeric value
     *
     * @param path   path
     * @param index  string index pointer
     * @param curve  curve
     * @param scaleX X scale
     * @param scaleY Y scale
     * @param coord  coordinate offset
     * @return Returns the new index
     */
    private static int readPolyline(String[] path, int index, Curve curve, float scaleX, float scaleY, PointF coord) {
        if (!curve.isVisible()) {
            coord = PointF.getEmpty();
        }
        // tempIndex records the token last examined and becomes the return value, so parse resumes
        // at the token that stopped the loop.
        int tempIndex = index;
        ItemList<PointF> points = new ItemList<>();
        for (int i = tempIndex; i < path.length; i += 2) {
            float x = 0;
            tempIndex = i;
            float[] xArr = {0};
            // A non-numeric x ends the run; with tempIndex at that token, parse then treats it as
            // a command letter or as an argument for the current command.
            if (!ExpressionEvaluator.tryParse(path[i], xArr)) {
                break;
            }
            x = xArr[0];
            tempIndex = i + 1;
            // When x is the last token no y exists; the loop ends with tempIndex at path.length
            // and that lone x is not added.
            if (path.length > i + 1) {
                float y = 0;
                float[] yArr = {0};
                // A non-numeric y ends the run after x has been read, leaving tempIndex on that y
                // token.
                if (!ExpressionEvaluator.tryParse(path[i + 1], yArr)) {
                    break;
                }
                y = yArr[0];
                PointF p = new PointF(x * scaleX, y * scaleY);
                points.addItem(new PointF(p.getX() + coord.getX(), p.getY() + coord.getY()));
            }
        }
        // points is empty when the first token is not numeric, and the curve then gets a
        // zero-length array.
        curve.setPoints(points.toArray(new PointF[0]));
        return tempIndex;
    }

    /**
     * Reads a command with four points: x1 y1 x2 y2 x3 y3 x4 y4
     *
     * @param path   path
     * @param index  string index pointer
     * @param line   line
     * @param scaleX X scale
     * @param scaleY Y scale
     * @param coord  coordinate offset
     * @return Returns the new index
     */
    private static int readCubicCurve(String[] path, int index, Line line, float scaleX, float scaleY, PointF coord) {
        if (!line.isVisible()) {
            coord = PointF.getEmpty();
        }
        // index + 7 must be a valid position, so eight tokens from index onward are required.
        if (index + 7 >= path.length) {
            throw new ArgumentException2("The AngleEllipse have eight arguments");
        }
        float x0 = 0;
        float y0 = 0;
        float x1 = 0;
        float y1 = 0;
        float x2 = 0;
        float y2 = 0;
        float x3 = 0;
        float y3 = 0;
        float[] x0Arr = {0};
        boolean x0ParseRes = !ExpressionEvaluator.tryParse(path[index++], x0Arr);
        x0 = x0Arr[0];
        if (x0ParseRes) {
            throw new ArgumentException2("The AngleEllipse x1 argument expected numeric");
        }
        float[] y0Arr = {0};
        boolean y0ParseRes = !ExpressionEvaluator.tryParse(path[index++], y0Arr);
        y0 = y0Arr[0];
        if (y0ParseRes) {
            throw new ArgumentException2("The AngleEllipse y1 argument expected numeric");
        }
        float[] x1Arr = {0};
        boolean x1ParseRes = !ExpressionEvaluator.tryParse(path[index++], x1Arr);
        x1 = x1Arr[0];
        if (x1ParseRes) {
            throw new ArgumentException2("The AngleEllipse x2 argument expected numeric");
        }
        float[] y1Arr = {0};
        boolean y1ParseRes = !ExpressionEvaluator.tryParse(path[index++], y1Arr);
        y1 = y1Arr[0];
        if (y1ParseRes) {
            throw new ArgumentException2("The AngleEllipse y2 argument expected numeric");
        }
        float[] x2Arr = {0};
        boolean x2ParseRes = !ExpressionEvaluator.tryParse(path[index++], x2Arr);
        x2 = x2Arr[0];
        if (x2ParseRes) {
            throw new ArgumentException2("The AngleEllipse x3 argument expected numeric");
        }
        float[] y2Arr = {0};
        boolean y2ParseRes = !ExpressionEvaluator.tryParse(path[index++], y2Arr);
        y2 = y2Arr[0];
        if (y2ParseRes) {
            throw new ArgumentException2("The AngleEllipse y3 argument expected numeric");
        }
        float[] x3Arr = {0};
        boolean x3ParseRes = !ExpressionEvaluator.tryParse(path[index++], x3Arr);
        x3 = x3Arr[0];
        if (x3ParseRes) {
            throw new ArgumentException2("The AngleEllipse x4 argument expected numeric");
        }
        float[] y3Arr = {0};
        boolean y3ParseRes = !ExpressionEvaluator.tryParse(path[index++], y3Arr);
        y3 = y3Arr[0];
        if (y3ParseRes) {
            throw new ArgumentException2("The AngleEllipse y4 argument expected numeric");
        }
        // Every pair gets the same scale and offset; e.g. with scale 2 on both axes and offset (1,
        // 1) the pair (3, 4) becomes (7, 9).
        float tempX1 = x0 * scaleX + coord.getX();
        float tempY1 = y0 * scaleY + coord.getY();
        float tempX2 = x1 * scaleX + coord.getX();
        float tempY2 = y1 * scaleY + coord.getY();
        float tempX3 = x2 * scaleX + coord.getX();
        float tempY3 = y2 * scaleY + coord.getY();
        float tempX4 = x3 * scaleX + coord.getX();
        float tempY4 = y3 * scaleY + coord.getY();
        // The pairs map in reading order to start, end, control1 and control2, so the two control
        // points are the last four numbers of the command.
        line.setStart(new PointF(tempX1, tempY1));
        line.setEnd(new PointF(tempX2, tempY2));
        line.setControl1(new PointF(tempX3, tempY3));
        line.setControl2(new PointF(tempX4, tempY4));
        return index;
    }

    /**
     * Reads "X" or "Y" offset_x offset_y command
     *
     * @param path   path
     * @param index  string index pointer
     * @param node   node
     * @param scaleX X scale
     * @param scaleY Y scale
     * @param coord  coordinate offset
     * @return Returns the new index
     */
    private static int readPoint(String[] path, int index, Anchor node, float scaleX, float scaleY, PointF coord) {
        if (!node.isVisible()) {
            coord = PointF.getEmpty();
        }
        // Two tokens must exist, as in readLineTo.
        if (index + 1 >= path.length) {
            throw new ArgumentException2("The AngleEllipse have eight arguments");
        }
        float x = 0;
        float y = 0;
        float[] xArr = {0};
        boolean xParseRes = !ExpressionEvaluator.tryParse(path[index++], xArr);
        x = xArr[0];
        if (xParseRes) {
            throw new ArgumentException2("The AngleEllipse x argument expected numeric");
        }
        float[] yArr = {0};
        boolean yParseRes = !ExpressionEvaluator.tryParse(path[index++], yArr);
        y = yArr[0];
        if (yParseRes) {
            throw new ArgumentException2("The AngleEllipse y argument expected numeric");
        }
        float tempX1 = x * scaleX + coord.getX();
        float tempY1 = y * scaleY + coord.getY();
        // The scaled and shifted point becomes the Anchor's position; the visible and locked flags
        // were set by parse before this call.
        node.setPosition(new PointF(tempX1, tempY1));
        return index;
    }
}
