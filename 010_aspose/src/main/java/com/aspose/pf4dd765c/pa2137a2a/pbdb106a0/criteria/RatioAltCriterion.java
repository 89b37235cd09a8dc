/*
 * Matches when the ratio read from the value, a list whose items 0 and 2 supply numerator and
 * denominator, equals the getScreenSize2 width divided by its height.
 */
package com.aspose.pf4dd765c.pa2137a2a.pbdb106a0.criteria;

import com.aspose.css.handlers.conditions.Criterion;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class RatioAltCriterion extends Criterion
{
	private float numerator;

	private float denominator;

	public RatioAltCriterion(String identifier, com.aspose.css.StyleValue value)
	{
		super(identifier, value);
		com.aspose.css.ValueList valueList = ValueConverter.cast(value, com.aspose.css.ValueList.class);
		// When the value is not a list both fields stay 0, and 0 / 0 is NaN in float arithmetic,
		// which equals nothing, so matches then always returns false.
		if (valueList != null)
		{
			numerator = ((com.aspose.css.StyleProperty)valueList.get(0)).getNumber((short) 1);
			denominator = ((com.aspose.css.StyleProperty)valueList.get(2)).getNumber((short) 1);
		}
	}

	@Override
	public boolean matches(com.aspose.css.PageSetup page)
	{
		// Exact float equality of two rounded quotients: a 16 / 9 ratio matches 1920 by 1080
		// because both divisions round the same real quotient, while 1920 by 1081 fails.
		if (numerator / denominator == ValueConverter.toFloat(page.getScreenSize2().getWidth(), 9) / ValueConverter.toFloat(page.getScreenSize2().getHeight(), 9))
		{
			return true;
		}
		else
		{
			return false;
		}
	}
}
