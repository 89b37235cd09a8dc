/*
 * Formats a PointProperty holding SvgLengthList values by delegating one of them to the converter
 * that the registry returns for the property's super-type info.
 */
package com.belvovio.parser.internal.c.a.pd.internal.stringify;

import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ConversionContext;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ConverterRegistry;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ValueConverterBase;
import com.belvovio.parser.internal.html.dom.svg.datatypes.PointProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgLengthList;

public class DualPathConverter extends ValueConverterBase<PointProperty>
{
	@Override
	public String formatValue(PointProperty property, ConversionContext context)
	{
		// The invariant flag picks the converted value over the base value. Either value has to be
		// an SvgLengthList, because anything else fails the cast with ClassCastException.
		return ConverterRegistry.getConverter(property.getSuperTypeInfo()).format(
				context.isInvariant()
						? (SvgLengthList) property.getConvertedValue()
						: (SvgLengthList) property.getBaseValue()
		);
	}
}
