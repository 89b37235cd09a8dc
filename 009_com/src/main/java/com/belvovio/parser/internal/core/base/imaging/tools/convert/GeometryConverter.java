/*
 * Static converters between two families of point, size and rectangle types with float or integer
 * coordinates, plus helpers that apply a Matrix to pens, brushes and rectangles and switch between
 * CompositePath and PathData. The class keeps no state of its own. Most to/from pairs map fields
 * one to one, but rectangles move between left-top-right-bottom form and x-y-width-height form.
 */
package com.belvovio.parser.internal.core.base.imaging.tools.convert;

import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.core.base.imaging.PointF;
import com.belvovio.parser.internal.core.base.imaging.Rectangle2;
import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.graphics.Size2;
import com.belvovio.parser.internal.graphics.SizeF;
import com.belvovio.parser.internal.core.base.imaging.tools.drawing.Bounds;
import com.belvovio.parser.internal.bitmap.ElementInfo;
import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.bitmap.IntPoint;
import com.belvovio.parser.internal.core.base.imaging.tools.drawing.IntRectangle;
import com.belvovio.parser.internal.bitmap.PathData;
import com.belvovio.parser.internal.bitmap.Rectangle3;
import com.belvovio.parser.internal.c.a.i.t.element.CompositePath;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.paint.Brush;
import com.belvovio.parser.internal.c.a.i.t.paint.Matrix;
import com.belvovio.parser.internal.core.base.imaging.tools.paint.PatternBrush;
import com.belvovio.parser.internal.core.base.imaging.tools.paint.Pen;
import com.belvovio.parser.internal.drawing.convert.ShapeDataReader;
import com.belvovio.parser.internal.core.base.imaging.tools.visitors.PathCollector;

public final class GeometryConverter
{
    public static IntRectangle toBitmapRectangle(Rectangle2 rect)
    {
        // Rectangle2 is read through its right and bottom edges, so the IntRectangle is built from
        // edges rather than from width and height.
        return IntRectangle.fromLTRB(rect.getX(), rect.getY(), rect.getRight(), rect.getBottom());
    }
    
    public static Rectangle3 toRectangle3(RectangleF rect)
    {
        return Rectangle3.fromLTRB(rect.getX(), rect.getY(), rect.getRight(), rect.getBottom());
    }
    
    public static Rectangle3[] toRectangle3Array(RectangleF[] rects)
    {
        final Rectangle3[] result = new Rectangle3[rects.length];
        for (int i = 0; i < rects.length; i++)
            result[i] = Rectangle3.fromLTRB(rects[i].getX(), rects[i].getY(), rects[i].getRight(), rects[i].getBottom());
        return result;
    }
    
    public static IntPoint toIntPoint(Point2 point)
    {
        return new IntPoint(point.getX(), point.getY());
    }
    
    public static FloatPoint toFloatPoint(PointF point)
    {
        return new FloatPoint(point.getX(), point.getY());
    }
    
    public static FloatPoint[] toFloatPoints(PointF[] points)
    {
        final FloatPoint[] result = new FloatPoint[points.length];
        for (int i = 0; i < points.length; i++)
            result[i] = new FloatPoint(points[i].getX(), points[i].getY());
        return result;
    }
    
    public static ElementInfo toElementInfo(Size2 size)
    {
        return new ElementInfo(size.getWidth(), size.getHeight());
    }
    
    public static Bounds toBounds(SizeF size)
    {
        return new Bounds(size.getWidth(), size.getHeight());
    }
    
    // These values share the same numbering on both sides, so they pass through unchanged.
    public static int identity(int value) { return value; }
    public static int passThrough(int value) { return value; }
    public static int unchanged(int value) { return value; }
    public static int sameValue(int value) { return value; }
    
    // Keeps only the four lowest flag bits.
    public static int maskFlags(int value)
    {
        // Bits above the fourth are dropped: 31 (binary 11111) gives 15, 18 (binary 10010) gives
        // 2, and -1 gives 15.
        int result = 0;
        if ((value & 1) == 1) result |= 1;
        if ((value & 2) == 2) result |= 2;
        if ((value & 4) == 4) result |= 4;
        if ((value & 8) == 8) result |= 8;
        return result;
    }
    
    public static PointF fromFloatPoint(FloatPoint point)
    {
        return new PointF(point.getX(), point.getY());
    }
    
    public static Point2 fromIntPoint(IntPoint point)
    {
        return new Point2(point.getX(), point.getY());
    }
    
    public static RectangleF fromRectangle3(Rectangle3 rect)
    {
        // Width and height come from edge differences, so left 2 and right 10 give width 8.
        return new RectangleF(rect.getX(), rect.getY(), rect.getRight() - rect.getX(), rect.getBottom() - rect.getY());
    }
    
    public static PointF[] fromFloatPoints(FloatPoint[] points)
    {
        final PointF[] result = new PointF[points.length];
        for (int i = 0; i < points.length; i++)
            result[i] = new PointF(points[i].getX(), points[i].getY());
        return result;
    }
    
    public static SizeF fromBounds(Bounds size)
    {
        return new SizeF(size.getWidth(), size.getHeight());
    }
    
    public static Size2 fromElementInfo(ElementInfo info)
    {
        return new Size2(info.getWidth(), info.getHeight());
    }
    
    public static void transformPen(Pen pen, Matrix matrix)
    {
        // The width is scaled by the matrix's single scale factor, so width 2 under scale 1.5
        // becomes 3. A brush, when present, is transformed as well.
        pen.setWidth(pen.getWidth() * matrix.getScale());
        if (pen.getBrush() != null)
            transformBrush(pen.getBrush(), matrix);
    }
    
    public static Rectangle3 transformRectangle(IntRectangle rect, Matrix matrix)
    {
        // Only the top-left and bottom-right corners are mapped, and the result spans the two
        // mapped corners as left, top, right and bottom.
        FloatPoint[] points = new FloatPoint[]
        {
            new FloatPoint(rect.getX(), rect.getY()),
            new FloatPoint(rect.getRight(), rect.getBottom())
        };
        // The mapped coordinates are read back from the same array after this call.
        matrix.transformPoints(points);
        return Rectangle3.fromLTRB(points[0].getX(), points[0].getY(), points[1].getX(), points[1].getY());
    }
    
    public static void transformBrush(Brush brush, Matrix matrix)
    {
        PatternBrush pb = TypeHelper.CastTo(brush, PatternBrush.class);
        // Only pattern brushes are changed; for any other brush the cast yields null and nothing
        // happens.
        if (pb != null)
        {
            // With no pattern, or an empty one, the matrix goes onto the brush itself; otherwise
            // the pattern's own geometry is transformed.
            if (pb.getPattern() == null || pb.getPattern().isEmpty())
                pb.applyTransform(matrix);
            else
                pb.getPattern().transform(matrix);
        }
    }
    
    public static CompositePath toCompositePath(PathData path)
    {
        return ShapeDataReader.convertToPaths(path);
    }
    
    public static PathData toPathData(CompositePath path)
    {
        // A null or empty path gives null rather than an empty PathData. Otherwise a PathCollector
        // visits the path and its collected result is returned.
        if (path != null && path.getCount() > 0)
        {
            PathCollector pd = new PathCollector();
            path.accept(pd);
            return pd.getResult();
        }
        return null;
    }
}
