package com.belvovio.parser.internal.c.a.pd.internal.drawing2;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.globalization.CultureInfo;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.numerics.Rounding;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.system.Strings;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.valuetypes.OptionsBase;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.lang.TypeMarker;

/**
 * Represents an ordered pair of integer x- and y-coordinates that defines a
 * point in a two-dimensional plane.
 */
@TypeMarker()
public class Vertex extends OptionsBase {
    /**
     * Shared instance. empty() returns a copy so it cannot be changed.
     */
    private static final Vertex EMPTY = new Vertex();

    private int x;
    private int y;

    /**
     * Creates a new Vertex with default location.
     */
    public Vertex() {
    }

    /**
     * Initializes a new instance of the Vertex with the specified
     * coordinates.
     */
    public Vertex(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public static Vertex empty() {
        return EMPTY.copy();
    }

    /**
     * Gets a value indicating whether this Vertex is empty.
     */
    public boolean isEmpty() {
        return this.x == 0 && this.y == 0;
    }

    /**
     * Gets the x-coordinate of this Vertex.
     */
    public int getX() {
        return this.x;
    }

    /**
     * Sets the x-coordinate of this Vertex.
     */
    public void setX(int value) {
        this.x = value;
    }

    /**
     * Gets the y-coordinate of this Vertex.
     */
    public int getY() {
        return this.y;
    }

    /**
     * Sets the y-coordinate of this Vertex.
     */
    public void setY(int value) {
        this.y = value;
    }

    /**
     * Translates the specified Vertex by the specified Size.
     */
    public static Vertex addSize(Vertex pt, Size sz) {
        // Plain int addition that wraps on overflow. The input vertex is not changed.
        return new Vertex(pt.x + sz.getWidth(), pt.y + sz.getHeight());
    }

    /**
     * Translates the specified Vertex by the negative of the specified Size.
     */
    public static Vertex subtractSize(Vertex pt, Size sz) {
        return new Vertex(pt.x - sz.getWidth(), pt.y - sz.getHeight());
    }

    /**
     * Converts a PathPoint to a Vertex by performing a round operation on
     * the x- and y-coordinate.
     */
    public static Vertex fromPointF(PathPoint value) {
        return new Vertex(Rounding.round(value.getX()), Rounding.round(value.getY()));
    }

    /**
     * Translates a Vertex by the Size specified. Returns an modified
     * Vertex without changing the source.
     */
    public static Vertex plus(Vertex pt, Size sz) {
        // Delegates to addSize, so a new vertex is returned and pt is left as it is.
        return Vertex.addSize(pt, sz);
    }

    /**
     * Translates a Vertex by the negative of the Size specified. Returns
     * an modified Vertex without changing the source.
     */
    public static Vertex minus(Vertex pt, Size sz) {
        return Vertex.subtractSize(pt, sz);
    }

    /**
     * Checks whether two Vertex objects contain the same coordinates.
     */
    public static boolean areEqual(Vertex left, Vertex right) {
        return left.x == right.x && left.y == right.y;
    }

    /**
     * Checks whether two Vertex objects contain the different coordinates.
     */
    public static boolean areNotEqual(Vertex left, Vertex right) {
        return !areEqual(left, right);
    }

    /**
     * Converts a Vertex to a PathPoint.
     */
    public static PathPoint toPointF(Vertex p) {
        // An int above 2^24 may not fit a float exactly. For example, 16777217 becomes 16777216.
        return new PathPoint(p.x, p.y);
    }

    /**
     * Offsets the location instance variable of this Vertex structure by the
     * coordinates of the specified point.
     */
    public void offset(Vertex p) {
        // Arguments are read before any field changes, so offset(this) doubles both coordinates,
        // e.g. (3,4) becomes (6,8).
        this.offsetBy(p.x, p.y);
    }

    /**
     * Offsets the location instance variable of this Vertex structure by the
     * amount specified by the dx and dy variables.
     */
    public void offsetBy(int dx, int dy) {
        this.x += dx;
        this.y += dy;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof Vertex)) {
            return false;
        }

        Vertex other = (Vertex) obj;
        return other.x == this.x && other.y == this.y;
    }

    @Override
    public int hashCode() {
        // Swapped coordinates collide: (1,2) and (2,1) hash alike, and every (n,n) hashes to 0.
        return this.x ^ this.y;
    }

    @Override
    public String toString() {
        return Strings.format(CultureInfo.getDefault(), "{{X={0}, Y={1}}}", this.x, this.y);
    }

    public void copyTo(Vertex dest) {
        dest.x = x;
        dest.y = y;
    }

    public Vertex copy() {
        Vertex dest = new Vertex();
        copyTo(dest);
        return dest;
    }

    @Override
    public Object Clone() {
        return this.copy();
    }

    @Override
    public void CloneTo(Object dest) {
        // A destination that is not a Vertex throws ClassCastException.
        this.copyTo((Vertex) dest);
    }
}
