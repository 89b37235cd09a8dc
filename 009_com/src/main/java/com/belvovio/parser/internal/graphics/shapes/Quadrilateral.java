/*
 * Models a four-cornered shape through four PointF corners, which default to new points or are set
 * from a rectangle's edges. Width, height and emptiness are measured along the top and left edges
 * from topLeft, and toRectangle returns the bounds of all four corners. transform maps the corners
 * through a Matrix and writes the results back into the same corner objects.
 */
package com.belvovio.parser.internal.graphics.shapes;

import com.belvovio.parser.internal.graphics.Matrix;
import com.belvovio.parser.internal.graphics.PointF;
import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.graphics.Shape2;
import com.belvovio.parser.internal.imaging.pixels.GeometryUtil;
import com.belvovio.parser.internal.graphics.core.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.runtime.Attribute2;

@Attribute2
public abstract class Quadrilateral extends Shape2 {
    // Defines corners of the figure
    private PointF topLeft = new PointF();
    private PointF topRight = new PointF();
    private PointF bottomLeft = new PointF();
    private PointF bottomRight = new PointF();

    public Quadrilateral() {
    }

    public Quadrilateral(RectangleF rectangle) {
        // topLeft receives the location through copyTo, while the other three corners are built
        // from the rectangle's right, top, bottom and left values.
        rectangle.getLocation().copyTo(topLeft);
        topRight = new PointF(rectangle.getRight(), rectangle.getTop());
        bottomRight = new PointF(rectangle.getRight(), rectangle.getBottom());
        bottomLeft = new PointF(rectangle.getLeft(), rectangle.getBottom());
    }

    /**
     * The getters return the stored corner objects themselves, so any change a caller makes to
     * them changes the shape.
     */
    public PointF getTopLeft() {
        return topLeft;
    }

    public PointF getTopRight() {
        return topRight;
    }

    public PointF getBottomLeft() {
        return bottomLeft;
    }

    public PointF getBottomRight() {
        return bottomRight;
    }

    public RectangleF toRectangle() {
        return GeometryUtil.getFloatPointsBounds(new PointF[]{topLeft, topRight, bottomLeft, bottomRight});
    }

    /**
     * This is the length of the top edge, which for a rotated shape differs from the width of
     * toRectangle.
     */
    public double getWidth() {
        return GeometryUtil.distance(topLeft.copy(), topRight.copy());
    }

    public double getHeight() {
        return GeometryUtil.distance(topLeft.copy(), bottomLeft.copy());
    }

    /**
     * Empty unless both edge lengths from topLeft are strictly positive; for example, four default
     * corners give distance 0 and so count as empty.
     */
    @Override
    public boolean isEmpty() {
        return !(GeometryUtil.distance(topLeft.copy(), topRight.copy()) > 0 &&
                GeometryUtil.distance(topLeft.copy(), bottomLeft.copy()) > 0);
    }

    @Override
    public void transform(Matrix transform) {
        if (transform == null) {
            throw new ArgumentNullException2("transform");
        }

        // The order topLeft, topRight, bottomLeft, bottomRight must match the indices 0 to 3 used
        // by the copyTo calls below.
        PointF[] points = new PointF[]{topLeft, topRight, bottomLeft, bottomRight};
        transform.transformPoints(points);

        points[0].copyTo(topLeft);
        points[1].copyTo(topRight);
        points[2].copyTo(bottomLeft);
        points[3].copyTo(bottomRight);
    }
}
