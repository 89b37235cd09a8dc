/*
 * Mutable integer point with value-style copying: copy builds a new instance, and copyTo writes
 * this point's coordinates into another. equals compares both coordinates, while hashCode XORs
 * them, so (1,2) and (2,1) share the hash 3.
 */
package com.belvovio.parser.internal.c.a.ms.core.System.Drawing.imagecodecs.core;

import com.belvovio.parser.internal.compat.net.ms.System.Globalization.CultureInfo;
import com.belvovio.parser.internal.compat.net.ms.System.Strings;
import com.belvovio.parser.internal.runtime.lang.ValueBase;

public class Point2 extends ValueBase {
    /**
     * Returns a copy of the shared instance, so a change made through it is seen by no other
     * caller.
     */
    public static Point2 getEmpty() {
        return EMPTY.copy();
    }

    /**
     * Stays at (0,0) because its fields take the int defaults, and getEmpty hands out only copies,
     * so no caller can change it.
     */
    private static final Point2 EMPTY = new Point2();
    private int x;
    private int y;

    public Point2() {
    }

    public Point2(int x, int y) {
        this.x = x;
        this.y = y;
    }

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

    /**
     * Adds the other point's coordinates, e.g. (1,2) offset by (3,-1) becomes (4,1).
     */
    public void offsetBy(Point2 p) {
        offset(p.getX(), p.getY());
    }

    public void offset(int x, int y) {
        setX(getX() + x);
        setY(getY() + y);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Point2)) {
            return false;
        }

        Point2 point2 = ((Point2) o).copy();
        return (point2.getX() == getX()) && (point2.getY() == getY());
    }

    @Override
    public int hashCode() {
        return this.x ^ this.y;
    }

    @Override
    public String toString() {

        return Strings.format(CultureInfo.getDefaultCulture(), "{{X={0}, Y={1}}}", this.x, this.y);
    }

    public void copyTo(Point2 value) {
        value.x = this.x;
        value.y = this.y;
    }

    public Point2 copy() {
        Point2 point2 = new Point2();
        this.copyTo(point2);
        return point2;
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    @Override
    public Object Clone() {
        return this.copy();
    }
}
