/*
 * Accepts only token types 33 and 34, wrapping the token's float value in a DimensionValue with
 * unit code 16 or 17 respectively. Any other type throws the unsupported-lexical-unit error from
 * CssErrors.
 */
package com.aspose.css.handlers.readers;

import com.aspose.pf4dd765c.css.Token;
import com.aspose.css.StyleValue;
import com.aspose.css.handlers.StyleResolver;
import com.aspose.css.handlers.values.DimensionValue;
import com.aspose.pf4dd765c.css.CssErrors;

public abstract class TimeSpanValueReader extends ReaderBase
{
	@Override
	public StyleValue readValue(Token token, StyleResolver resolver)
	{
		switch (token.getType())
		{
			case 33: 
				 return new DimensionValue(token.getFloatValue(), (short) 16);
			case 34: 
				 return new DimensionValue(token.getFloatValue(), (short) 17);
			default: 
				 throw CssErrors.unsupportedLexicalUnit(token.getType());
		}
	}
}
