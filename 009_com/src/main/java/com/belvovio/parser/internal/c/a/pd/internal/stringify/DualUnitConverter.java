/*
 * Formats a SegmentProperty holding SvgPointList values by delegating the selected one to the
 * converter the registry returns for the property's super-type info.
 */
package com.belvovio.parser.internal.c.a.pd.internal.stringify;

import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ConversionContext;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ConverterRegistry;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ValueConverterBase;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SegmentProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgPointList;

public class DualUnitConverter extends ValueConverterBase<SegmentProperty>
{
	@Override
	public String formatValue(SegmentProperty property, ConversionContext context)
	{
		// An invariant context uses the converted value and all other contexts use the base value.
		// A value that is not an SvgPointList fails the cast with ClassCastException.
		return ConverterRegistry.getConverter(property.getSuperTypeInfo()).format(
				context.isInvariant()
						? (SvgPointList) property.getConvertedValue()
						: (SvgPointList) property.getBaseValue()
		);
	}
}
