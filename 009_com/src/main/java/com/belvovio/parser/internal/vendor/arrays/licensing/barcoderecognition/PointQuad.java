package com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition;

import com.belvovio.parser.internal.licensing.internal.drawing.Point2;
import com.belvovio.parser.internal.licensing.internal.runtime.StringUtil;
import com.belvovio.parser.internal.licensing.internal.shapes.Polygon;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * Represents a quadrangle consisting of four points
 */
public class PointQuad {
    private Point leftTop;

    /**
     * Gets the left top.
     *
     * @return The left top.
     */
    public Point getLeftTop() {
        // java.awt.Point is mutable, so getters return copies. Changing a returned point never
        // alters the quad.
        return new Point(leftTop);
    }

    /**
     * @param value The left top.
     */
    public void setLeftTop(Point value) {
        // The value is copied, so the caller may reuse its point. A null argument throws
        // NullPointerException in the Point copy constructor.
        leftTop = new Point(value);
    }

    private Point rightTop;

    /**
     * Gets the right top.
     *
     * @return The right top.
     */
    public Point getRightTop() {
        return new Point(rightTop);
    }

    /**
     * @param value The right top.
     */
    public void setRightTop(Point value) {
        rightTop = new Point(value);
    }

    private Point rightBottom;

    /**
     * Gets the right bottom.
     *
     * @return The right bottom.
     */
    public Point getRightBottom() {
        return new Point(rightBottom);
    }

    /**
     * @param value The right bottom.
     */
    public void setRightBottom(Point value) {
        rightBottom = new Point(value);
    }

    private Point leftBottom;

    /**
     * Gets the left bottom.
     *
     * @return The left bottom.
     */
    public Point getLeftBottom() {
        return new Point(leftBottom);
    }

    /**
     * @param value The left bottom.
     */
    public void setLeftBottom(Point value) {
        leftBottom = new Point(value);
    }

    /**
     * Initializes a new instance of the {@link PointQuad} class.
     */
    public PointQuad() {
        this(new Point(), new Point(), new Point(), new Point());
    }

    /**
     * Initializes a new instance of the {@link PointQuad} class.
     *
     * @param leftTop     The left top.
     * @param rightTop    The right top.
     * @param rightBottom The right bottom.
     * @param leftBottom  The left bottom.
     */
    public PointQuad(Point leftTop, Point rightTop, Point rightBottom, Point leftBottom) {
        setLeftTop(new Point(leftTop));
        setRightTop(new Point(rightTop));
        setRightBottom(new Point(rightBottom));
        setLeftBottom(new Point(leftBottom));
    }

    /**
     * Indicates whether the current object is equal to another object of the same type.
     *
     * @param other An object to compare with this object.
     * @return <c>true</c> if the current object is equal to the <param name="other">other</param> parameter; otherwise, <c>false</c>.
     */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof PointQuad)) {
            return false;
        }

        PointQuad pointQuad = (PointQuad) other;
        // Corners are compared position by position. The same four points assigned to different
        // corners are not equal.
        return this.getLeftTop().equals(pointQuad.getLeftTop())
                && this.getRightTop().equals(pointQuad.getRightTop())
                && this.getRightBottom().equals(pointQuad.getRightBottom())
                && this.getLeftBottom().equals(pointQuad.getLeftBottom());
    }

    /**
     * Serves as a hash function for a particular type.
     *
     * @return A hash code for the current {@link PointQuad}.
     */
    @Override
    public int hashCode() {
        // XOR ignores which corner holds which point. Quads with swapped corners hash alike but
        // are still unequal, which equals allows.
        return 31
                ^ this.getLeftTop().hashCode()
                ^ this.getRightTop().hashCode()
                ^ this.getRightBottom().hashCode()
                ^ this.getLeftBottom().hashCode();
    }

    /**
     * Returns a <see cref="System.String" /> that represents this instance.
     *
     * @return A <see cref="System.String" /> that represents this instance.
     */
    @Override
    public String toString() {
        return StringUtil.format("LeftTop = {0}, RightTop = {1}, RightBottom = {2}, LeftBottom = {3}",
                new Object[]{com.belvovio.parser.internal.licensing.internal.ops.Operators.boxPoint(this.getLeftTop()),
                com.belvovio.parser.internal.licensing.internal.ops.Operators.boxPoint(this.getRightTop()),
                com.belvovio.parser.internal.licensing.internal.ops.Operators.boxPoint(this.getRightBottom()),
                com.belvovio.parser.internal.licensing.internal.ops.Operators.boxPoint(this.getLeftBottom())});
    }

    /**
     * Returns the rectangle bounding the four points.
     *
     * @return The bounding rectangle.
     */
    public Rectangle toRectangle() {
        // The result is the axis-aligned box around all four corners, whatever their order or
        // skew.
        Polygon polygon = new Polygon(new Point2[]{Point2.fromPoint(this.getLeftTop()), Point2.fromPoint(this.getRightTop()), Point2.fromPoint(this.getRightBottom()), Point2.fromPoint(this.getLeftBottom())});
        return polygon.getBounds().toRectangle();
    }

    /**
     * A instance of {@link PointQuad} with 0s
     */
    public static final PointQuad DEFAULT = new PointQuad();

    /**
     * Creates a copy of this instance.
     * @return The copy.
     */
    public PointQuad copy() {
        // Each point is copied, so the copy and this quad share no mutable state.
        PointQuad pq = new PointQuad();
        pq.leftTop = new Point(leftTop);
        pq.rightTop = new Point(rightTop);
        pq.leftBottom = new Point(leftBottom);
        pq.rightBottom = new Point(rightBottom);
        return pq;
    }


    public Object clone() throws CloneNotSupportedException {
        // Delegates to copy, so CloneNotSupportedException is never thrown here.
        return this.copy();
    }
}
