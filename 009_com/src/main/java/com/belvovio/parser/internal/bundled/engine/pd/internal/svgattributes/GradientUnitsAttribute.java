/*
 * Defines an SVG enumeration attribute that recognizes "userSpaceOnUse" as 1 and
 * "objectBoundingBox" as 2.
 */
package com.belvovio.parser.internal.bundled.engine.pd.internal.svgattributes;

import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgEnumAttribute;
import com.belvovio.parser.internal.html.dom.svg.SvgElement;
import com.belvovio.parser.internal.bundled.engine.pd.internal.ms.System.Collections.Generic.Dictionary;

public class GradientUnitsAttribute extends SvgEnumAttribute
{
	private static final Dictionary<String, Integer> keywords
		= new Dictionary<String, Integer>();

	static
	{
		keywords.addItem("userSpaceOnUse", Integer.valueOf(1));
		keywords.addItem("objectBoundingBox", Integer.valueOf(2));
	}
	
	/**
	 * The attribute name and default are taken from the caller, so one class serves any attribute
	 * that uses these two keywords.
	 */
	public GradientUnitsAttribute(SvgElement element, String name, String defaultValue)
	{
		super(element, name, defaultValue);
	}
	
	@Override
	protected Dictionary<String, Integer> getKeywordMap()
	{
		return keywords;
	}
}
