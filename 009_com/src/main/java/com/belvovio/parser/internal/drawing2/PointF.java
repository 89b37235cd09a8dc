/*
 * Holds a mutable float point with the same copy, clone and CloneTo routes as the integer point
 * type. Equality compares both coordinates and the runtime types, while the hash keeps only the
 * truncated integer parts.
 */
package com.belvovio.parser.internal.drawing2;

import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.conversion.ObjectHelper;
import com.belvovio.parser.internal.core.shared.engine.imaging.globalization.Culture;
import com.belvovio.parser.internal.c.a.e.system.CloneableBase;

public class PointF extends CloneableBase {
    private static final PointF empty = new PointF();
    private float pointX;
    private float pointY;

    public PointF() {
    }

    public PointF(float pointX, float pointY) {
        this.pointX = pointX;
        this.pointY = pointY;
    }

    public float getPointX() {
        return pointX;
    }

    public void setPointX(float value) {
        this.pointX = value;
    }

    public float getPointY() {
        return pointY;
    }

    public void setPointY(float value) {
        this.pointY = value;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof PointF)) {
            return false;
        }
        PointF comp = ((PointF) obj).copy();
        // Uses primitive float ==, so a NaN coordinate never matches and 0.0 equals -0.0;
        // ObjectHelper.typeOf also requires both objects to report the same type.
        return (comp.getPointX() == this.getPointX()) && (comp.getPointY() == this.getPointY())
                && ObjectHelper.typeOf(comp).equalsType(ObjectHelper.typeOf(this));
    }

    @Override
    public int hashCode() {
        // Truncates each coordinate toward zero, puts x in the high 16 bits and the low 16 bits of
        // y below it: (1.7, 2.2) gives (1 << 16) | 2 = 65538.
        return ((int) pointX << 16) | ((int) pointY & 0xFFFF);
    }

    @Override
    public String toString() {
        return InternalStrings.formatWithProvider(Culture.getCurrent(), "{{X={0}, Y={1}}}", pointX, pointY);
    }

    public void copyTo(PointF target) {
        target.pointX = pointX;
        target.pointY = pointY;
    }

    public PointF copy() {
        PointF result = new PointF();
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
        copyTo((PointF) obj);
    }
}
