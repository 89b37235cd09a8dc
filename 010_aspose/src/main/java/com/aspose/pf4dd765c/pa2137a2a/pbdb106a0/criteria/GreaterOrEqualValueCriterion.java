/*
 * Matches when getValue from the page's getPages is at least the mode from ValueCriterion; with
 * mode 2, values 2 and above match and 1 does not.
 */
package com.aspose.pf4dd765c.pa2137a2a.pbdb106a0.criteria;

public class GreaterOrEqualValueCriterion extends ValueCriterion
{
	public GreaterOrEqualValueCriterion(String identifier, com.aspose.css.StyleValue value)
	{
		super(identifier, value);
	}

	@Override
	public boolean matches(com.aspose.css.PageSetup page)
	{
		if (page.getPages().getValue() >= getMode())
		{
			return true;
		}
		else
		{
			return false;
		}
	}
}
