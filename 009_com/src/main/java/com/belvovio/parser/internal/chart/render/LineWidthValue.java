/*
 * Wraps an Opacity and exposes its value clamped to zero or above; equality, applying alpha to a
 * bitmap and the text description all use that clamped value.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.internal.util.TypeHelper;
import com.belvovio.parser.internal.chart.render.internal.workbook.ValueRange;
import com.belvovio.parser.internal.chart.render.ms.System.ObjectUtil;
import com.belvovio.parser.internal.chart.render.ms.System.SingleParser;
import com.belvovio.parser.internal.chart.render.ms.System.StringHelper;

final class LineWidthValue extends ValueWrapper<Opacity> implements Scalable, Transformable, Marker2
{
	/// Initializes a new instance of the <see cref="LineWidthValue"/> class.
	LineWidthValue(Opacity opacity)
	{
		super(opacity);
	}

	/**
	 * Negative opacities become 0, and when the clamped result compares equal to NaN the method
	 * also returns 0.
	 */
	public final float getNonNegativeValue()
	{
		float clamped = ValueRange.clamp(this.value.getOpacity(), 0, Float.POSITIVE_INFINITY);
		if (!ObjectUtil.areEqual(clamped, Float.NaN))
		{
			return clamped;
		}

		return 0;
	}

	/// <param name="obj">The <see cref="T:System.Object" /> to compare with the current <see cref="T:System.Object" />.</param>
	@Override
	public boolean equals(Object obj)
	{
		if (ObjectUtil.referenceEquals(this, obj))
		{
			return true;
		}

		LineWidthValue val = TypeHelper.cast(obj, LineWidthValue.class);
		if (val == null)
		{
			return false;
		}

		// Compares clamped values, so an opacity of -3 equals one of 0.
		return this.getNonNegativeValue() == val.getNonNegativeValue();
	}

	/// <param name="container">The container.</param>
	@Override
	public final Bitmap applyTo(Bitmap container)
	{
		return Opacity.applyAlpha(container, this.getNonNegativeValue());
	}

	@Override
	public final String describe()
	{
		// The text is the wrapped object's text, a space, then the formatted value.
		return StringHelper.concatObjects(new Object[] { ObjectUtil.wrap(this).getText(), ' ', SingleParser.format(this.getNonNegativeValue()) });
	}
}
