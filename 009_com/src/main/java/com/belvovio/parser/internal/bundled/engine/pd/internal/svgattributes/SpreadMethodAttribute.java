/*
 * Declares the spreadMethod SVG enumeration attribute with default "pad", supplying its keyword
 * table.
 */
package com.belvovio.parser.internal.bundled.engine.pd.internal.svgattributes;

import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgEnumAttribute;
import com.belvovio.parser.internal.html.dom.svg.SvgElement;
import com.belvovio.parser.internal.bundled.engine.pd.internal.ms.System.Collections.Generic.Dictionary;

public class SpreadMethodAttribute extends SvgEnumAttribute
{
	private static final Dictionary<String, Integer> keywords 
		= new Dictionary<String, Integer>();

	/**
	 * Codes run 1 to 3 in the order pad, reflect, repeat, so the default "pad" resolves to code 1.
	 */
	static
	{
		keywords.addItem("pad", Integer.valueOf(1));
		keywords.addItem("reflect", Integer.valueOf(2));
		keywords.addItem("repeat", Integer.valueOf(3));
	}
	
	public SpreadMethodAttribute(SvgElement element)
	{
		super(element, "spreadMethod", "pad");
	}
	
	@Override
	protected Dictionary<String, Integer> getKeywordMap()
	{		
		return keywords;
	}
}
