/*
 * Represents a media rule as two parts built in the constructor: a media list (RuleList) and the
 * nested rules (a CssRuleList on this rule's sheet). getSelector renders both parts. Setting the
 * text throws, and so do evaluate and setLength.
 */
package com.aspose.handlers;

import com.aspose.css.CssNode;
import com.aspose.css.MediaRuleBase;
import com.aspose.css.NodeList;
import com.aspose.slides.runtime.convert.NotSupportedException;
import com.aspose.slides.runtime.convert.StringExtensions;

/** 
	 CSS @media rule.
	 
*/
public class MediaRule extends AtRule implements MediaRuleBase
{
	
	/** 
	 CSS @media rule.
	 
*/
	public MediaRule(StyleSheet styleSheet, CssNode owner)
	{
		super(styleSheet, owner, (short) 4);
		childRules = new CssRuleList(styleSheet);
		ruleList = new RuleList();
	}
	
	/** 
	 Get the css text of the rule.
	 
*/
	@Override
	public String getSelector()
	{
		// The nested rules are formatted by CssRuleList.toString, which joins each child's
		// selector with ", ". So media M with children A and B gives "@media M { A, B }".
		return StringExtensions.format("@media {0} {{ {1} }}", getRuleList().getText(), getRules());
	}
	@Override
	public void setSelector(String value)
	{
		throw new NotSupportedException();
	}
	
	public com.aspose.css.RuleCollection getRuleCollection()
	{
		return ruleList;
	}
	
	/**
	 * getRuleCollection, getRuleList and getRuleListView all return this same list.
	 */
	private RuleList ruleList;
	public RuleList getRuleList()
	{
		return ruleList;
	}
	
	private CssRuleList childRules;
	/** 
	 Gets the (child) rules of the rule.
	 
*/
	@Override
	public NodeList getRules()
	{
		return childRules;
	}
	
	
	/** 
	 Not supported.
	 
*/
	@Override
	public long evaluate(String medium, long defaultResult)
	{
		throw new NotSupportedException();
	}
	
	/** 
	 Not supported.
	 
*/
	@Override
	public void setLength(long value)
	{
		throw new NotSupportedException();
	}
	
	@Override
	public com.aspose.css.RuleCollection getRuleListView()
	{
		return getRuleList();
	}
}
