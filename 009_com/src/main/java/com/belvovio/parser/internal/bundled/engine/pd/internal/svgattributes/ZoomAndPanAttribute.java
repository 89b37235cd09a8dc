/*
 * Declares the zoomAndPan attribute on SvgEnumProperty rather than SvgEnumAttribute, with default
 * "magnify", mapping "disable" to 1 and "magnify" to 2.
 */
package com.belvovio.parser.internal.bundled.engine.pd.internal.svgattributes;

import com.belvovio.parser.internal.html.dom.svg.SvgElement;
import com.belvovio.parser.internal.bundled.engine.pd.internal.ms.System.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.c.a.pd.internal.attributes.svg.SvgEnumProperty;

public class ZoomAndPanAttribute extends SvgEnumProperty
{
	private static final Dictionary<String, Integer> keywords 
		= new Dictionary<String, Integer>();

	/**
	 * Filled once at class load; the default "magnify" is the key mapped to 2.
	 */
	static
	{
		keywords.addItem("disable", Integer.valueOf(1));
		keywords.addItem("magnify", Integer.valueOf(2));
	}
	
	public ZoomAndPanAttribute(SvgElement element)
	{
		super(element, "zoomAndPan", "magnify");
	}
	
	@Override
	protected Dictionary<String, Integer> getKeywordMap()
	{
		return keywords;
	}
}
