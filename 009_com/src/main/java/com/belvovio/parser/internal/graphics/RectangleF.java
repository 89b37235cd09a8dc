package com.belvovio.parser.internal.graphics;

import com.belvovio.parser.internal.runtime.Attribute2;
import com.belvovio.parser.internal.core.imaging.graphics.system.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.c.a.i.t.calendar.CultureInfo;
import com.belvovio.parser.internal.core.imaging.graphics.system.objects.ValueHolder;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

/**
 * Stores the location and size of a rectangle as floating point values.
 */
@Attribute2
public class RectangleF extends ValueHolder {
    /**
     * Shared zero rectangle. It is never handed out directly; getEmpty and intersect return
     * copies, so a caller changing its result cannot alter this instance.
     */
    private static final RectangleF empty = new RectangleF();

    // //////////////////////////////////////////////////////////////////////////
    // Fields
    // //////////////////////////////////////////////////////////////////////////

    private float x;
    private float y;
    private float width;
    private float height;

    // //////////////////////////////////////////////////////////////////////////
    // ctor
    // //////////////////////////////////////////////////////////////////////////

    public RectangleF() {
        this.x = 0;
        this.y = 0;
        this.width = 0;
        this.height = 0;
    }

    public RectangleF(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public RectangleF(PointF location, SizeF size) {
        this.x = location.getX();
        this.y = location.getY();
        this.width = size.getWidth();
        this.height = size.getHeight();
    }

    // //////////////////////////////////////////////////////////////////////////
    // Default
    // //////////////////////////////////////////////////////////////////////////

    public static RectangleF getEmpty() {
        // A copy is returned because RectangleF is mutable and the shared instance must stay all
        // zero.
        return empty.copy();
    }

    // //////////////////////////////////////////////////////////////////////////
    // Properties
    // //////////////////////////////////////////////////////////////////////////

    public PointF getLocation() {
        return new PointF(this.x, this.y);
    }

    public void setLocation(PointF value) {
        this.x = value.getX();
        this.y = value.getY();
    }

    public SizeF getSize() {
        return new SizeF(this.width, this.height);
    }

    public void setSize(SizeF value) {
        this.width = value.getWidth();
        this.height = value.getHeight();
    }

    public float getX() {
        return x;
    }

    public void setX(float value) {
        this.x = value;
    }

    public float getY() {
        return y;
    }

    public void setY(float value) {
        this.y = value;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float value) {
        this.width = value;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float value) {
        this.height = value;
    }

    public float getLeft() {
        return this.x;
    }

    public void setLeft(float value) {
        // Moves the left edge while the right edge stays put. For example, x=10 and width=20 give
        // right 30; setLeft(15) makes delta 5 and width 15, and right is still 30.
        float delta = value - this.x;
        this.x = value;
        this.width -= delta;
    }

    public float getTop() {
        return this.y;
    }

    public void setTop(float value) {
        // Same as setLeft for the vertical axis: the bottom edge stays fixed and the height
        // absorbs the change.
        float delta = value - this.y;
        this.y = value;
        this.height -= delta;
    }

    public float getRight() {
        return this.x + this.width;
    }

    public void setRight(float value) {
        // Only the width changes; x stays where it is. For example, x=10 and width=20 with
        // setRight(25) give delta -5 and width 15.
        float delta = value - this.getRight();
        this.width += delta;
    }

    public float getBottom() {
        return this.y + this.height;
    }

    public void setBottom(float value) {
        float delta = value - this.getBottom();
        this.height += delta;
    }

    /**
     * Empty when either dimension is zero or negative, so a rectangle with a negative width counts
     * as empty.
     */
    public boolean isEmpty() {
        if (this.width > 0) {
            return this.height <= 0;
        }
        return true;
    }

    // //////////////////////////////////////////////////////////////////////////
    // Methods
    // //////////////////////////////////////////////////////////////////////////

    /**
     * Creates a Rectangle structure with upper-left corner and lower-right corner at specified points.
     *
     * @param point1 First point.
     * @param point2 Second point.
     * @return A Rectangle structure with its upper-left corner and lower-right corner at specified points.
     */
    public static RectangleF fromPoints(PointF point1, PointF point2) {
        // The two points may be any pair of opposite corners, in any order. The min/max pairing
        // always gives a non-negative width and height.
        float left = MathHelper.min(point1.getX(), point2.getX());
        float right = MathHelper.max(point1.getX(), point2.getX());
        float top = MathHelper.min(point1.getY(), point2.getY());
        float bottom = MathHelper.max(point1.getY(), point2.getY());
        return fromLTRB(left, top, right, bottom);
    }

    /**
     * Determines an intersection of two rectangles.
     *
     * @param rect1 First rectangle.
     * @param rect2 Second rectangle.
     * @return The rectangle that contains an intersection of rect1 and rect2.
     */
    public static RectangleF intersect(RectangleF rect1, RectangleF rect2) {
        float left = MathHelper.max(rect1.x, rect2.x);
        float right = MathHelper.min(rect1.x + rect1.width, rect2.x + rect2.width);
        float top = MathHelper.max(rect1.y, rect2.y);
        float bottom = MathHelper.min(rect1.y + rect1.height, rect2.y + rect2.height);
        // Rectangles that only touch still intersect, with zero width or height. (0,0,10,10) and
        // (10,0,5,10) give (10,0,0,10). Only rectangles that are apart give the empty rectangle.
        if ((right >= left) && (bottom >= top)) {
            return new RectangleF(left, top, right - left, bottom - top);
        }

        return RectangleF.empty.copy();
    }

    /**
     * Finds the union of two rectangles.
     *
     * @param rect1 First rectangle.
     * @param rect2 Second rectangle.
     * @return The union of rect1 and rect2.
     */
    public static RectangleF union(RectangleF rect1, RectangleF rect2) {
        // The result is the bounding box, including any gap between the inputs. Empty inputs are
        // not skipped, so a zero rectangle at the origin pulls the box out to 0,0.
        float left = MathHelper.min(rect1.x, rect2.x);
        float right = MathHelper.max(rect1.x + rect1.width, rect2.x + rect2.width);
        float top = MathHelper.min(rect1.y, rect2.y);
        float bottom = MathHelper.max(rect1.y + rect1.height, rect2.y + rect2.height);

        return new RectangleF(left, top, right - left, bottom - top);
    }

    public static boolean areEqual(RectangleF rect1, RectangleF rect2) {
        // Exact float comparison with no tolerance.
        return (rect1.x == rect2.x) && (rect1.y == rect2.y) &&
                (rect1.width == rect2.width) && (rect1.height == rect2.height);
    }

    public static RectangleF divide(RectangleF rect, float divider) {
        // Only exact zero is rejected. A very small divider can still give infinite coordinates.
        if (divider == 0) {
            throw new ArgumentOutOfRangeException2("divider", "Division by zero is not allowed.");
        }
        return new RectangleF(
                rect.x / divider,
                rect.y / divider,
                rect.width / divider,
                rect.height / divider);
    }

    /**
     * Conversion from Rectangle to RectangleF.
     *
     * @param rectangle A Rectangle.
     * @return A RectangleF.
     */
    public static RectangleF fromRectangle(Rectangle2 rectangle) {
        return new RectangleF(rectangle.getX(), rectangle.getY(), rectangle.getWidth(), rectangle.getHeight());
    }

    /**
     * Creates a Rectangle structure with upper-left corner and lower-right corner at specified points.
     *
     * @param x     The value of X-coordinate of the left edge of the rectangle.
     * @param y     The value of Y-coordinate of the top edge of the rectangle.
     * @param right The value of X-coordinate of the right edge of the rectangle.
     * @param down  The value of Y-coordinate of the bottom edge of the rectangle.
     * @return A Rectangle structure with its upper-left corner and lower-right corner at specified points.
     */
    public static RectangleF fromLTRB(float x, float y, float right, float down) {
        // right and down are edge coordinates, not sizes. They are not reordered, so right < x
        // gives a negative width.
        return new RectangleF(x, y, right - x, down - y);
    }

    public boolean contains(float x, float y) {
        // Half-open test: the left and top edges are inside, the right and bottom edges are
        // outside. (0,0,10,10) contains (0,0) but not (10,5).
        return this.x <= x && x < this.x + this.width && this.y <= y && y < this.y + this.height;
    }

    public boolean contains(RectangleF rect) {
        // Closed on every edge, so a rectangle contains itself and any rectangle that shares its
        // edges.
        return this.x <= rect.x && rect.x + rect.width <= this.x + this.width &&
                this.y <= rect.y && rect.y + rect.height <= this.y + this.height;
    }

    // //////////////////////////////////////////////////////////////////////////
    // Additional methods
    // //////////////////////////////////////////////////////////////////////////

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof RectangleF)) {
            return false;
        }


        RectangleF other = (RectangleF) obj;
        return this.x == other.x && this.y == other.y &&
                this.width == other.width && this.height == other.height;
    }

    @Override
    public int hashCode() {
        // Each field is cut to a whole number, then shifted by a different amount and XORed.
        // Fractions are dropped, so 1.2 and 1.7 hash the same. That keeps equal rectangles hashing
        // equal.
        return (int) ((long) x ^ ((long) y << 13 | (long) y >> 19) ^ ((long) width << 26 | (long) width >> 6)
                ^ ((long) height << 7 | (long) height >> 25));
    }

    @Override
    public String toString() {
        // The doubled braces print as literal braces, e.g. {X=1, Y=2, Width=3, Height=4}. Numbers
        // use the format culture.
        return StringHelper.formatWithProvider(CultureInfo.getFormatCulture(), "{{X={0}, Y={1}, Width={2}, Height={3}}}", x, y, width, height);
    }

    // //////////////////////////////////////////////////////////////////////////
    // Copy functionality
    // //////////////////////////////////////////////////////////////////////////

    public void copyTo(RectangleF dest) {
        dest.height = this.height;
        dest.width = this.width;
        dest.x = this.x;
        dest.y = this.y;
    }

    public RectangleF copy() {
        // The result is a new instance that shares nothing with this one.
        RectangleF result = new RectangleF();
        copyTo(result);
        return result;
    }

    // //////////////////////////////////////////////////////////////////////////
    // ValueHolder methods
    // //////////////////////////////////////////////////////////////////////////

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object dest) {
        // dest must be a RectangleF, or the cast throws ClassCastException.
        copyTo((RectangleF) dest);
    }
}
