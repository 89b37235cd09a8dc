/*
 * Declares an SVG enumeration attribute named "type", mapping "fractalNoise" to 1 and "turbulence"
 * to 2.
 */
package com.belvovio.parser.internal.bundled.engine.pd.internal.svgattributes;

import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgEnumAttribute;
import com.belvovio.parser.internal.html.dom.svg.SvgElement;
import com.belvovio.parser.internal.bundled.engine.pd.internal.ms.System.Collections.Generic.Dictionary;

public class TurbulenceTypeAttribute 
		extends SvgEnumAttribute
{
	private static final Dictionary<String, Integer> keywords 
		= new Dictionary<String,Integer>();

	static
	{
		keywords.addItem("fractalNoise", Integer.valueOf(1));
		keywords.addItem("turbulence", Integer.valueOf(2));
	}
	
	public TurbulenceTypeAttribute(SvgElement element)
	{
		// Registered under the plain name "type" with default "turbulence", which is the entry
		// mapped to 2.
		super(element, "type", "turbulence");
	}
	
	@Override
	protected Dictionary<String, Integer> getKeywordMap()
	{
		return keywords;
	}
}
