/*
 * Overrides its parent's equality check: matches when the parsed target size is less than or equal
 * to the getPageSize width, e.g. target 500 with width 600.
 */
package com.aspose.pf4dd765c.pa2137a2a.pbdb106a0.criteria;

public class LessOrEqualIdCriterion extends IdEqualAltCriterion
{
	public LessOrEqualIdCriterion(String identifier, com.aspose.css.StyleValue value)
	{
		super(identifier, value);
	}

	@Override
	public boolean matches(com.aspose.css.PageSetup page)
	{
		if (getTarget().getSize() <= page.getPageSize().getWidth())
		{
			return true;
		}
		else
		{
			return false;
		}
	}
}
