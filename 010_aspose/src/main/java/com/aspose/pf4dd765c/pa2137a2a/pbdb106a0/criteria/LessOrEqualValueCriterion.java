/*
 * Matches when getValue from the page's getPages is at most the mode from ValueCriterion; with
 * mode 2, values 2 and below match and 3 does not.
 */
package com.aspose.pf4dd765c.pa2137a2a.pbdb106a0.criteria;

public class LessOrEqualValueCriterion extends ValueCriterion
{
	public LessOrEqualValueCriterion(String identifier, com.aspose.css.StyleValue value)
	{
		super(identifier, value);
	}

	@Override
	public boolean matches(com.aspose.css.PageSetup page)
	{
		if (page.getPages().getValue() <= getMode())
		{
			return true;
		}
		else
		{
			return false;
		}
	}
}
