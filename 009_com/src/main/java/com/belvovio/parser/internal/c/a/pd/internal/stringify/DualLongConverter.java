/*
 * Formats a LongProperty by picking its converted or base value and handing that value to the
 * converter the registry returns for the property's super-type info.
 */
package com.belvovio.parser.internal.c.a.pd.internal.stringify;

import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ConversionContext;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ConverterRegistry;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ValueConverterBase;
import com.belvovio.parser.internal.html.dom.svg.datatypes.LongProperty;

public class DualLongConverter extends ValueConverterBase<LongProperty>
{
	@Override
	public String formatValue(LongProperty property, ConversionContext context)
	{
		// isInvariant decides between the two stored values, and the registry is looked up on each
		// call. A stored value that is not a Long fails the cast.
		return ConverterRegistry.getConverter(property.getSuperTypeInfo()).format(
				context.isInvariant()
						? (Long) property.getConvertedValue()
						: (Long) property.getBaseValue()
		);
	}
}
