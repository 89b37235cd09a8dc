package com.aspose.handlers;

import com.aspose.css.CssNode;
import com.aspose.handlers.css.css.Selector;

/**
 * Pairs a selector with its context node. The order is the selector's specificity and is the key
 * for RuleEntryList.sort.
 */
class RuleEntry
{
	/**
	 * Entries made without a selector keep a null rule and order 0.
	 */
	public RuleEntry(CssNode context)
	{
		this.context = context;
	}
	
	public RuleEntry(Selector rule, CssNode context)
	{
		this.rule = rule;
		this.context = context;
		order = rule.specificity();
	}
	
	private Selector rule;
	/** 
	 Gets the selector item.
	 
*/
	public Selector getRule()
	{
		return rule;
	}
	
	private CssNode context;
	/** 
	 Gets the context node.
	 
*/
	public CssNode getContext()
	{
		return context;
	}
	
	private int order;
	/** 
	 Gets the sort order.
	 
*/
	public int getOrder()
	{
		return order;
	}
}
