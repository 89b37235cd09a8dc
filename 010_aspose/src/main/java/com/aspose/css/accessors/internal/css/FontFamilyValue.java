/*
 * Parses a family token into a ReservedWordSet8B through HandlerRegistry. For a FunctionValue, the
 * function name selects the value and the first argument's formatted text becomes name. For any
 * other token, the formatted token selects the value and name stays null.
 */
package com.aspose.css.accessors.internal.css;

import com.aspose.css.StyleValue;
import com.aspose.accessors.ReservedWordSet8B;
import com.aspose.css.handlers.values.FunctionValue;
import com.aspose.css.internal.HandlerRegistry;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class FontFamilyValue extends SyntaxNode
{
	private ReservedWordSet8B value = new ReservedWordSet8B();

	private String name;

	public FontFamilyValue(StyleValue token)
	{
		super(token);

		if (ValueConverter.isInstanceOf(token, FunctionValue.class))
		{
			FunctionValue function = (FunctionValue)token;

			value = (ReservedWordSet8B) HandlerRegistry.getHandler(ReservedWordSet8B.class).parse(function.getName());
			// Expects the function to carry at least one argument, since index 0 is read directly.
			name = (function.getArguments()[0]).format();
		}
		else
		{
			value = (ReservedWordSet8B) HandlerRegistry.getHandler(ReservedWordSet8B.class).parse(token.format());
		}
	}

	public ReservedWordSet8B getFamily()
	{
		return value;
	}

	public String getName()
	{
		return name;
	}
}
