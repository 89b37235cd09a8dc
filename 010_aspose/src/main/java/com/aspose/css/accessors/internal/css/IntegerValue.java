/*
 * Converts one numeric token to an int once, at construction, via getNumber((short)1) and
 * ValueConverter.toInt, and exposes it.
 */
package com.aspose.css.accessors.internal.css;

import com.aspose.css.StyleValue;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class IntegerValue extends SyntaxNode
{
	private int intValue;

	public IntegerValue(StyleValue token)
	{
		super(token);

		intValue = ValueConverter.toInt(getToken().getNumber((short)1), 13);
	}

	public int getIntValue()
	{
		return intValue;
	}
}
