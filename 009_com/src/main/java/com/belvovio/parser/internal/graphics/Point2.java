/*
 * Mutable integer point. getEmpty, copy and Clone hand out new instances, and copyTo does the
 * field copying behind copy, Clone and CloneTo. The static arithmetic helpers return new points,
 * while offset changes the point in place. Equality compares both coordinates.
 */
package com.belvovio.parser.internal.graphics;

import com.belvovio.parser.internal.c.a.i.t.calendar.CultureInfo;
import com.belvovio.parser.internal.c.a.i.t.reflection2.ValueHolder;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.imaging.graphics.system.numerics.AbsMath;
import com.belvovio.parser.internal.runtime.Attribute2;

@Attribute2
public class Point2 extends ValueHolder {

	private static final Point2 EMPTY = new Point2();

	private int x;
	private int y;

	public Point2() {
	}

	public Point2(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public static Point2 getEmpty() {
		// Returns a copy so callers cannot alter the shared zero point that every getEmpty call
		// starts from.
		return EMPTY.copy();
	}

	public boolean isEmpty() {
		return x == 0 && y == 0;
	}

	public int getX() {
		return this.x;
	}

	public void setX(int value) {
		this.x = value;
	}

	public int getY() {
		return this.y;
	}

	public void setY(int value) {
		this.y = value;
	}

	public static Point2 add(Point2 pt, Size2 sz) {
		// Neither argument is checked for null, and int overflow wraps silently.
		return new Point2(pt.x + sz.getWidth(), pt.y + sz.getHeight());
	}

	public static Point2 subtract(Point2 pt, Size2 sz) {
		return new Point2(pt.x - sz.getWidth(), pt.y - sz.getHeight());
	}

	public static Point2 fromPointF(PointF pointF) {
		// Each float coordinate is rounded to the nearest int by AbsMath.roundToInt rather than
		// truncated.
		return new Point2(AbsMath.roundToInt(pointF.getX()), AbsMath.roundToInt(pointF.getY()));
	}

	public static Point2 plus(Point2 pt, Size2 sz) {
		return add(pt, sz);
	}

	public static Point2 minus(Point2 pt, Size2 sz) {
		return subtract(pt, sz);
	}

	/**
	 * Compares fields directly, so a null argument throws NullPointerException instead of
	 * returning false.
	 */
	public static boolean equal(Point2 pt1, Point2 pt2) {
		return pt1.x == pt2.x && pt1.y == pt2.y;
	}

	public static boolean notEqual(Point2 pt1, Point2 pt2) {
		return !equal(pt1, pt2);
	}

	public static PointF toPointF(Point2 point) {
		return new PointF((float)point.x, (float)point.y);
	}

	public void offset(Point2 pos) {
		this.offset(pos.x, pos.y);
	}

	public void offset(int x, int y) {
		this.x += x;
		this.y += y;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
            return true;
        }

		if (!(obj instanceof Point2)) {
            return false;
        }
		Point2 pt = (Point2) obj;
		return pt.x == x && pt.y == y;
    }

	 @Override
	 public int hashCode()
     {
        // Example: (3,5) and (5,3) both hash to 6, and any point with x equal to y hashes to 0.
        // Equal points still always share a hash.
        return x ^ y;
     }

    @Override
    public String toString()
    {
       return StringHelper.formatWithProvider(CultureInfo.getInvariant(), "{{X={0}, Y={1}}}", x, y);
    }

	public void copyTo(Point2 point) {
		point.x = this.x;
		point.y = this.y;
	}

	public Point2 copy() {
		Point2 point = new Point2();
		copyTo(point);
		return point;
	}

	@Override
	public Object Clone() {
		return copy();
	}

	@Override
	public void CloneTo(Object object) {
		// Throws ClassCastException when given anything other than a Point2.
		Point2 point = (Point2) object;
		copyTo(point);
	}
}
