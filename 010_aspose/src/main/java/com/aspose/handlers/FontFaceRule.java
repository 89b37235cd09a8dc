/*
 * Models a font-face rule whose descriptors live in a ContextAdapter declaration set created for
 * this rule. getSelector wraps that set's CSS text in the rule syntax, and each descriptor getter
 * reads one entry from the same set. The lookups go through the owning sheet's resolver, so
 * StyleSheet.init must have supplied one before any getter is called.
 */
package com.aspose.handlers;

import com.aspose.css.CssNode;
import com.aspose.css.RuleSet;
import com.aspose.slides.runtime.convert.NotSupportedException;
import com.aspose.slides.runtime.convert.StringExtensions;

/** 
	 Represents the CSS @font-face rule.
	 
*/
public class FontFaceRule extends AtRule implements com.aspose.css.rules.FontFaceRuleType
{
	
	/** 
	 Represents the CSS @font-face rule.
	 
*/
	public FontFaceRule(StyleSheet styleSheet, CssNode owner)
	{
		super(styleSheet, owner, (short) 5);
		declarations = new ContextAdapter(this);
	}
	
	/** 
	 Gets the css text.
	 Set operation is not supported.
	 
*/
	@Override
	public String getSelector()
	{
		// For declaration text T the result is "@font-face { T }"; the doubled braces are literal
		// braces.
		return StringExtensions.format("@font-face {{ {0} }}", declarations.getCssText());
	}
	@Override
	public void setSelector(String value)
	{
		throw new NotSupportedException();
	}
	
	private AbstractStyleCollection declarations;
	/** 
	 Gets the declarations set of the rule.
	 
*/
	@Override
	public RuleSet getDeclarations()
	{
		return declarations;
	}
	
	/** 
	 Gets the font-family specification.
	 
*/
	@Override
	public String getFontFamily()
	{
		// Turns the property key into an index through the resolver's indexOfKey, then asks the
		// declaration set for the text at that index; the other descriptor getters repeat this
		// with their own keys.
		return declarations.getText(getSheet().getStylesheet().indexOfKey(com.aspose.accessors.JavaToken.FONT_FAMILY));
	}
	
	@Override
	public String getSrc()
	{
		return declarations.getText(getSheet().getStylesheet().indexOfKey(com.aspose.accessors.JavaToken.SRC));
	}
	
	@Override
	public String getStyle()
	{
		return declarations.getText(getSheet().getStylesheet().indexOfKey(com.aspose.accessors.JavaToken.STYLE));
	}
	
	@Override
	public String getWeight()
	{
		return declarations.getText(getSheet().getStylesheet().indexOfKey(com.aspose.accessors.JavaToken.WEIGHT));
	}
	
	@Override
	public String getStretch()
	{
		return declarations.getText(getSheet().getStylesheet().indexOfKey(com.aspose.accessors.JavaToken.STRETCH));
	}
	
	@Override
	public String getUnicodeRange()
	{
		return declarations.getText(getSheet().getStylesheet().indexOfKey(com.aspose.accessors.JavaToken.UNICODE_RANGE));
	}
}
