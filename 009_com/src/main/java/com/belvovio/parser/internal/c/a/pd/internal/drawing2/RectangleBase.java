/*
 * Mutable integer rectangle stored as x, y, width and height. The edge setters move one edge while
 * keeping the opposite one fixed, by adjusting width or height. Static intersect and union build
 * new rectangles from edge extremes, and intersectWith copies such a result into this instance.
 * The containment and overlap tests treat edges differently: contains is half-open,
 * containsRectangle inclusive, intersects strict. No method normalizes on its own, so negative
 * widths or heights persist until normalize is called.
 */
package com.belvovio.parser.internal.c.a.pd.internal.drawing2;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.globalization.CultureInfo;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.system.MathHelper;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.system.Strings;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.valuetypes.ImageHelper;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.valuetypes.OptionsBase;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.lang.TypeMarker;

/**
 * Stores a set of four integers that represent the location and size of a rectangle
 */
@TypeMarker()
public class RectangleBase extends OptionsBase {
    /**
     * Shared all-zero rectangle; it is only ever returned as a copy, so callers cannot alter it.
     */
    private static final RectangleBase EMPTY = new RectangleBase();

    private int x;
    private int y;
    private int width;
    private int height;

    public RectangleBase() {
    }

    public RectangleBase(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * Copies the integer values once, so later changes to location or size do not affect this
     * rectangle.
     */
    public RectangleBase(Vertex location, Size size) {
        this.x = location.getX();
        this.y = location.getY();
        this.width = size.getWidth();
        this.height = size.getHeight();
    }

    public static RectangleBase empty() {
        return EMPTY.copy();
    }

    /**
     * Builds a new Vertex each call, so changing the returned point does not move the rectangle.
     */
    public Vertex getLocation() {
        return new Vertex(this.x, this.y);
    }

    public void setLocation(Vertex value) {
        this.x = value.getX();
        this.y = value.getY();
    }

    public Size getSize() {
        return new Size(this.width, this.height);
    }

    public void setSize(Size value) {
        this.width = value.getWidth();
        this.height = value.getHeight();
    }

    public int getX() {
        return this.x;
    }

    public void setX(int value) {
        this.x = value;
    }

    public int getY() {
        return this.y;
    }

    public void setY(int value) {
        this.y = value;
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

    public int getLeft() {
        return this.x;
    }

    /**
     * Keeps the right edge fixed: x = 10, width = 20 (right 30) with setLeft(4) gives w = 6, x =
     * 4, width = 26, right still 30. Moving left past the right edge makes width negative.
     */
    public void setLeft(int value) {
        int w = this.x - value;
        this.x = value;
        this.width += w;
    }

    public int getTop() {
        return this.y;
    }

    /**
     * Same as setLeft for the vertical axis: the bottom edge stays where it was and height absorbs
     * the change.
     */
    public void setTop(int value) {
        int h = this.y - value;
        this.y = value;
        this.height += h;
    }

    public int getRight() {
        return this.x + this.width;
    }

    /**
     * Keeps x and changes only width: x = 10, width = 20 with setRight(25) gives width 15.
     */
    public void setRight(int value) {
        int w = value - getRight();
        this.width += w;
    }

    public int getBottom() {
        return this.y + this.height;
    }

    public void setBottom(int value) {
        int h = value - getBottom();
        this.height += h;
    }

    /**
     * Gets a value indicating whether all properties of this Rectangle are zero.
     */
    public boolean isEmpty() {
        // Requires all four fields to be zero, so a zero-size rectangle away from the origin is
        // not empty.
        return this.height == 0 && this.width == 0 && this.x == 0 && this.y == 0;
    }

    /**
     * Gets a value indicating whether all properties of this Rectangle are valid.
     */
    public boolean isValid() {
        // Needs a positive size and a right or bottom edge beyond zero; x = -5, width = 3, y = -5,
        // height = 3 has edges at -2 and is invalid.
        return this.height > 0 && this.width > 0 && (this.x + this.width > 0 || this.y + this.height > 0);
    }

    /**
     * Converts a RectangleF to a RectangleBase by performing a ceiling operation on
     * all the coordinates.
     */
    public static RectangleBase fromRectangleF(RectangleF rect) {
        // Rounds each value up on its own: x = 1.2, width = 3.5 becomes x = 2, width = 4, so the
        // right edge goes from 4.7 to 6.
        return new RectangleBase(
                ImageHelper.toInt(MathHelper.ceiling(rect.getX())),
                ImageHelper.toInt(MathHelper.ceiling(rect.getY())),
                ImageHelper.toInt(MathHelper.ceiling(rect.getWidth())),
                ImageHelper.toInt(MathHelper.ceiling(rect.getHeight())));
    }

    /**
     * Returns the intersection of two rectangles.
     */
    public static RectangleBase intersect(RectangleBase a, RectangleBase b) {
        int x1 = MathHelper.max(a.x, b.x);
        int x2 = MathHelper.min(a.x + a.width, b.x + b.width);
        int y1 = MathHelper.max(a.y, b.y);
        int y2 = MathHelper.min(a.y + a.height, b.y + b.height);
        // The >= lets rectangles that only touch produce a zero-size result: (0,0,10,10) and
        // (10,0,5,5) give (10,0,0,5), while disjoint ones fall through to an all-zero copy.
        if (x2 >= x1 && y2 >= y1) {
            return new RectangleBase(x1, y1, x2 - x1, y2 - y1);
        }
        return EMPTY.copy();
    }

    /**
     * Returns a minimum rectangle that contains two rectangles.
     */
    public static RectangleBase union(RectangleBase a, RectangleBase b) {
        // Does not skip empty inputs, so a union with (0,0,0,0) stretches to the origin: (5,5,2,2)
        // gives (0,0,7,7).
        int x1 = MathHelper.min(a.x, b.x);
        int x2 = MathHelper.max(a.x + a.width, b.x + b.width);
        int y1 = MathHelper.min(a.y, b.y);
        int y2 = MathHelper.max(a.y + a.height, b.y + b.height);
        return new RectangleBase(x1, y1, x2 - x1, y2 - y1);
    }

    public static boolean areEqual(RectangleBase a, RectangleBase b) {
        return a.x == b.x && a.y == b.y && a.width == b.width && a.height == b.height;
    }

    public static boolean areNotEqual(RectangleBase a, RectangleBase b) {
        return !areEqual(a, b);
    }

    /**
     * Creates a Rectangle structure with upper-left corner and lower-right corner
     * at the specified positions.
     */
    public static RectangleBase fromLTRB(int left, int top, int right, int bottom) {
        // Does not reorder the corners; right less than left yields a negative width.
        return new RectangleBase(left, top, right - left, bottom - top);
    }

    public boolean contains(int x, int y) {
        // Half-open on the right and bottom: (0,0,10,10) contains (9,9) but not (10,10), and a
        // zero width or height contains no point.
        return this.x <= x && x < this.x + this.width && this.y <= y && y < this.y + this.height;
    }

    public boolean containsPoint(Vertex pt) {
        return contains(pt.getX(), pt.getY());
    }

    public boolean containsRectangle(RectangleBase rect) {
        // Inclusive on all edges, so a rectangle contains itself and an equal copy.
        return this.x <= rect.x && rect.x + rect.width <= this.x + this.width && this.y <= rect.y && rect.y + rect.height <= this.y + this.height;
    }

    public void intersectWith(RectangleBase rect) {
        // Overwrites all four fields, so when there is no overlap this rectangle becomes
        // (0,0,0,0).
        RectangleBase result = RectangleBase.intersect(rect, this);
        this.x = result.x;
        this.y = result.y;
        this.width = result.width;
        this.height = result.height;
    }

    public boolean intersects(RectangleBase rect) {
        // Strict comparisons mean rectangles that only touch do not intersect, although intersect
        // returns a zero-size rectangle for them.
        return rect.x < this.x + this.width && this.x < rect.x + rect.width && rect.y < this.y + this.height && this.y < rect.y + rect.height;
    }

    public void offset(Vertex pos) {
        offsetBy(pos.getX(), pos.getY());
    }

    public void offsetBy(int offsetX, int offsetY) {
        this.x += offsetX;
        this.y += offsetY;
    }

    /**
     * Flips a negative size while covering the same span: x = 10, width = -4 becomes x = 6, width
     * = 4.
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

        if (!(obj instanceof RectangleBase)) {
            return false;
        }

        RectangleBase other = (RectangleBase) obj;
        return other.x == this.x && other.y == this.y && other.width == this.width && other.height == this.height;
    }

    @Override
    public int hashCode() {
        // Mixes shifted copies of y, width and height into x by XOR; it reads the same four fields
        // as equals, so equal rectangles hash alike.
        return this.x ^
                (this.y << 13 | this.y >> 19) ^
                (this.width << 26 | this.width >> 6) ^
                (this.height << 7 | this.height >> 25);
    }

    @Override
    public String toString() {
        return Strings.format(CultureInfo.getDefault(), "{{X={0}, Y={1}, Width={2}, Height={3}}}", this.x, this.y, this.width, this.height);
    }

    /**
     * Overwrites every field of dest; dest must not be null.
     */
    public void copyTo(RectangleBase dest) {
        dest.height = this.height;
        dest.width = this.width;
        dest.x = this.x;
        dest.y = this.y;
    }

    public RectangleBase copy() {
        RectangleBase dest = new RectangleBase();
        copyTo(dest);
        return dest;
    }

    @Override
    public Object Clone() {
        return this.copy();
    }

    @Override
    public void CloneTo(Object dest) {
        // Casts dest, so a non-RectangleBase argument throws ClassCastException.
        this.copyTo((RectangleBase) dest);
    }
}
