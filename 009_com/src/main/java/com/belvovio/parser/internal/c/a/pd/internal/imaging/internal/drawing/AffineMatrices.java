/*
 * Builds and converts the 2D affine matrices used to place page content. buildTransform derives
 * one page matrix from TransformSettings in three steps: it offsets by the margins, scales the
 * media box to fill the area left inside both margins, and can then flip Y about the media box.
 * The other helpers apply a matrix to one point or vector held in one-element arrays, or make
 * basic translation, scale and rotation matrices. toArray, writeMatrixToArray and fromArray all
 * use the coefficient order M11, M12, M21, M22, OffsetX, OffsetY, so a matrix written by one is
 * read back unchanged by fromArray.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.drawing;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.system.MathHelper;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.system.ValueConversions;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.transform.Matrix;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.rendering.TransformSettings;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.values.ImageValue;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.graphics.SizeF;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.graphics.RectangleF;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;

public final class AffineMatrices {
    public static Matrix buildTransform(TransformSettings settings) {
        if (settings == null) {
            throw new ArgumentNullException("settings");
        }

        final Matrix matrix = new Matrix();
        final SizeF pageSize = settings.getPageSize();
        // The margin is taken off both sides on each axis; e.g. a 600x800 page with margins 50 and
        // 20 leaves 500x760.
        final SizeF contentSize = new SizeF(pageSize.getWidth() - 2f * settings.getMarginX(), pageSize.getHeight() - 2f * settings.getMarginY());

        // The calls run as translate, then scale, then the optional flip; matrix composition is
        // order-dependent, so reordering them changes the result.
        matrix.translate(settings.getMarginX(), settings.getMarginY());
        // Continuing the example, a 250x380 media box scaled into 500x760 gets factors 2 and 2. A
        // zero-width or zero-height box divides by zero in float, which gives Infinity or NaN
        // rather than an exception.
        applyFitScale(matrix, contentSize, settings.getMediaBox());

        if (settings.isFlipY()) {
            applyVerticalFlip(matrix, settings.getMediaBox());
        }

        return matrix;
    }

    public static void transformPoint(Matrix matrix, float[] xs, float[] ys) {
        if (matrix == null) {
            throw new ArgumentNullException("matrix");
        }

        // x is saved because xs[0] is overwritten before ys[0] is computed, and that second
        // formula still needs the original x. Only index 0 of each array is read or written.
        final float x = xs[0];
        xs[0] = matrix.getM11() * x + matrix.getM21() * ys[0] + matrix.getOffsetX();
        ys[0] = matrix.getM12() * x + matrix.getM22() * ys[0] + matrix.getOffsetY();
    }

    public static void transformVector(Matrix matrix, float[] xs, float[] ys) {
        if (matrix == null) {
            throw new ArgumentNullException("matrix");
        }

        // Same formulas as transformPoint but without the offsets, so only the linear part applies
        // and a translation matrix leaves the vector unchanged.
        final float x = xs[0];
        xs[0] = matrix.getM11() * x + matrix.getM21() * ys[0];
        ys[0] = matrix.getM12() * x + matrix.getM22() * ys[0];
    }

    public static ImageValue toArray(Matrix matrix) {
        if (matrix == null) {
            throw new ArgumentNullException("matrix");
        }

        return new ImageValue(matrix.getM11(), matrix.getM12(), matrix.getM21(), matrix.getM22(), matrix.getOffsetX(), matrix.getOffsetY());
    }

    public static Matrix fromArray(ImageValue array) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        // Each of the first six entries is converted to float, so the array must hold at least six
        // elements.
        return new Matrix(ValueConversions.toFloat(array.get(0)), ValueConversions.toFloat(array.get(1)), ValueConversions.toFloat(array.get(2)), ValueConversions.toFloat(array.get(3)), ValueConversions.toFloat(array.get(4)), ValueConversions.toFloat(array.get(5)));
    }

    public static void writeMatrixToArray(ImageValue array, Matrix matrix) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        if (matrix == null) {
            throw new ArgumentNullException("matrix");
        }

        array.set(0, matrix.getM11());
        array.set(1, matrix.getM12());
        array.set(2, matrix.getM21());
        array.set(3, matrix.getM22());
        array.set(4, matrix.getOffsetX());
        array.set(5, matrix.getOffsetY());
    }

    public static Matrix translation(float x, float y) {
        return new Matrix(1f, 0f, 0f, 1f, x, y);
    }

    public static Matrix scaling(float scaleX, float scaleY) {
        return new Matrix(scaleX, 0f, 0f, scaleY, 0f, 0f);
    }

    public static Matrix rotation(float angle) {
        // The results of MathHelper's cos and sin are narrowed to float and laid out as cos, sin,
        // -sin, cos with no offset.
        return new Matrix((float) MathHelper.cos(angle), (float) MathHelper.sin(angle), -(float) MathHelper.sin(angle), (float) MathHelper.cos(angle), 0f, 0f);
    }

    private static void applyFitScale(Matrix matrix, SizeF contentSize, RectangleF mediaBox) {
        // Each axis is scaled separately, so the aspect ratio is not kept when the content area
        // and the media box have different proportions.
        matrix.scale(contentSize.getWidth() / mediaBox.getWidth(), contentSize.getHeight() / mediaBox.getHeight());
    }

    private static void applyVerticalFlip(Matrix matrix, RectangleF mediaBox) {
        // The shift uses the negated box X and the box Y plus its height; e.g. a box at (10, 20)
        // sized 100x200 shifts by (-10, 220) before Y is negated.
        matrix.translate(-mediaBox.getX(), mediaBox.getY() + mediaBox.getHeight());
        matrix.scale(1f, -1f);
    }
}
