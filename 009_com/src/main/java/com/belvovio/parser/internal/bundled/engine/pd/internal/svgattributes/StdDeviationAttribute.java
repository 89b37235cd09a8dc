/*
 * Declares stdDeviation as an SVG float-list attribute. The one-argument constructor delegates
 * with default "0 0", and the two-argument one lets the caller choose the default text.
 */
package com.belvovio.parser.internal.bundled.engine.pd.internal.svgattributes;

import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgFloatListAttribute;
import com.belvovio.parser.internal.html.dom.svg.SvgElement;

public class StdDeviationAttribute extends SvgFloatListAttribute
{
	public StdDeviationAttribute(SvgElement element)
	{
		this(element, "0 0");
	}
	
	public StdDeviationAttribute(SvgElement element, String defaultValue)
	{
		super(element, "stdDeviation", defaultValue);
	}
}
