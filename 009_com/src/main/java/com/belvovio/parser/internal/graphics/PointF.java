/*
 * Mutable float point built like Point2: getEmpty returns a fresh copy of a shared zero point, and
 * copy, Clone and CloneTo copy through copyTo. Equality compares both coordinates with float ==.
 */
package com.belvovio.parser.internal.graphics;

import com.belvovio.parser.internal.c.a.i.t.calendar.CultureInfo;
import com.belvovio.parser.internal.c.a.i.t.reflection2.ValueHolder;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.runtime.Attribute2;

@Attribute2
public final class PointF extends ValueHolder {

	private static final PointF EMPTY = new PointF();

	private float x;
	private float y;

	public PointF() {
	}

	public PointF(float x, float y) {
		super();
		this.x = x;
		this.y = y;
	}

	public static PointF getEmpty() {
        return EMPTY.copy();
    }

	public boolean isEmpty() {
		return (x == 0.0F) && (y == 0.0F);
	}

	public float getX() {
		return x;
	}

	public void setX(float value) {
		x = value;
	}

	public float getY() {
		return y;
	}

	public void setY(float value) {
		y = value;
	}

	public static boolean equal(PointF pt1, PointF pt2) {
		// Float == makes NaN coordinates never equal and treats 0.0 and -0.0 as equal. Null
		// arguments throw NullPointerException.
		return (pt1.x == pt2.x) && (pt1.y == pt2.y);
	}

	public static boolean notEqual(PointF pt1, PointF pt2) {
		return !equal(pt1, pt2);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) return true;
		PointF pt = obj instanceof PointF ? (PointF) obj : null;
		if (pt == null) return false;
		return (pt.x == x) && (pt.y == y);
	}

	@Override
    public int hashCode() {
        // Truncates both coordinates to int and packs x into the upper bits and the low 16 bits of
        // y into the lower. For example, (1.7, 2.9) gives (1<<16)|2 = 65538, so points differing
        // only in fractions share a hash.
        return ((int) (this.x) << 16) | ((int) this.y & 0xFFFF);
    }

	@Override
    public String toString() {
        return StringHelper.formatWithProvider(CultureInfo.getInvariant(), "{{X={0}, Y={1}}}", x, y);
    }

	public void copyTo(PointF point) {
		point.x = x;
		point.y = y;
	}

	public PointF copy() {
		PointF point = new PointF();
		copyTo(point);
		return point;
	}

	@Override
	public Object Clone() {
		return copy();
	}

	@Override
	public void CloneTo(Object other) {
		// Throws ClassCastException when given anything other than a PointF.
		PointF point = (PointF) other;
		copyTo(point);
	}
}
