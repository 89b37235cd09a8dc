package com.aspose.email.internal.drawing;

import com.aspose.email.internal.common.ClassMarker;
import com.aspose.email.internal.lang.FloatHelper;
import com.aspose.email.internal.lang.ObjectUtils;
import com.aspose.email.system.Struct;

import java.awt.geom.Rectangle2D;
import java.awt.geom.RectangularShape;

/** 
 
 Represents a rectangular area in two-dimensional space defined by upper left corner (<see cref="P:System.Drawing.RectangleF.X" />,<see cref="P:System.Drawing.RectangleF.Y" />),<see cref="P:System.Drawing.RectangleF.Width" /> and <see cref="P:System.Drawing.RectangleF.Height" /> which are properties of this rectangle.
 


*/

@ClassMarker
public class RectangleF extends Struct {
    /** 
     
     Represents an instance of the <see cref="T:System. Drawing.RectangleF" /> class with <see cref="P:System.Drawing.RectangleF.X" />,<see cref="P:System.Drawing.RectangleF.Y" />,<see cref="P:System.Drawing.RectangleF.Width" />,<see cref="P:System.Drawing.RectangleF.Height" /> properties
     set to 0.
     
     
     */

    public static RectangleF empty = new RectangleF();

    private java.awt.geom.Rectangle2D.Float bounds = new java.awt.geom.Rectangle2D.Float();

    /**
     Initializes a new instance with all properties set to 0.
     */
    public RectangleF() {
    }

    /**
     Returns the backing AWT rectangle.
     */
    java.awt.geom.Rectangle2D.Float getBounds() {
        return bounds;
    }

    /** 
     
     Creates a new <see cref="T:System.Drawing.RectangleF" /> from the specified edges.
     
     
     @param left Left most position on the X coordinate.
     @param top Top most position on the Y coordinate.
     @param right Last most position on the X coordinate.
     @param bottom Last most position on the Y coordinate.
     @return A <see cref="T:System.Drawing.RectangleF" /> with the specified location and size.
     */
    public static RectangleF fromLTRB(float left, float top, float right, float bottom) {
        return new RectangleF(left, top, right - left, bottom - top);
    }

    /** 
     
     Enlarges this rectangle by the specified amount.
     
     
     @param dx The amount to inflate this rectangle horizontally.
     @param dy The amount to inflate this rectangle vertically.
     */
    public void inflate(float dx, float dy) {
        inflate(new SizeF(dx, dy));
    }

    /** 
     
     Enlarges this rectangle by the specified SizeF amount.
     
     
     @param size amount to enlarge.
     */
    public void inflate(SizeF size) {
        bounds.x = bounds.x - size.getWidth();
        bounds.y = bounds.y - size.getHeight();
        bounds.width = bounds.width + (size.getWidth() * 2);
        bounds.height = bounds.height + (size.getHeight() * 2);
    }

    /** 
     
     Creates a new RectangleF instance from <see cref="Rectangle2" />
     
     
     @param rect Rectangle2 instance.
     @return RectangleF instance.
     */
    public static RectangleF fromRect(Rectangle2 rect) {
        return new RectangleF(rect.getX(),
                rect.getY(),
                rect.getWidth(),
                rect.getHeight());
    }

    /** 
     
     Initializes a new instance of the <see cref="T:System.Drawing.RectangleF" /> class with the specified location and size.
     
     
     @param point A <see cref="T:System.Drawing.PointF" /> that represents the upper-left corner of the rectangular region.
     @param size A <see cref="T:System.Drawing.SizeF" /> that represents the width and height of the rectangular region.
     */
    public RectangleF(PointF point, SizeF size) {
        bounds = new java.awt.geom.Rectangle2D.Float(point.getX(), point.getY(), size.getWidth(), size.getHeight());
    }

    /** 
     
     Initializes a new instance of the <see cref="T:System.Drawing.RectangleF" /> class with the specified location and size.
     
     
     @param x The x-coordinate of the upper-left corner of the rectangular region.
     @param y The y-coordinate of the upper-left corner of the rectangular region.
     @param width The width of the rectangular region.
     @param height The height of the rectangular region.
     */
    public RectangleF(float x, float y, float width, float height) {
        bounds = new java.awt.geom.Rectangle2D.Float(x, y, width, height);
    }

    /** 
     
     Creates a new RectangleF instance from java.awt.geom.RectangularShape
     
     
     @param shape java.awt.geom.RectangularShape instance
     */
    public RectangleF(RectangularShape shape) {
        bounds = new java.awt.geom.Rectangle2D.Float((float) shape.getX(), (float) shape.getY(), (float) shape.getWidth(),
                (float) shape.getHeight());
    }

    /** 
     
     Gets the y-coordinate that is the sum of <see cref="P:System.Drawing.RectangleF.Y" /> and <see cref="P:System.Drawing.RectangleF.Height" /> property values of this <see cref="T:System.Drawing.RectangleF" />.
     
     <returns>The y-coordinate that is the sum of <see cref="P:System.Drawing.RectangleF.Y" /> and <see cref="P:System.Drawing.RectangleF.Height" /> of this <see cref="T:System.Drawing.RectangleF" />.</returns>
     */
    public float getBottom() {
        return getY() + getHeight();
    }

    /** 
     
     Gets or Sets the height of the rectangle.
     
     
     The Height is the height of the rectangle.
     */
    public float getHeight() {
        return bounds.height;
    }

    public void setHeight(float value) {
        bounds.height = value;
    }

    /** 
     
     Tests whether the width or the height of this <see cref="T:System.Drawing.RectangleF" /> is not positive.
     
     <returns>true if the <see cref="P:System.Drawing.RectangleF.Width" /> or the <see cref="P:System.Drawing.RectangleF.Height" /> is less than or equal to zero; otherwise, false.</returns>
     */
    public boolean isEmpty() {
        return (getWidth() <= 0f || getHeight() <= 0f);
    }

    /** 
     
     Gets the x-coordinate of the left edge of this <see cref="T:System.Drawing.RectangleF" />.
     
     <returns>The <see cref="P:System.Drawing.RectangleF.X" /> value of this rectangle.</returns>
     */
    public float getLeft() {
        return getX();
    }

    /** 
     
     Gets the <see cref="T:System.Drawing.RectangleF" /> coordinate that is the sum 
     of the <see cref="P:System.Drawing.RectangleF.X" /> and <see cref="P:System.Drawing.RectangleF.Width" /> of this <see cref="T:System.Drawing.RectangleF" /> 
     
     <returns>The x-coordinate that is the sum of 
     <see cref="P:System.Drawing.RectangleF.X" />
     and <see cref="P:System.Drawing.RectangleF.Width" />
     of this <see cref="T:System.Drawing.RectangleF" />.</returns>
     */
    public float getRight() {
        return getX() + getWidth();
    }

    /** 
     
     Gets the y-coordinate of the top edge of this <see cref="T:System.Drawing.RectangleF" />.
     
     <returns>The <see cref="P:System.Drawing.RectangleF.Y" /> value of this rectangle.</returns>
     */
    public float getTop() {
        return getY();
    }

    /** 
     
     Gets or Sets the width of the rectangle.
     
     
     The Width is the width of the rectangle.
     */
    public float getWidth() {
        return bounds.width;
    }

    public void setWidth(float value) {
        bounds.width = value;
    }

    /** 
     
     Gets or Sets horizontal position of the rectangle.
     
     
     The X is a horizontal position of the rectangle.
     */
    public float getX() {
        return bounds.x;
    }

    public void setX(float value) {
        bounds.x = value;
    }

    /** 
     
     Gets or Sets vertical position of the rectangle.
     
     
     The Y is a vertical position of the rectangle.
     */
    public float getY() {
        return bounds.y;
    }

    public void setY(float value) {
        bounds.y = value;
    }

    /** 
     
     Determines whether the specified point is 
     contained by the <see cref="T:System.Drawing.RectangleF" />.
     
     
     Hit testing.
     
     @param x The x-coordinate of the point to test.
     @param y The y-coordinate of the point to test.
     @return True if point is inside the rectangle; False otherwise.
     */
    public boolean containsPoint(float x, float y) {
        return x >= getLeft() && x < getRight() && y >= getTop() && y < getBottom();
    }

    /** 
     
     Determines whether the specified <see cref="T:System.Drawing.RectangleF" /> is 
     contained by the <see cref="T:System.Drawing.RectangleF" />.
     
     
     Hit testing.
     
     @param rectangle Specified rectangle to test.
     @return True if specified rectangle is inside the rectangle; False otherwise.
     */
    public boolean containsRectangle(RectangleF rectangle) {
        return (getX() <= rectangle.getX()) && (rectangle.getRight() <= getRight()) &&
                (getY() <= rectangle.getY()) && (rectangle.getBottom() <= getBottom());
    }

    @Override
    public int hashCode() {
        return ((int) (getX() + getY() + getWidth() + getHeight()));
    }

    private static String formatFloat(float d) {
        return FloatHelper.format(d);
    }

    @Override
    public String toString() {
        return ""
                + formatFloat(getX()) + ""
                + formatFloat(getY()) + ",Width="
                + formatFloat(getWidth()) + ",Height=" + formatFloat(getHeight()) + "}";
    }

    public void copyTo(RectangleF dest) {
        dest.setX(getX());
        dest.setY(getY());
        dest.setWidth(getWidth());
        dest.setHeight(getHeight());
    }

    public RectangleF copy() {
        RectangleF sr = new RectangleF();
        this.copyTo(sr);
        return sr;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean sameAs(RectangleF obj) {
        return ((obj.getX() == this.getX()) &&
                (obj.getY() == this.getY()) &&
                (obj.getWidth() == this.getWidth()) &&
                (obj.getHeight() == this.getHeight()));
    }

    @Override
    public boolean equals(Object other) {
        assert other != null;
        if (ObjectUtils.referenceEquals(null, other)) {
            return false;
        }

        if (ObjectUtils.referenceEquals(this, other)) {
            return true;
        }

        if (!(other instanceof RectangleF)) {
            return false;
        }

        return sameAs((RectangleF) other);
    }

    public static Rectangle2D.Float toAwtRectangle(RectangleF rectangle) {
        if (rectangle == null)
            return null;
        return rectangle.getBounds();
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object toStruct) {
        copyTo((RectangleF) toStruct);
    }
}
