/*
 * Declares the edgeMode SVG enumeration attribute with default "duplicate", and supplies its
 * keyword table mapping keyword text to integer codes.
 */
package com.belvovio.parser.internal.bundled.engine.pd.internal.svgattributes;

import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgEnumAttribute;
import com.belvovio.parser.internal.html.dom.svg.SvgElement;
import com.belvovio.parser.internal.bundled.engine.pd.internal.ms.System.Collections.Generic.Dictionary;

public class EdgeModeAttribute extends SvgEnumAttribute
{
	private static final Dictionary<String, Integer> keywords 
		= new Dictionary<String, Integer>();

	/**
	 * The table is filled once when the class loads and is shared by every instance; "unknown"
	 * takes 0 while the other keywords take 1 to 3.
	 */
	static
	{
		keywords.addItem("duplicate", Integer.valueOf(1));
		keywords.addItem("wrap", Integer.valueOf(2));
		keywords.addItem("none", Integer.valueOf(3));
		keywords.addItem("unknown", Integer.valueOf(0));
	}
	
	public EdgeModeAttribute(SvgElement element)
	{
		super(element, "edgeMode", "duplicate");
	}
	
	@Override
	protected Dictionary<String, Integer> getKeywordMap()
	{		
		return keywords;
	}
}
