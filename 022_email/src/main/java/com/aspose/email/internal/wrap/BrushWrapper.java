/*
 * Maps a point through a gradient brush's wrap mode. The point is taken into the brush's
 * untransformed space with the inverted matrix. A tile or mirror mapper then folds it into the
 * bounds of the brush shape, and the original matrix carries it back out. The mapper is chosen
 * once, in the constructor.
 */
package com.aspose.email.internal.wrap;

import com.aspose.email.internal.drawing.PointF;
import com.aspose.email.internal.drawing.RectangleF;
import com.aspose.email.internal.geometry.GeometryHelper;
import com.aspose.email.internal.path.GradientPaint;
import com.aspose.email.internal.path.Matrix;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

import java.awt.geom.Rectangle2D;

public class BrushWrapper
{
    private RectangleF bounds;
    private Matrix transform;
    private Matrix inverseTransform;
    private WrapMapper wrapper;

    public BrushWrapper(GradientPaint brush, Matrix m)
    {
        Rectangle2D bb = brush.getShape().getBounds2D();
        bounds = new RectangleF((float)bb.getX(), (float)bb.getY(), (float)bb.getWidth(), (float)bb.getHeight());
        transform = m;
        // The inverse is built on a copy, so transform keeps the forward matrix that mapPoint
        // applies at the end.
        inverseTransform = m.copy();
        inverseTransform.invert();
        // Must come after the bounds assignment, since each mapper is built from bounds.
        wrapper = createWrapper(brush);
    }

    public PointF mapPoint(PointF point)
    {
        // Wrap mode 4 leaves no mapper, so the same point object comes back unmapped.
        if (wrapper == null)
        {
            return point;
        }
        else
        {
            // Map the point into the brush's untransformed space.
            PointF localPoint = GeometryHelper.transformPoint(point, inverseTransform);
            PointF wrappedPoint = new PointF();
            wrapper.wrap(localPoint, wrappedPoint);
            // Map the wrapped point back through the brush transform
            return GeometryHelper.transformPoint(wrappedPoint, transform);
        }
    }

    private WrapMapper createWrapper(GradientPaint brush)
    {
        // Modes 1 to 3 mirror on X, on Y or on both; any value outside 0 to 4 throws.
        switch (brush.getWrapMode())
        {
            case 0:
                return new TileWrapper(bounds);
            case 1:
                return new MirrorWrapper(bounds, true, false);
            case 2:
                return new MirrorWrapper(bounds, false, true);
            case 3:
                return new MirrorWrapper(bounds, true, true);
            case 4:
                return null;
        }

        throw new ArgumentOutOfRangeException("brush.WrapMode");
    }
}
