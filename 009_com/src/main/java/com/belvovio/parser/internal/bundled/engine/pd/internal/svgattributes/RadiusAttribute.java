/*
 * Declares radius as an SVG float-list attribute with default text "0 0", holding two zero values.
 */
package com.belvovio.parser.internal.bundled.engine.pd.internal.svgattributes;

import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgFloatListAttribute;
import com.belvovio.parser.internal.html.dom.svg.SvgElement;

public class RadiusAttribute extends SvgFloatListAttribute
{
	public RadiusAttribute(SvgElement element)
	{
		super(element, "radius", "0 0");
	}
}
