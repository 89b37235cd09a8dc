/*
 * Formats a MatrixProperty whose stored values are SvgRect objects, passing the chosen one to the
 * converter registered for the property's super-type info.
 */
package com.belvovio.parser.internal.c.a.pd.internal.stringify;

import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ConversionContext;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ConverterRegistry;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ValueConverterBase;
import com.belvovio.parser.internal.html.dom.svg.datatypes.MatrixProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgRect;

public class DualPointConverter extends ValueConverterBase<MatrixProperty>
{
	@Override
	public String formatValue(MatrixProperty property, ConversionContext context)
	{
		// getConvertedValue serves invariant contexts and getBaseValue serves all others. A value
		// that is not an SvgRect fails the cast with ClassCastException before any formatting
		// happens.
		return ConverterRegistry.getConverter(property.getSuperTypeInfo()).format(
				context.isInvariant()
						? (SvgRect) property.getConvertedValue()
						: (SvgRect) property.getBaseValue()
		);
	}
}
