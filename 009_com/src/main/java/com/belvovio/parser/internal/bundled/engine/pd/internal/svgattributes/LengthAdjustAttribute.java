/*
 * Declares the lengthAdjust SVG enumeration attribute with default "spacing", mapping "spacing" to
 * 1 and "spacingAndGlyphs" to 2.
 */
package com.belvovio.parser.internal.bundled.engine.pd.internal.svgattributes;

import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgEnumAttribute;
import com.belvovio.parser.internal.html.dom.svg.SvgElement;
import com.belvovio.parser.internal.bundled.engine.pd.internal.ms.System.Collections.Generic.Dictionary;

public class LengthAdjustAttribute extends SvgEnumAttribute
{
	private static final Dictionary<String, Integer> keywords = new Dictionary<String, Integer>();

	/**
	 * Built once at class load and returned by getKeywordMap for every instance.
	 */
	static
	{
		keywords.addItem("spacing", Integer.valueOf(1));
		keywords.addItem("spacingAndGlyphs", Integer.valueOf(2));
	}
	
	public LengthAdjustAttribute(SvgElement element)
	{
		super(element, "lengthAdjust", "spacing");
	}
	
	@Override
	protected Dictionary<String, Integer> getKeywordMap()
	{
		return keywords;
	}
}
