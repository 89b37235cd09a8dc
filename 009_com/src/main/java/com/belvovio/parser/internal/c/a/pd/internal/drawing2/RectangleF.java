package com.belvovio.parser.internal.c.a.pd.internal.drawing2;

import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.globalization.CultureInfo;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.runtime.OptionsBase;
import com.belvovio.parser.internal.pdf.annotations.internal.meta.Marker;

/**
 * <summary>Holds rectangle coordinates for Float data type.</summary>
 */
@Marker
public class RectangleF extends OptionsBase {

    /**
     * A RectangleF instance that is empty.
     */
    private static final RectangleF EMPTY = new RectangleF();

    /**
     * Stored as origin plus size. Right and bottom are always derived as x + width and y + height,
     * never stored.
     */
    private float x;
    private float y;
    private float width;
    private float height;

    /**
     * <summary>Initializes a new instance of the {@link RectangleF} class.</summary>
     */
    public RectangleF() {
        this.x = 0;
        this.y = 0;
        this.width = 0;
        this.height = 0;
    }

    /**
     * <summary>Initializes a new instance of the {@link RectangleF} class with specific coordinates.</summary>
     *
     * @param x The x coordinate.
     * @param y The y coordinate.
     * @param width The width.
     * @param height The height.
     */
    public RectangleF(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * <summary>Initializes a new instance of the {@link RectangleF} class with specific coordinates.</summary>
     *
     * @param location The point describing the location.
     * @param size The size.
     */
    public RectangleF(PathPoint location, SizeF size) {
        this.x = location.getX();
        this.y = location.getY();
        this.width = size.getWidth();
        this.height = size.getHeight();
    }

    /**
     * <summary>Gets the empty RectangleF.</summary>
     *
     * @return The empty RectangleF.
     */
    public static RectangleF createEmpty() {
        // Returns a fresh copy so callers can mutate it without changing the shared EMPTY
        // instance.
        return RectangleF.EMPTY.copy();
    }

    /**
     * <summary>Gets or sets the Location.</summary>
     */
    public PathPoint getLocation() {
        // Location and size getters return new objects, so changing them does not alter this
        // rectangle.
        return new PathPoint(this.x, this.y);
    }

    /**
     * A null value throws NullPointerException on the first getter call.
     */
    public void setLocation(PathPoint value) {
        this.x = value.getX();
        this.y = value.getY();
    }

    /**
     * <summary>Gets or sets the Size.</summary>
     */
    public SizeF getSize() {
        return new SizeF(this.width, this.height);
    }

    public void setSize(SizeF value) {
        this.width = value.getWidth();
        this.height = value.getHeight();
    }

    /**
     * <summary>Gets or sets the x coordinate.</summary>
     */
    public float getX() {
        return this.x;
    }

    public void setX(float value) {
        this.x = value;
    }

    /**
     * <summary>Gets or sets the y coordinate.</summary>
     */
    public float getY() {
        return this.y;
    }

    public void setY(float value) {
        this.y = value;
    }

    /**
     * <summary>Gets or sets the width.</summary>
     */
    public float getWidth() {
        return this.width;
    }

    public void setWidth(float value) {
        this.width = value;
    }

    /**
     * <summary>Gets or sets the height.</summary>
     */
    public float getHeight() {
        return this.height;
    }

    public void setHeight(float value) {
        this.height = value;
    }

    /**
     * <summary>Gets or sets the left position.</summary>
     */
    public float getLeft() {
        return this.x;
    }

    public void setLeft(float value) {
        // Moves the left edge while keeping the right edge fixed. With x 10 and width 20,
        // setLeft(15) gives x 15 and width 15, so right stays at 30. A value past the right edge
        // makes the width negative.
        float delta = value - this.x;
        this.x = value;
        this.width -= delta;
    }

    /**
     * <summary>Gets or sets the top position.</summary>
     */
    public float getTop() {
        return this.y;
    }

    public void setTop(float value) {
        // Moves the top edge while keeping the bottom edge fixed. With y 5 and height 10,
        // setTop(8) gives height 7, so bottom stays at 15.
        float delta = value - this.y;
        this.y = value;
        this.height -= delta;
    }

    /**
     * <summary>Gets or sets the right position.</summary>
     */
    public float getRight() {
        return this.x + this.width;
    }

    public void setRight(float value) {
        // Only the width changes and x stays put. With x 10 and width 20, setRight(25) gives width
        // 15.
        float delta = value - this.getRight();
        this.width += delta;
    }

    /**
     * <summary>Gets or sets the bottom position.</summary>
     */
    public float getBottom() {
        return this.y + this.height;
    }

    public void setBottom(float value) {
        // Only the height changes and y stays put.
        float delta = value - this.getBottom();
        this.height += delta;
    }

    /**
     * <summary>Gets a value indicating whether this RectangleF is empty.</summary>
     *
     * @return {@code true} if it's empty; otherwise, {@code false}.
     */
    public boolean isEmpty() {
        // Empty when the width or the height is not positive. Written as !(width > 0), a NaN width
        // also counts as empty.
        return !(this.width > 0) || this.height <= 0;
    }

    /**
     * <summary>Creates a {@link RectangleF} from two points.</summary>
     *
     * @param p1 The first point.
     * @param p2 The second point.
     *
     * @return The newly created {@link RectangleF}.
     */
    public static RectangleF fromPoints(PathPoint p1, PathPoint p2) {
        // Orders the coordinates so the size is never negative, whichever corner each point is.
        // For (5,1) and (2,4) the result is x 2, y 1, width 3, height 3.
        float x1 = com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.system.MathHelper.min(p1.getX(), p2.getX());
        float x2 = com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.system.MathHelper.max(p1.getX(), p2.getX());
        float y1 = com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.system.MathHelper.min(p1.getY(), p2.getY());
        float y2 = com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.system.MathHelper.max(p1.getY(), p2.getY());

        return RectangleF.fromLTRB(x1, y1, x2, y2);
    }

    /**
     * <summary>Returns a {@link RectangleF} that represents the intersection of two RectangleFs.</summary>
     *
     * @param a The first rectangle.
     * @param b The second rectangle.
     *
     * @return Rectangle that represents the intersection of two rectangles.
     */
    public static RectangleF intersect(RectangleF a, RectangleF b) {
        float x1 = com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.system.MathHelper.max(a.x, b.x);
        float x2 = com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.system.MathHelper.min(a.x + a.width, b.x + b.width);
        float y1 = com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.system.MathHelper.max(a.y, b.y);
        float y2 = com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.system.MathHelper.min(a.y + a.height, b.y + b.height);

        // The >= test lets touching rectangles produce a zero-size result at the shared edge. For
        // a at x 0..10 and b at x 10..20, x1 and x2 are both 10, giving width 0 at x 10. Fully
        // disjoint inputs yield a copy of EMPTY at the origin.
        return (x2 >= x1) && (y2 >= y1) ? new RectangleF(x1, y1, x2 - x1, y2 - y1) : RectangleF.EMPTY.copy();
    }

    /**
     * <summary>Returns a {@link RectangleF} that represents the union of two RectangleFs.</summary>
     *
     * @param a The first rectangle.
     * @param b The second rectangle.
     *
     * @return Rectangle that represents the union of two rectangles.
     */
    public static RectangleF union(RectangleF a, RectangleF b) {
        float x1 = com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.system.MathHelper.min(a.x, b.x);
        float x2 = com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.system.MathHelper.max(a.x + a.width, b.x + b.width);
        float y1 = com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.system.MathHelper.min(a.y, b.y);
        float y2 = com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.system.MathHelper.max(a.y + a.height, b.y + b.height);

        // Gives the bounding box of both rectangles, including any gap between them. Empty inputs
        // are not skipped, so an empty rectangle at the origin still stretches the result to
        // (0,0).
        return new RectangleF(x1, y1, x2 - x1, y2 - y1);
    }

    /**
     * <summary>Compares two {@link RectangleF} objects. The result specifies whether the values of the x, y, width,
     * and height properties of the two RectangleFs are equal.</summary>
     *
     * @param l The {@link RectangleF} on the left side of the equality operator.
     * @param r The {@link RectangleF} on the right of the equality operator.
     *
     * @return true if all the x, y, width, and height properties of the two RectangleFs are equal; otherwise, false.
     */
    public static boolean areEqual(RectangleF l, RectangleF r) {
        // Uses exact float comparison, so a NaN field never compares equal. Null arguments throw.
        return l.x == r.x && l.y == r.y && l.width == r.width && l.height == r.height;
    }

    /**
     * <summary>Divides the coordinates of input rectangle by the divider and returns the result.</summary>
     *
     * @param rect The rectangle.
     * @param divider The divider.
     *
     * @return The new {@link RectangleF} with coordinates divided by the divider.
     */
    public static RectangleF divide(RectangleF rect, float divider) {
        // Only an exact zero is rejected. A negative divider flips the sign of width and height,
        // and a very small one can push the values to infinity.
        if (divider == 0) {
            throw new com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.Exceptions.ArgumentException3("divider", "Division by zero is not allowed.");
        }

        return new RectangleF(rect.x / divider, rect.y / divider, rect.width / divider, rect.height / divider);
    }

    /**
     * <summary>Creates RectangleF from RectangleBase.</summary>
     *
     * @param rectangle The rectangle base.
     *
     * @return The {@link RectangleF}.
     */
    public static RectangleF fromRectangle(RectangleBase rectangle) {
        return new RectangleF(rectangle.getX(), rectangle.getY(), rectangle.getWidth(), rectangle.getHeight());
    }

    /**
     * <summary>Creates RectangleF from LTRB.</summary>
     *
     * @param left The left coordinate.
     * @param top The top coordinate.
     * @param right The right coordinate.
     * @param bottom The bottom coordinate.
     *
     * @return The {@link RectangleF}.
     */
    public static RectangleF fromLTRB(float left, float top, float right, float bottom) {
        // Coordinates are not reordered, unlike fromPoints. A right below left gives a negative
        // width.
        return new RectangleF(left, top, right - left, bottom - top);
    }

    /**
     * <summary>Determines whether rectangle contains the point or not.</summary>
     *
     * @param pointX The X coordinate of the point to check.
     * @param pointY The Y coordinate of the point to check.
     *
     * @return {@code true} if rectangle contains the point; otherwise, {@code false}.
     */
    public boolean containsPoint(float pointX, float pointY) {
        // Left and top edges are inclusive, right and bottom exclusive. For x 0 and width 10,
        // pointX 0 is inside and pointX 10 is not.
        return this.x <= pointX && pointX < x + width && this.y <= pointY && pointY < this.y + this.height;
    }

    /**
     * <summary>Determines whether rectangle contains the specified rectangle or not.</summary>
     *
     * @param rect The rectangle to check.
     *
     * @return {@code true} if rectangle contains the specified rectangle; otherwise, {@code false}.
     */
    public boolean containsRectangle(RectangleF rect) {
        // All edges are inclusive here, so a rectangle contains itself.
        return this.x <= rect.x && rect.x + rect.width <= this.x + this.width && this.y <= rect.y && rect.y + rect.height <= this.y + this.height;
    }

    /**
     * The fields are mutable, so changing a rectangle held in a hash-based collection changes its
     * hash.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (!(obj instanceof RectangleF))
            return false;
        RectangleF val = (RectangleF) obj;
        // Uses the same exact comparison as areEqual. -0.0 and 0.0 compare equal here.
        return val.x == this.x && val.y == this.y && val.width == this.width && val.height == this.height;
    }

    @Override
    public int hashCode() {
        // Each field is truncated to long before mixing, so rectangles that differ only in
        // fractions collide. Equal fields still always give equal hashes, which keeps this
        // consistent with equals. The final cast keeps the low 32 bits.
        int hash = (int) ((long) this.x ^ (((long) this.y << 13) | ((long) this.y >> 19)) ^ (((long) this.width << 26) | ((long) this.width >> 6)) ^ (((long) this.height << 7) | ((long) this.height >> 25)));
        return hash;
    }

    /**
     * <summary>Returns a string representation of the object.</summary>
     *
     * @return A string representation of the object.
     */
    @Override
    public String toString() {
        // The current culture decides the decimal separator, so the text varies by machine locale.
        return com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.system.Strings.format(CultureInfo.getCurrentCulture(), "{{X={0}, Y={1}, Width={2}, Height={3}}}", this.x, this.y, this.width, this.height);
    }

    /**
     * <summary>Copies the contents to a target object.</summary>
     *
     * @param target The target object.
     */
    public void copyTo(RectangleF target) {
        // Overwrites all four fields of target, which must not be null.
        target.height = this.height;
        target.width = this.width;
        target.x = this.x;
        target.y = this.y;
    }

    /**
     * <summary>Creates a copy.</summary>
     *
     * @return The copy object.
     */
    public RectangleF copy() {
        RectangleF target = new RectangleF();
        this.copyTo(target);
        return target;
    }

    /**
     * <summary>Creates a copy.</summary>
     *
     * @return The copy object.
     */
    @Override
    public Object Clone() {
        return this.copy();
    }

    /**
     * <summary>Copies the contents to a target object.</summary>
     *
     * @param target The target object.
     */
    @Override
    public void CloneTo(Object target) {
        // Throws ClassCastException when target is not a RectangleF.
        this.copyTo((RectangleF) target);
    }

}
