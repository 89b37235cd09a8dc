/*
 * Replaces the inherited equality test: matches when the parsed target size is at least the
 * getScreenSize2 width, so a target of 800 matches widths of 800 and below.
 */
package com.aspose.pf4dd765c.pa2137a2a.pbdb106a0.criteria;

public class GreaterOrEqualFieldAltCriterion extends FieldEqualAltCriterion
{
	public GreaterOrEqualFieldAltCriterion(String identifier, com.aspose.css.StyleValue value)
	{
		super(identifier, value);
	}

	@Override
	public boolean matches(com.aspose.css.PageSetup page)
	{
		if (getTarget().getSize() >= page.getScreenSize2().getWidth())
		{
			return true;
		}
		else
		{
			return false;
		}
	}
}
