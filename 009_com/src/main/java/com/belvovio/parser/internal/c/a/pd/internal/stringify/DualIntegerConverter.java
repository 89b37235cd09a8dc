/*
 * Formats an IntegerProperty by choosing between its converted and base values and passing the
 * chosen value to the converter found through the property's super-type info.
 */
package com.belvovio.parser.internal.c.a.pd.internal.stringify;

import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ConversionContext;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ConverterRegistry;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ValueConverterBase;
import com.belvovio.parser.internal.html.dom.svg.datatypes.IntegerProperty;

public class DualIntegerConverter extends ValueConverterBase<IntegerProperty>
{
	@Override
	public String formatValue(IntegerProperty property, ConversionContext context)
	{
		// The invariant context selects the converted value and every other context selects the
		// base value. A stored value that is not an Integer fails the cast.
		return ConverterRegistry.getConverter(property.getSuperTypeInfo()).format(
				context.isInvariant()
						? (Integer) property.getConvertedValue()
						: (Integer) property.getBaseValue()
		);
	}
}
