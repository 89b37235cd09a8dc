package com.aspose.handlers;

import com.aspose.css.CssNode;
import com.aspose.css.RuleBase;
import com.aspose.css.RuleSet;
import com.aspose.slides.runtime.convert.StringExtensions;

/** 
	 CSS style rule.
	 
*/
public class StyleRule extends AtRule implements RuleBase
{
	/** 
	 CSS style rule.
	 
*/
	public StyleRule(StyleSheet styleSheet, CssNode owner)
	{
		// Type code 1 is the value RuleTypeFactory maps to StyleRule.
		super(styleSheet, owner, (short) 1);
		declarations = new ContextAdapter(this);
	}
	
	/**
	 * Created with this rule as owner. A list passed to setRules keeps whatever contexts its
	 * selectors already had.
	 */
	private RuleList2 rules = new RuleList2(this);
	/** 
	 Gets or sets the selectors of the rule.
	 
*/
	public RuleList2 getRules()
	{
		return rules;
	}
	public void setRules(RuleList2 value)
	{
		rules = value;
	}
	
	/** 
	 Gets the css text.
	 
*/
	@Override
	public String getSelector()
	{
		// Produces "selectors { declarations }".
		return StringExtensions.format("{0} {{ {1} }}", getSelector3(), getDeclarationBlock());
	}
	@Override
	public void setSelector(String value)
	{
		// Unlike the other rules, setting is accepted, but it only replaces the declaration text.
		// Selectors stay unchanged, so the value read back differs from the value set.
		declarations.setText(value);
	}
	
	/** 
	 Gets all the defining rules.
	 
*/
	@Override
	public String getSelector3()
	{
		return rules.toString();
	}
	
	private AbstractStyleCollection declarations;
	/** 
	 Gets the declaration block.
	 
*/
	@Override
	public RuleSet getDeclarationBlock()
	{
		return declarations;
	}
}
