/*
 * Describes a four-cornered shape by its four corner points, which start either at default values
 * or at a rectangle's corners. Width and height are the distances from the top-left corner to its
 * right and lower neighbors, so they keep their meaning after a rotation. getBounds returns the
 * box around all four corners. transform updates the corner objects in place, so references
 * returned by the getters see the new positions.
 */
package com.belvovio.parser.internal.thirdparty.libs.pd.internal.shapes;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.common.TypeMarker;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.Matrix;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.PathPoint;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleF;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.drawing2.ShapeBase;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.codec.AngleHelper;

@TypeMarker
public abstract class Quad extends ShapeBase {

    private final PathPoint topLeft;
    private PathPoint topRight;
    private PathPoint bottomLeft;
    private PathPoint bottomRight;

    public Quad() {
        this.topLeft = new PathPoint();
        this.topRight = new PathPoint();
        this.bottomLeft = new PathPoint();
        this.bottomRight = new PathPoint();
    }

    public Quad(RectangleF rect) {
        // topLeft is final, so it is assigned inline here and then filled with the rectangle's
        // location through copyTo.
        rect.getLocation().copyTo(this.topLeft = new PathPoint());
        this.topRight = new PathPoint(rect.getRight(), rect.getTop());
        this.bottomRight = new PathPoint(rect.getRight(), rect.getBottom());
        this.bottomLeft = new PathPoint(rect.getLeft(), rect.getBottom());
    }

    public PathPoint getTopLeft() {
        return this.topLeft;
    }

    public PathPoint getTopRight() {
        return this.topRight;
    }

    public PathPoint getBottomLeft() {
        return this.bottomLeft;
    }

    public PathPoint getBottomRight() {
        return this.bottomRight;
    }

    public RectangleF getBounds() {
        return AngleHelper.getBounds(new PathPoint[] {this.topLeft, this.topRight, this.bottomLeft, this.bottomRight});
    }

    public double getWidth() {
        return AngleHelper.distance(this.topLeft.copy(), this.topRight.copy());
    }

    public double getHeight() {
        return AngleHelper.distance(this.topLeft.copy(), this.bottomLeft.copy());
    }

    @Override
    public boolean isValid() {
        // Both edges leaving the top-left corner must have positive length; the bottom-right
        // corner is not checked.
        return AngleHelper.distance(this.topLeft.copy(), this.topRight.copy()) > 0 && AngleHelper.distance(this.topLeft.copy(), this.bottomLeft.copy()) > 0;
    }

    @Override
    public void transform(Matrix transform) {
        if (transform == null) {
            throw new ArgumentNullException("transform");
        }
        PathPoint[] t = new PathPoint[] {this.topLeft, this.topRight, this.bottomLeft, this.bottomRight};
        transform.transformPoints(t);
        // Writing back with copyTo keeps the same point objects, which the final topLeft field
        // requires.
        t[0].copyTo(this.topLeft);
        t[1].copyTo(this.topRight);
        t[2].copyTo(this.bottomLeft);
        t[3].copyTo(this.bottomRight);
    }

}
