/*
 * Describes a 2D transform as a kind tag plus a Matrix and, for rotations, the angle and centre
 * used to build it. It renders the transform two ways: a compact key such as "tr90_10_20e" and an
 * SVG-style transform attribute such as "rotate(90, 10, 20)". An identity transform yields an
 * empty key and a null attribute. The static helpers accept a null transform and turn it into
 * empty text.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.internal.drawing2d.Matrix;
import com.belvovio.parser.internal.drawing.pen.PointF;
import com.belvovio.parser.internal.chart.render.ms.System.StringHelper;
import com.belvovio.parser.internal.chart.render.ms.System.Xml.XmlConvert;

final class Transform {
    // Kinds of transform
    private static final int IDENTITY = 0;
    private static final int TRANSLATION = 1;
    private static final int SCALE = 2;
    private static final int ROTATION = 3;
    private static final int MATRIX = 4;

    /**
     * Holds one of the kind constants; setMatrix derives it, but the public constructor then
     * overwrites it with the caller's value.
     */
    private int type;
    private Matrix matrix;
    private float angle;
    private float centerX;
    private float centerY;

    /**
     * A null or identity matrix sets IDENTITY, any other matrix MATRIX.
     */
    private void setMatrix(Matrix matrix) {
        this.matrix = matrix;
        type = matrix != null && !matrix.isIdentity() ? MATRIX : IDENTITY;
    }

    /**
     * The explicit type overrides what setMatrix derived, letting a caller tag a matrix as
     * TRANSLATION or SCALE; angle and centre stay 0.
     */
    public Transform(Matrix matrix, int type) {
        setMatrix(matrix);
        this.type = type;
    }

    public static Transform identity() {
        return new Transform(IDENTITY, null, 0.0f, 0.0f, 0.0f);
    }

    /**
     * Normalizes the angle into [0, 360): -90 becomes 270 and 720 becomes 0, and a zero result
     * returns identity without building a matrix.
     */
    public static Transform fromRotation(float angle, float cx, float cy) {
        float normalizedAngle = angle % 360.0f;
        if (normalizedAngle < 0.0f) {
            normalizedAngle += 360.0f;
        }
        if (normalizedAngle == 0.0f) {
            return identity();
        }
        Matrix matrix = new Matrix();
        matrix.rotate(normalizedAngle, new PointF(cx, cy));
        return new Transform(ROTATION, matrix, normalizedAngle, cx, cy);
    }

    private Transform(int type, Matrix matrix, float angle, float centerX, float centerY) {
        this.type = type;
        this.matrix = matrix;
        this.angle = angle;
        this.centerX = centerX;
        this.centerY = centerY;
    }

    public final String toKey() {
        if (isIdentity()) {
            return StringHelper.EMPTY;
        }
        switch (type) {
            case TRANSLATION:
                // Translation keys use matrix elements 4 and 5, scale keys elements 0 and 3, each
                // written with XmlConvert.
                return StringHelper.format("tt{0}_{1}e", new Object[]{XmlConvert.toXmlString(matrix.getElements()[4]), XmlConvert.toXmlString(matrix.getElements()[5])});
            case SCALE:
                return StringHelper.format("ts{0}_{1}e", new Object[]{XmlConvert.toXmlString(matrix.getElements()[0]), XmlConvert.toXmlString(matrix.getElements()[3])});
            case ROTATION:
                return StringHelper.format("tr{0}_{1}_{2}e", XmlConvert.toXmlString(angle), XmlConvert.toXmlString(centerX), XmlConvert.toXmlString(centerY));
            case MATRIX:
                return StringHelper.format("tm{0}_{1}_{2}_{3}_{4}_{5}e", XmlConvert.toXmlString(matrix.getElements()[0]), XmlConvert.toXmlString(matrix.getElements()[1]), XmlConvert.toXmlString(matrix.getElements()[2]), XmlConvert.toXmlString(matrix.getElements()[3]), XmlConvert.toXmlString(matrix.getElements()[4]), XmlConvert.toXmlString(matrix.getElements()[5]));
            default:
                return StringHelper.EMPTY;
        }
    }

    public final String toTransformAttribute() {
        if (isIdentity()) {
            return null;
        }
        switch (type) {
            case TRANSLATION:
                // The second value is dropped when zero: elements 4 and 5 of 5 and 0 give
                // "translate(5)", of 5 and 2 give "translate(5, 2)".
                return matrix.getElements()[5] != 0.0f ? StringHelper.format("translate({0}, {1})", new Object[]{XmlConvert.toXmlString(matrix.getElements()[4]), XmlConvert.toXmlString(matrix.getElements()[5])}) : StringHelper.format("translate({0})", new Object[]{XmlConvert.toXmlString(matrix.getElements()[4])});
            case SCALE:
                // Equal scale factors collapse to one argument: 2 and 2 give "scale(2)", 2 and 3
                // give "scale(2, 3)".
                return matrix.getElements()[3] != matrix.getElements()[0] ? StringHelper.format("scale({0}, {1})", new Object[]{XmlConvert.toXmlString(matrix.getElements()[0]), XmlConvert.toXmlString(matrix.getElements()[3])}) : StringHelper.format("scale({0})", new Object[]{XmlConvert.toXmlString(matrix.getElements()[0])});
            case ROTATION:
                // The short "rotate(angle)" form is used only when both centre coordinates are 0;
                // otherwise the centre is written out.
                return centerY == 0.0f
                        ? (centerX == 0.0f ? StringHelper.format("rotate({0})", new Object[]{XmlConvert.toXmlString(angle)})
                        : StringHelper.format("rotate({0}, {1}, {2})", new Object[]{XmlConvert.toXmlString(angle), XmlConvert.toXmlString(centerX), XmlConvert.toXmlString(centerY)}))
                        : StringHelper.format("rotate({0}, {1}, {2})", XmlConvert.toXmlString(angle), XmlConvert.toXmlString(centerX), XmlConvert.toXmlString(centerY));
            case MATRIX:
                return StringHelper.format("matrix({0}, {1}, {2}, {3}, {4}, {5})", XmlConvert.toXmlString(matrix.getElements()[0]), XmlConvert.toXmlString(matrix.getElements()[1]), XmlConvert.toXmlString(matrix.getElements()[2]), XmlConvert.toXmlString(matrix.getElements()[3]), XmlConvert.toXmlString(matrix.getElements()[4]), XmlConvert.toXmlString(matrix.getElements()[5]));
            default:
                return null;
        }
    }

    public static String keyOf(Transform transform) {
        return transform == null ? StringHelper.EMPTY : transform.toKey();
    }

    /**
     * Substitutes the key into {0} of the pattern; a null transform yields empty text, not the
     * pattern with an empty key.
     */
    public static String format(Transform transform, String pattern) {
        return transform == null ? StringHelper.EMPTY : StringHelper.format(pattern, new Object[]{transform.toKey()});
    }

    /**
     * A transform tagged as another kind but holding an identity matrix also counts as identity,
     * so toKey returns empty text and toTransformAttribute null for it.
     */
    public final boolean isIdentity() {
        return type == IDENTITY || matrix.isIdentity();
    }
}
