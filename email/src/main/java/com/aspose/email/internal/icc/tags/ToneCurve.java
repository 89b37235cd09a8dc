package com.aspose.email.internal.icc.tags;

import com.aspose.email.internal.util.MathHelper;

/**
 * Represents an ICC color profile tone curve.
 */
public abstract class ToneCurve extends TagType
{
	protected float[] table = null;

	public void reset()
	{
	}

	/**
	 * Transform value through a tone curve.
	 *
	 * @param v value
	 * @return result
	 */
	public abstract float evaluate(float v);

	/**
	 * Compute inverse curve.
	 *
	 * @param v value
	 * @return result
	 */
	public final float inverse(float v)
	{
		// Assumes the curve does not decrease over 0..1. Inputs at or below evaluate(0) give 0,
		// and inputs at or above evaluate(1) give 1.
		return searchInverse(v, 0.0f, evaluate(0.0f), 1.0f, evaluate(1.0f));
	}

	/**
	 * Check if curve is identity.
	 *
	 * @return true if curve is identity, otherwise false
	 */
	public abstract boolean isIdentity();

	private float searchInverse(float v, float x1, float y1, float x2, float y2)
	{
		if (v <= y1)
		{
			return x1;
		}
		if (v >= y2)
		{
			return x2;
		}

		// Bisection stops once the interval is 1e-5 wide, after about 17 halvings. It then returns
		// whichever endpoint's output is closer to v.
		if (x2 - x1 <= 1e-5d)
		{
			if (MathHelper.abs(v - y1) < MathHelper.abs(y2 - v))
			{
				return x1;
			}

			return x2;
		}

		float xMid = (x1 + x2) / 2.0f;
		float yMid = evaluate(xMid);
		if (v <= yMid)
		{
			return searchInverse(v, x1, y1, xMid, yMid);
		}

		return searchInverse(v, xMid, yMid, x2, y2);
	}

	public final float[] getTable()
	{
		return table;
	}

	public final void setTable(float[] value)
	{
		table = value;
	}
}
