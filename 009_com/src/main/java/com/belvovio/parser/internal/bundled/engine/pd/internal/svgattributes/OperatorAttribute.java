/*
 * Declares the operator SVG enumeration attribute with default "erode", mapping "erode" to 1 and
 * "dilate" to 2.
 */
package com.belvovio.parser.internal.bundled.engine.pd.internal.svgattributes;

import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgEnumAttribute;
import com.belvovio.parser.internal.html.dom.svg.SvgElement;
import com.belvovio.parser.internal.bundled.engine.pd.internal.ms.System.Collections.Generic.Dictionary;

public class OperatorAttribute extends SvgEnumAttribute
{
	private static final Dictionary<String, Integer> keywords = new Dictionary<String, Integer>();

	static
	{
		keywords.addItem("erode", Integer.valueOf(1));
		keywords.addItem("dilate", Integer.valueOf(2));
	}
	
	public OperatorAttribute(SvgElement element)
	{
		// The default text "erode" is one of the table's keys, the one mapped to 1.
		super(element, "operator", "erode");
	}
	
	@Override
	protected Dictionary<String, Integer> getKeywordMap()
	{		
		return keywords;
	}
}
