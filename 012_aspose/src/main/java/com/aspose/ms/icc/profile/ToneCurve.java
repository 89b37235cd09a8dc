package com.aspose.ms.icc.profile;

import com.aspose.slides.p6a2feef8.convert.MathHelper;

/**
 * Base class for tone curve elements. Provides inverse curve search and trivial identity check.
 */
abstract class   ToneCurve extends ProfileElement
{

	/**
	 * Curve data provided for internal package use.
	 */
	protected float [] curveValues = null;

	/**
	 * Evaluates curve for the input value.
	 *
	 * @param input input value.
	 * @return curve value.
	 */
	public abstract float   evaluate(float input);

	public void   reset()
	{
	}

	/**
	 * Finds the curve input that gives the specified output value.
	 * The curve is inverted by a binary search over the range 0..1.
	 *
	 * @param input curve output value.
	 * @return curve input value.
	 */
	public   float   applyCurve(float input)
	{
		return searchInverse(input, 0.0f, evaluate(0.0f), 1.0f, evaluate(1.0f));
	}

	private   float   searchInverse(float y, float x1, float y1, float x2,
									float y2)
	{
		if (y <= y1)
		{
			return x1;
		}
		if (y >= y2)
		{
			return x2;
		}
		if (x2 - x1 <= 1e-5)
		{
	   
			if (MathHelper.abs(y - y1) < MathHelper.abs(y2 - y))
			{
				return x1;
			}
			return x2;
		}
		// use middle point for next approximation
		float xm = (x1 + x2) / 2;
		float ym = evaluate(xm);
		if (y <= ym)
		{
			return searchInverse(y, x1, y1, xm, ym);
		}
		else
		{
			return searchInverse(y, xm, ym, x2, y2);
		}
	}

	/**
	 * Checks wether curve is identity.
	 *
	 * @return <b>true</b> in case when curve is identity.
	 */
	public abstract boolean   isIdentity();

	/**
	 * Curve values.
	 * @return data for the curve.
	 */
	public   float []   getValues()
	{
		return this.curveValues;
	}
	/**
	 * Curve values.
	 * @param value data for the curve.
	 */
	public void   setValues(float [] value)
	{
		this.curveValues = value;
	}
}
