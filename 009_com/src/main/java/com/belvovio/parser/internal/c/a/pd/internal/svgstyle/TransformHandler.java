/*
 * Converts an SVG transform attribute into a matrix for a render element, and builds the matrix
 * that maps a viewBox into a viewport. parseTransformList turns the text into an ordered map of
 * named value arrays keyed 0, 1, 2 and so on. parseTransform replays that map onto one Matrix, and
 * applyTransform attaches the result to the element. Both matrix builders dispatch on positions in
 * the shared transformKeywords list.
 */
package com.belvovio.parser.internal.c.a.pd.internal.svgstyle;

import com.belvovio.parser.internal.core.lib.pd.internal.conversion.BoundsUtils;
import com.belvovio.parser.internal.core.lib.pd.internal.drawing.TransformMatrix;
import com.belvovio.parser.internal.c.a.pd.internal.foundation.rendering.RenderElement;
import com.belvovio.parser.internal.core.lib.pd.internal.foundation.rendering.TransformableElement;
import com.belvovio.parser.internal.core.lib.pd.internal.foundation.rendering.TransformableGroup;
import com.belvovio.parser.internal.core.lib.pd.internal.geometry.Matrix;
import com.belvovio.parser.internal.core.lib.pd.internal.globalization.CultureInfo;
import com.belvovio.parser.internal.core.lib.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.core.lib.pd.internal.ms.System.MathUtils;
import com.belvovio.parser.internal.core.lib.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.core.lib.pd.internal.nodes.SvgNode;
import com.belvovio.parser.internal.core.lib.pd.internal.svgdom.SvgElement;
import com.belvovio.parser.internal.core.lib.pd.internal.util.KeywordMap;
import com.belvovio.parser.internal.core.lib.pd.internal.util.Operators;

import java.util.HashMap;
import java.util.Map;

class TransformHandler {

    /**
     * Parses translate values, rotation centres and the last two matrix values as lengths.
     */
    private LengthConverter context;
    /**
     * Entries 0 to 5 are transform names and entries 6 to 13 are alignment values, and both
     * switches depend on these positions. xMaxYMax is not listed, so it always reaches the default
     * branches.
     */
    private final static KeywordMap transformKeywords = new KeywordMap("rotate", "translate", "scale", "shear", "skew", "matrix",
            "xMinYMin", "xMinYMid", "xMinYMax", "xMidYMin", "xMidYMid", "xMidYMax", "xMaxYMin", "xMaxYMid");

    TransformHandler(LengthConverter context) {
        this.context = context;
    }

    /**
     * Requires a transform attribute, because its value is read with toString() before any check.
     * A group that already has a transform gets the parsed matrix multiplied into it in place,
     * while a plain transformable element has its transform replaced.
     */
    void applyTransform(SvgElement svgElement, RenderElement e, SvgNode parent) {
        TransformMatrix transform = BoundsUtils.toMatrix(parseTransform(svgElement.attributes.get("transform").toString(), parent.getOwnerNode()));
        // A null from castAs is treated as no match, so the element case is tried next.
        TransformableGroup g0 = Operators.castAs(e, TransformableGroup.class);
        if (g0 != null) {
            if (g0.getTransform() != null) {
                g0.getTransform().multiply(transform);
            } else {
                g0.setTransform(transform);
            }
        } else {
            TransformableElement p = Operators.castAs(e, TransformableElement.class);
            if (p != null) {
                p.setTransform(transform);
            }
        }
    }

    /**
     * Keys are read from 0 up to size minus 1, so entries apply in text order, and names not in
     * the list match no case. Any RuntimeException discards every entry, including ones already
     * applied, and returns the identity matrix.
     */
    Matrix parseTransform(String value, SvgNode node) {
        try {
            Matrix result = new Matrix();
            Map<Integer, NamedValues> transformList = parseTransformList(value, node.getOwnerNode());
            for (int i = 0; i < transformList.size(); i++) {
                NamedValues transform = transformList.get(i);
                final String key = transform.name;
                final float[] values = transform.values;
                switch (transformKeywords.indexOf(key)) {
                    case 0: {
                        result.rotate(values[0]);
                        break;
                    }
                    case 1: {
                        result.translate(values[0], values[1]);
                        break;
                    }
                    case 2: {
                        result.scale(values[0], values[1]);
                        break;
                    }
                    case 3: {
                        result.shear(values[0], values[1]);
                        break;
                    }
                    // skew(45, 0) becomes shear(tan(pi/4), 0), which is about shear(1, 0).
                    case 4: {
                        // skew angles are given in degrees
                        result.shear((float) MathUtils.tan(values[0] / 180.0F * 3.141592653589793), (float) MathUtils.tan(values[1] / 180.0F * 3.141592653589793));
                        break;
                    }
                    case 5: {
                        result.multiply(new Matrix(values[0], values[1], values[2], values[3], values[4], values[5]));
                        break;
                    }
                }
            }
            return result;
        } catch (RuntimeException ex) {
            return new Matrix();
        }
    }

    /**
     * Splitting on the keywords leaves tokens that are parameter groups such as "(10,20) ", and
     * each keyword is recovered from the text before its token. Three values are kept only for
     * rotate, and more than three only for matrix; any other such entry is dropped.
     */
    Map<Integer, NamedValues> parseTransformList(String value, SvgNode node) {
        Map<Integer, NamedValues> result = new HashMap();
        String[] tokens = StringUtils.split(value, new String[]{"rotate", "translate", "scale", "shear", "skewX", "skewY", "skew", "matrix"}, 1);
        int j = 0;
        int pos = 0;
        int searchFrom = 0;
        for (int t = 0; t < tokens.length; ++t) {
            String token = tokens[t];
            if (StringUtils.trim(token).length() != 0) {
                // Searching on from the previous match stops rotate(2) scale(2) from finding the
                // first "(2)" twice.
                int end = value.indexOf(token, searchFrom);
                searchFrom = end + token.length();

                // walk back to the start of the keyword preceding the parameters
                for (int i = end; i >= 0; --i) {
                    // In "translate(10,20) rotate(45)" the second token starts at 23 and the walk
                    // stops at the space at 16; when no separator is found, pos ends at 0.
                    pos = i;
                    if (value.charAt(i) == ' ' || value.charAt(i) == ',' || value.charAt(i) == ')') {
                        break;
                    }
                }

                // The text between pos and the token, here " rotate", is trimmed and stripped of
                // brackets and commas.
                String key = StringUtils.replace(StringUtils.replace(StringUtils.replace(StringUtils.trim(StringUtils.substring(value, pos, end - pos)), "(", StringUtils.EMPTY), ")", StringUtils.EMPTY), ",", StringUtils.EMPTY);
                String parameterString = StringUtils.trim(StringUtils.replace(StringUtils.replace(token, "(", StringUtils.EMPTY), ")", StringUtils.EMPTY));
                // This is true for every key except translate and matrix. True selects plain
                // invariant-culture numbers rounded by Operators.round, and false uses
                // convertLength.
                boolean isLength = !"translate".equals(key) && !"matrix".equals(key);
                String[] values = StringUtils.split(parameterString, new String[]{",", " "}, 1);
                // With one or two values, a single value is used for both components, except that a
                // single translate value leaves y at 0. Three values
                // are accepted only as rotate(angle cx cy), so rotate(90 10 20) becomes
                // translate(10, 20), rotate(90), translate(-10, -20).
                if (values.length <= 2) {
                    // rotate(30) gives {30, 30}, and rotate uses only the first value.
                    float v1 = isLength ? Operators.round(Convert.toNumber(values[0], CultureInfo.getInvariantCulture()), 15) : this.context.convertLength(values[0], StringUtils.EMPTY, null);
                    float v2 = "translate".equals(key) ? 0 : v1;
                    if (values.length > 1) {
                        v2 = isLength ? Operators.round(Convert.toNumber(values[1], CultureInfo.getInvariantCulture()), 15) : this.context.convertLength(values[1], StringUtils.EMPTY, null);
                    }

                    // skewX(30) yields {30, 0} and skewY(30) yields {0, 30}, and parseTransform
                    // then treats both as skew.
                    if ("skewX".equals(key)) {
                        result.put(j++, new NamedValues("skew", new float[]{v1, 0}));
                    } else if ("skewY".equals(key)) {
                        result.put(j++, new NamedValues("skew", new float[]{0, v1}));
                    } else {
                        result.put(j++, new NamedValues(key, new float[]{v1, v2}));
                    }
                } else if (values.length == 3 && "rotate".equals(key)) {
                    // rotation around a center point: translate, rotate, translate back
                    result.put(j++, new NamedValues("translate", new float[]{this.context.convertLength(values[1], StringUtils.EMPTY, null), this.context.convertLength(values[2], StringUtils.EMPTY, null)}));
                    // The angle is parsed as a plain number, while the centre goes through
                    // convertLength.
                    result.put(j++, new NamedValues("rotate", new float[]{Operators.round(Convert.toNumber(values[0], CultureInfo.getInvariantCulture()), 15)}));
                    result.put(j++, new NamedValues("translate", new float[]{-this.context.convertLength(values[1], StringUtils.EMPTY, null), -this.context.convertLength(values[2], StringUtils.EMPTY, null)}));
                } else if ("matrix".equals(key)) {
                    // Fewer than six values throw here, inside parseTransform's try, so the whole
                    // transform becomes the identity.
                    result.put(j++, new NamedValues("matrix", new float[]{Operators.round(Convert.toNumber(values[0], CultureInfo.getInvariantCulture()), 15), Operators.round(Convert.toNumber(values[1], CultureInfo.getInvariantCulture()), 15), Operators.round(Convert.toNumber(values[2], CultureInfo.getInvariantCulture()), 15), Operators.round(Convert.toNumber(values[3], CultureInfo.getInvariantCulture()), 15), this.context.convertLength(values[4], StringUtils.EMPTY, null), this.context.convertLength(values[5], StringUtils.EMPTY, null)}));
                }
            }
        }

        return result;
    }

    /**
     * viewBox holds x, y, width and height. With "none" each axis is scaled separately; otherwise
     * one uniform scale fits the limiting axis and the alignment keyword places the leftover
     * space. Zero sizes give Infinity or NaN in float arithmetic rather than an exception.
     */
    TransformMatrix computeViewBoxTransform(float[] viewBox, float viewWidth, float viewHeight, String aspectRatio) {
        TransformMatrix resultTransform = new TransformMatrix();
        float viewBoxAspect = viewBox[2] / viewBox[3];
        float psAspect = viewWidth / viewHeight;
        if ("none".equals(aspectRatio)) {
            resultTransform.scale(viewWidth / viewBox[2], viewHeight / viewBox[3]);
            resultTransform.translate(-viewBox[0], -viewBox[1]);
        } else if (viewBoxAspect < psAspect) {
            resultTransform.scale(viewHeight / viewBox[3], viewHeight / viewBox[3]);
            switch (transformKeywords.indexOf(aspectRatio)) {
                case 6:
                case 7:
                case 8: {
                    resultTransform.translate(-viewBox[0], -viewBox[1]);
                    break;
                }
                case 9:
                case 10:
                case 11: {
                    resultTransform.translate(-viewBox[0] - (viewBox[2] - viewWidth * viewBox[3] / viewHeight) / 2.0F, -viewBox[1]);
                    break;
                }
                case 12:
                case 13:
                case 14:
                // Unlisted values, xMaxYMax included, take the full horizontal shift.
                default: {
                    resultTransform.translate(-viewBox[0] - (viewBox[2] - viewWidth * viewBox[3] / viewHeight), -viewBox[1]);
                }
            }
        } else {
            // Equal aspect ratios land here too; the slack is then zero, so every alignment just
            // moves by -x, -y.
            resultTransform.scale(viewWidth / viewBox[2], viewWidth / viewBox[2]);
            switch (transformKeywords.indexOf(aspectRatio)) {
                case 6:
                case 9:
                case 12: {
                    resultTransform.translate(-viewBox[0], -viewBox[1]);
                    break;
                }
                case 7:
                case 10:
                case 13: {
                    resultTransform.translate(-viewBox[0], -viewBox[1] - (viewBox[3] - viewHeight * viewBox[2] / viewWidth) / 2.0F);
                    break;
                }
                case 8:
                case 11:
                case 14:
                // Unlisted values take the full vertical shift, the same as YMax.
                default: {
                    resultTransform.translate(-viewBox[0], -viewBox[1] - (viewBox[3] - viewHeight * viewBox[2] / viewWidth));
                }
            }
        }

        return resultTransform;
    }
}
