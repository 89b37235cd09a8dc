/*
 * A mutable two-dimensional point with float coordinates, stored in a Point2D.Float that each
 * instance owns. It compares by exact coordinate values, converts to and from IntPoint by
 * truncation or rounding, and copies itself through copyTo, which copy, clone, Clone and CloneTo
 * all reuse. A static block registers a factory for the type with NumericConverter when the class
 * loads.
 */
package com.belvovio.parser.internal.drawing.stroke;

import com.belvovio.parser.internal.core.adapters.framework.impl.globalization.Culture;
import com.belvovio.parser.internal.core.adapters.framework.impl.generics.NumericConverter;
import com.belvovio.parser.internal.core.adapters.framework.impl.generics.ObjectFactory;
import com.belvovio.parser.internal.conversion.ObjectHelper;
import com.belvovio.parser.internal.conversion.SingleHelper;
import com.belvovio.parser.internal.core.adapters.framework.impl.helpers.StringExtensions;
import com.belvovio.parser.internal.c.a.e.system.CloneableBase;

public class FloatPoint extends CloneableBase
{

	/**
	 * Starts at the origin, so the no-argument constructor and copy() build from 0,0 before copyTo
	 * overwrites both coordinates.
	 */
	private java.awt.geom.Point2D.Float location = new java.awt.geom.Point2D.Float(0.0f, 0.0f);
	/**
	 * A single shared instance at the origin; setters called on it change it for every holder of
	 * the reference.
	 */
	public static FloatPoint zero = new FloatPoint();

	/**
	 * Runs once at class load, so the factory is registered before any caller can ask
	 * NumericConverter for this type.
	 */
	static
	{
		NumericConverter.register(FloatPoint.class, new ObjectFactory()
		{
			public FloatPoint newInstance()
			{
				return new FloatPoint();
			}


			@Override
			public Object create()
			{
				return newInstance();
			}
		});
	}

	public FloatPoint()
	{
	}

	public FloatPoint(float X, float Y)
	{
		this.location = new java.awt.geom.Point2D.Float(X, Y);
	}

	public float getX()
	{
		return location.x;
	}

	public void setX(float value)
	{
		location.x = value;
	}

	public float getY()
	{
		return location.y;
	}

	public void setY(float value)
	{
		location.y = value;
	}

	@Override
	public int hashCode()
	{
		// Truncates each coordinate before the XOR, so 1.2 and 1.9 share a hash; points that are
		// equal under equals always truncate to the same ints, keeping the two consistent.
		return ((int)getX()) ^ ((int)getY());
	}

	@Override
	public String toString()
	{
        return StringExtensions.format("{{X={0}, Y={1}}}", new Object[] { SingleHelper.formatWithCulture(getX(), Culture.getCurrentCulture()), SingleHelper.formatWithCulture(getY(), Culture.getCurrentCulture()) });
	}

	/**
	 * Writes into an existing target instead of allocating, which lets CloneTo fill an already
	 * created object.
	 */
	public void copyTo(FloatPoint target)
	{
		target.setX(getX());
		target.setY(getY());
	}

	public FloatPoint copy()
	{
		FloatPoint result = new FloatPoint();

		copyTo(result);

		return result;
	}

	@Override
	public Object clone()
	{
		return copy();
	}

	private boolean equalsPoint(FloatPoint obj)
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

		if (!(obj instanceof FloatPoint))
			return false;

		return this.equalsPoint((FloatPoint)obj);
	}

	/**
	 * The casts drop the fraction toward zero, so -1.7 becomes -1 and 2.9 becomes 2.
	 */
	public IntPoint toIntPointTruncated()
	{
		return new IntPoint((int)getX(), (int)getY());
	}

	public IntPoint toIntPointRounded()
	{
		// Math.round adds one half and floors, so 2.5 becomes 3 while -1.5 becomes -1.
		return new IntPoint(Math.round(getX()), Math.round(getY()));
	}

	public static FloatPoint fromIntPoint(IntPoint a)
	{
		return new FloatPoint((float)a.getX(), (float)a.getY());
	}

	/**
	 * Creates an exact copy of this cloneable object
	 * and returns its reference.
	 * 
	 * @return clone.
	 */
	@Override
	public Object Clone()
	{
		return copy();
	}

	@Override
	public void CloneTo(Object memberwiseCloned)
	{
		// The argument must be a FloatPoint, otherwise the cast throws ClassCastException.
		copyTo((FloatPoint)memberwiseCloned);
	}
}
