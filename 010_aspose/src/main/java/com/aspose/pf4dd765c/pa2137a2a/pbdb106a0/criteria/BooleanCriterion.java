/*
 * Matches a page by its enabled flag against the mode that ValueCriterion derives from the value:
 * mode 1 needs an enabled page, mode 0 a disabled one, and any other mode never matches.
 */
package com.aspose.pf4dd765c.pa2137a2a.pbdb106a0.criteria;

public class BooleanCriterion extends ValueCriterion
{
	public BooleanCriterion(String identifier, com.aspose.css.StyleValue value)
	{
		super(identifier, value);
	}

	public BooleanCriterion(String identifier)
	{
		super(identifier, com.aspose.css.CssKeywords.token0);
	}

	@Override
	public boolean matches(com.aspose.css.PageSetup page)
	{
		if ((getMode() == 1 && page.isEnabled()) || (getMode() == 0 && !page.isEnabled()))
		{
			return true;
		}
		else
		{
			return false;
		}
	}
}
