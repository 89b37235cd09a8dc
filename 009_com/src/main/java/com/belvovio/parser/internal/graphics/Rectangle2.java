/*
 * Mutable integer rectangle stored as x, y, width and height, with the right and bottom edges
 * derived by addition. The edge setters move one edge and keep the opposite one fixed. Static
 * helpers build intersections, unions and rectangles from edges or rounded float rectangles, and
 * equality, hashing and copying all use the same four fields.
 */
package com.belvovio.parser.internal.graphics;

import com.belvovio.parser.internal.c.a.i.t.calendar.CultureInfo;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.reflection2.ValueHolder;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.runtime.Attribute2;

@Attribute2
public class Rectangle2 extends ValueHolder {

    /**
     * Shared template instance; getEmpty hands out a copy, so callers can mutate the result
     * without changing the template.
     */
    private static final Rectangle2 EMPTY = new Rectangle2();
    private int height;
    private int width;
    private int x;
    private int y;

    public int getX() {
        return this.x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return this.y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getWidth() {
        return this.width;
    }

    public void setWidth(int value) {
        this.width = value;
    }

    public int getHeight() {
        return this.height;
    }

    public void setHeight(int value) {
        this.height = value;
    }

    /**
     * Gets the x-coordinate of the left edge of the rectangular region defined
     * by this Rectangle.
     */
    public int getLeft() {
        return x;
    }

    /**
     * Keeps the right edge fixed: x=2, width=10 (right 12) followed by setLeft(5) gives delta 3
     * and width 7, so right is still 12.
     */
    public void setLeft(int left) {
        int delta = left - this.x;
        this.x = left;
        this.width -= delta;
    }

    /**
     * Gets the y-coordinate of the top edge of the rectangular region defined
     * by this Rectangle.
     */
    public int getTop() {
        return y;
    }

    public void setTop(int value) {
        int delta = value - y;
        y = value;
        this.height -= delta;
    }

    /**
     * Gets the x-coordinate that is the sum of x and width.
     */
    public int getRight() {
        return x + this.width;
    }

    /**
     * Keeps the left edge fixed and changes only the width.
     */
    public void setRight(int right) {
        int delta = right - getRight();
        this.width += delta;
    }

    /**
     * Gets the y-coordinate that is the sum of y and height.
     */
    public int getBottom() {
        return y + this.height;
    }

    public void setBottom(int bottom) {
        int delta = bottom - getBottom();
        this.height += delta;
    }

    public static Rectangle2 getEmpty() {
        return Rectangle2.EMPTY.copy();
    }

    /**
     * Gets a value indicating whether width, height, x, and y are all zero.
     */
    public boolean isEmpty() {
        // True only when all four fields are zero, so (5,5,0,0) has no area but is not empty here.
        return (this.height == 0) && (this.width == 0) && (x == 0) && (y == 0);
    }

    public boolean hasPositiveArea() {
        return (height > 0) && (width > 0) && ((x + width > 0) || (y + height > 0));
    }
    
    public static Rectangle2 fromRect(RectangleF rect){
        // Each value is rounded half to even before conversion, so 2.5 becomes 2 and 3.5 becomes
        // 4.
        return new Rectangle2(
                TypeHelper.castToInt(MathHelper.roundHalfEven(rect.getX())),
                TypeHelper.castToInt(MathHelper.roundHalfEven(rect.getY())),
                TypeHelper.castToInt(MathHelper.roundHalfEven(rect.getWidth())),
                TypeHelper.castToInt(MathHelper.roundHalfEven(rect.getHeight()))
        );
    }

    public Rectangle2() {

    }

    public Rectangle2(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public Rectangle2(Point2 location, Size2 size) {
        x = location.getX();
        y = location.getY();
        width = size.getWidth();
        height = size.getHeight();
    }

    public Point2 getLocation()
    {
        return new Point2(x, y);
    }
    public void setLocation(Point2 value)
    {
        x = value.getX();
        y = value.getY();
    }

    public Size2 getSize()
    {
        return new Size2(width, height);
    }
    public void setSize(Size2 value)
    {
        width = value.getWidth();
        height = value.getHeight();
    }

    public static Rectangle2 intersect(Rectangle2 rect, Rectangle2 rect2) {
        int int0 = MathHelper.max(rect.x, rect2.x);
        int int1 = MathHelper.min(rect.x + rect.width, rect2.x + rect2.width);
        int int2 = MathHelper.max(rect.y, rect2.y);
        int int3 = MathHelper.min(rect.y + rect.height, rect2.y + rect2.height);

        // (0,0,10,10) and (5,5,10,10) give (5,5,5,5). Rectangles that only touch give a zero-width
        // or zero-height result, as (0,0,5,5) with (5,0,5,5) gives (5,0,0,5), while disjoint ones
        // give the all-zero rectangle.
        if ((int1 >= int0) && (int3 >= int2)) {
            return new Rectangle2(int0, int2, int1 - int0, int3 - int2);
        } else {
            return Rectangle2.getEmpty();
        }
    }

    public static Rectangle2 union(Rectangle2 a, Rectangle2 b) {
        int x1 = MathHelper.min(a.x, b.x);
        int x2 = MathHelper.max(a.x + a.width, b.x + b.width);
        int y1 = MathHelper.min(a.y, b.y);
        int y2 = MathHelper.max(a.y + a.height, b.y + b.height);

        // This is the bounding box, gaps included: (0,0,2,2) and (5,5,2,2) give (0,0,7,7).
        return new Rectangle2(x1, y1, x2 - x1, y2 - y1);
    }

    public static boolean areEqual(Rectangle2 a, Rectangle2 b) {
        return (a.x == b.x) && (a.y == b.y) && (a.width == b.width) && (a.height == b.height);
    }

    public static boolean areNotEqual(Rectangle2 a, Rectangle2 b) {
        return !areEqual(a, b);
    }

    public static Rectangle2 fromLTRB(int left, int top, int right, int bottom) {
        return new Rectangle2(left, top, right - left, bottom - top);
    }

    public boolean contains(int x, int y) {
        // Half-open on the right and bottom: (0,0,10,10) contains (9,9) but not (10,10).
        return (this.x <= x) && (x < (this.x + this.width)) && (this.y <= y) && (y < (this.y + this.height));
    }

    public boolean containsPoint(Point2 point) {
        return this.contains(point.getX(), point.getY());
    }

    public boolean containsRectangle(Rectangle2 rect) {
        // Edges are inclusive, so a rectangle contains itself.
        return (this.x <= rect.x) && ((rect.x + rect.width) <= (this.x + this.width)) && (this.y <= rect.y) && ((rect.y + rect.height) <= (this.y + this.height));
    }

    public void intersectWith(Rectangle2 rect) {
        Rectangle2 newRect = Rectangle2.intersect(rect, this);

        this.x = newRect.x;
        this.y = newRect.y;
        this.width = newRect.width;
        this.height = newRect.height;
    }

    public boolean intersects(Rectangle2 rect) {
        // Strict comparisons, so rectangles that only share an edge do not intersect, even though
        // intersect returns a zero-width rectangle for them.
        return (rect.x < (this.x + this.width)) && (this.x < (rect.x + rect.width)) && (rect.y < (this.y + this.height)) && (this.y < (rect.y + rect.height));
    }

    public void offset(Point2 pos)
    {
        offsetBy(pos.getX(),pos.getY());
    }
    public void offsetBy(int x, int y) {
        this.x += x;
        this.y += y;
    }

    /**
     * Flips negative sizes while keeping the covered area: (10,0,-4,3) becomes (6,0,4,3).
     */
    public void normalize() {
        if (this.width < 0) {
            this.x += this.width;
            this.width = -this.width;
        }

        if (this.height < 0) {
            this.y += this.height;
            this.height = -this.height;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Rectangle2)) {
            return false;
        }

        Rectangle2 other = (Rectangle2) obj;
        return (other.x == this.x) && (other.y == this.y) && (other.width == this.width) && (other.height == this.height);
    }

    @Override
    public int hashCode() {
        // Mixes the same four fields that equals compares, so equal rectangles hash alike.
        return this.x ^ ((this.y << 13) | (this.y >> 19)) ^ ((this.width << 26) | (this.width >> 6)) ^ ((this.height << 7) | (this.height >> 25));
    }

    @Override
    public String toString() {
        return StringHelper.format(CultureInfo.getInvariant(), "{{X={0}, Y={1}, Width={2}, Height={3}}}", x, y, width, height);
    }

    public void copyTo(Rectangle2 other) {
        other.height = this.height;
        other.width = this.width;
        other.x = this.x;
        other.y = this.y;
    }

    public Rectangle2 copy() {
        Rectangle2 other = new Rectangle2();
        this.copyTo(other);
        return other;
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object other) {
        // The argument is cast without a check, so it must be a Rectangle2.
        copyTo((Rectangle2) other);
    }
}
