/*
 * Formats a RectProperty whose stored values are SvgTransformList objects, leaving the text itself
 * to the converter registered under the property's super-type info.
 */
package com.belvovio.parser.internal.c.a.pd.internal.stringify;

import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ConversionContext;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ConverterRegistry;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ValueConverterBase;
import com.belvovio.parser.internal.html.dom.svg.datatypes.RectProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgTransformList;

public class DualMatrixConverter extends ValueConverterBase<RectProperty>
{
	@Override
	public String formatValue(RectProperty property, ConversionContext context)
	{
		// An invariant context uses getConvertedValue and any other context uses getBaseValue. The
		// chosen value must be an SvgTransformList, or the cast throws ClassCastException.
		return ConverterRegistry.getConverter(property.getSuperTypeInfo()).format(
				context.isInvariant()
						? (SvgTransformList) property.getConvertedValue()
						: (SvgTransformList) property.getBaseValue()
		);
	}
}
