/*
 * Declares the stitchTiles SVG enumeration attribute with default "noStitch", mapping "stitch" to
 * 1 and "noStitch" to 2.
 */
package com.belvovio.parser.internal.bundled.engine.pd.internal.svgattributes;

import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgEnumAttribute;
import com.belvovio.parser.internal.html.dom.svg.SvgElement;
import com.belvovio.parser.internal.bundled.engine.pd.internal.ms.System.Collections.Generic.Dictionary;

public class StitchTilesAttribute extends SvgEnumAttribute
{
	private static final Dictionary<String, Integer> keywords 
		= new Dictionary<String, Integer>();

	static
	{
		keywords.addItem("stitch", Integer.valueOf(1));
		keywords.addItem("noStitch", Integer.valueOf(2));
	}
	
	public StitchTilesAttribute(SvgElement element)
	{
		// The default "noStitch" is the entry mapped to 2, not the first key added.
		super(element, "stitchTiles", "noStitch");
	}
	
	@Override
	protected Dictionary<String, Integer> getKeywordMap()
	{		
		return keywords;
	}
}
