package com.belvovio.parser.internal.bitmap;

import com.belvovio.parser.internal.runtime.Attribute2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.ValueHolder;
import com.belvovio.parser.internal.c.a.i.t.util2.FloatBits;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;

import java.awt.geom.Rectangle2D;
import java.awt.geom.RectangularShape;

/**
 * Represents a rectangle using floating point values.
 */
@Attribute2
public class Rectangle3 extends ValueHolder {
    /**
     * The underlying rectangle.
     */
    private Rectangle2D.Float rect = new Rectangle2D.Float();

    //endregion
    //region Static Fields
    //region Public Static methods
    /**
     * Creates a Rectangle3 structure with the specified edge locations.
     * 
     * @param left The x-coordinate of the upper-left corner of this structure.
     * @param top The y-coordinate of the upper-left corner of this structure.
     * @param right The x-coordinate of the lower-right corner of this structure.
     * @param bottom The y-coordinate of the lower-right corner of this structure.
     */
    public static Rectangle3 fromLTRB(float left, float top, float right, float bottom) {
        // fromLTRB(1.5f, 2f, 4f, 3f) gives x=1.5, y=2, width=2.5, height=1.
        return new Rectangle3(left, top, right - left, bottom - top);
    }

    /**
     * Inflates the specified rectangle.
     * 
     * @param rect The rect.
     * @param x The x.
     * @param y The y.
     */
    public static Rectangle3 inflated(Rectangle3 rect, float x, float y) {
        // Works on a new rectangle, so the argument is left unchanged.
        Rectangle3 r = new Rectangle3(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
        r.inflate(x, y);
        return r;
    }

    /**
     * Inflates this {@see Rectangle3}.
     * @param x The x.
     * @param y The y.
     */
    public void inflate(float x, float y) {
        inflateBy(new Bounds(x, y));
    }

    /**
     * Inflate this rectangle by {@see Bounds} value.
     * @param size {@see Bounds} value to inflate.
     */
    public void inflateBy(Bounds size) {
        // Each edge moves outward by the given amount: inflating (10, 10, 5, 5) by (1, 2) gives
        // (9, 8, 7, 9). Negative amounts shrink the rectangle, and a size may turn negative.
        this.rect.x -= size.getWidth();
        this.rect.y -= size.getHeight();
        this.rect.width += size.getWidth() * 2;
        this.rect.height += size.getHeight() * 2;
    }

    /**
     * Returns a rectangle that represents the intersection of two rectangles.
     * 
     * @param a A Rectangle3 to intersect.
     * @param b A Rectangle3 to intersect.
     */
    public static Rectangle3 intersect(Rectangle3 a, Rectangle3 b) {
        // Touching edges count as overlap, matching intersects below.
        if (!a.intersects(b.copy())) {
            // When there is no overlap, the shared EMPTY instance itself is returned, not a copy.
            return EMPTY;
        }

        return fromLTRB(
            Math.max(a.getLeft(), b.getLeft()),
            Math.max(a.getTop(), b.getTop()),
            Math.min(a.getRight(), b.getRight()),
            Math.min(a.getBottom(), b.getBottom()));
    }

    /**
     * Returns a {@see Rectangle3} that represents the union set of two rectangles.
     * 
     * @param a A {@see Rectangle3} to union.
     * @param b A {@see Rectangle3} to union.
     */
    public static Rectangle3 union(Rectangle3 a, Rectangle3 b) {
        // Empty inputs still take part: union of (5, 5, 1, 1) with EMPTY gives (0, 0, 6, 6).
        return fromLTRB(
            Math.min(a.getLeft(), b.getLeft()),
            Math.min(a.getTop(), b.getTop()),
            Math.max(a.getRight(), b.getRight()),
            Math.max(a.getBottom(), b.getBottom()));
    }

    /**
     * Determines whether two <see cref="Rectangle3"/> instances are equal.
     * @param a First instance.
     * @param b Second instance.
     */
    public static boolean areEqual(Rectangle3 a, Rectangle3 b) {
        // Exact float comparison. A NaN field never compares equal.
        return a.getX() == b.getX()
            && a.getY() == b.getY()
            && a.getWidth() == b.getWidth()
            && a.getHeight() == b.getHeight();
    }

    /**
     * Converts from <see cref="Rectangle2"/> structure.
     * 
     * @param rect Integer rectangle.
     */
    public static Rectangle3 fromIntRect(Rectangle2 rect) {
        // Int coordinates convert to float exactly only up to 16,777,216.
        return new Rectangle3(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    /**
     * Empty rectangle.
     */
    public static Rectangle3 EMPTY = new Rectangle3();

    //endregion
    //endregion
    //region Public Constructors
    public Rectangle3() {
    }

    /**
     * Creates a new Rectangle3.
     * 
     * @param location The point.
     * @param size The size.
     */
    public Rectangle3(FloatPoint location, Bounds size) {
        this.rect = new Rectangle2D.Float(location.getX(), location.getY(), size.getWidth(), size.getHeight());
    }

    /**
     * Creates a rectangle.
     * 
     * @param x The left.
     * @param y The top.
     * @param width The width.
     * @param height The height.
     */
    public Rectangle3(float x, float y, float width, float height) {
        this.rect = new Rectangle2D.Float(x, y, width, height);
    }

    /**
     * Construct {@see Rectangle3} from a {@see RectangularShape}.
     * @param rect Source rectangle.
     */
    public Rectangle3(RectangularShape rect) {
        // Double coordinates are narrowed to float and may lose precision.
        this.rect = new Rectangle2D.Float((float)rect.getX(), (float)rect.getY(), (float)rect.getWidth(), (float)rect.getHeight());
    }
    
    /**
     * Package-private access to the backing object itself, not a copy.
     */
    Rectangle2D.Float getRectangle() {
    	return rect;
    }

    //endregion
    //region Public Properties
    /**
     * Gets the bottom.
     */
    public float getBottom() { return this.getY() + this.getHeight(); }

    /**
     * Gets or sets the height of the rectangle.
     */
    public float getHeight() { return this.rect.height; }

    /**
     * Gets or sets the height of the rectangle.
     */
    public void setHeight(float value) { this.rect.height = value; }

    /**
     * Gets a value indicating whether rectangle is empty.
     * 
     * @return true if this Rectangle is empty; otherwise, false.
     */
    public boolean isEmpty() {
        {
            // Any non-positive side makes the rectangle empty, wherever it sits. A NaN side
            // compares false, so it does not count as empty.
            return getWidth() <= 0 || getHeight() <= 0;
        }
    }

    /**
     * Gets the left.
     */
    public float getLeft() { return this.getX(); }

    /**
     * Gets the location of this {@see Rectangle3}.
     */
    public FloatPoint getLocation() { return new FloatPoint(this.getX(), this.getY()); }

    /**
     * Gets the right.
     */
    public float getRight() { return this.getX() + this.getWidth(); }

    /**
     * Returns size of this rectangle.
     */
    public Bounds getSize() { return new Bounds(this.getWidth(), this.getHeight()); }

    /**
     * Sets size of this rectangle.
     */
    public void setSize(Bounds newSize) {
        setWidth(newSize.getWidth());
        setHeight(newSize.getHeight());
    }

    /**
     * Gets the top.
     */
    public float getTop() { return this.getY(); }

    /**
     * Gets or sets the width of the rectangle.
     */
    public float getWidth() { return this.rect.width; }

    /**
     * Gets or sets the width of the rectangle.
     */
    public void setWidth(float value) { this.rect.width = value; }

    /**
     * Gets or sets the custom x.
     */
    public float getX() { return this.rect.x; }

    /**
     * Gets or sets the custom x.
     */
    public void setX(float value) { this.rect.x = value; }

    /**
     * Gets or sets the custom y position. Read-write.
     */
    public float getY() { return this.rect.y; }

    /**
     * Gets or sets the custom y position. Read-write.
     */
    public void setY(float value) { this.rect.y = value; }

    //endregion
    //region Public Methods
    /**
     * Determines if the specified point is contained within this Rectangle3 structure.
     * 
     * @param x The x.
     * @param y The y-coordinate of the point to test.
     * @return This method returns <b>true</b> if the point defined by x and y is contained within this Rectangle3 structure; otherwise <b>false</b>.
     */
    public boolean containsPoint(float x, float y) {
        {
            // Half-open: left and top edges are inside, right and bottom are outside. (0, 0, 10,
            // 10) contains (0, 0) but not (10, 5).
            return x >= this.getLeft()
                && x < this.getRight()
                && y >= this.getTop()
                && y < this.getBottom();
        }
    }

    /**
     * Indicates whether the current rectangle contains the specified rectangle.
     * 
     * @param rect A rectangle to test.
     * @return This method returns true if the current rectangle contains the specified rectangle; otherwise false.
     */
    public boolean containsRect(Rectangle3 rect) {
        {
            // Closed comparison: a rectangle contains itself and any rectangle lying along its
            // edges.
            return this.getX() <= rect.getX()
                && rect.getRight() <= this.getRight()
                && this.getY() <= rect.getY()
                && rect.getBottom() <= this.getBottom();
        }
    }

    /**
     * Generates the hash code for the structure.
     */
    @Override
    public int hashCode() {
        {
            // The sum is truncated: four fields of 0.4 sum to 1.6 and hash as 1. Equal rectangles
            // still hash equally.
            return (int) (this.getX() + this.getY() + this.getWidth() + this.getHeight());
        }
    }

    /**
     * Indicates whether the current rectangle overlaps with the specified rectangle.
     * 
     * @param rect A rectangle to test.
     * @return This method returns true if the current rectangle overlaps with the specified rectangle; otherwise false.
     */
    public boolean intersects(Rectangle3 rect) {
        return !(
            this.getLeft() > rect.getRight()
            || this.getRight() < rect.getLeft()
            || this.getTop() > rect.getBottom()
            || this.getBottom() < rect.getTop());
    }

    private static String formatFloat(float x) {
    	return FloatBits.format(x);
    }
    
    /**
     * Converts to string.
     */
    @Override
    public String toString() {
        return "{X=" + Rectangle3.formatFloat(this.getX())
            + ",Y=" + Rectangle3.formatFloat(this.getY())
            + ",Width=" + Rectangle3.formatFloat(this.getWidth())
            + ",Height=" + Rectangle3.formatFloat(this.getHeight()) + "}";
    }

    /**
     * Virtual constructor for clones generation.
     */
    public void copyTo(Rectangle3 clone) {
        // Copies field by field, so the target keeps its own backing rectangle.
        clone.setX(this.getX());
        clone.setY(this.getY());
        clone.setWidth(this.getWidth());
        clone.setHeight(this.getHeight());
    }

    public Rectangle3 copy() {
    	Rectangle3 c = new Rectangle3();
        this.copyTo(c);
        return c;
    }

    private boolean hasSameBounds(Rectangle3 obj) {
        {
            return obj.getX() == this.getX()
                && obj.getY() == this.getY()
                && obj.getWidth() == this.getWidth()
                && obj.getHeight() == this.getHeight();
        }
    }

    /**
     * Checks if instances are equal.
     */
    @Override
    public boolean equals(Object obj) {
        // With assertions enabled, null fails here. Otherwise the next check returns false.
        assert obj != null;
        if (ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }

        if (ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }

        if (!(obj instanceof Rectangle3)) {
            return false;
        }

        return hasSameBounds((Rectangle3) obj);
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object obj) {
        copyTo((Rectangle3) obj);
    }

}
