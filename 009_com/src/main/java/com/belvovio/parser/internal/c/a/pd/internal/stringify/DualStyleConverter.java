/*
 * Formats a ShapeProperty holding SvgNumberList values by delegating one of them to the converter
 * found through the property's super-type info.
 */
package com.belvovio.parser.internal.c.a.pd.internal.stringify;

import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ConversionContext;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ConverterRegistry;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ValueConverterBase;
import com.belvovio.parser.internal.html.dom.svg.datatypes.ShapeProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgNumberList;

public class DualStyleConverter extends ValueConverterBase<ShapeProperty>
{
	@Override
	public String formatValue(ShapeProperty property, ConversionContext context)
	{
		// An invariant context selects the converted value, and otherwise the base value is used.
		// The chosen object must be an SvgNumberList, or the cast throws ClassCastException.
		return ConverterRegistry.getConverter(property.getSuperTypeInfo()).format(
				context.isInvariant()
						? (SvgNumberList) property.getConvertedValue()
						: (SvgNumberList) property.getBaseValue()
		);
	}
}
