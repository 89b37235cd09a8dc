/*
 * Immutable pair of a style sheet model and a DOM element, both stored as given in final fields.
 */
package com.aspose.handlers;

import com.aspose.p7cce53cf.pf4dd765c.dom.ElementImpl;

public class RulePair
{
	
	public RulePair(StyleSheetModel rule, ElementImpl value)
	{
		this.rule = rule;
		this.value = value;
	}
	
	private final StyleSheetModel rule;
	public StyleSheetModel getRule()
	{
		return rule;
	}
	
	private final ElementImpl value;
	public ElementImpl getValue()
	{
		return value;
	}
}
