package com.belvovio.parser.internal.bitmap;

import com.belvovio.parser.internal.runtime.Attribute2;
import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.InvalidOperationException2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.ValueHolder;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

import java.awt.Rectangle;

/**
 * Represents a rectangle using int type.
 */
@Attribute2
public class Rectangle2 extends ValueHolder {
    /**
     * The underlying rectangle.
     */
    private Rectangle rect = new Rectangle();

    //endregion
    //region Static Fields
    //region Public Static methods
    /**
     * Creates a Rectangle structure with the specified edge locations.
     * 
     * @param left The x-coordinate of the upper-left corner of this structure.
     * @param top The y-coordinate of the upper-left corner of this structure.
     * @param right The x-coordinate of the lower-right corner of this structure.
     * @param bottom The y-coordinate of the lower-right corner of this structure.
     * @return Created Rectangle
     */
    public static Rectangle2 fromLTRB(int left, int top, int right, int bottom) {
        // Sizes are edge differences: fromLTRB(2, 3, 10, 7) gives x=2, y=3, width=8, height=4. A
        // right edge left of the left edge gives a negative width.
        return new Rectangle2(left, top, right - left, bottom - top);
    }

    /**
     * Returns a rectangle that represents the intersection of two rectangles.
     * 
     * @param a A Rectangle2 to intersect.
     * @param b A Rectangle2 to intersect.
     * @return A Rectangle2 that represents the intersection of two rectangles.
     */
    public static Rectangle2 intersect(Rectangle2 a, Rectangle2 b) {
        // Edges that only touch count as intersecting, so rectangles sharing a side give a
        // zero-width result rather than EMPTY.
        if (!a.intersects(b.copy())) {
            // A copy is returned so the caller can modify it; copyTo refuses to write into EMPTY
            // itself.
            return EMPTY.copy();
        }

        return fromLTRB(
            Math.max(a.getLeft(), b.getLeft()),
            Math.max(a.getTop(), b.getTop()),
            Math.min(a.getRight(), b.getRight()),
            Math.min(a.getBottom(), b.getBottom()));
    }

    /**
     * Replaces this Rectangle2 with the intersection of itself and the specified Rectangle2.
     * 
     * @param rect The Rectangle2 to intersect.
     */
    public void intersectWith(Rectangle2 rect) {
        // The intersection is computed from copies and only then written back, so this instance
        // changes in a single step.
        Rectangle2 result = intersect(copy(), rect.copy());
        result.copyTo(this);
    }

    /**
     * Converts to integer rect simple rounding.
     * 
     * @param rect The rect.
     * @return Converted Rectangle2.
     */
    public static Rectangle2 roundFrom(Rectangle3 rect) {
        // Each field is rounded half-even on its own: x=0.5, width=0.5 gives x=0, width=0,
        // although the float right edge of 1.0 would round to 1.
        int x = (int) MathHelper.roundHalfEven(rect.getX());
        int y = (int) MathHelper.roundHalfEven(rect.getY());
        int width = (int) MathHelper.roundHalfEven(rect.getWidth());
        int height = (int) MathHelper.roundHalfEven(rect.getHeight());
        return new Rectangle2(x, y, width, height);
    }

    /**
     * Converts to integer rect truncating.
     * 
     * @param rect The rect.
     * @return Converted Rectangle2.
     */
    public static Rectangle2 truncateFrom(Rectangle3 rect) {
        // Casts truncate toward zero: 1.7 becomes 1 and -1.7 becomes -1.
        int x = (int) rect.getX();
        int y = (int) rect.getY();
        int width = (int) rect.getWidth();
        int height = (int) rect.getHeight();

        return new Rectangle2(x, y, width, height);
    }

    /**
     * Empty rectangle.
     */
    public static Rectangle2 EMPTY = new Rectangle2();

    //endregion
    //endregion
    //region Public Constructors
    public Rectangle2() {
    }

    /**
     * Creates a new Rectangle2.
     * 
     * @param location The point.
     * @param size The size.
     */
    public Rectangle2(IntPoint location, ElementInfo size) {
        this.rect = new Rectangle(location.getX(), location.getY(), size.getWidth(), size.getHeight());
    }

    /**
     * Creates a rectangle.
     * 
     * @param x The left.
     * @param y The top.
     * @param width The width.
     * @param height The height.
     */
    public Rectangle2(int x, int y, int width, int height) {
        this.rect = new Rectangle(x, y, width, height);
    }

    //endregion
    //region Public Properties
    /**
     * Gets the bottom.
     */
    public int getBottom() {
        // Plain int addition, so a y near Integer.MAX_VALUE wraps to a negative bottom.
        return getY() + getHeight();
    }

    /**
     * Gets or sets the height of the rectangle.
     */
    public int getHeight() {
        return rect.height;
    }

    /**
     * Gets or sets the height of the rectangle.
     */
    public void setHeight(int value) {
        rect.height = value;
    }

    /**
     * Gets a value indicating whether rectangle is empty.
     * 
     * @return true if this Rectangle is empty; otherwise, false.
     */
    public boolean isEmpty() {
        // Only the all-zero rectangle at the origin is empty here. A zero-size rectangle elsewhere
        // is not, unlike Rectangle3.isEmpty.
        return getX() == 0 && getY() == 0 && getWidth() == 0 && getHeight() == 0;
    }

    /**
     * Gets the left.
     */
    public int getLeft() {
        return getX();
    }

    /**
     * Gets the right.
     */
    public int getRight() {
        return getX() + getWidth();
    }

    /**
     * Gets the top.
     */
    public int getTop() {
        return getY();
    }

    /**
     * Gets or sets the width of the rectangle.
     */
    public int getWidth() {
        return rect.width;
    }

    /**
     * Gets or sets the width of the rectangle.
     */
    public void setWidth(int value) {
    	rect.width = value;
    }

    /**
     * Gets or sets the custom x.
     */
    public int getX() {
        return rect.x;
    }

    /**
     * Gets or sets the custom x.
     */
    public void setX(int x) {
    	rect.x = x;
    }

    /**
     * Gets or sets the custom y position. Read-write.
     */
    public int getY() {
        return rect.y;
    }

    /**
     * Gets or sets the custom y position. Read-write.
     */
    public void setY(int value) {
    	rect.y = value;
    }

    //endregion

    /**
     * Indicates whether the current rectangle contains the specified rectangle.
     * 
     * @param rect A rectangle to test.
     * @return This method returns true if the current rectangle contains the specified rectangle; otherwise false.
     */
    public boolean contains(Rectangle2 rect) {
        // rect is contained when clipping it to this rectangle leaves it unchanged.
        return areEqual(rect, intersect(this.copy(), rect.copy()));
    }

    /**
     * Generates the hash code for the structure.
     */
    @Override
    public int hashCode() {
        return getHeight() + getWidth() ^ getX() + getY();
    }

    private boolean intersects(Rectangle2 rect) {
        // Inclusive on every side: x ranges 0 to 10 and 10 to 20 count as intersecting.
        return getLeft() <= rect.getRight()
            && getRight() >= rect.getLeft()
            && getTop() <= rect.getBottom()
            && getBottom() >= rect.getTop();
    }

    /**
     * Converts to string.
     */
    @Override
    public String toString() {
        return StringHelper.formatWithArgs("{{X={0},Y={1},Width={2},Height={3}}}", getX(), getY(), getWidth(), getHeight());
    }

    /**
     * Virtual constructor for clones generation.
     */
    public void copyTo(Rectangle2 clone) {
        // Only the identical EMPTY object is refused. Any other target, including an equal zero
        // rectangle, is written.
        if (clone == EMPTY) {
            throw new InvalidOperationException2("Cannot clone into read-only value");
        }

        clone.setX(getX());
        clone.setY(getY());
        clone.setWidth(getWidth());
        clone.setHeight(getHeight());
    }

    public Rectangle2 copy() {
    	Rectangle2 c = new Rectangle2();
        copyTo(c);
        return c;
    }

    private boolean hasSameBounds(Rectangle2 obj) {
        return obj.getX() == getX()
            && obj.getY() == getY()
            && obj.getWidth() == getWidth()
            && obj.getHeight() == getHeight();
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

        if (!(obj instanceof Rectangle2)) {
            return false;
        }

        return hasSameBounds((Rectangle2) obj);
    }

    /**
     * Checks if instances are equal.
     * 
     * @param a
     * @param b
     */
    public static boolean areEqual(Rectangle2 a, Rectangle2 b) {
        return a.equals(b);
    }

    public static Rectangle toAwtRectangle(Rectangle2 r) {
    	if (r == null) return null;
    	
    	// Returns the backing rectangle itself, so changes through it appear in r and the other
    	// way round.
    	return r.rect;
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object obj) {
        copyTo((Rectangle2) obj);
    }

}
