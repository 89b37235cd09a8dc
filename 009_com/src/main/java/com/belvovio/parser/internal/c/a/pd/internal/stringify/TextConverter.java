/*
 * Formats an SvgAngle by returning its toCssString result, so the value and unit text come
 * entirely from SvgAngle, and the context is unused.
 */
package com.belvovio.parser.internal.c.a.pd.internal.stringify;

import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ConversionContext;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ValueConverterBase;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgAngle;

public class TextConverter extends ValueConverterBase<SvgAngle>
{
	@Override
	public String formatValue(SvgAngle value, ConversionContext context)
	{
		return value.toCssString();
	}
}
