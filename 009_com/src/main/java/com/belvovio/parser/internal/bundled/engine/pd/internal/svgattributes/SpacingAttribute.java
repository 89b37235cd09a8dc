/*
 * Declares the spacing SVG enumeration attribute with default "exact", mapping "auto" to 1 and
 * "exact" to 2.
 */
package com.belvovio.parser.internal.bundled.engine.pd.internal.svgattributes;

import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgEnumAttribute;
import com.belvovio.parser.internal.html.dom.svg.SvgElement;
import com.belvovio.parser.internal.bundled.engine.pd.internal.ms.System.Collections.Generic.Dictionary;

public class SpacingAttribute extends SvgEnumAttribute
{
	private static final Dictionary<String, Integer> keywords 
		= new Dictionary<String, Integer>();

	static
	{
		keywords.addItem("auto", Integer.valueOf(1));
		keywords.addItem("exact", Integer.valueOf(2));
	}
	public SpacingAttribute(SvgElement element)
	{
		// The default "exact" is the keyword mapped to 2, not the first entry added.
		super(element, "spacing", "exact");
	}
	
	@Override
	protected Dictionary<String, Integer> getKeywordMap()
	{
		return keywords;
	}
}
