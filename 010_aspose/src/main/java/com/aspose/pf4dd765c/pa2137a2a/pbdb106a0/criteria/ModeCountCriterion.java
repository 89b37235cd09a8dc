/*
 * Compares getCount from the page's getPages with the mode that ValueCriterion derives from the
 * value; the one-argument constructor uses CssKeywords.token0 as that value.
 */
package com.aspose.pf4dd765c.pa2137a2a.pbdb106a0.criteria;

public class ModeCountCriterion extends ValueCriterion
{
	public ModeCountCriterion(String identifier, com.aspose.css.StyleValue value)
	{
		super(identifier, value);
	}

	public ModeCountCriterion(String identifier)
	{
		super(identifier, com.aspose.css.CssKeywords.token0);
	}

	@Override
	public boolean matches(com.aspose.css.PageSetup page)
	{
		// A mode of zero matches any positive count
		if (getMode() == 0)
		{
			if (page.getPages().getCount() > getMode())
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
			// Any nonzero mode needs an exact count, so mode 3 matches only a count of 3, never 2
			// or 4.
			if (page.getPages().getCount() == getMode())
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
