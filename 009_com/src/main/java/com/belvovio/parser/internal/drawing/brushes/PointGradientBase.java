/*
 * Base for gradients defined by a point array or by a graphics path, plus a center and a focus
 * point. The point constructor checks there are at least two points, keeps the array returned by
 * ArrayUtils.cloneArray and sets the center to the mean of the points. The path constructor only
 * rejects null, so points stays null and the center keeps its initial value.
 */
package com.belvovio.parser.internal.drawing.brushes;

import com.belvovio.parser.internal.core.imaging.graphics.PointF;
import com.belvovio.parser.internal.runtime.Attribute2;
import com.belvovio.parser.internal.core.imaging.graphics.system.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.c.a.i.t.util.ArrayUtils;

@Attribute2
public abstract class PointGradientBase extends TransformedBrush {
    /**
     * Initializes a new instance of the {@link PointGradientBase} class.
     */
    protected PointGradientBase(PointF[] points) {
        validatePoints(points);
        this.points = clonePoints(points);
        // Writes into the existing centerPoint, so earlier references to it see the result.
        computeCentroid(this.points).copyTo(centerPoint);
    }

    /**
     * Initializes a new instance of the {@link PointGradientBase} class.
     */
    protected PointGradientBase(com.belvovio.parser.internal.graphics.GraphicsPath path) {
        if (path == null)
            throw new ArgumentNullException("Gradient path can not be null");

        this.path = path;
    }

    private PointF[] points;

    /**
     * Gets gradient points.
     */
    public PointF[] getPoints() {
        return points;
    }

    private com.belvovio.parser.internal.graphics.GraphicsPath path;

    /**
     * Gets gradient path.
     */
    public com.belvovio.parser.internal.graphics.GraphicsPath getPath() {
        return path;
    }

    private PointF centerPoint = new PointF();

    /**
     * Gets the center of the gradient.
     */
    public PointF getCenterPoint() {
        return centerPoint;
    }

    /**
     * Sets the center of the gradient.
     */
    public void copyCenterPointTo(PointF value) {
        value.copyTo(centerPoint);
    }

    private PointF focusPoint = new PointF();

    /**
     * Gets a focus point of the gradient.
     */
    public PointF getFocusPoint() {
        return focusPoint;
    }

    /**
     * Sets a focus point of the gradient.
     */
    public void copyFocusPointTo(PointF value) {
        value.copyTo(focusPoint);
    }

    /**
     * Result kept by the point constructor instead of the caller's array.
     */
    private static PointF[] clonePoints(PointF[] points)
    {
        return ArrayUtils.cloneArray(points);
    }

    private static void validatePoints(PointF[] points)
    {
        if (points == null)
            throw new ArgumentNullException("points");

        // This check also keeps computeCentroid from dividing by zero.
        if (points.length < 2)
            throw new ArgumentException2("The points array should contain at least 2 points.");
    }

    /**
     * Averages the points by summing each coordinate times 1/n in double; for (0, 0), (4, 0), (4,
     * 2) this gives about (2.667, 0.667).
     */
    private static PointF computeCentroid(PointF[] points)
    {
        double x = 0f;
        double y = 0f;
        double c = 1.0 / points.length;

        for (int i = 0; i < points.length; i++) {
            x += c * points[i].getX();
            y += c * points[i].getY();
        }

        // Narrowed back to float only once, after summing.
        return new com.belvovio.parser.internal.core.imaging.graphics.PointF((float) x, (float) y);
    }
}
