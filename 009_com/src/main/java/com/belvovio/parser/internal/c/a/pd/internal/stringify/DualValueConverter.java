/*
 * Formats an SvgAngleProperty by choosing between its converted and base SvgAngle values and
 * passing the result to the converter registered for the property's super-type info.
 */
package com.belvovio.parser.internal.c.a.pd.internal.stringify;

import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ConversionContext;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ConverterRegistry;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ValueConverterBase;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgAngle;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgAngleProperty;

public class DualValueConverter extends ValueConverterBase<SvgAngleProperty>
{
	@Override
	public String formatValue(SvgAngleProperty property, ConversionContext context)
	{
		// The invariant flag selects getConvertedValue over getBaseValue. Either value must be an
		// SvgAngle, or the cast throws ClassCastException before the delegate runs.
		return ConverterRegistry.getConverter(property.getSuperTypeInfo()).format(
				context.isInvariant()
						? (SvgAngle) property.getConvertedValue()
						: (SvgAngle) property.getBaseValue()
		);
	}
}
