/*
 * Builds and manipulates 2D affine matrices for rendering: a page transform from render settings,
 * point and vector mapping, conversion to and from six-element arrays, and factories for
 * translation, scale and rotation. Array order is always M11, M12, M21, M22, OffsetX, OffsetY, so
 * toArray, fromArray and copyToArray round-trip.
 */
package com.belvovio.parser.internal.c.a.i.t.graphics2;

import com.belvovio.parser.internal.core.formats.rendering.engine.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.bitmap.Bounds;
import com.belvovio.parser.internal.core.formats.rendering.engine.bitmap.Rectangle;
import com.belvovio.parser.internal.c.a.i.t.paint.Matrix;
import com.belvovio.parser.internal.postscript2.PsArray;
import com.belvovio.parser.internal.core.formats.rendering.engine.settings.RenderSettings;
import com.belvovio.parser.internal.core.formats.rendering.engine.util2.Convert;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;

public final class MatrixUtils
{
    public static Matrix buildTransform(RenderSettings settings)
    {
        if (settings == null)
        {
            throw new ArgumentNullException("settings");
        }

        Matrix transform = new Matrix();

        Bounds pageSize = settings.getPageSize();
        // The viewport is the page size minus a margin on each side. With width 612 and horizontal
        // margin 36, it is 540 wide.
        Bounds viewport = new Bounds(pageSize.getWidth() - settings.getHorizontalMargin() * 2, pageSize.getHeight() - settings.getVerticalMargin() * 2);

        // Margin translation comes first, then viewport scaling, then the optional flip. The
        // combined effect depends on how Matrix composes these calls, so the order must be kept.
        transform.translate(settings.getHorizontalMargin(), settings.getVerticalMargin());
        applyViewport(transform, viewport, settings.getPageBounds());

        if (settings.isFlipped())
            applyFlip(transform, settings.getPageBounds());

        return transform;
    }

    /**
     * x and y are one-element arrays used as in-out parameters. The result follows the row-vector
     * form x' = x*M11 + y*M21 + OffsetX.
     */
    public static void transformPoint(Matrix matrix, float[] x, float[] y)
    {
        if (matrix == null)
        {
            throw new ArgumentNullException("matrix");
        }

        // x[0] is saved because it is overwritten before y[0] is computed from it.
        float originalX = x[0];
        x[0] = originalX * matrix.getM11() + y[0] * matrix.getM21() + matrix.getOffsetX();
        y[0] = originalX * matrix.getM12() + y[0] * matrix.getM22() + matrix.getOffsetY();
    }

    /**
     * This is transformPoint without the offsets, so directions and lengths are not moved by
     * translation.
     */
    public static void transformVector(Matrix matrix, float[] x, float[] y)
    {
        if (matrix == null)
        {
            throw new ArgumentNullException("matrix");
        }

        float originalX = x[0];
        x[0] = originalX * matrix.getM11() + y[0] * matrix.getM21();
        y[0] = originalX * matrix.getM12() + y[0] * matrix.getM22();
    }

    public static PsArray toArray(Matrix matrix)
    {
        if (matrix == null)
        {
            throw new ArgumentNullException("matrix");
        }
        return new PsArray(matrix.getM11(), matrix.getM12(), matrix.getM21(), matrix.getM22(), matrix.getOffsetX(), matrix.getOffsetY());
    }

    /**
     * Items 0 through 5 are read, so the array must hold at least six convertible entries.
     */
    public static Matrix fromArray(PsArray array)
    {
        if (array == null)
        {
            throw new ArgumentNullException("array");
        }
        return new Matrix(
                Convert.toSingle(array.itemAt(0)),
                Convert.toSingle(array.itemAt(1)),
                Convert.toSingle(array.itemAt(2)),
                Convert.toSingle(array.itemAt(3)),
                Convert.toSingle(array.itemAt(4)),
                Convert.toSingle(array.itemAt(5)));
    }

    /**
     * Overwrites the first six slots of an existing array in place instead of building a new one.
     */
    public static void copyToArray(PsArray array, Matrix matrix)
    {
        if (array == null)
        {
            throw new ArgumentNullException("array");
        }
        if (matrix == null)
        {
            throw new ArgumentNullException("matrix");
        }

        array.setItem(0, matrix.getM11());
        array.setItem(1, matrix.getM12());
        array.setItem(2, matrix.getM21());
        array.setItem(3, matrix.getM22());
        array.setItem(4, matrix.getOffsetX());
        array.setItem(5, matrix.getOffsetY());
    }

    public static Matrix translation(float x, float y)
    {
        return new Matrix(1, 0, 0, 1, x, y);
    }

    public static Matrix scale(float sx, float sy)
    {
        return new Matrix(sx, 0, 0, sy, 0, 0);
    }

    public static Matrix rotation(float angle)
    {
        // The angle goes straight to MathHelper.cos and sin, giving (cos, sin, -sin, cos) with no
        // translation.
        return new Matrix((float)MathHelper.cos(angle), (float)MathHelper.sin(angle), -(float)MathHelper.sin(angle), (float)MathHelper.cos(angle), 0, 0);
    }

    private static void applyViewport(Matrix matrix, Bounds viewport, Rectangle pageSize)
    {
        // Scale factors are viewport size over page-bounds size; for example, 540 / 612 ≈ 0.882
        // horizontally.
        matrix.scale(viewport.getWidth() / pageSize.getWidth(), viewport.getHeight() / pageSize.getHeight());
    }

    private static void applyFlip(Matrix matrix, Rectangle pageSize)
    {
        // The translation and the (1, -1) scale do not commute, so swapping these two calls would
        // change what the Y + Height offset is measured against.
        matrix.translate(-pageSize.getX(), pageSize.getY() + pageSize.getHeight());
        matrix.scale(1, -1);
    }
}
