/*
 * Formats a FloatProperty by taking either its converted or its base value and delegating to the
 * converter the registry returns for the property's super-type info.
 */
package com.belvovio.parser.internal.c.a.pd.internal.stringify;

import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ConversionContext;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ConverterRegistry;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ValueConverterBase;
import com.belvovio.parser.internal.html.dom.svg.datatypes.FloatProperty;

public class DualFloatConverter extends ValueConverterBase<FloatProperty>
{
	@Override
	public String formatValue(FloatProperty property, ConversionContext context)
	{
		// The invariant flag decides which stored value is used. The registry is queried again on
		// every call, and a non-Float value fails the cast.
		return ConverterRegistry.getConverter(property.getSuperTypeInfo()).format(
				context.isInvariant()
						? (Float) property.getConvertedValue()
						: (Float) property.getBaseValue()
		);
	}
}
