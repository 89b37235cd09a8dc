/*
 * Mutable integer 3D point with value equality over x, y and z. copy and Clone build a new point
 * through copyTo, and CloneTo copies into an existing point.
 */
package com.belvovio.parser.internal.imaging.wmf.objects;

import com.belvovio.parser.internal.c.a.i.t.reflection2.ValueHolder;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;

public class WmfPoint3D extends ValueHolder {

    private int x;

    private int y;

    private int z;

    public int getX() {
        return this.x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return this.y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getZ() {
        return this.z;
    }

    public void setZ(int z) {
        this.z = z;
    }

    public void copyTo(WmfPoint3D point) {
        point.x = this.x;
        point.y = this.y;
        point.z = this.z;
    }

    public WmfPoint3D copy() {
        WmfPoint3D point = new WmfPoint3D();
        copyTo(point);
        return point;
    }

    @Override
    public int hashCode() {
        // Equal points always hash alike, but distinct points can too: (1, 2, 3) gives 1 ^ 2 ^ 3 =
        // 0, the same hash as (0, 0, 0).
        return x ^ y ^ z;
    }

    private boolean sameAs(WmfPoint3D point) {
        return (point.x == x) && (point.y == y) && (point.z == z);
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }
        // instanceof also accepts subclasses, which are then compared on x, y and z only.
        if (!(obj instanceof WmfPoint3D)) {
            return false;
        }

        return sameAs((WmfPoint3D) obj);
    }

    @Override
    public Object Clone() {
        return this.copy();
    }

    @Override
    public void CloneTo(Object point) {
        // A target that is not a WmfPoint3D throws ClassCastException, and null throws
        // NullPointerException inside copyTo.
        copyTo((WmfPoint3D) point);
    }
}
