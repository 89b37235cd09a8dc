/*
 * Matches only when the parsed target size from ObjectCriterion is exactly equal to the width of
 * the page's getScreenSize2 size.
 */
package com.aspose.pf4dd765c.pa2137a2a.pbdb106a0.criteria;

public class FieldEqualCriterion extends ObjectCriterion
{
	public FieldEqualCriterion(String identifier, com.aspose.css.StyleValue value)
	{
		super(identifier, value);
	}

	@Override
	public boolean matches(com.aspose.css.PageSetup page)
	{
		if (getTarget().getSize() == page.getScreenSize2().getWidth())
		{
			return true;
		}
		else
		{
			return false;
		}
	}
}
