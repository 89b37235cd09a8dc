/*
 * Declares kernelUnitLength as an SVG float-list attribute whose default text "1 1" holds two
 * numbers.
 */
package com.belvovio.parser.internal.bundled.engine.pd.internal.svgattributes;

import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgFloatListAttribute;
import com.belvovio.parser.internal.html.dom.svg.SvgElement;

public class KernelUnitLengthAttribute extends SvgFloatListAttribute
{
	
	public KernelUnitLengthAttribute(SvgElement element)
	{
		super(element, "kernelUnitLength", "1 1");
	}
}
