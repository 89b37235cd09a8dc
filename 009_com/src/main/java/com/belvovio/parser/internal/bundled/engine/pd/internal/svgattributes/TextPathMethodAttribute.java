/*
 * Declares an SVG enumeration attribute registered as "method", mapping "align" to 1 and "stretch"
 * to 2.
 */
package com.belvovio.parser.internal.bundled.engine.pd.internal.svgattributes;

import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgEnumAttribute;
import com.belvovio.parser.internal.html.dom.svg.SvgElement;
import com.belvovio.parser.internal.bundled.engine.pd.internal.ms.System.Collections.Generic.Dictionary;

public class TextPathMethodAttribute extends SvgEnumAttribute
{
	private static final Dictionary<String, Integer> keywords 
		= new Dictionary<String, Integer>();

	static
	{
		keywords.addItem("align", Integer.valueOf(1));
		keywords.addItem("stretch", Integer.valueOf(2));
	}
	
	public TextPathMethodAttribute(SvgElement element)
	{
		// The default "align" is the key mapped to 1; the table is shared by every instance.
		super(element, "method", "align");
	}
		
	@Override
	protected Dictionary<String, Integer> getKeywordMap()
	{
		return keywords;
	}
}
