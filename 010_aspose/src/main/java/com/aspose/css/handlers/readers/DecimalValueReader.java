/*
 * Turns token types 44, 45 and 46 into DimensionValue objects with unit codes 26, 27 and 28 in
 * that order, carrying the token's float value unchanged. Every other type throws the
 * unsupported-lexical-unit error.
 */
package com.aspose.css.handlers.readers;

import com.aspose.pf4dd765c.css.Token;
import com.aspose.css.StyleValue;
import com.aspose.css.handlers.StyleResolver;
import com.aspose.css.handlers.values.DimensionValue;
import com.aspose.pf4dd765c.css.CssErrors;

public abstract class DecimalValueReader extends ReaderBase
{
	@Override
	public StyleValue readValue(Token token, StyleResolver resolver)
	{
		switch (token.getType())
		{
			case 44: 
				 return new DimensionValue(token.getFloatValue(), (short) 26);
			case 45: 
				 return new DimensionValue(token.getFloatValue(), (short) 27);
			case 46: 
				 return new DimensionValue(token.getFloatValue(), (short) 28);
			default: 
				 throw CssErrors.unsupportedLexicalUnit(token.getType());
		}
	}
}
