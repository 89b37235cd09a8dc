/*
 * Holds the bounds, angle and two flags that gradient brushes share, and derives the inherited
 * transform from the bounds. Each constructor first settles the bounds, using applyBounds except
 * in the default one, then the angle, then calls setTransform with the matrix toMatrix builds from
 * those bounds. The point-pair constructor picks the angle from which corner of the bounds the
 * first point sits on. The property setters only store their values and do not touch the
 * transform.
 */
package com.belvovio.parser.internal.drawing.brushes;

import com.belvovio.parser.internal.runtime.Attribute2;
import com.belvovio.parser.internal.core.imaging.graphics.system.Exceptions.ArgumentException2;

@Attribute2
public abstract class GradientBrushBase extends TransformedBrush {
    /**
     * Initializes a new instance of the {@link GradientBrushBase} class.
     */
    protected GradientBrushBase() {
        // Matches the angle computeAngle gives for a first point on the left and top edges.
        angle = 45.0f;
        bounds = new com.belvovio.parser.internal.graphics.RectangleF(0.0f, 0.0f, 1.0f, 1.0f);
        // The transform is taken from a unit rectangle at the origin.
        setTransform(toMatrix(bounds));
    }

    /**
     * Initializes a new instance of the {@link GradientBrushBase} class.
     */
    protected GradientBrushBase(com.belvovio.parser.internal.core.imaging.graphics.PointF point1, com.belvovio.parser.internal.core.imaging.graphics.PointF point2) {
        // Exact float equality; only identical points are rejected, since they would span no
        // rectangle.
        if (point1.getX() == point2.getX() && point1.getY() == point2.getY())
            throw new ArgumentException2("point1 and point2 should be different.");
        applyBounds(com.belvovio.parser.internal.graphics.RectangleF.fromPoints(point1, point2));
        // Runs after applyBounds so the point is compared against the stored bounds, not the
        // argument.
        angle = computeAngle(bounds, point1);
        setTransform(toMatrix(bounds));
    }

    /**
     * Initializes a new instance of the {@link GradientBrushBase} class.
     */
    protected GradientBrushBase(com.belvovio.parser.internal.graphics.RectangleF rectangle, float angle, boolean isAngleScalable) {
        applyBounds(rectangle);
        this.angle = angle;
        // The isAngleScalable argument is what isGammaCorrected later reports.
        gammaCorrected = isAngleScalable;
        setTransform(toMatrix(bounds));
    }

    /**
     * Field initializers run before any constructor body, so applyBounds always has an instance to
     * copy into even though the field is declared below the constructors.
     */
    private com.belvovio.parser.internal.graphics.RectangleF bounds = new com.belvovio.parser.internal.graphics.RectangleF();

    /**
     * Gets gradient bounds.
     */
    public com.belvovio.parser.internal.graphics.RectangleF getBounds() {
        return bounds;
    }

    /**
     * Sets the gradient bounds.
     */
    public void setBounds(com.belvovio.parser.internal.graphics.RectangleF value) {
        applyBounds(value);
    }

    private float angle;

    /**
     * Gets gradient angle.
     */
    public float getAngle() {
        return angle;
    }

    /**
     * Sets the gradient angle.
     */
    public void setAngle(float value) {
        angle = value;
    }

    private boolean gammaCorrected;

    /**
     * Determines whether gradient angle is scalable.
     */
    public boolean isGammaCorrected() {
        return gammaCorrected;
    }

    /**
     * Sets whether gradient angle is scalable.
     */
    public void setGammaCorrected(boolean value) {
        gammaCorrected = value;
    }

    private boolean clipped;

    /**
     * Gets the clipped.
     */
    public boolean isClipped() {
        return clipped;
    }

    /**
     * Sets the clipped.
     */
    public void setClipped(boolean value) {
        clipped = value;
    }

    // Derives the brush transform from a gradient running from the bottom-left to the top-right corner.
    private static com.belvovio.parser.internal.graphics.Matrix toMatrix(com.belvovio.parser.internal.graphics.RectangleF rectangle)
    {
        float x0 = rectangle.getLeft();
        float x1 = (rectangle.getLeft() + rectangle.getWidth());
        float y0 = rectangle.getTop();
        float y1 = (rectangle.getTop() + rectangle.getHeight());

        // For bounds (0, 0, 1, 1) these are (0, 1) and (1, 0).
        com.belvovio.parser.internal.bitmap.FloatPoint[] points = new com.belvovio.parser.internal.bitmap.FloatPoint[]
                {
                        new com.belvovio.parser.internal.bitmap.FloatPoint(x0, y1), new com.belvovio.parser.internal.bitmap.FloatPoint(x1, y0),
                };

        // Both ends use the same preset; only the surface's transform is read back, so the colors
        // never reach the result.
        com.belvovio.parser.internal.core.imaging.graphics.system.drawing.DrawingColor[] colors = new com.belvovio.parser.internal.core.imaging.graphics.system.drawing.DrawingColor[]
                {
                        com.belvovio.parser.internal.core.imaging.graphics.system.drawing.DrawingColor.getPreset35(), com.belvovio.parser.internal.core.imaging.graphics.system.drawing.DrawingColor.getPreset35(),
                };

        com.belvovio.parser.internal.c.a.i.t.geometry2.GraphicsSurface s1 = new com.belvovio.parser.internal.c.a.i.t.geometry2.GraphicsSurface(points[0], points[1], colors[0], colors[1]);

        float[] p = s1.getTransform().getElements();

        // The first six elements of the surface transform become the brush matrix.
        return new com.belvovio.parser.internal.graphics.Matrix(p[0], p[1], p[2], p[3], p[4], p[5]);
    }

    private static float computeAngle(com.belvovio.parser.internal.graphics.RectangleF rectangle, com.belvovio.parser.internal.core.imaging.graphics.PointF point)
    {
        float angle;
        // Exact comparisons: a point not on the left edge counts as right, one not on the top edge
        // as bottom. A point at (left, top) gives 45, (left, bottom) 315, (right, top) 135,
        // (right, bottom) 225.
        if (point.getX() == rectangle.getLeft())
        {
            angle = point.getY() == rectangle.getTop() ? 45.0f : 315.0f;
        } else {
            angle = point.getY() == rectangle.getTop() ? 135.0f : 225.0f;
        }

        return angle;
    }

    private void applyBounds(com.belvovio.parser.internal.graphics.RectangleF value) {
        // A zero width or height becomes 1 on the passed rectangle itself before it is copied, so
        // stored bounds never have a zero side.
        if (value.getWidth() == 0.0f)
            value.setWidth(1.0f);

        if (value.getHeight() == 0.0f)
            value.setHeight(1.0f);

        value.copyTo(bounds);
    }
}
