/*
 * Represents one SVG transform as a TransformKind code plus a Matrix, and for rotations also the
 * angle and centre. The factory methods normalise their input and return identity for values that
 * do nothing. toAttributeValue renders SVG transform-attribute syntax, while toSvg renders a
 * compact tagged form such as "tt…e" or "tr…e". The static helpers accept a null transform and
 * wrap both renderings.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.Matrix;

final class SvgTransform
{

    /**
     * The identity transform carries a null matrix. isIdentity checks the kind first, so that null
     * is never read.
     */
    public static SvgTransform identity()
    {
        return new SvgTransform(TransformKind.IDENTITY, null,
                com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.toFloat(Integer.valueOf(0), 9),
                com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.toFloat(Integer.valueOf(0), 9),
                com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.toFloat(Integer.valueOf(0), 9));
    }

    /**
     * Example: -90 gives -90 % 360 = -90, which becomes 270 after the correction. 720 reduces to 0
     * and returns identity. -360 gives -0.0, which is not below 0 but equals 0, so it also returns
     * identity.
     */
    public static SvgTransform rotate2(float degrees, float originX, float originY)
    {
        float normalized = degrees % com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.toFloat(360, 9);
        if (normalized < 0)
        {
            normalized += com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.toFloat(360, 9);
        }

        if (normalized == 0)
            return identity();

        // The matrix rotates about the given origin. The angle and origin are also kept as fields
        // because the text output uses them directly.
        Matrix rotation = new Matrix();
        rotation.rotateAbout(normalized, new PointF(originX, originY));
        return new SvgTransform(com.aspose.slides.TransformKind.ROTATE, rotation, normalized, originX, originY);
    }

    /**
     * Only the case where both offsets are exactly zero collapses to identity. Otherwise the
     * offsets go into the last two of the six matrix elements, and angle and centre stay 0.
     */
    public static SvgTransform translate2(float offsetX, float offsetY)
    {
        if (offsetX == 0 && offsetY == 0)
            return identity();

        Matrix translation = new Matrix(
                com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.toFloat(Integer.valueOf(1), 9),
                com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.toFloat(Integer.valueOf(0), 9),
                com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.toFloat(Integer.valueOf(0), 9),
                com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.toFloat(Integer.valueOf(1), 9),
                offsetX, offsetY);

        return new SvgTransform(com.aspose.slides.TransformKind.TRANSLATE, translation,
                com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.toFloat(Integer.valueOf(0), 9),
                com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.toFloat(Integer.valueOf(0), 9),
                com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.toFloat(Integer.valueOf(0), 9));
    }

    /**
     * Reads matrix elements by index: 4 and 5 hold the translation offsets, and 0 and 3 hold the
     * scale factors. Identity and any unlisted kind give an empty string.
     */
    public String toSvg()
    {
        if (isIdentity())
            return StringHelper.EMPTY;

        switch (type)
        {
            case com.aspose.slides.TransformKind.TRANSLATE:
                return StringHelper.format("tt{0}_{1}e",
                        com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.formatFloat(matrix.toFloatArray()[4]),
                        com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.formatFloat(matrix.toFloatArray()[5]));
            case com.aspose.slides.TransformKind.SCALE:
                return StringHelper.format("ts{0}_{1}e",
                        com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.formatFloat(matrix.toFloatArray()[0]),
                        com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.formatFloat(matrix.toFloatArray()[3]));
            case com.aspose.slides.TransformKind.ROTATE:
                return StringHelper.format("tr{0}_{1}_{2}e",
                        com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.formatFloat(angle),
                        com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.formatFloat(centerX),
                        com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.formatFloat(centerY));
            case com.aspose.slides.TransformKind.MATRIX:
                return StringHelper.format("tm{0}_{1}_{2}_{3}_{4}_{5}e",
                        com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.formatFloat(matrix.toFloatArray()[0]),
                        com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.formatFloat(matrix.toFloatArray()[1]),
                        com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.formatFloat(matrix.toFloatArray()[2]),
                        com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.formatFloat(matrix.toFloatArray()[3]),
                        com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.formatFloat(matrix.toFloatArray()[4]),
                        com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.formatFloat(matrix.toFloatArray()[5]));
            default:
                return StringHelper.EMPTY;
        }
    }

    /**
     * Returns null for identity or an unknown kind, unlike toSvg, which returns an empty string.
     */
    public String toAttributeValue()
    {
        if (isIdentity())
            return null;

        switch (type)
        {
            case com.aspose.slides.TransformKind.TRANSLATE:
                // A zero y offset is dropped, since the SVG translate form defaults ty to 0. So
                // (5, 0) renders as "translate(5)".
                if (matrix.toFloatArray()[5] != 0)
                {
                    return StringHelper.format("translate({0}, {1})", com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.formatFloat(matrix.toFloatArray()[4]), com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.formatFloat(matrix.toFloatArray()[5]));
                }
                else
                {
                    return StringHelper.format("translate({0})", com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.formatFloat(matrix.toFloatArray()[4]));
                }

            case com.aspose.slides.TransformKind.SCALE:
                // Equal factors collapse to one argument: x and y of 2 render as "scale(2)", while
                // 2 and 3 render as "scale(2, 3)".
                if (matrix.toFloatArray()[3] != matrix.toFloatArray()[0])
                {
                    return StringHelper.format("scale({0}, {1})", com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.formatFloat(matrix.toFloatArray()[0]), com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.formatFloat(matrix.toFloatArray()[3]));
                }
                else
                {
                    return StringHelper.format("scale({0})", com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.formatFloat(matrix.toFloatArray()[0]));
                }

            case com.aspose.slides.TransformKind.ROTATE:
                // Only a centre of (0, 0) uses the one-argument form. Every other centre, such as
                // (10, 0), renders as "rotate(90, 10, 0)".
                if (centerY == 0)
                {
                    if (centerX == 0)
                    {
                        return StringHelper.format("rotate({0})", com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.formatFloat(angle));
                    }
                    else
                    {
                        return StringHelper.format("rotate({0}, {1}, {2})", com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.formatFloat(angle), com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.formatFloat(centerX), com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.formatFloat(centerY));
                    }
                }
                else
                {
                    return StringHelper.format("rotate({0}, {1}, {2})", com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.formatFloat(angle), com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.formatFloat(centerX), com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.formatFloat(centerY));
                }

            case com.aspose.slides.TransformKind.MATRIX:
                return StringHelper.format("matrix({0}, {1}, {2}, {3}, {4}, {5})", com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.formatFloat(matrix.toFloatArray()[0]), com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.formatFloat(matrix.toFloatArray()[1]), com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.formatFloat(matrix.toFloatArray()[2]), com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.formatFloat(matrix.toFloatArray()[3]), com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.formatFloat(matrix.toFloatArray()[4]), com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.formatFloat(matrix.toFloatArray()[5]));
            default:
                return null;
        }
    }

    public static String toSvgString(SvgTransform transform)
    {
        return transform == null ? StringHelper.EMPTY : transform.toSvg();
    }

    /**
     * The pattern is expected to contain a {0} slot for the toSvg text. A null transform returns
     * an empty string without applying the pattern at all.
     */
    public static String formatWith(SvgTransform transform, String pattern)
    {
        return transform == null ? StringHelper.EMPTY : StringHelper.format(pattern, transform.toSvg());
    }

    public static String attributeOf(SvgTransform transform)
    {
        return transform == null ? null : transform.toAttributeValue();
    }

    private int type;
    private Matrix matrix;
    private float angle;
    private float centerX;
    private float centerY;

    /**
     * Stores every argument as given. The factories are responsible for normalising values before
     * they call this.
     */
    private SvgTransform(int value, Matrix matrix, float angle, float centerX, float centerY)
    {
        this.type = value;
        this.matrix = matrix;
        this.angle = angle;
        this.centerX = centerX;
        this.centerY = centerY;
    }

    /**
     * setMatrix first derives a kind from the matrix, then value overwrites it, so the caller's
     * kind is the one kept. Angle and centre stay at 0.
     */
    public SvgTransform(Matrix matrix, int value)
    {
        setMatrix(matrix);
        type = value;
    }

    private void setMatrix(Matrix matrix)
    {
        this.matrix = matrix;
        // A null matrix or an identity matrix yields IDENTITY; any other matrix yields MATRIX.
        type = matrix != null && !matrix.isIdentity() ? TransformKind.MATRIX : TransformKind.IDENTITY;
    }

    /**
     * Also returns true when a non-identity kind holds an identity matrix, so such a transform
     * renders as nothing.
     */
    public boolean isIdentity()
    {
        return type == TransformKind.IDENTITY
                || matrix.isIdentity();
    }
}
