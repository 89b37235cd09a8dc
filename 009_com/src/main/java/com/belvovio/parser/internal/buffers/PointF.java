package com.belvovio.parser.internal.buffers;

import com.belvovio.parser.internal.runtime.Attribute2;
import com.belvovio.parser.internal.c.a.i.t.calendar.CultureInfo;
import com.belvovio.parser.internal.c.a.i.t.reflection2.ValueHolder;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

/**
 * Represents an ordered pair of single-precision floating point x- and y-coordinates that defines a point in a two-dimensional plane.
 */
@Attribute2
public class PointF extends ValueHolder {

    private static final PointF EMPTY = new PointF();
    /**
     * x and y start at 0 for new PointF().
     */
    private float x;
    private float y;
    
    /**
     * Initializes a new instance of the PointF class with member data left uninitialized.
     */
    public PointF() {
    }

    /**
     * Initializes a new instance of the PointF class with the specified coordinates.
     */
    public PointF(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Gets or sets the x-coordinate of this {@link PointF}.
     */
    public float getX() {
        return x;
    }

    public void setX(float value) {
        x = value;
    }

    /**
     * Gets or sets the y-coordinate of this {@link PointF}.
     */
    public float getY() {
        return y;
    }

    public void setY(float value) {
        y = value;
    }

    /**
     * Specifies whether this point contains the same coordinates as the specified object.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof PointF)) {
            return false;
        }

        PointF p = (PointF) obj;
        // Float == means a NaN coordinate makes a point unequal to itself, while 0.0f and -0.0f
        // compare equal.
        return p.getX() == getX() && p.getY() == getY() && ObjectHelper.getType(p).equals(ObjectHelper.getType(this));
    }

    /**
     * Returns a hash code for this point.
     */
    @Override
    public int hashCode() {
        // Casting truncates toward zero, so points that differ only in fractions share a hash:
        // (1.2, 3.7) and (1.9, 3.1) both give 65539. Both zeros cast to 0, which keeps it
        // consistent with equals.
        return ((int) x << 16) | ((int) y & 0xffff);
    }

    /**
     * Converts this point to a human readable string.
     */
    @Override
    public String toString() {
        return StringHelper.formatWithProvider(CultureInfo.getCurrentCulture(), "{{X={0}, Y={1}}}", Float.valueOf(x), Float.valueOf(y));
    }
    
    public void copyTo(PointF dest) {
        dest.x = this.x;
        dest.y = this.y;
    }

    public PointF copy() {
        PointF obj = new PointF();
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
        // Throws ClassCastException when obj is not a PointF.
        copyTo((PointF)obj);
    }
}
