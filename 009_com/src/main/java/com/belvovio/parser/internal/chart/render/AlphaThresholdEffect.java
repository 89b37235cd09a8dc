/*
 * Image effect that snaps every pixel's alpha to either fully transparent or fully opaque against
 * a fixed threshold amount. applyEffect passes the amount to the static applyThreshold, which
 * rewrites the bitmap's alpha bytes in place and returns the same bitmap. The format view is
 * created on first request and then reused. Equality compares amounts through FloatComparer, and
 * hashCode is one constant per class, so equal effects always hash alike.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.shapes.internal.math.FloatComparer;
import com.belvovio.parser.internal.chart.render.shapes.internal.util.TypeHelper;
import com.belvovio.parser.internal.chart.render.shapes.ms.System.MathUtil;
import com.belvovio.parser.internal.chart.render.shapes.ms.System.ObjectUtil;
import com.belvovio.parser.internal.chart.render.shapes.ms.System.SingleParser;
import com.belvovio.parser.internal.chart.render.shapes.ms.System.StringHelper;

public class AlphaThresholdEffect extends ImageEffect implements AlphaThresholdSettings, ImageEffectSource
{
	private AlphaThresholdFormatImpl thresholdHelper;
	private float amount;

	AlphaThresholdEffect(float amount, ChartDocument presentation)
	{
		super(presentation);
		this.amount = amount;
	}

	@Override
	public final float getAmount()
	{
		return this.amount;
	}

	public final AlphaThresholdFormat getEffectFormat()
	{
		return getThresholdHelper();
	}

	final AlphaThresholdFormatImpl getThresholdHelper()
	{
		// Created on first use with this effect as owner, then cached so later calls return the
		// same instance.
		if (thresholdHelper == null)
		{
			thresholdHelper = new AlphaThresholdFormatImpl(this);
		}

		return thresholdHelper;
	}

	static Bitmap applyThreshold(Bitmap bitmap, float threshold)
	{
		// Pixels whose alpha is below the threshold become fully transparent, the rest fully opaque.
		int thresholdAlpha = TypeHelper.castToInt32(MathUtil.round(threshold * 2.55), 14);
		// The amount is scaled by 2.55 and rounded. Amount 20 gives 51, so alpha 50 becomes 0 and
		// alpha 51 becomes 255. Amount 0 keeps every pixel opaque.
		for (int i = 0; i < bitmap.getPixelData().length; i += 4)
		{
			// The & 0xff reads the alpha as 0..255. Without it, alphas above 127 would be negative
			// and would always fall under the threshold.
			bitmap.getPixelData()[i + 3] = (byte)((bitmap.getPixelData()[i + 3] & 0xff) < thresholdAlpha ? 0 : 255);
		}
		return bitmap;
	}

	@Override
	Bitmap applyEffect(Bitmap bitmap, Shape3 shape)
	{
		return applyThreshold(bitmap, getAmount());
	}

	@Override
	String describe(Shape3 shape, DescriptionContext context)
	{
		return StringHelper.concatAll(
			super.describe(shape, context),
			SingleParser.toString(amount));
	}

	@Override
	public boolean equals(Object o)
	{
		AlphaThresholdEffect effect = TypeHelper.as(o, AlphaThresholdEffect.class);
		if (effect == null)
		{
			return false;
		}

		if (ObjectUtil.referenceEquals(this, o))
		{
			return true;
		}

		return FloatComparer.areEqual(amount, effect.amount);
	}

	@Override
	public int hashCode()
	{
		return AlphaThresholdEffect.class.hashCode();
	}

	@Override
	public ChartView getEffectData()
	{
		return getEffectFormat();
	}

}
