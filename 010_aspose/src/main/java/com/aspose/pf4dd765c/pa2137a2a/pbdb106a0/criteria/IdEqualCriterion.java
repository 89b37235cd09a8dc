/*
 * Compares the parsed target size with the getPageSize width and matches on exact equality alone;
 * a target of 600 matches only width 600.
 */
package com.aspose.pf4dd765c.pa2137a2a.pbdb106a0.criteria;

public class IdEqualCriterion extends ObjectCriterion
{
	public IdEqualCriterion(String identifier, com.aspose.css.StyleValue value)
	{
		super(identifier, value);
	}

	@Override
	public boolean matches(com.aspose.css.PageSetup page)
	{
		if (getTarget().getSize() == page.getPageSize().getWidth())
		{
			return true;
		}
		else
		{
			return false;
		}
	}
}
