/*
 * Represents a mutable 2D point with float coordinates, held in a Point2D.Float. It provides exact
 * equality, hashing, formatting, copying, and conversion to and from IntPoint by truncation or
 * rounding. A static initializer registers a provider with TypeHelper so that new instances can be
 * produced on demand. The Clone and CloneTo overrides route into copy and copyTo.
 */
package com.belvovio.parser.internal.bitmap;

import com.belvovio.parser.internal.c.a.i.t.calendar.CultureInfo;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.reflection2.ValueHolder;
import com.belvovio.parser.internal.c.a.i.t.reflection2.ValueProvider;
import com.belvovio.parser.internal.c.a.i.t.util2.FloatBits;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.runtime.Attribute2;

import java.awt.geom.Point2D;

@Attribute2
public class FloatPoint extends ValueHolder {

	static {
		// Registers a provider for FloatPoint with TypeHelper; its get delegates to createValue,
		// so each call yields a new point at (0, 0).
		TypeHelper.register(FloatPoint.class, new ValueProvider() {
			public FloatPoint createValue() {
				return new FloatPoint();
			}

			@Override
			public Object get() {
				return this.createValue();
			}
        });
	}

	/**
	 * Compares coordinates with float ==, so NaN coordinates never match and 0.0 matches -0.0;
	 * both arguments must be non-null.
	 */
	public static boolean equalsPoints(FloatPoint p1, FloatPoint p2) {
	    return (p1.getX() == p2.getX() && p1.getY() == p2.getY());
	}

	/**
	 * The exact negation of equalsPoints: it is true as soon as either coordinate differs.
	 */
	public static boolean notEqualsPoints(FloatPoint p1, FloatPoint p2) {
	    return (p1.getX() != p2.getX() || p1.getY() != p2.getY());
	}

	public float getX() {
	    return location.x;
	}

	public void setX(float x) {
	    location.x = x;
	}

	public float getY() {
	    return location.y;
	}

	public void setY(float y) {
	    location.y = y;
	}

	/**
	 * Keeps the (0, 0) location from the field initializer.
	 */
	public FloatPoint() {
	}

	public FloatPoint(float x, float y) {
		// Replaces the default location from the field initializer, which runs before this body.
		location = new Point2D.Float(x, y);
	}

	public boolean isZero() {
		return this.getX() == 0 && this.getY() == 0;
	}

	@Override
	public int hashCode() {
		// Truncates each coordinate toward zero and XORs the results, e.g. (2.7, 3.2) gives 2 ^ 3
		// = 1; points that are equal truncate alike, so they share a hash.
		return (int) this.getX() ^ (int) this.getY();
	}

	@Override
	public String toString() {
		return StringHelper.formatWithArgs("{{X={0}, Y={1}}}", new Object[]{
		        FloatBits.formatFloat(this.getX(), CultureInfo.getInvariantFloatFormat()),
		        FloatBits.formatFloat(this.getY(), CultureInfo.getInvariantFloatFormat())});
	}

	/**
	 * Writes into the target's existing location rather than replacing it.
	 */
	public void copyTo(FloatPoint target) {
		target.setX(getX());
		target.setY(getY());
	}

	public FloatPoint copy() {
		return new FloatPoint(getX(), getY());
	}

	@Override
	public Object clone() {
		return this.copy();
	}


	private boolean isSamePoint(FloatPoint other) {
		return other.getX() == this.getX() && other.getY() == this.getY();
	}

	@Override
	public boolean equals(Object obj) {
		assert obj != null;
		if (ObjectHelper.referenceEquals(null, obj))
			return false;
		if (ObjectHelper.referenceEquals(this, obj))
			return true;
		if (!(obj instanceof FloatPoint))
			return false;
		return this.isSamePoint((FloatPoint) (obj));
	}

	public IntPoint toIntPoint() {
		// Casts truncate toward zero, so (-1.7, 2.7) becomes (-1, 2).
		return new IntPoint((int) this.getX(), (int) this.getY());
	}

	public IntPoint toRoundedPoint() {
		// Math.round rounds half up, so (-1.7, 2.5) becomes (-2, 3).
		return new IntPoint(Math.round(this.getX()), Math.round(this.getY()));
	}

	public static FloatPoint fromIntPoint(IntPoint p) {
		return new FloatPoint(p.getX(), p.getY());
	}

	public static FloatPoint[] fromIntPoints(IntPoint[] points) {
		// A null array gives null and an empty one gives a new empty array; otherwise each element
		// is converted in order.
		if (points == null)
			return null;

		if (points.length == 0)
			return new FloatPoint[0];

		FloatPoint[] result = new FloatPoint[points.length];
		for (int i = 0; i < points.length; i++)
			result[i] = fromIntPoint(points[i]);

		return result;
	}

	@Override
	public Object Clone() {
		return this.copy();
	}

	@Override
	public void CloneTo(Object o) {
		// Casts the argument, so anything other than a FloatPoint raises ClassCastException.
		this.copyTo((FloatPoint)o);
	}
    private Point2D.Float location = new Point2D.Float(0, 0);
    public static FloatPoint ORIGIN = new FloatPoint();
}
