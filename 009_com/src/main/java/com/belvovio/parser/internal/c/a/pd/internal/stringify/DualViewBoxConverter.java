/*
 * Formats a TransformProperty whose stored values are SvgPreserveAspectRatio objects, leaving the
 * text to whichever converter the registry holds for the property's super-type info.
 */
package com.belvovio.parser.internal.c.a.pd.internal.stringify;

import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ConversionContext;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ConverterRegistry;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ValueConverterBase;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgPreserveAspectRatio;
import com.belvovio.parser.internal.html.dom.svg.datatypes.TransformProperty;

public class DualViewBoxConverter extends ValueConverterBase<TransformProperty>
{
	@Override
	public String formatValue(TransformProperty property, ConversionContext context)
	{
		// Invariant contexts take getConvertedValue and all other contexts take getBaseValue. The
		// chosen value must be an SvgPreserveAspectRatio, or the cast throws ClassCastException.
		return ConverterRegistry.getConverter(property.getSuperTypeInfo()).format(
				context.isInvariant()
						? (SvgPreserveAspectRatio) property.getConvertedValue()
						: (SvgPreserveAspectRatio) property.getBaseValue()
		);
	}
}
