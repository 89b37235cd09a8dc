/*
 * Declares the markerUnits SVG enumeration attribute with default "strokeWidth", mapping keyword
 * text to integer codes.
 */
package com.belvovio.parser.internal.bundled.engine.pd.internal.svgattributes;

import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgEnumAttribute;
import com.belvovio.parser.internal.html.dom.svg.SvgElement;
import com.belvovio.parser.internal.bundled.engine.pd.internal.ms.System.Collections.Generic.Dictionary;

public class MarkerUnitsAttribute extends SvgEnumAttribute
{
	private static final Dictionary<String, Integer> keywords
		= new Dictionary<String, Integer>();

	static
	{
		// "strokeWidth" is added first yet takes 2, and "userSpaceOnUse" takes 1, so the codes do
		// not follow insertion order.
		keywords.addItem("strokeWidth", Integer.valueOf(2));
		keywords.addItem("userSpaceOnUse", Integer.valueOf(1));
	}

	public MarkerUnitsAttribute(SvgElement element)
	{
		super(element, "markerUnits", "strokeWidth");
	}
	
	@Override
	protected Dictionary<String, Integer> getKeywordMap()
	{		
		return keywords;
	}
}
