/*
 * Holds a float rectangle as an upper-left corner plus a width and height, and provides geometry
 * on it: edge accessors, containment, intersection, union, inflation, offset and normalization.
 * Width and height are stored as given and may be negative. fromLTRB and the edge setters derive
 * them from edge positions, and normalize makes a negative extent positive by moving the corner.
 * Static methods build new rectangles, while the instance inflate, intersect and offset methods
 * change this object in place. Equality, hashing and copying read the four fields directly.
 */
package com.aspose.ms.palette;

import com.aspose.slides.p6a2feef8.convert.ApiExperimental;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;
import com.aspose.slides.p6a2feef8.p6a2feef8.ChartObjectBase;

@ApiExperimental
public class RectangleF extends ChartObjectBase
{
    private static final RectangleF EMPTY = new RectangleF();

    /**
     * Nothing here keeps the extents non-negative; a negative extent makes isEmpty true and makes
     * the point test reject every point.
     */
    private float height;
    private float width;
    private float x;
    private float y;

    public RectangleF()
    {
    }

    public RectangleF(float x, float y, float width, float height)
    {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public RectangleF(PointF location, SizeF size)
    {
        this.x = location.getX();
        this.y = location.getY();
        this.width = size.getWidth();
        this.height = size.getHeight();
    }

    public static RectangleF getEmpty()
    {
        return RectangleF.EMPTY;
    }

    public PointF getLocation()
    {
        return new PointF(getX(), getY());
    }

    public void setLocation(PointF value)
    {
        setX(value.getX());
        setY(value.getY());
    }

    public SizeF getSize()
    {
        return new SizeF(getWidth(), getHeight());
    }

    public void setSize(SizeF value)
    {
        setWidth(value.getWidth());
        setHeight(value.getHeight());
    }

    public float getX()
    {
        return x;
    }

    public void setX(float value)
    {
        x = value;
    }

    public float getY()
    {
        return y;
    }

    public void setY(float value)
    {
        y = value;
    }

    public float getWidth()
    {
        return width;
    }

    public void setWidth(float value)
    {
        width = value;
    }

    public float getHeight()
    {
        return height;
    }

    public void setHeight(float value)
    {
        height = value;
    }

    public float getLeft()
    {
        return this.getX();
    }

    public void setLeft(float value)
    {
        // Moves the left edge and keeps the right edge fixed. With x=2 and width=5 (right 7),
        // setLeft(4) gives diff 2, x=4 and width=3, so the right edge is still 7.
        final float diff = value - x;
        x = value;
        width -= diff;
    }

    public float getTop()
    {
        return this.getY();
    }

    public void setTop(float value)
    {
        // Same as setLeft but for the top edge: the bottom stays put and the height absorbs the
        // change.
        final float diff = value - y;
        y = value;
        height -= diff;
    }

    public float getRight()
    {
        return this.getX() + this.getWidth();
    }

    public void setRight(float value)
    {
        // Only the width changes, so the left edge stays fixed. With x=2 and width=5, setRight(3)
        // gives diff -4 and width 1.
        final float diff = value - this.getRight();
        width += diff;
    }

    public float getBottom()
    {
        return this.getY() + this.getHeight();
    }

    public void setBottom(float value)
    {
        final float diff = value - this.getBottom();
        height += diff;
    }

    public boolean isEmpty()
    {
        // Empty whenever either extent is zero or negative, not only for the all-zero rectangle.
        // Both (1,1,5,0) and (0,0,-2,3) are empty, while (0,0,1,1) is not.
        if (this.getWidth() > 0.0f)
        {
            return this.getHeight() <= 0.0f;
        }

        return true;
    }

    public static RectangleF fromPoints(PointF a, PointF b)
    {
        // Taking the min and max on each axis makes the result independent of which corners are
        // passed. a=(5,1) and b=(2,4) give left 2, top 1, right 5 and bottom 4, that is (2,1,3,3).
        final float left = MathHelper.min(a.getX(), b.getX());
        final float right = MathHelper.max(a.getX(), b.getX());
        return fromLTRB(
                left,
                MathHelper.min(a.getY(), b.getY()),
                right,
                MathHelper.max(a.getY(), b.getY()));
    }

    /** Returns a copy of the specified {@link RectangleF} inflated by the specified amount. */
    public static RectangleF inflated(RectangleF value, float x, float y)
    {
        // Inflates a copy, so value itself is left unchanged.
        final RectangleF r = value.copy();
        r.inflate(x, y);
        return r;
    }

    /** Returns the {@link RectangleF} structure that represents the intersection of two rectangles. */
    public static RectangleF intersect(RectangleF a, RectangleF b)
    {
        // The overlap is bounded by the larger left and top and the smaller right and bottom.
        // (0,0,4,4) with (2,1,4,2) gives left 2, right 4, top 1 and bottom 3, that is (2,1,2,2).
        final float left = MathHelper.max(a.getX(), b.getX());
        final float right = MathHelper.min(a.getX() + a.getWidth(), b.getX() + b.getWidth());
        final float top = MathHelper.max(a.getY(), b.getY());
        final float bottom = MathHelper.min(a.getY() + a.getHeight(), b.getY() + b.getHeight());

        // The comparisons are inclusive, so rectangles that only share an edge yield a zero-width
        // or zero-height result rather than the empty rectangle. A NaN coordinate makes the test
        // fail.
        if (right >= left && bottom >= top)
        {
            return new RectangleF(left, top, right - left, bottom - top);
        }
        else
        {
            return RectangleF.getEmpty();
        }
    }

    /** Gets a {@link RectangleF} structure that contains the union of two {@link RectangleF} structures. */
    public static RectangleF union(RectangleF a, RectangleF b)
    {
        // Empty inputs are not skipped. (1,1,2,2) with (5,0,1,1) gives (1,0,5,3), and a zero
        // rectangle pulls the result out to the origin.
        final float left = MathHelper.min(a.getX(), b.getX());
        final float right = MathHelper.max(a.getX() + a.getWidth(), b.getX() + b.getWidth());
        final float top = MathHelper.min(a.getY(), b.getY());
        final float bottom = MathHelper.max(a.getY() + a.getHeight(), b.getY() + b.getHeight());
        return new RectangleF(left, top, right - left, bottom - top);
    }

    public static boolean areEqual(RectangleF a, RectangleF b)
    {
        // Uses exact float comparison, so a NaN field never compares equal, and 0.0 equals -0.0.
        return a.getX() == b.getX() && a.getY() == b.getY() && a.getWidth() == b.getWidth() && a.getHeight() == b.getHeight();
    }

    public static boolean areNotEqual(RectangleF a, RectangleF b)
    {
        return !(RectangleF.areEqual(a, b));
    }

    public static RectangleF fromRectangle(Rectangle2 r)
    {
        // Each int widens to float, which is exact only up to 2^24 in magnitude; larger
        // coordinates are rounded.
        return new RectangleF(r.getX(), r.getY(), r.getWidth(), r.getHeight());
    }

    public static RectangleF fromLTRB(float left, float top, float right, float bottom)
    {
        // No ordering is applied, so right < left gives a negative width; normalize or fromPoints
        // gives an ordered result.
        return new RectangleF(left, top, right - left, bottom - top);
    }


    public void normalize()
    {
        // Moves the corner to the far end before flipping the sign, which keeps the covered area:
        // (5,5,-3,2) becomes (2,5,3,2).
        if (width < 0)
        {
            x += width;
            width = -width;
        }
        if (height < 0)
        {
            y += height;
            height = -height;
        }
    }

    /**
     * Determines if the specified point is contained within this rectangular region.
     *
     * @param x
     *            The x-coordinate of the point to test.
     * @param y
     *            The y-coordinate of the point to test.
     */
    public boolean contains(float x, float y)
    {
        // Half-open test: the left and top edges are inside and the right and bottom edges are
        // not. So (0,0,10,10) contains (0,0) but not (10,5).
        return this.getX() <= x &&
                x < this.getX() + this.getWidth() &&
                this.getY() <= y &&
                y < this.getY() + this.getHeight();
    }
    /** Determines if the specified point is contained within this <see cref="RectangleF"/> structure. */
    public boolean contains(PointF pt)
    {
        return this.contains(pt.getX(), pt.getY());
    }

    /**
     * Determines if the rectangular region represented by specified <see cref="RectangleF"/> structure is entirely
     * contained within this <see cref="RectangleF"/> structure.
     */
    public boolean contains(RectangleF rect)
    {
        // Every comparison here is inclusive, so a rectangle contains an equal copy of itself.
        final boolean result =
                this.getX() <= rect.getX() &&
                        rect.getX() + rect.getWidth() <= this.getX() + this.getWidth() &&
                        this.getY() <= rect.getY() &&
                        rect.getY() + rect.getHeight() <= this.getY() + this.getHeight();

        return result;
    }

    /**
     * Enlarges this <see cref="RectangleF"/> structure.
     *
     * @param x
     *            The amount to inflate this rectangular region horizontally.
     * @param y
     *            The amount to inflate this rectangular region vertically.
     */
    public void inflate(float x, float y)
    {
        // Each side moves out by the given amount, so the size grows by twice that amount.
        // (10,10,4,4) inflated by (1,2) becomes (9,8,6,8); negative amounts shrink the rectangle.
        this.setX(this.getX() - x);
        this.setY(this.getY() - y);
        this.setWidth(this.getWidth() + 2.0f * x);
        this.setHeight(this.getHeight() + 2.0f * y);
    }
    /** Enlarges this <see cref="RectangleF"/> structure. */
    public void inflate(SizeF size)
    {
        this.inflate(size.getWidth(), size.getHeight());
    }

    /** Replaces this <see cref="RectangleF"/> structure with the intersection of itself and the specified structure. */
    public void intersect(RectangleF rect)
    {
        // When the rectangles do not overlap, this object takes the values of the empty rectangle
        // returned by the static intersect.
        final RectangleF result = RectangleF.intersect(rect.copy(), this.copy()).copy();
        setX(result.getX());
        setY(result.getY());
        setWidth(result.getWidth());
        setHeight(result.getHeight());
    }

    /** Determines if this rectangle intersects with <see cref="RectangleF"/> . */
    public boolean intersects(RectangleF rect)
    {
        // Uses strict comparisons, so rectangles that only touch along an edge do not intersect.
        // (0,0,2,2) and (2,0,2,2) give false here, although the static intersect returns (2,0,0,2)
        // for them.
        final boolean result =
                rect.getX() < this.getX() + this.getWidth() &&
                        this.getX() < rect.getX() + rect.getWidth() &&
                        rect.getY() < this.getY() + this.getHeight() &&
                        this.getY() < rect.getY() + rect.getHeight();

        return result;
    }

    public void offset(PointF pos)
    {
        this.offset(pos.getX(), pos.getY());
    }

    /**
     * Adjusts the location of this rectangle by the specified amount.
     *
     * @param dx
     *            The amount to offset the location horizontally.
     * @param dy
     *            The amount to offset the location vertically.
     */
    public void offset(float dx, float dy)
    {
        setX(getX() + dx);
        setY(getY() + dy);
    }

    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof RectangleF))
        {
            return false;
        }

        RectangleF r2 = ((RectangleF) o).copy();
        return r2.getX() == getX() && r2.getY() == getY() &&
                r2.getWidth() == getWidth() && r2.getHeight() == getHeight();
    }

    @Override
    public int hashCode()
    {
        // Each coordinate is truncated to long before mixing, so rectangles that differ only in
        // their fractions share a hash, and equal rectangles always hash alike. Y, width and
        // height are shifted left by 13, 26 and 7 and masked to 32 bits, then ORed with right
        // shifts of 19, 6 and 25, and all four values are XORed.
        return (int) ((long) getX() ^ ((((long) getY()) << 13 & 0xFFFFFFFFL) | (((long) getY()) >> 19)) ^ ((((long) getWidth()) << 26 & 0xFFFFFFFFL) | (((long) getWidth()) >> 6)) ^ ((((long) getHeight()) << 7 & 0xFFFFFFFFL) | ((long) getHeight() >> 25)));
    }

    @Override
    public String toString()
    {
        // Reuses the format string from Rectangle2 with the default culture.
        return StringHelper.format(CultureInfo.getDefault(), Rectangle2.toStringFormat, x, y, width, height);
    }

    public void copyTo(RectangleF dest)
    {
        // Writes the fields directly, so dest must be non-null and is overwritten in full.
        dest.height = height;
        dest.width = width;
        dest.x = x;
        dest.y = y;
    }

    public RectangleF copy()
    {
        RectangleF res = new RectangleF();
        this.copyTo(res);
        return res;
    }

    @Override
    public Object clone()
    {
        return this.copy();
    }

    public static boolean equalValues(RectangleF first, RectangleF second)
    {
        return first.equals(second);
    }

    @Override
    public Object Clone()
    {
        return this.copy();
    }

    @Override
    public void CloneTo(Object dest)
    {
        // Throws ClassCastException when dest is not a RectangleF.
        this.copyTo((RectangleF) dest);
    }
}
