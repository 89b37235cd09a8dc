/*
 * Reads token types 13 through 23 as DimensionValue objects, each pairing the token's number with
 * a fixed unit code. The codes do not follow the order of the types: type 18 gives code 8, while
 * type 19 gives code 6. Any type outside that range, including 12 and 35, throws the
 * unsupported-lexical-unit error, so the keyword readers above must handle those types before
 * calling this method.
 */
package com.aspose.css.handlers.readers;

import com.aspose.pf4dd765c.css.Token;
import com.aspose.css.StyleValue;
import com.aspose.css.handlers.StyleResolver;
import com.aspose.css.handlers.values.DimensionValue;
import com.aspose.pf4dd765c.css.CssErrors;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public abstract class ValueReader extends ReaderBase
{
	@Override
	public StyleValue readValue(Token token, StyleResolver resolver)
	{
		switch (token.getType())
		{
			case 13: 
				 // Type 13 carries an integer, converted to float through ValueConverter. It gets
				 // the same unit code 1 as type 14, so both produce the same kind of
				 // DimensionValue.
				 return new DimensionValue(ValueConverter.toFloat(token.getIntValue(), 9), (short) 1);
			case 14: 
				 return new DimensionValue(token.getFloatValue(), (short) 1);
			case 15: 
				 return new DimensionValue(token.getFloatValue(), (short) 3);
			case 16: 
				 return new DimensionValue(token.getFloatValue(), (short) 4);
			case 17: 
				 return new DimensionValue(token.getFloatValue(), (short) 5);
			case 18: 
				 return new DimensionValue(token.getFloatValue(), (short) 8);
			case 19: 
				 return new DimensionValue(token.getFloatValue(), (short) 6);
			case 20: 
				 return new DimensionValue(token.getFloatValue(), (short) 7);
			case 21: 
				 return new DimensionValue(token.getFloatValue(), (short) 9);
			case 22: 
				 return new DimensionValue(token.getFloatValue(), (short) 10);
			case 23: 
				 // Type 23 yields unit code 2, the same result DateValueReader gives for that
				 // type.
				 return new DimensionValue(token.getFloatValue(), (short) 2);
			default: 
				 throw CssErrors.unsupportedLexicalUnit(token.getType());
		}
	}
}
