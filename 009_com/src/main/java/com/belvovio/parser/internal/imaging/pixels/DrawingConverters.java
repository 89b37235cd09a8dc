/*
 * Static adapters that rebuild points, rectangles, matrices, colors, pens and fonts from one set
 * of graphics types into the native drawing types. Each method copies the fields across one by
 * one, and the matrix pair converts in both directions.
 */
package com.belvovio.parser.internal.imaging.pixels;

import com.belvovio.parser.internal.core.graphics.imaging.Color2;
import com.belvovio.parser.internal.core.graphics.imaging.Font2;
import com.belvovio.parser.internal.core.graphics.imaging.Matrix;
import com.belvovio.parser.internal.graphics.Pen;
import com.belvovio.parser.internal.core.graphics.imaging.PointF;
import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.graphics.SizeF;
import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.bitmap.Rectangle3;
import com.belvovio.parser.internal.c.a.i.t.brushes.BrushFactory;
import com.belvovio.parser.internal.drawing.convert.EmbeddedFontLoader;
import com.belvovio.parser.internal.drawing.convert.FontResolver;
import com.belvovio.parser.internal.c.a.i.t.paint.Bounds;
import com.belvovio.parser.internal.c.a.i.t.paint.FontMetrics2;

public final class DrawingConverters {

    public static PointF toPointF(FloatPoint value) {
        return new PointF(value.getX(), value.getY());
    }

    public static RectangleF toRectangleF(Rectangle3 value) {
        return new RectangleF(toPointF(value.getLocation()), new SizeF(value.getWidth(), value.getHeight()));
    }

    /**
     * A null input returns an empty array rather than null, so callers can always loop over the
     * result.
     */
    public static PointF[] toPointFArray(FloatPoint[] points) {
        if (points == null) {
            return new PointF[0];
        }

        PointF[] nativePoints = new PointF[points.length];
        int index = 0;
        for (FloatPoint p : points) {
            nativePoints[index] = new PointF(p.getX(), p.getY());
            index++;
        }

        return nativePoints;
    }

    /**
     * Elements are passed in the order M11, M12, M21, M22, Dx, Dy.
     */
    public static Matrix toNativeMatrix(com.belvovio.parser.internal.core.graphics.imaging.tools.paint.Matrix matrix) {
        return new Matrix(matrix.getM11(), matrix.getM12(), matrix.getM21(), matrix.getM22(), matrix.getDx(), matrix.getDy());
    }

    /**
     * Reads the six native elements by position, in the same order toNativeMatrix writes them, so
     * a matrix survives a round trip unchanged.
     */
    public static com.belvovio.parser.internal.core.graphics.imaging.tools.paint.Matrix fromNativeMatrix(Matrix nativeMatrix) {
        float[] elements = nativeMatrix.getElements();
        return new com.belvovio.parser.internal.core.graphics.imaging.tools.paint.Matrix(elements[0], elements[1], elements[2], elements[3], elements[4], elements[5]);
    }

    public static Color2 toColor(com.belvovio.parser.internal.core.graphics.imaging.tools.paint.Color2 value) {
        // An empty source color stays as the empty color instead of being turned into an ARGB
        // value.
        return value.isEmpty() ? Color2.getEmpty() : Color2.fromArgb(value.toArgb());
    }

    public static Pen toPen(Bounds bounds) {
        Pen np = new Pen(BrushFactory.createBrush(bounds.getBrush()));
        np.setWidth(bounds.getWidth());
        np.setStartCap(bounds.getStartCap());
        np.setEndCap(bounds.getEndCap());
        np.setLineJoin(bounds.getLineJoin());
        np.setMiterLimit(bounds.getMiterLimit());
        np.setDashOffset(bounds.getDashOffset());
        np.setDashCap(bounds.getDashCap());
        np.setAlignment(bounds.getAlignment());
        np.setDashStyle(bounds.getDashStyle());
        // The dash pattern is copied only when the dash style value is 5. For any other style the
        // pen keeps its own pattern.
        if (bounds.getDashStyle() == 5) {
            np.setDashPattern(bounds.getDashPattern());
        }

        // The compound array is applied only when it has entries and the pen's alignment, already
        // copied above, is not 1.
        if (bounds.getCompoundArray().length > 0 && np.getAlignment() != 1) {
            np.setCompoundArray(bounds.getCompoundArray());
        }
        return np;
    }

    public static Font2 toFont(FontMetrics2 font, EmbeddedFontLoader fontLoader, float sizeValue, int unitValue) {
        com.belvovio.parser.internal.core.graphics.imaging.tools.bitmap.Font2 otherFont = FontResolver.resolveFont(font, fontLoader);
        // Size is the resolved font size times sizeValue, taken as an absolute value. For example,
        // 12 times -0.5 gives 6. The charset keeps only its low 8 bits, so a value held as the
        // signed byte -2 becomes 254.
        return new Font2(otherFont.getFontFamily().getName(), Math.abs(otherFont.getSize() * sizeValue), otherFont.getStyle(), unitValue, otherFont.getGdiCharSet() & 0xFF);
    }

}
