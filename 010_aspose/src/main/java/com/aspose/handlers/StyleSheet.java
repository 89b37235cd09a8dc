package com.aspose.handlers;

import com.aspose.css.CssNode;
import com.aspose.css.FormatterRules;
import com.aspose.css.NodeList;
import com.aspose.css.RuleOwner;
import com.aspose.p7cce53cf.pf4dd765c.dom.Node2;
import com.aspose.slides.runtime.convert.NotSupportedException;
import com.aspose.slides.runtime.convert.dtd.Formatter;
import com.aspose.slides.runtime.convert.dtd.OutputBuffer;

/** 
	 Represents a CSS style sheet.
	 
*/
public class StyleSheet implements RuleOwner
{
	
	/** 
	 Creates a new instance of the StyleSheet class.
	 
*/
	public StyleSheet()
	{
		// Level 0 is the default serialization level.
		this(0);
	}
	
	/** 
	 Creates a new instance of the StyleSheet class.
	 
*/
	public StyleSheet(int level)
	{
		// Field initializers run before the constructor body, so output already exists when the
		// formatter is bound to it.
		formatter = new Formatter(output);
		this.level = level;
	}
	
	private StyleResolver context;
	private Node2 baseUri;
	
	/** 
	 Initializes the stylesheet.
	 
*/
	public void init(StyleResolver context, Node2 baseUri)
	{
		// context and baseUri stay null until init runs. getStylesheet returns this context, and
		// FontFaceRule uses it for descriptor lookups.
		this.context = context;
		this.baseUri = baseUri;
	}
	
	/** 
	 Gets the content type of the rule.
	 
*/
	@Override
	public String getContentType()
	{
		return "text/css";
	}
	
	private boolean strict;
	/** 
	 Specifies if the style sheet should be created strict or not.
	 
*/
	@Override
	public boolean isStrict()
	{
		return strict;
	}
	@Override
	public void setStrict(boolean value)
	{
		strict = value;
	}
	
	@Override
	public Node2 getBaseUri()
	{
		return baseUri;
	}
	
	private RuleOwner parentContext;
	/** 
	 Gets the parent style sheet, if any.
	 
*/
	public RuleOwner getParentContext()
	{
		return parentContext;
	}
	public void setParentContext(RuleOwner value)
	{
		parentContext = value;
	}
	
	private String charset;
	/** 
	 Gets the default encoding of the stylesheet.
	 
*/
	@Override
	public String getCharset()
	{
		return charset;
	}
	public void setCharset(String string)
	{
		this.charset = string;
	}
	
	private String mimeType;
	/** 
	 Gets the default character set of the style sheet.
	 
*/
	@Override
	public String getDefaultCharset()
	{
		// Returns the value given to setMimeType.
		return mimeType;
	}
	public void setMimeType(String string)
	{
		this.mimeType = string;
	}
	
	/**
	 * This collection is separate from rules, which holds the sheet's parsed rules.
	 */
	private com.aspose.css.RuleCollection defaultCharset = new RuleList();
	@Override
	public com.aspose.css.RuleCollection getRuleSet()
	{
		return defaultCharset;
	}
	
	private CssNode evaluator;
	/** 
	 Gets the evaluation node.
	 
*/
	@Override
	public CssNode getEvaluator()
	{
		return evaluator;
	}
	public void setEvaluator(CssNode value)
	{
		evaluator = value;
	}
	
	/**
	 * rules backs getRuleList, removeRule and toString.
	 */
	private CssRuleList rules = new CssRuleList(this);
	
	/** 
	 Gets the rules of the style sheet.
	 
*/
	@Override
	public NodeList getRuleList()
	{
		return rules;
	}
	
	public StyleResolver getStylesheet()
	{
		return context;
	}
	
	private Formatter formatter;
	/** 
	 Gets the formatter.
	 
*/
	public Formatter getFormatter()
	{
		return formatter;
	}
	
	private OutputBuffer output = new OutputBuffer();
	private int level;
	/** 
	 Gets the serialization level.
	 
*/
	public int getLevel()
	{
		return level;
	}
	
	/** 
	 Not supported.
	 
*/
	@Override
	public long evaluate(String expr, int defaultResult)
	{
		// Always throws.
		throw new NotSupportedException();
	}

	/** 
	 Removes the rule at the specified index from the list.
	 
	 @param index The index of the rule to remove.
	 
*/
	@Override
	public void removeRule(int index)
	{
		// Out-of-range handling is left to the underlying List.
		rules.removeAt(index);
	}
	
	/** 
	 Returns the css text of the StyleSheet instance.
	 
*/
	@Override
	public String toString()
	{
		// The text is every rule's text joined with ", " by CssRuleList.toString.
		return rules.toString();
	}
	
	@Override
	public FormatterRules getFormatterRules() {
		// Returns the parent context, or null when none has been set.
		return getParentContext();
	}
}
