/*
 * Adds keyword handling over NumberValueReader. Type 12 gives CssKeywords.handler, and type 35 is
 * looked up by raw text in the newReader() map and throws on a miss. Other types are passed to the
 * superclass, which accepts 28, 29 and 30.
 */
package com.aspose.css.handlers.readers;

import com.aspose.pf4dd765c.css.Token;
import com.aspose.css.StyleValue;
import com.aspose.css.handlers.StyleResolver;
import com.aspose.css.collections.KeywordMap;
import com.aspose.css.CssKeywords;

public abstract class NumberObjectReader extends NumberValueReader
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
