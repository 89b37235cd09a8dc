/*
 * Represents a mutable integer 2D point backed by java.awt.Point, mirroring FloatPoint with exact
 * equality, an XOR hash, formatting, in-place translation and copying. Conversion to FloatPoint
 * widens each coordinate. truncateToPoint and roundToPoint delegate to FloatPoint's own
 * conversions.
 */
package com.belvovio.parser.internal.bitmap;

import com.belvovio.parser.internal.c.a.i.t.calendar.CultureInfo;
import com.belvovio.parser.internal.c.a.i.t.reflection2.ValueHolder;
import com.belvovio.parser.internal.c.a.i.t.util2.IntConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.runtime.Attribute2;

import java.awt.Point;

@Attribute2
public class IntPoint extends ValueHolder {
  private Point point = new Point(0,0);
	public IntPoint() {
	}

	/**
	 * Widens int to float; coordinates above 2^24 in magnitude can lose precision.
	 */
	public static FloatPoint toFloatPoint(IntPoint p) {
		return new FloatPoint(p.getX(), p.getY());
	}

	public IntPoint(int x, int y) {
		point = new Point(x, y);
	}

	public int getX() {
	    return (int) point.x;
	}

	public void setX(int x) {
	    point.x = x;
	}

	public int getY() {
	    return point.y;
	}

	public void setY(int y) {
	    point.y = y;
	}

	@Override
	public int hashCode() {
		// XORs the coordinates, e.g. (5, 3) gives 6, and (3, 5) gives the same value.
		return getX() ^ getY();
	}

	public void translate(int dx, int dy) {
	    // Adds the offsets in place; int arithmetic wraps on overflow.
	    point.x += dx;
	    point.y += dy;
	}

	@Override
	public String toString() {
		return StringHelper.formatWithArgs("{{X={0},Y={1}}}", new Object[]{IntConverter.formatInt(getX(), CultureInfo.getInvariant()),
		        IntConverter.formatInt(getY(), CultureInfo.getInvariant())});
	}

	public void copyTo(IntPoint target) {
		target.setX(this.getX());
		target.setY(this.getY());
	}

	public IntPoint copy() {
		// Starts from (0, 0) and overwrites both coordinates through copyTo.
		IntPoint result = new IntPoint();
		this.copyTo(result);
		return result;
	}

	@Override
	public Object clone() {
		return this.copy();
	}

	private boolean isSamePoint(IntPoint other) {
		return other.getX() == this.getX() && other.getY() == this.getY();
	}

	@Override
	public boolean equals(Object obj) {
		assert obj != null;
		if (ObjectHelper.referenceEquals(null, obj))
			return false;
		if (ObjectHelper.referenceEquals(this, obj))
			return true;
		if (!(obj instanceof IntPoint))
			return false;
		return this.isSamePoint((IntPoint) (obj));
	}


	public static IntPoint truncateToPoint(FloatPoint p) {
		return p.toIntPoint();
	}

	public static IntPoint roundToPoint(FloatPoint p) {
		return p.toRoundedPoint();
	}

	@Override
	public Object Clone() {
		return this.copy();
	}

	@Override
	public void CloneTo(Object o) {
		// Casts the argument, so anything other than an IntPoint raises ClassCastException.
		this.copyTo((IntPoint)o);
	}
    public static IntPoint ORIGIN = new IntPoint();
}
