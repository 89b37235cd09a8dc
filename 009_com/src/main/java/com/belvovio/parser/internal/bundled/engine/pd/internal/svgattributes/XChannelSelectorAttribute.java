/*
 * Declares the xChannelSelector SVG enumeration attribute with default "A", supplying a keyword
 * table of channel letters.
 */
package com.belvovio.parser.internal.bundled.engine.pd.internal.svgattributes;

import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgEnumAttribute;
import com.belvovio.parser.internal.html.dom.svg.SvgElement;
import com.belvovio.parser.internal.bundled.engine.pd.internal.ms.System.Collections.Generic.Dictionary;

public class XChannelSelectorAttribute extends SvgEnumAttribute
{
	private static final Dictionary<String, Integer> keywords = new Dictionary<String, Integer>();

	/**
	 * Letters R, G, B and A take codes 1 to 4 in that order, so the default "A" resolves to 4.
	 */
	static
	{
		keywords.addItem("R", Integer.valueOf(1));
		keywords.addItem("G", Integer.valueOf(2));
		keywords.addItem("B", Integer.valueOf(3));
		keywords.addItem("A", Integer.valueOf(4));
	}
			
	public XChannelSelectorAttribute(SvgElement element)
	{
		super(element, "xChannelSelector", "A");
	}

	@Override
	protected Dictionary<String, Integer> getKeywordMap()
	{
		return keywords;
	}
}
