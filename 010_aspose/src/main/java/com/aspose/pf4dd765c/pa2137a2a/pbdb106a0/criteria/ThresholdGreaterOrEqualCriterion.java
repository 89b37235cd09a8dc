/*
 * Matches when the size of the page's getFontSpec is at least the threshold read once from the
 * value; the constructor casts the value to LengthValue, so any other type throws
 * ClassCastException.
 */
package com.aspose.pf4dd765c.pa2137a2a.pbdb106a0.criteria;

import com.aspose.css.handlers.conditions.Criterion;

public class ThresholdGreaterOrEqualCriterion extends Criterion
{
	private float threshold;

	public ThresholdGreaterOrEqualCriterion(String identifier, com.aspose.css.StyleValue value)
	{
		super(identifier, value);
		this.threshold = ((com.aspose.css.handlers.values.LengthValue)value).getNumber((short) 18);
	}

	@Override
	public boolean matches(com.aspose.css.PageSetup page)
	{
		if (page.getFontSpec().getSize() >= threshold)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
}
