/*
 * Formats an SvgLength through its getValueAsString method, so the text is whatever SvgLength
 * produces, and the conversion context plays no part.
 */
package com.belvovio.parser.internal.c.a.pd.internal.stringify;

import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ConversionContext;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ValueConverterBase;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgLength;

public class ValueTextConverter extends ValueConverterBase<SvgLength>
{
	@Override
	public String formatValue(SvgLength value, ConversionContext context)
	{
		return value.getValueAsString();
	}
}
