/*
 * Two-dimensional double-precision point compared with a tolerance. Two points are equal when each
 * coordinate differs by less than 0.0001, so (1.0, 2.0) equals (1.00005, 2.0) but not (1.0002,
 * 2.0). The text form looks like "( x, y )".
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.pdf.engine.pd.internal.ms.System.MathUtils;
import com.belvovio.parser.internal.pdf.engine.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.pdf.engine.pd.internal.conversion.ValueConverter;

public final class PointDouble
{
	private double x;
	private double y;

	public double getX()
	{
		return x;
	}

	public double getY()
	{
		return y;
	}

	public PointDouble(double x, double y)
	{
		this.x = x;
		this.y = y;
	}

	@Override
	public String toString()
	{
		return StringUtils.format("( {0}, {1} )", Double.valueOf(x), Double.valueOf(y));
	}

	@Override
	public boolean equals(Object obj)
	{
		PointDouble other = ValueConverter.castTo(obj, PointDouble.class);

		if (other != null)
		{
			return MathUtils.abs(other.getX() - this.getX()) < 0.0001 &&
					MathUtils.abs(other.getY() - this.getY()) < 0.0001;
		}
		// Reached when the cast gives no PointDouble, so Object's identity comparison decides.
		return super.equals(obj);
	}

	@Override
	public int hashCode()
	{
		// Equality uses a tolerance and is not transitive, so only a constant hash stays consistent with equals.
		return 0;
	}
}
