/*
 * Renders a Boolean as the literal text true or false and never reads the conversion context.
 */
package com.belvovio.parser.internal.c.a.pd.internal.stringify;

import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ConversionContext;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ValueConverterBase;

public class BooleanConverter extends ValueConverterBase<Boolean>
{
	@Override
	public String formatValue(Boolean value, ConversionContext context)
	{
		// Unboxing a null Boolean in this condition throws NullPointerException.
		return value ? "true" : "false";
	}
}
