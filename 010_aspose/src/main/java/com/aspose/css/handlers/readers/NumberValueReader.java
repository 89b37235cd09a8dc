/*
 * Reads token types 28, 29 and 30 as DimensionValue objects built from the token's float value.
 * The unit codes are not in ascending order: type 28 maps to 11, type 29 to 13 and type 30 to 12.
 * Other types throw.
 */
package com.aspose.css.handlers.readers;

import com.aspose.pf4dd765c.css.Token;
import com.aspose.css.StyleValue;
import com.aspose.css.handlers.StyleResolver;
import com.aspose.css.handlers.values.DimensionValue;
import com.aspose.pf4dd765c.css.CssErrors;

public abstract class NumberValueReader extends ReaderBase
{
	@Override
	public StyleValue readValue(Token token, StyleResolver resolver)
	{
		switch (token.getType())
		{
			case 28: 
				 return new DimensionValue(token.getFloatValue(), (short) 11);
			case 29: 
				 return new DimensionValue(token.getFloatValue(), (short) 13);
			case 30: 
				 return new DimensionValue(token.getFloatValue(), (short) 12);
			default: 
				 throw CssErrors.unsupportedLexicalUnit(token.getType());
		}
	}
}
