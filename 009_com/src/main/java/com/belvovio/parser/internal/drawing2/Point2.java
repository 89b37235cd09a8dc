/*
 * Holds a mutable integer point that can be moved in place and copied field by field. Both clone
 * spellings and CloneTo go through copy and copyTo. The static empty template stays at (0, 0)
 * because getEmpty hands out copies only.
 */
package com.belvovio.parser.internal.drawing2;

import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.core.shared.engine.imaging.globalization.Culture;
import com.belvovio.parser.internal.c.a.e.system.CloneableBase;

public class Point2 extends CloneableBase {
    private static final Point2 empty = new Point2();
    private int pointX;
    private int pointY;

    public Point2() {
    }

    public Point2(int pointX, int pointY) {
        this.pointX = pointX;
        this.pointY = pointY;
    }

    /**
     * Returns a copy of one shared instance, so setPointX, setPointY or offset on it change it for
     * no other caller.
     */
    public static Point2 getEmpty() {
        return empty.copy();
    }

    public int getPointX() {
        return pointX;
    }

    public void setPointX(int value) {
        this.pointX = value;
    }

    public int getPointY() {
        return pointY;
    }

    public void setPointY(int value) {
        this.pointY = value;
    }

    public void offsetByPoint(Point2 p) {
        this.offset(p.getPointX(), p.getPointY());
    }

    /**
     * Adds the deltas with plain int arithmetic, so a sum past Integer.MAX_VALUE wraps to a
     * negative coordinate.
     */
    public void offset(int dx, int dy) {
        this.setPointX(this.getPointX() + dx);
        this.setPointY(this.getPointY() + dy);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Point2)) {
            return false;
        }
        Point2 comp = ((Point2) obj).copy();
        return (comp.getPointX() == this.getPointX()) && (comp.getPointY() == this.getPointY());
    }

    @Override
    public int hashCode() {
        // XOR of the coordinates: (3, 5) and (5, 3) both hash to 6, and any point with equal
        // coordinates hashes to 0.
        return (pointX ^ pointY);
    }

    @Override
    public String toString() {
        return InternalStrings.formatWithProvider(Culture.getCurrent(), "{{X={0}, Y={1}}}", pointX, pointY);
    }

    /**
     * Writes straight into the target's fields, so target must be non-null and is overwritten in
     * full.
     */
    public void copyTo(Point2 target) {
        target.pointX = pointX;
        target.pointY = pointY;
    }

    public Point2 copy() {
        Point2 result = new Point2();
        copyTo(result);
        return result;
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
        copyTo((Point2) obj);
    }
}
