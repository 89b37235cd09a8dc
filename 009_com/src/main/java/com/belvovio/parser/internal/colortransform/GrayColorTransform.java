/*
 * Converts one gray channel to and from three connection-space components, using the profile's
 * 'kTRC' curve scaled by a fixed illuminant. prepare must run before transform.
 */
package com.belvovio.parser.internal.colortransform;

import com.belvovio.parser.internal.c.a.i.t.curvetags.ToneCurve;
import com.belvovio.parser.internal.core.shared.lib.system.colormath.ColorSpaceMath;

/**
 * Implements grayscale transformation.
 */
class GrayColorTransform extends ColorTransform
{

	private ToneCurve curve = null;
	private final float[] illuminant = new float[] { 0.9642f, 1.0000f, 0.8249f };

	@Override
	public void prepare()
	{
		super.prepare();
		if (isReverse())
		{
			// Reverse transforms use the profile curve directly; forward ones use the 2048-entry
			// inverse table built by buildCurve.
			curve = getCurve(1800688195); // 'kTRC'
		}
		else
		{
			curve = buildCurve(1800688195); // 'kTRC'
		}
		curve.reset();

		// An identity curve is dropped so transform skips evaluating it.
		if (curve.isIdentity())
		{
			curve = null;
		}

		// prepare rewrites illuminant in place, and for Lab also converts it with fromLinearRgb.
		ColorSpaceMath.scaleWhitePoint(illuminant);
		long space = getProfile().getHeader().getConnectionSpace();
		if (space == 1281450528)
		{ // 'Lab '
			ColorSpaceMath.fromLinearRgb(illuminant, false, this.getWhitePoint());
		}
	}

	@Override
	public void transform(float[] c)
	{
		applyBefore(c);
		if (isReverse())
		{
			float value = c[0];
			if (curve != null)
			{
				value = curve.evaluate(value);
			}

			// One gray value is spread over three components: with no curve, 0.5 becomes half of
			// each illuminant entry.
			c[0] = value * illuminant[0];
			c[1] = value * illuminant[1];
			c[2] = value * illuminant[2];
		}
		else
		{
			long space = getProfile().getHeader().getConnectionSpace();
			if (space == 1281450528)
			{ // 'Lab '
				c[0] /= illuminant[0];
			}
			else
			{
				// For non-Lab spaces, the second input component divided by the illuminant's
				// second entry becomes the gray value. Only c[0] is meaningful afterwards.
				c[0] = c[1] / illuminant[1];
			}

			if (curve != null)
			{
				c[0] = curve.evaluate(c[0]);
			}
		}
		applyAfter(c);
	}
}
