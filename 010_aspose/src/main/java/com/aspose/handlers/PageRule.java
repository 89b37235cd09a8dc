/*
 * Renders a page rule from its page selectors and its declaration set. Both are created in the
 * constructor with this rule as owner, and code 6 goes to AtRule. Setting the text or the name
 * throws.
 */
package com.aspose.handlers;

import com.aspose.css.CssNode;
import com.aspose.css.PageRuleBase;
import com.aspose.css.RuleSet;
import com.aspose.slides.runtime.convert.NotSupportedException;
import com.aspose.slides.runtime.convert.StringExtensions;

public class PageRule extends AtRule implements PageRuleBase
{
	
	public PageRule(StyleSheet styleSheet, CssNode p)
	{
		super(styleSheet, p, (short) 6);
		pageRules = new RuleList2(this);
		declarations = new ContextAdapter(this);
	}
	
	/** 
	 Gets the css text.
	 
*/
	@Override
	public String getSelector()
	{
		// No spaces are added inside the braces, so selector @page with declarations D gives
		// "@page {D}".
		return StringExtensions.format("{0} {{{1}}}", getSelector2(), getDeclarations());
	}
	@Override
	public void setSelector(String value)
	{
		throw new NotSupportedException();
	}
	
	@Override
	public String getSelector2()
	{
		// Without page selectors the bare keyword is returned. Otherwise RuleList2.toString joins
		// the selectors with ", " after the keyword, as in "@page S1, S2".
		if (pageRules.size() == 0)
		{
			return "@page";
		}
		
		return StringExtensions.format("{0} {1}", "@page", getPageRules());
	}
	@Override
	public void setName(String value)
	{
		throw new NotSupportedException();
	}
	
	private ContextAdapter declarations;
	/** 
	 Gets the declaration.
	 
*/
	@Override
	public RuleSet getDeclarations()
	{
		return declarations;
	}
	
	/** 
	 Gets all the conditional page rules.
	 
*/
	private RuleList2 pageRules;
	public RuleList2 getPageRules()
	{
		return pageRules;
	}
}
