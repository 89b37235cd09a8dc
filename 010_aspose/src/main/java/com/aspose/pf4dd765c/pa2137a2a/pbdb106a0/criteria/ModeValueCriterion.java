/*
 * Compares getValue from the page's getPages with the mode that ValueCriterion derives from the
 * value; the one-argument constructor uses CssKeywords.token0 as that value.
 */
package com.aspose.pf4dd765c.pa2137a2a.pbdb106a0.criteria;

public class ModeValueCriterion extends ValueCriterion
{
	public ModeValueCriterion(String identifier, com.aspose.css.StyleValue value)
	{
		super(identifier, value);
	}

	public ModeValueCriterion(String identifier)
	{
		super(identifier, com.aspose.css.CssKeywords.token0);
	}

	@Override
	public boolean matches(com.aspose.css.PageSetup page)
	{
		// A mode of zero matches any positive value
		if (getMode() == 0)
		{
			if (page.getPages().getValue() > getMode())
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		else
		{
			// Any nonzero mode needs an exact value, so mode 5 matches only a value of 5, never 4
			// or 6.
			if (page.getPages().getValue() == getMode())
			{
				return true;
			}
			else
			{
				return false;
			}
		}
	}
}
