/*
 * Stores a mutable float rectangle as an origin plus width and height; right and bottom are not
 * stored but derived as x + width and y + height. Static helpers such as fromLTRB, inflate,
 * intersect and union build new rectangles, while the instance inflate, intersectWith, offset and
 * the setters change fields in place. intersect and union work on the edge view, taking extremes
 * of left, top, right and bottom and feeding them back through fromLTRB. Conversions connect it to
 * java.awt Rectangle2D.Float and RectangularShape, and copyTo is the single field copier behind
 * copy, clone, Clone and CloneTo.
 */
package com.aspose.slides.internal.system.drawing;

import com.aspose.slides.p6a2feef8.p6a2feef8.ChartObjectBase;
import com.aspose.slides.p6a2feef8.convert.ApiExperimental;
import com.aspose.slides.p6a2feef8.convert.FloatUtil;
import com.aspose.slides.p6a2feef8.convert.NumberComparer;
import com.aspose.slides.p6a2feef8.pbdb106a0.concurrency.SkipMapping;

import java.awt.geom.Rectangle2D;

@ApiExperimental
public class RectangleF extends ChartObjectBase
{
    private float x;
    private float y;
    private float width;
    private float height;
    /**
     * All four fields are zero; intersect returns this very object for rectangles that do not
     * overlap, so changing that result changes Empty for every caller.
     */
    public static RectangleF Empty = new RectangleF();

    public RectangleF()
    {
    }

    /**
     * Package-private bridge used by toRectangle2DOrNull; each call allocates a new AWT rectangle
     * from the current fields.
     */
    Rectangle2D.Float toRectangle2D()
    {
        return new Rectangle2D.Float(getX(), getY(), getWidth(), getHeight());
    }

    public static RectangleF fromLTRB(float left, float top, float right, float bottom)
    {
        // Width and height are right - left and bottom - top, so fromLTRB(1, 2, 4, 7) gives x=1,
        // y=2, width=3, height=5; swapped edges give negative sizes, which isEmpty reports as
        // empty.
        return new RectangleF(left, top, right - left, bottom - top);
    }

    public static RectangleF inflate(RectangleF rect, float x, float y)
    {
        // Grows a copy in place, so the argument stays unchanged.
        RectangleF rectangleF = new RectangleF(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
        rectangleF.inflate(x, y);
        return rectangleF;
    }

    public void inflate(float x, float y)
    {
        inflate(new SizeF(x, y));
    }

    public void inflate(SizeF size)
    {
        // Moves every edge outward by the given amount, so each size grows by twice it: inflating
        // (10, 10, 4, 6) by (1, 2) gives (9, 8, 6, 10). Negative amounts shrink and can push sizes
        // below zero.
        x -= size.getWidth();
        y -= size.getHeight();
        width += 2 * size.getWidth();
        height += 2 * size.getHeight();
    }

    public static RectangleF intersect(RectangleF a, RectangleF b)
    {
        // The overlap test counts touching edges, so rectangles that only share an edge give a
        // zero-width or zero-height result instead of Empty: (0,0,2,2) and (2,0,2,2) give (2, 0,
        // 0, 2).
        if (!a.intersects(b.copy()))
        {
            return Empty;
        }

        return fromLTRB(Math.max(a.getLeft(), b.getLeft()),
                Math.max(a.getTop(), b.getTop()),
                Math.min(a.getRight(), b.getRight()),
                Math.min(a.getBottom(), b.getBottom()));
    }

    public void intersectWith(RectangleF rect)
    {
        // Intersects copies, then overwrites this with the result; disjoint rectangles leave this
        // with all fields zero.
        intersect(this.copy(), rect.copy()).copyTo(this);
    }

    public static RectangleF union(RectangleF a, RectangleF b)
    {
        // Takes the outer edge extremes with no check for emptiness, so a zero-size rectangle
        // still stretches the union to reach it: (0,0,1,1) and (5,5,0,0) give (0,0,5,5).
        return fromLTRB(Math.min(a.getLeft(), b.getLeft()),
                Math.min(a.getTop(), b.getTop()),
                Math.max(a.getRight(), b.getRight()),
                Math.max(a.getBottom(), b.getBottom()));
    }

    public static boolean equal(RectangleF rect, RectangleF other)
    {
        return rect.getX() == other.getX() && rect.getY() == other.getY() && rect.getWidth() == other.getWidth() && rect.getHeight() == other.getHeight();
    }

    public static boolean notEqual(RectangleF rect, RectangleF other)
    {
        return rect.getX() != other.getX() || rect.getY() != other.getY() || rect.getWidth() != other.getWidth() || rect.getHeight() != other.getHeight();
    }

    public static RectangleF fromRectangle(Rectangle2 r)
    {
        return new RectangleF(r.getX(), r.getY(), r.getWidth(), r.getHeight());
    }

    /**
     * The point's and size's values are read once; later changes to those objects do not reach
     * this rectangle.
     */
    public RectangleF(PointF location, SizeF size)
    {
        this.x = location.getX();
        this.y = location.getY();
        this.width = size.getWidth();
        this.height = size.getHeight();
    }

    /**
     Constructor

     @param x x coordinate
     @param y y coordinate
     @param width Width.
     @param height Height.
     */
    public RectangleF(float x, float y, float width, float height)
    {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     Constructor

     @param shape shape
     */
    public RectangleF(java.awt.geom.RectangularShape shape)
    {
        // RectangularShape reports doubles, and each cast narrows the value to float precision.
        this.x = (float)shape.getX();
        this.y = (float)shape.getY();
        this.width = (float)shape.getWidth();
        this.height = (float)shape.getHeight();
    }

    @SkipMapping(false)
    public float getBottom()
    {
        return getY() + getHeight();
    }

    public float getHeight()
    {
        return height;
    }
    public void setHeight(float value)
    {
        height = value;
    }

    @SkipMapping(false)
    public boolean isEmpty()
    {
        // Width or height at or below zero counts as empty whatever the origin; PointF.isEmpty
        // instead tests coordinates.
        return (width <= 0) || (height <= 0);
    }

    @SkipMapping(false)
    public float getLeft()
    {
        return getX();
    }

    @SkipMapping(false)
    public PointF getLocation()
    {
        return new PointF(this.x, this.y);
    }

    @SkipMapping(false)
    public void setLocation(PointF value)
    {
        x = value.getX();
        y = value.getY();
    }

    @SkipMapping(false)
    public float getRight()
    {
        return getX() + getWidth();
    }

    @SkipMapping(false)
    public SizeF getSize()
    {
        return new SizeF(this.width, this.height);
    }

    @SkipMapping(false)
    public void setSize(SizeF value)
    {
        width = value.getWidth();
        height = value.getHeight();
    }

    @SkipMapping(false)
    public float getTop()
    {
        return getY();
    }

    public float getWidth()
    {
        return width;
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

    public void setWidth(float value)
    {
        width = value;
    }

    public boolean contains(float x, float y)
    {
        // Half-open test: left and top edges are inside, right and bottom edges are not, so
        // (0,0,2,2) contains (0,0) but not (2,1).
        return (x >= getLeft()) && (x < getRight()) && (y >= getTop()) && (y < getBottom());
    }

    public boolean contains(PointF point)
    {
        return contains(point.getX(), point.getY());
    }

    public boolean containsRect(RectangleF rect)
    {
        // Inclusive on all four edges, so a rectangle contains itself and any rectangle sharing
        // its bounds.
        return (getX() <= rect.getX()) && (rect.getRight() <= getRight()) && (getY() <= rect.getY()) && (rect.getBottom() <= getBottom());
    }

    public int hashCode()
    {
        // Sums the four fields and then truncates toward zero, so (1.5, 0, 0, 0) and (1, 0, 0, 0)
        // both hash to 1; rectangles that equals accepts always share a hash.
        return (int)(getX() + getY() + getWidth() + getHeight());
    }

    public boolean intersectsStrict(RectangleF rect)
    {
        // Edge contact is not overlap here: (0,0,2,2) and (2,0,2,2) give false, while intersects
        // gives true for the same pair.
        return !(getLeft() >= rect.getRight() || getRight() <= rect.getLeft() || getTop() >= rect.getBottom() || getBottom() <= rect.getTop());
    }

    public boolean intersects(RectangleF rect)
    {
        return !(getLeft() > rect.getRight() || getRight() < rect.getLeft() || getTop() > rect.getBottom() || getBottom() < rect.getTop());
    }

    public void offset(float x, float y)
    {
        // Moves only the origin; width and height stay the same, so right and bottom shift by the
        // same amounts.
        this.setX(getX() + x);
        this.setY(getY() + y);
    }

    public void offset(PointF pos)
    {
        offset(pos.getX(), pos.getY());
    }


    private static String formatFloat(float f)
    {
        return FloatUtil.toGeneralString(f);
    }

    public String toString()
    {
        // Each field goes through FloatUtil.toGeneralString with no culture argument and no spaces
        // after commas, unlike PointF.toString.
        return "{X=" + formatFloat(x) + ",Y=" + formatFloat(y) +
                ",Width=" + formatFloat(width) +
                ",Height=" + formatFloat(height) + "}";
    }

    public void copyTo(RectangleF target)
    {
        // Writes straight into the target's fields; a null target throws, and passing this leaves
        // it unchanged.
        target.x = this.x;
        target.y = this.y;
        target.width = this.width;
        target.height = this.height;
    }

    public RectangleF copy()
    {
        RectangleF copiedRect = new RectangleF();
        copyTo(copiedRect);
        return copiedRect;
    }

    public Object clone()
    {
        return copy();
    }

    private boolean equalsRect(RectangleF other)
    {
        return other.x == this.x && other.y == this.y && other.width == this.width && other.height == this.height;
    }

    public boolean equals(Object obj)
    {
        assert (obj != null);
        // With assertions off a null argument reaches this check and gives false; with assertions
        // on, the assert above throws first.
        if (NumberComparer.referenceEquals(null, obj))
        {
            return false;
        }
        if (NumberComparer.referenceEquals(this, obj))
        {
            return true;
        }
        if (!(obj instanceof RectangleF))
        {
            return false;
        }
        return equalsRect((RectangleF)obj);
    }

    public static boolean areEqual(RectangleF r1, RectangleF r2)
    {
        // Calls equals on r1, so r1 must be non-null.
        return r1.equals(r2);
    }

    // Returns an empty rectangle if the argument is null.
    public static RectangleF fromRectangle2D(java.awt.geom.Rectangle2D.Float r)
    {
        // A null argument gives a new all-zero rectangle, not the shared Empty instance.
        if (r == null)
            return new RectangleF();
        else
            return new RectangleF(r.x, r.y, r.width, r.height);
    }

    // Returns null if the argument is null.
    public static java.awt.geom.Rectangle2D.Float toRectangle2DOrNull(RectangleF rect)
    {
        if( rect == null ) return null;
        return rect.toRectangle2D();
    }

    @Override
    public Object Clone()
    {
        return copy();
    }

    @Override
    public void CloneTo(Object obj)
    {
        // The cast means any argument that is not a RectangleF throws ClassCastException.
        copyTo((RectangleF)obj);
    }
}
