/*
 * Reads a token as a keyword or a date unit. Types 12 and 35 are handled here, and every other
 * type goes to DateValueReader, which accepts only types 23, 31 and 32.
 */
package com.aspose.css.handlers.readers;

import com.aspose.pf4dd765c.css.Token;
import com.aspose.css.StyleValue;
import com.aspose.css.handlers.StyleResolver;
import com.aspose.css.collections.KeywordMap;
import com.aspose.css.CssKeywords;

public abstract class DateObjectReader extends DateValueReader
{

	public abstract KeywordMap<StyleValue> newReader();

	@Override
	public StyleValue readValue(Token token, StyleResolver resolver)
	{
		switch (token.getType())
		{
			case 12:
				 return CssKeywords.handler;
			case 35:
				{
					// The token text is looked up exactly as written, without
					// StringHelper.normalize, and a miss throws the invalid-identifier error.
					StyleValue value = (StyleValue) newReader().get(token.getText());
					if (value == null)
					{
						throw createError(token.getText());
					}
					return value;
				}
			default:
				 return super.readValue(token, resolver);
		}
	}
}
