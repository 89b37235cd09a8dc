/*
 * Formats a BooleanProperty by picking one of its two stored values and handing it to the
 * converter that the registry returns for the property's super-type info.
 */
package com.belvovio.parser.internal.c.a.pd.internal.stringify;

import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ConversionContext;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ConverterRegistry;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ValueConverterBase;
import com.belvovio.parser.internal.html.dom.svg.datatypes.BooleanProperty;

public class DualBooleanConverter extends ValueConverterBase<BooleanProperty>
{
	@Override
	public String formatValue(BooleanProperty property, ConversionContext context)
	{
		// An invariant context selects getConvertedValue and any other context selects
		// getBaseValue. A chosen value that is not a Boolean fails the cast with
		// ClassCastException.
		return ConverterRegistry.getConverter(property.getSuperTypeInfo()).format(
				context.isInvariant()
						? (Boolean) property.getConvertedValue()
						: (Boolean) property.getBaseValue()
		);
	}
}
