/*
 * Formats a StringProperty by delegating one of its two stored String values to the converter
 * registered for the property's super-type info.
 */
package com.belvovio.parser.internal.c.a.pd.internal.stringify;

import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ConversionContext;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ConverterRegistry;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ValueConverterBase;
import com.belvovio.parser.internal.html.dom.svg.datatypes.StringProperty;

public class DualLengthConverter extends ValueConverterBase<StringProperty>
{
	@Override
	public String formatValue(StringProperty property, ConversionContext context)
	{
		// An invariant context takes getConvertedValue and other contexts take getBaseValue. A
		// non-String value fails the cast with ClassCastException.
		return ConverterRegistry.getConverter(property.getSuperTypeInfo()).format(
				context.isInvariant()
						? (String) property.getConvertedValue()
						: (String) property.getBaseValue()
		);
	}
}
