/*
 * Turns an SVG transform attribute string into a matrix and merges it into a parsed node, and
 * builds viewBox matrices for preserveAspectRatio-style alignment. parseTransformCommands splits
 * the string into an ordered list of TransformCommand entries. Translate offsets, rotation centres
 * and matrix e/f go through the LengthResolver, while angles and scale factors are parsed as plain
 * numbers. parseTransform then folds that list into one BlackColor, and applyTransform converts
 * the result and merges it into the node. One shared keyword index both dispatches transform names
 * (positions 0 to 5) and picks alignment keywords (6 to 14) in the two viewBox methods.
 */
package com.belvovio.parser.internal.c.a.i.t.svgpath;

import com.belvovio.parser.internal.bitmap.Bounds;
import com.belvovio.parser.internal.bitmap.Rectangle3;
import com.belvovio.parser.internal.c.a.i.t.calendar.CultureInfo;
import com.belvovio.parser.internal.rendering.collections.ObjectList;
import com.belvovio.parser.internal.drawing.convert.MatrixConverter;
import com.belvovio.parser.internal.c.a.i.t.element.BaseNode;
import com.belvovio.parser.internal.c.a.i.t.element.CompositePath;
import com.belvovio.parser.internal.c.a.i.t.element.FigurePath;
import com.belvovio.parser.internal.c.a.i.t.element.TextRun;
import com.belvovio.parser.internal.c.a.i.t.geometry2.BlackColor;
import com.belvovio.parser.internal.c.a.i.t.paint.Matrix;
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.svg.element.SvgElement;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.rendering.util2.Single2;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

class TransformParser {
    /**
     * Resolves length strings to numbers for translate offsets, rotation centres and matrix
     * translation terms.
     */
    private LengthResolver lengthResolver;

    /**
     * Order is significant: parseTransform switches on positions 0 to 5 and the viewBox methods on
     * 6 to 14, so inserting or reordering entries changes their behaviour. Only the plain skew is
     * listed, because skewX and skewY are rewritten to it before lookup.
     */
    private static final KeywordIndex keywords = new KeywordIndex("rotate", "translate", "scale", "shear", "skew", "matrix",
            "xMinYMin", "xMinYMid", "xMinYMax", "xMidYMin", "xMidYMid", "xMidYMax", "xMaxYMin", "xMaxYMid", "xMaxYMax");

    TransformParser(LengthResolver lengthResolver) {
        this.lengthResolver = lengthResolver;
    }

    /**
     * Parses with the invariant culture so the decimal separator does not depend on the default
     * locale; on success the number is left in values[0].
     */
    static boolean tryParseValues(String type, float[] values) {
        return Single2.tryParse(type, 164, CultureInfo.getInvariantCulture(), values);
    }

    /**
     * Falls back to defaultValue whenever the text does not parse, so the zero pre-set into
     * values[0] is never returned on failure.
     */
    static float parseFloatOrDefault(String type, float defaultValue) {
        float[] values = new float[1];
        values[0] = 0.0f;
        if (tryParseValues(type, values)) {
            return values[0];
        } else {
            return defaultValue;
        }
    }

    static float parseFloat(String type) {
        return parseFloatOrDefault(type, 0);
    }


    /**
     * Composite paths and text runs keep the transform as a property: an existing matrix is
     * multiplied in place by the parsed one, otherwise the parsed one is stored. Figure paths get
     * the matrix applied directly, and other node types are left unchanged.
     */
    void applyTransform(SvgElement svgElement, BaseNode pathElement, Bounds bounds) {
        Matrix totalMatrix = MatrixConverter.convertFromMatrix(parseTransform(svgElement.getAttributes().get("transform").toString(), bounds));
        if (pathElement instanceof CompositePath) {
            CompositePath compositeElement = (CompositePath) pathElement;
            Matrix elementMatrix = compositeElement.getTransform();
            if (elementMatrix != null)
                elementMatrix.multiply(totalMatrix);
            else
                compositeElement.setTransform(totalMatrix);
        } else if (pathElement instanceof FigurePath) {
            FigurePath figureElement = (FigurePath) pathElement;
            figureElement.applyTransform(totalMatrix);
        } else if (pathElement instanceof TextRun) {
            TextRun textElement = (TextRun) pathElement;
            Matrix elementMatrix = textElement.getTransform();
            if (elementMatrix != null)
                elementMatrix.multiply(totalMatrix);
            else
                textElement.setTransform(totalMatrix);
        }
    }

    /**
     * Commands are applied one after another in the order parsed. Any RuntimeException during
     * parsing or folding, such as an index past the end of a short values array, discards all
     * partial work and returns a fresh BlackColor.
     */
    BlackColor parseTransform(String transform, Bounds bounds) {
        try {
            BlackColor result = new BlackColor();
            ObjectList<TransformCommand> transformtions = parseTransformCommands(transform, bounds);

            for (int i = 0; i < transformtions.size(); i++) {
                TransformCommand command = transformtions.get(i);
                String type = command.command;
                float[] values = command.values;
                switch (keywords.indexOf(type)) {
                    case 0 :
                        // Single-value rotations still carry two values, and only the first, the
                        // angle, is used.
                        result.rotate(values[0]);
                        break;
                    case 1 :
                        result.translate(values[0], values[1]);
                        break;
                    case 2 :
                        result.scale(values[0], values[1]);
                        break;
                    case 3 :
                        result.shear(values[0], values[1]);
                        break;
                    case 4 :
                        // Angles in degrees become shear factors through their tangent: skewX(45)
                        // arrives as {45, 0} and becomes shear(1, 0).
                        result.shear((float) MathHelper.tan(values[0] / 180 * Math.PI), (float) MathHelper.tan(values[1] / 180 * Math.PI));
                        break;
                    case 5 :
                        // The six parsed values are passed in the order they appeared and composed
                        // onto the running result.
                        result.multiply(new BlackColor(values[0], values[1], values[2], values[3], values[4], values[5]));
                        break;
                }
            }
            return result;
        } catch (RuntimeException e) {
            return new BlackColor();
        }
    }


    /**
     * The input is split on command names, leaving only each command's parenthesised parameter
     * text. The name is then recovered by locating that text in the original string and walking
     * backwards, and entries are appended in source order.
     */
    ObjectList<TransformCommand> parseTransformCommands(String transform, Bounds bounds) {
        ObjectList<TransformCommand> transformtions = new ObjectList<TransformCommand>();

        String[] commands = StringHelper.split(transform, new String[] {"rotate", "translate", "scale", "shear", "skewX", "skewY", "skew", "matrix"}, 1);
        int cnt = 0;
        int start = 0;
        int searchFrom = 0;
        for (int index = 0; index < commands.length; index++) {
            String cmd = commands[index];

            if (StringHelper.trim(cmd).length() == 0) {
                continue;
            }

            // walk back from the parameters to the start of the command name
            int end = transform.indexOf(cmd, searchFrom);
            // searchFrom moves past each match, so a later command with identical parameter text,
            // as in scale(2) scale(2), maps to its own occurrence instead of the first.
            searchFrom = end + cmd.length();
            // Starting at the first parameter character, walk left through the name until a space,
            // comma or ')' is met, or down to index 0. Example: in "translate(10,20) rotate(45)"
            // the piece "(45)" starts at 23 and the walk stops at the space at 16.
            for (int c = end; c >= 0; c--) {
                if ((transform.charAt(c)) == ' ' || (transform.charAt(c)) == ',' || (transform.charAt(c)) == ')') {
                    start = c;
                    break;
                } else {
                    start = c;
                }
            }
            // The substring may still start with the separator found above, so it is trimmed and
            // stripped of parentheses and commas; the example gives " rotate" and then "rotate".
            String command = StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.trim(StringHelper.substring(transform, start, end - start)), "(", StringHelper.EMPTY), ")", StringHelper.EMPTY), ",", StringHelper.EMPTY);
            String cmdparms = StringHelper.trim(StringHelper.replace(StringHelper.replace(cmd, "(", StringHelper.EMPTY), ")", StringHelper.EMPTY));
            // Rotate, scale, shear and skew values are plain numbers, while translate values go
            // through the length resolver.
            boolean absolute = !"translate".equals(command) && !"matrix".equals(command);
            String[] pair = StringHelper.split(cmdparms, new String[] {",", " "}, 1);
            // One or two values take this branch. With three or more, only rotate and matrix
            // produce an entry, and any other command is dropped.
            if (pair.length <= 2) {
                float x = absolute ? parseFloat(pair[0]) : lengthResolver.resolveLength(pair[0], StringHelper.EMPTY, null);
                float y;
                if (pair.length > 1) {
                    y = absolute ? parseFloat(pair[1]) : lengthResolver.resolveLength(pair[1], StringHelper.EMPTY, null);
                } else {
                    // A missing second value defaults to 0 for translate and to the first value
                    // otherwise, so scale(2) becomes {2, 2}.
                    y = command.equals("translate") ? 0 : x;
                }
                if ("skewX".equals(command)) {
                    // skewX(a) and skewY(a) become a single skew with the angle in the x or y
                    // slot.
                    transformtions.insert(cnt++, new TransformCommand("skew", new float[] {x, 0}));
                } else if ("skewY".equals(command)) {
                    transformtions.insert(cnt++, new TransformCommand("skew", new float[] {0, x}));
                } else {
                    transformtions.insert(cnt++, new TransformCommand(command, new float[] {x, y}));
                }
            } else if ((pair.length == 3) && "rotate".equals(command)) {
                // rotate(angle, cx, cy) is expanded into translate, rotate and the inverse translate
                transformtions.insert(cnt++, new TransformCommand("translate", new float[] {lengthResolver.resolveLength(pair[1], StringHelper.EMPTY, null), lengthResolver.resolveLength(pair[2], StringHelper.EMPTY, null)}));
                transformtions.insert(cnt++, new TransformCommand("rotate", new float[] {parseFloat(pair[0])}));
                transformtions.insert(cnt++, new TransformCommand("translate", new float[] {-lengthResolver.resolveLength(pair[1], StringHelper.EMPTY, null), -lengthResolver.resolveLength(pair[2], StringHelper.EMPTY, null)}));
            } else if ("matrix".equals(command)) {
                // Six values are expected. a and d fall back to 1 and b and c to 0 when a value
                // does not parse, while e and f are resolved as lengths.
                transformtions.insert(cnt++, new TransformCommand("matrix", new float[] {parseFloatOrDefault(pair[0], 1), parseFloat(pair[1]), parseFloat(pair[2]), parseFloatOrDefault(pair[3], 1),
                        lengthResolver.resolveLength(pair[4], StringHelper.EMPTY, null), lengthResolver.resolveLength(pair[5], StringHelper.EMPTY, null)}));
            }
        }
        return transformtions;
    }


    /**
     * Maps viewBox (x, y, width, height) onto a width by height viewport. With "none" each axis is
     * scaled on its own. Otherwise the scale is uniform and fits the limiting axis, and the
     * keyword decides where the spare space goes; equal aspect ratios take the second branch with
     * a zero offset.
     */
    static Matrix computeViewBoxMatrix(float[] viewBox, float width, float height, String aspectRatio) {
        Matrix matrix = new Matrix();

        float aspectRatioVB = viewBox[2] / viewBox[3];
        float aspectRatioImg = width / height;
        if ("none".equals(aspectRatio)) {
            matrix.scale(width / viewBox[2], height / viewBox[3]);
            matrix.translate(-viewBox[0], -viewBox[1]);
        } else {
            if (aspectRatioVB < aspectRatioImg) {
                // The viewBox is relatively narrower, so height limits the scale. The horizontal
                // offset is none for xMin (6 to 8), half the gap for xMid (9 to 11), and the full
                // gap for xMax or any unknown keyword. Example: viewBox 0 0 100 100 into 200 by
                // 100 gives scale 1 and an xMid offset of -(100 - 200) / 2 = 50.
                float subFactor = height / viewBox[3];
                matrix.scale(subFactor, subFactor);
                switch (keywords.indexOf(aspectRatio)) {
                    case 6 :
                    case 7 :
                    case 8 :
                        matrix.translate(-viewBox[0], -viewBox[1]);
                        break;
                    case 9 :
                    case 10 :
                    case 11 :
                        matrix.translate(-viewBox[0] - (viewBox[2] - ((width * viewBox[3]) / height)) / 2.0f, -viewBox[1]);
                        break;
                    case 12 :
                    case 13 :
                    case 14 :
                    default:
                        matrix.translate(-viewBox[0] - (viewBox[2] - ((width * viewBox[3]) / height)), -viewBox[1]);
                        break;
                }
            } else {
                // Width limits the scale here. YMin (6, 9, 12) gets no vertical offset, YMid (7,
                // 10, 13) half the gap, and YMax or unknown keywords the full gap.
                float subFactor = width / viewBox[2];
                matrix.scale(subFactor, subFactor);
                switch (keywords.indexOf(aspectRatio)) {
                    case 6 :
                    case 9 :
                    case 12 :
                        matrix.translate(-viewBox[0], -viewBox[1]);
                        break;
                    case 7 :
                    case 10 :
                    case 13 :
                        matrix.translate(-viewBox[0], -viewBox[1] - (viewBox[3] - ((height * viewBox[2]) / width)) / 2.0f);
                        break;
                    case 8 :
                    case 11 :
                    case 14 :
                    default:
                        matrix.translate(-viewBox[0], -viewBox[1] - (viewBox[3] - ((height * viewBox[2]) / width)));
                        break;
                }
            }
        }
        return matrix;
    }

    /**
     * Squeezes one axis of the viewBox by the ratio of the two aspect ratios, working about the
     * viewBox origin by translating to it first and back at the end. "none" returns the identity.
     * Unlike computeViewBoxMatrix, a keyword with no alignment case adds no offset.
     */
    public static Matrix computeAspectMatrix(float width, float height, Rectangle3 viewBox, String par) {
        Matrix result = new Matrix();
        float widthHeigh = width / height;
        float viewboxAspect = viewBox.getWidth() / viewBox.getHeight();
        if ("none".equals(par)) {
            // no aspect correction: identity matrix
        } else {
            result.translate(-viewBox.getX(), -viewBox.getY(), 1);
            if (widthHeigh < viewboxAspect) {
                // Example: a 100 by 200 target (ratio 0.5) and a 100 by 100 viewBox give an x
                // scale of 0.5 and an xMid offset of (100 - 0.5 * 100) / 2 = 25.
                result.scale(widthHeigh / viewboxAspect, 1, 1);
                switch (keywords.indexOf(par)) {
                    case 9 :
                    case 10 :
                    case 11 :
                        result.translate((viewBox.getWidth() - (widthHeigh * viewBox.getHeight())) / 2, 0, 1);

                        break;
                    case 12 :
                    case 13 :
                    case 14 :
                        result.translate(viewBox.getWidth() - (widthHeigh * viewBox.getHeight()), 0, 1);

                        break;
                }
            } else {

                // The y axis is squeezed instead, and the offset follows the vertical part of the
                // keyword.
                result.scale(1, viewboxAspect / widthHeigh, 1
                );
                switch (keywords.indexOf(par)) {
                    case 7 :
                    case 10 :
                    case 13 :
                        result.translate(0,
                                (viewBox.getHeight() - (viewBox.getWidth() / widthHeigh)) / 2,
                                1);

                        break;
                    case 8 :
                    case 11 :
                    case 14 :
                        result.translate(0,
                                viewBox.getHeight() - (viewBox.getWidth() / widthHeigh),
                                1);

                        break;
                }
            }
            result.translate(viewBox.getX(), viewBox.getY(), 1);
        }
        return result;
    }

}
