/*
 * Matches when the ratio read from the value, a list whose items 0 and 2 supply numerator and
 * denominator, equals the getPageSize width divided by its height.
 */
package com.aspose.pf4dd765c.pa2137a2a.pbdb106a0.criteria;

import com.aspose.css.handlers.conditions.Criterion;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class RatioCriterion extends Criterion
{
	private float numerator;

	private float denominator;

	public RatioCriterion(String identifier, com.aspose.css.StyleValue value)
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
		// Exact float equality of two rounded quotients: a 4 / 3 ratio matches 800 by 600 because
		// both divisions round the same real quotient, while 800 by 601 fails.
		if (numerator / denominator == ValueConverter.toFloat(page.getPageSize().getWidth(), 9) / ValueConverter.toFloat(page.getPageSize().getHeight(), 9))
		{
			return true;
		}
		else
		{
			return false;
		}
	}
}
