/*
 * Maps three token types to DimensionValue objects that keep the token's float value and pair it
 * with a fixed unit code. For example, type 31 gives unit code 14, and any type other than 23, 31
 * or 32 throws the unsupported-lexical-unit error.
 */
package com.aspose.css.handlers.readers;

import com.aspose.pf4dd765c.css.Token;
import com.aspose.css.StyleValue;
import com.aspose.css.handlers.StyleResolver;
import com.aspose.css.handlers.values.DimensionValue;
import com.aspose.pf4dd765c.css.CssErrors;

public abstract class DateValueReader extends ReaderBase
{
	@Override
	public StyleValue readValue(Token token, StyleResolver resolver)
	{
		switch (token.getType())
		{
			case 23: 
				 return new DimensionValue(token.getFloatValue(), (short) 2);
			case 31: 
				 return new DimensionValue(token.getFloatValue(), (short) 14);
			case 32: 
				 return new DimensionValue(token.getFloatValue(), (short) 15);
			default: 
				 throw CssErrors.unsupportedLexicalUnit(token.getType());
		}
	}
}
