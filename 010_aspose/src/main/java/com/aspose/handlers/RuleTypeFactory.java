/*
 * Maps a short rule code to a new rule object bound to the given sheet and parent node.
 */
package com.aspose.handlers;

import com.aspose.css.CssNode;
import com.aspose.css.RuleBase;

public class RuleTypeFactory
{
	public static RuleTypeFactory create()
	{
		return new RuleTypeFactory();
	}
	
	public CssNode createRule(short type, StyleSheet sheet, CssNode parentNode)
	{
		switch (type)
					{
			case 0: return new CharsetRule2(sheet, parentNode);
			case 1: return new StyleRule(sheet, parentNode);
			case 2: return new CharsetRule(sheet, parentNode);
			case 3: return new ImportRule(sheet, parentNode);
			case 4: return new MediaRule(sheet, parentNode);
			case 5: return new FontFaceRule(sheet, parentNode);
			case 6: return new PageRule(sheet, parentNode);
			case 11: return new CounterStyleRule2(sheet, parentNode);
			// Any other code, such as 7 or 12, gives null, so callers must check the result.
			default: return null;
		}
					}
	
	/**
	 * Gives the same kind of object as createRule with code 1.
	 */
	public RuleBase createStyle(StyleSheet sheet, CssNode parent)
	{
		return new StyleRule(sheet, parent);
	}
}
