/*
 * Mutable float point with value equality, used as a reusable options value. empty() hands out a
 * fresh copy of a private zero instance, so a caller that mutates the result leaves later calls
 * unaffected. Copying, cloning and equality all compare or transfer exactly the two coordinates.
 */
package com.belvovio.parser.internal.c.a.pd.internal.drawing2;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.globalization.CultureInfo;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.system.Strings;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.valuetypes.OptionsBase;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.lang.TypeMarker;

@TypeMarker()
public final class PathPoint extends OptionsBase {
    /**
     * Shared zero point; only read through empty(), which copies it, so it stays at (0, 0).
     */
    private static final PathPoint EMPTY = new PathPoint();

    private float x;
    private float y;

    public PathPoint() {
    }


    public PathPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public static PathPoint empty() {
        return EMPTY.copy();
    }

    /**
     * Compares floats with ==, so -0.0f counts as zero and a NaN coordinate never makes the point
     * empty.
     */
    public boolean isEmpty() {
        return this.x == 0 && this.y == 0;
    }

    public float getX() {
        return this.x;
    }

    public void setX(float value) {
        x = value;
    }

    public float getY() {
        return this.y;
    }

    public void setY(float value) {
        y = value;
    }

    /**
     * Dereferences both arguments, so a null on either side throws NullPointerException rather
     * than returning false.
     */
    public static boolean areEqual(PathPoint left, PathPoint right) {
        return left.x == right.x && left.y == right.y;
    }

    public static boolean areNotEqual(PathPoint left, PathPoint right) {
        return !areEqual(left, right);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        PathPoint other = obj instanceof PathPoint ? (PathPoint) obj : null;
        if (other == null) {
            return false;
        }
        // Float == means a point with a NaN coordinate equals only itself, through the reference
        // check above.
        return other.x == this.x && other.y == this.y;
    }

    @Override
    public int hashCode() {
        // Truncates each coordinate to int, putting x in the high 16 bits and y in the low 16; for
        // example (1.9, 2.5) gives (1 << 16) | 2 = 65538. Points that differ only in their
        // fractions therefore share a hash, which is allowed since only equal points must match.
        return ((int) x << 0x10) | ((int) y & 0xffff);
    }

    @Override
    public String toString() {
        return Strings.format(CultureInfo.getDefault(), "{{X={0}, Y={1}}}", this.x, this.y);
    }

    public void copyTo(PathPoint dest) {
        dest.x = x;
        dest.y = y;
    }

    public PathPoint copy() {
        PathPoint dest = new PathPoint();
        copyTo(dest);
        return dest;
    }

    @Override
    public Object Clone() {
        return this.copy();
    }

    @Override
    public void CloneTo(Object dest) {
        // Casts dest, so passing anything other than a PathPoint throws ClassCastException.
        this.copyTo((PathPoint) dest);
    }
}
