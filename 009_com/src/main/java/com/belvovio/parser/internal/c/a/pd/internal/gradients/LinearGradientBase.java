/*
 * Keeps the rectangle, angle, gamma and reverse flags of a linear gradient and derives the brush
 * transform from the rectangle. Each constructor fills the rectangle and then the angle, then
 * calls setTransform with buildTransform, so every instance starts with isModified true.
 * gammaCorrected and reversed start false unless the third constructor passes gamma.
 */
package com.belvovio.parser.internal.c.a.pd.internal.gradients;

import com.belvovio.parser.internal.c.a.pd.internal.annotations.ClassMarker;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.geometry.BrushFactory;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.geometry.Point2D;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.transforms.ParallelogramMapping;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.Matrix;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.PathPoint;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleF;

@ClassMarker
public abstract class LinearGradientBase extends TransformedBrush
{
    private RectangleF rectangle;
    private float angle;
    private boolean gammaCorrected;
    private boolean reversed;

    protected LinearGradientBase()
    {
        this.rectangle = new RectangleF();
        this.angle = 45f;
        this.rectangle = new RectangleF(0.0f, 0.0f, 1.0f, 1.0f);
        setTransform(buildTransform(this.rectangle));
    }

    protected LinearGradientBase(PathPoint point1, PathPoint point2)
    {
        this.rectangle = new RectangleF();
        // Uses exact float comparison: points that differ by any amount pass, and identical points
        // throw before anything is stored.
        if (point1.getX() == point2.getX() && point1.getY() == point2.getY())
            throw new ArgumentException("point1 and point2 should be different.");
        // If the two points share an x or a y, the derived rectangle can have zero width or
        // height, which storeRectangle raises to 1.
        storeRectangle(RectangleF.fromPoints(point1, point2));
        // The angle is read against the stored rectangle, after any zero size has been raised to
        // 1.
        this.angle = computeAngle(this.rectangle, point1);
        setTransform(buildTransform(this.rectangle));
    }

    protected LinearGradientBase(RectangleF rectangle, float angle, boolean gamma)
    {
        this.rectangle = new RectangleF();
        storeRectangle(rectangle);
        this.angle = angle;
        this.gammaCorrected = gamma;
        setTransform(buildTransform(this.rectangle));
    }

    public RectangleF getRectangle()
    {
        return this.rectangle;
    }

    public void setRectangle(RectangleF value)
    {
        storeRectangle(value);
    }

    public float getAngle()
    {
        return this.angle;
    }

    public void setAngle(float value)
    {
        this.angle = value;
    }

    public boolean isGammaCorrected()
    {
        return this.gammaCorrected;
    }

    public void setGammaCorrected(boolean value)
    {
        this.gammaCorrected = value;
    }

    public boolean isReversed()
    {
        return this.reversed;
    }

    public void setReversed(boolean value)
    {
        this.reversed = value;
    }

    private static Matrix buildTransform(RectangleF rect)
    {
        // A zero-sized rectangle gets a default Matrix instead of a mapping, because its top-left
        // and top-right corners would then coincide.
        if (rect.getWidth() == 0 || rect.getHeight() == 0)
        {
            return new Matrix();
        }
        else
        {
            float left = rect.getLeft();
            float right = rect.getLeft() + rect.getWidth();
            float top = rect.getTop();
            float bottom = rect.getTop() + rect.getHeight();
            Point2D topLeft = new Point2D(left, top);
            Point2D topRight = new Point2D(right, top);
            // The mapping takes the rectangle's top-left and top-right corners as its first two
            // points; the other two come from BrushFactory.unitPoint.
            ParallelogramMapping mapping = new ParallelogramMapping(topLeft, topRight, BrushFactory.unitPoint(), BrushFactory.unitPoint());
            float[] elements = mapping.build().getElements();

            return new Matrix(elements[0], elements[1], elements[2], elements[3], elements[4], elements[5]);
        }
    }

    // Picks the angle from the corner of the rectangle that the first point lies on.
    private static float computeAngle(RectangleF rect, PathPoint point)
    {
        // The branches test exact equality: left and top gives 45, left only gives 315, top only
        // gives 135, and a point on neither edge gives 225. For example, a point1 at the
        // rectangle's right and bottom corner lands in the last branch.
        float angle;
        if (point.getX() == rect.getLeft())
        {
            if (point.getY() == rect.getTop())
            {
                angle = 45f;
            }
            else
            {
                angle = 315f;
            }
        }
        else if (point.getY() == rect.getTop())
        {
            angle = 135f;
        }
        else
        {
            angle = 225f;
        }

        return angle;
    }

    private void storeRectangle(RectangleF value)
    {
        // The caller's rectangle itself is changed. A zero width or height is set to 1 before the
        // values are copied, so a 0 by 5 rectangle is stored as 1 by 5 and is also left that way
        // in the argument.
        if (value.getWidth() == 0)
        {
            value.setWidth(1);
        }
        if (value.getHeight() == 0)
        {
            value.setHeight(1);
        }

        value.copyTo(this.rectangle);
    }
}
