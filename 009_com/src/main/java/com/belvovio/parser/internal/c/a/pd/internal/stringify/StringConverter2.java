/*
 * Uses a String as its own text form and returns it unchanged, so a null input gives null, and the
 * context is ignored.
 */
package com.belvovio.parser.internal.c.a.pd.internal.stringify;

import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ConversionContext;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ValueConverterBase;

public class StringConverter2 extends ValueConverterBase<String>
{
	@Override
	public String formatValue(String value, ConversionContext context)
	{
		return value;
	}
}
