/*
 * Base for a single-channel curve: subclasses supply evaluate and isIdentity, and invert finds x
 * for a given y by bisecting [0, 1] against evaluate.
 */
package com.belvovio.parser.internal.colorcodec.core.System.Drawing.imagecodecs.core.icc;

import com.belvovio.parser.internal.compat.adapters.ms.System.MathHelper;

abstract class TransferCurve extends IccTagData
{
	protected float[] data = null;

	public void begin()
	{
	}

	public abstract float evaluate(float x);

	public float invert(float y)
	{
		return invertSearch(y, 0.0f, evaluate(0.0f), 1.0f, evaluate(1.0f));
	}

	private float invertSearch(float y, float x1, float y1, float x2, float y2)
	{
		if (y <= y1)
			return x1;
		if (y >= y2)
			return x2;

		// Halving from width 1 reaches this point after 17 halvings, since 2^-17 is about 7.6e-6,
		// and then the endpoint whose value is nearer y is returned.
		if (x2 - x1 <= 1e-05)
		{
			if (MathHelper.abs(y - y1) < MathHelper.abs(y2 - y))
				return x1;
			else
				return x2;
		}

		float x = (x1 + x2) / 2.0f;
		float yx = evaluate(x);

		if (y <= yx)
			return invertSearch(y, x1, y1, x, yx);
		else
			return invertSearch(y, x, yx, x2, y2);
	}

	public abstract boolean isIdentity();

	public float[] getData()
	{
		return data;
	}
	
	public void setData(float[] data)
	{
		 this.data = data;
	}
}
