/*
 * Converts between one gray channel and three PCS values with a single tone curve and a scaled
 * white; prepare must run before transform.
 */
package com.aspose.email.internal.colortransform;

import com.aspose.email.internal.color2.LabConverter;
import com.aspose.email.internal.icc.tags.ToneCurve;

class MonochromeTransform extends ColorTransform
{
	private ToneCurve curve = null;
	private final float[] monochromeWhite =
	{ 0.9642f, 1.0f, 0.8249f };

	@Override
	public void prepare()
	{
		super.prepare();

		if (isReversed())
		{
			curve = getCurve(1800688195);
		}
		else
		{
			curve = buildCurveTable(1800688195);
		}

		curve.reset();

		// An identity curve is dropped, so transform skips evaluating it.
		if (curve.isIdentity())
		{
			curve = null;
		}

		// monochromeWhite is scaled in place and, for pcs 1281450528, converted relative to
		// getWhitePoint. Reversed output is gray times these three values.
		LabConverter.scaleDown(monochromeWhite);

		if (getProfile().getHeader().pcs == 1281450528L)
		{
			LabConverter.xyzToLabEncodedWith(monochromeWhite, false, getWhitePoint());
		}
	}

	@Override
	public void transform(float[] source)
	{
		preProcess(source);

		if (isReversed())
		{
			float gray = source[0];

			if (curve != null)
			{
				gray = curve.evaluate(gray);
			}

			source[0] = gray * monochromeWhite[0];
			source[1] = gray * monochromeWhite[1];
			source[2] = gray * monochromeWhite[2];
		}
		else
		{
			// Gray comes from channel 0 for pcs 1281450528 and from channel 1 otherwise, divided
			// by the matching white entry.
			if (getProfile().getHeader().pcs == 1281450528L)
			{
				source[0] /= monochromeWhite[0];
			}
			else
			{
				source[0] = source[1] / monochromeWhite[1];
			}

			if (curve != null)
			{
				source[0] = curve.evaluate(source[0]);
			}
		}

		postProcess(source);
	}
}
