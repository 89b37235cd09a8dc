/*
 * A mutable two-dimensional point with int coordinates, held in a java.awt.Point owned by each
 * instance. Equality is by exact coordinates, and copy, clone, Clone and CloneTo all funnel
 * through copyTo. Conversion from floats is delegated to FloatPoint's truncating and rounding
 * methods, so both types agree on how fractions are handled.
 */
package com.belvovio.parser.internal.drawing.stroke;

import com.belvovio.parser.internal.core.adapters.framework.impl.globalization.Culture;
import com.belvovio.parser.internal.conversion.IntFormatter;
import com.belvovio.parser.internal.conversion.ObjectHelper;
import com.belvovio.parser.internal.core.adapters.framework.impl.helpers.StringExtensions;
import com.belvovio.parser.internal.c.a.e.system.CloneableBase;

public class IntPoint extends CloneableBase
{
	/**
	 * The origin default is what copy() starts from before copyTo overwrites both coordinates.
	 */
	private java.awt.Point location = new java.awt.Point(0, 0);
	public static IntPoint zero = new IntPoint();

	public IntPoint()
	{
	}

	public IntPoint(int X, int Y)
	{
		this.location = new java.awt.Point(X, Y);
	}

	public int getX()
	{
		return location.x;
	}

	public void setX(int value)
	{
		location.x = value;
	}

	public int getY()
	{
		return location.y;
	}

	public void setY(int value)
	{
		location.y = value;
	}

	@Override
	public int hashCode()
	{
		// XOR of the coordinates makes swapped points collide, for example (3,5) and (5,3) both
		// hash to 6, and any point with equal coordinates hashes to 0.
		return getX() ^ getY();
	}

	@Override
	public String toString()
	{
        return StringExtensions.format("{{X={0},Y={1}}}", new Object[] { IntFormatter.format(getX(), Culture.getCurrent()), IntFormatter.format(getY(), Culture.getCurrent()) });
	}

	/**
	 * Fills an existing object rather than allocating, so CloneTo can reuse it on an object
	 * created elsewhere.
	 */
	public void copyTo(IntPoint target)
	{
		target.setX(getX());
		target.setY(getY());
	}

	public IntPoint copy()
	{
		IntPoint result = new IntPoint();
		copyTo(result);
		return result;
	}

	@Override
	public Object clone()
	{
		return copy();
	}

    private boolean equalsPoint(IntPoint obj)
	{
		return obj.getX() == getX() && obj.getY() == getY();
	}

	@Override
	public boolean equals(Object obj)
	{
		// With assertions enabled a null argument fails here before the reference checks run.
		assert obj != null;
		if (ObjectHelper.isSameReference(null, obj))
			return false;

		if (ObjectHelper.isSameReference(this, obj))
			return true;

		if (!(obj instanceof IntPoint))
			return false;

		return this.equalsPoint((IntPoint)obj);
	}

	/**
	 * Drops fractions toward zero, so -1.7 gives -1.
	 */
	public static IntPoint fromFloatTruncated(FloatPoint a)
	{
		return a.toIntPointTruncated();
	}

	/**
	 * Rounds half up, so 2.5 gives 3 and -1.5 gives -1.
	 */
	public static IntPoint fromFloatRounded(FloatPoint a)
	{
		return a.toIntPointRounded();
	}

	/// <summary>
	/// Creates an exact copy of this cloneable object
	/// and returns its reference.
	/// <returns>Returns a reference to the cloned object.</returns>
	/// </summary>
	@Override
	public Object Clone()
	{
		return copy();
	}

	@Override
	public void CloneTo(Object memberwiseCloned) {
		// The argument must be an IntPoint, otherwise the cast throws ClassCastException.
		copyTo((IntPoint)memberwiseCloned);
	}

}
