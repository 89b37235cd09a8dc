/*
 * Writes an SvgRect as its x, y, width and height separated by single spaces. Each number goes
 * through whatever converter the registry holds for Float.
 */
package com.belvovio.parser.internal.c.a.pd.internal.stringify;

import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ConversionContext;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ConverterRegistry;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ValueConverterBase;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgRect;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.TypeKey;

public class SvgRectConverter extends ValueConverterBase<SvgRect>
{
	@Override
	public String formatValue(SvgRect value, ConversionContext context)
	{
		// Placeholder {0} is the space and {1} to {4} are the four numbers in order. If the Float
		// converter renders them as 0, 0, 100 and 50, the result is "0 0 100 50".
		return StringUtils.format(
				"{1}{0}{2}{0}{3}{0}{4}",
				" ",

				ConverterRegistry.getConverter(TypeKey.of(Float.class)).format(value.getX()),
				ConverterRegistry.getConverter(TypeKey.of(Float.class)).format(value.getY()),
				ConverterRegistry.getConverter(TypeKey.of(Float.class)).format(value.getWidth()),
				ConverterRegistry.getConverter(TypeKey.of(Float.class)).format(value.getHeight())
		);
	}
}
