/*
 * Formats a PathProperty whose stored values are SegmentList objects, handing the selected value
 * to the converter registered for the property's super-type info.
 */
package com.belvovio.parser.internal.c.a.pd.internal.stringify;

import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ConversionContext;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ConverterRegistry;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ValueConverterBase;
import com.belvovio.parser.internal.html.dom.svg.datatypes.PathProperty;
import com.belvovio.parser.internal.html.dom.svg.paths.SegmentList;

public class DualTransformConverter extends ValueConverterBase<PathProperty>
{
	@Override
	public String formatValue(PathProperty property, ConversionContext context)
	{
		// isInvariant picks getConvertedValue, and any other context picks getBaseValue. The
		// registry lookup runs on every call, and a non-SegmentList value fails the cast.
		return ConverterRegistry.getConverter(property.getSuperTypeInfo()).format(
				context.isInvariant()
						? (SegmentList) property.getConvertedValue()
						: (SegmentList) property.getBaseValue()
		);
	}
}
