/*
 * Formats a NodeProperty whose stored values are SvgLength objects, delegating the actual text to
 * the converter registered for the property's super-type info.
 */
package com.belvovio.parser.internal.c.a.pd.internal.stringify;

import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ConversionContext;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ConverterRegistry;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ValueConverterBase;
import com.belvovio.parser.internal.html.dom.svg.datatypes.NodeProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgLength;

public class DualFontConverter extends ValueConverterBase<NodeProperty>
{
	@Override
	public String formatValue(NodeProperty property, ConversionContext context)
	{
		// getConvertedValue is used for an invariant context and getBaseValue otherwise. Either
		// value must be an SvgLength, or the cast throws ClassCastException.
		return ConverterRegistry.getConverter(property.getSuperTypeInfo()).format(
				context.isInvariant()
						? (SvgLength) property.getConvertedValue()
						: (SvgLength) property.getBaseValue()
		);
	}
}
