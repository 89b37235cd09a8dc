package com.belvovio.parser.internal.buffers;

import com.belvovio.parser.internal.runtime.Attribute2;
import com.belvovio.parser.internal.c.a.i.t.calendar.CultureInfo;
import com.belvovio.parser.internal.c.a.i.t.reflection2.ValueHolder;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

/**
 * Represents an ordered pair of integer x- and y-coordinates that defines a point in a two-dimensional plane.
 */
@Attribute2
public class Point2 extends ValueHolder {

    private static final Point2 EMPTY = new Point2();
    /**
     * Java starts x and y at 0, so new Point2() equals getEmpty().
     */
    private int x;
    private int y;
    
    /**
     * Initializes a new instance of the Point2 class with member data left uninitialized.
     */
    public Point2() {
    }

    /**
     * Initializes a new instance of the Point2 class with the specified coordinates.
     */
    public Point2(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Gets a structure point containing no data.
     */
    public static Point2 getEmpty() {
        // A new instance is returned on every call, since Point2 is mutable and changing a shared
        // one would alter what later callers get.
        return new Point2();
    }

    /**
     * Gets or sets the x-coordinate of this {@link Point2}.
     */
    public int getX() {
        return x;
    }

    public void setX(int value) {
        x = value;
    }

    /**
     * Gets or sets the y-coordinate of this {@link Point2}.
     */
    public int getY() {
        return y;
    }

    public void setY(int value) {
        y = value;
    }

    /**
     * Translates this point by another point's coordinates.
     */
    public void assign(Point2 p) {
        // Adds p's coordinates rather than copying them: (2, 3) after assign((1, 1)) becomes (3,
        // 4). copyTo copies.
        offset(p.getX(), p.getY());
    }

    /**
     * Translates this point by the specified amount.
     */
    public void offset(int dx, int dy) {
        setX(getX() + dx);
        setY(getY() + dy);
    }

    /**
     * Specifies whether this point contains the same coordinates as the specified object.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Point2)) {
            return false;
        }

        Point2 p = (Point2) obj;
        return p.getX() == getX() && p.getY() == getY();
    }

    /**
     * Returns a hash code for this point.
     */
    @Override
    public int hashCode() {
        // Mirrored points collide: (1, 2) and (2, 1) both hash to 3, and any (n, n) hashes to 0.
        return x ^ y;
    }

    /**
     * Converts this point to a human readable string.
     */
    @Override
    public String toString() {
        return StringHelper.formatWithProvider(CultureInfo.getCurrentCulture(), "{{X={0}, Y={1}}}", Integer.valueOf(x), Integer.valueOf(y));
    }
    
    public void copyTo(Point2 dest) {
        dest.x = this.x;
        dest.y = this.y;
    }

    public Point2 copy() {
        Point2 obj = new Point2();
        copyTo(obj);
        return obj;
    }   
    @Override
    public Object clone() {
        return copy();
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object obj) {
        // Throws ClassCastException when obj is not a Point2.
        copyTo((Point2)obj);
    }
}
