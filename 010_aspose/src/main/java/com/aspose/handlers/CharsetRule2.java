/*
 * Stores one string that getSelector returns unchanged and setSelector replaces; it stays null
 * until set, and this rule passes code 2 to AtRule.
 */
package com.aspose.handlers;

import com.aspose.css.CssNode;

public class CharsetRule2 extends AtRule implements com.aspose.css.CssRule
{
	
	public CharsetRule2(StyleSheet styleSheet, CssNode owner)
	{
		super(styleSheet, owner, (short) 2);
	}
	
	/** 
	 Gets the css text.
	 
*/
	@Override
	public String getSelector()
	{
		return charset;
	}
	/** 
	 Sets the css text.
	 
*/
	@Override
	public void setSelector(String value)
	{
		charset = value;
	}
	
	private String charset;
}
