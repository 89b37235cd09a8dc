/*
 * Resolves a token without any numeric reading. Type 12 gives CssKeywords.handler, type 35 must be
 * a key of newReader() matched by raw text, type 36 goes through CssKeyword.fromIdentifier, and
 * every other type throws.
 */
package com.aspose.css.handlers.readers;

import com.aspose.pf4dd765c.css.Token;
import com.aspose.css.StyleValue;
import com.aspose.css.handlers.StyleResolver;
import com.aspose.css.CssKeywords;
import com.aspose.css.handlers.values.CssKeyword;

public abstract class LookupReader extends NullableReader
{
	@Override
	public StyleValue readValue(Token token, StyleResolver resolver)
	{
		switch (token.getType())
		{
			// Returned whatever allowNull was passed to the NullableReader constructor, because
			// this override never reads that flag.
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

			case 36:
				 return CssKeyword.fromIdentifier(token.getText());
			default:
				 throw createErrorForCode(token.getType());
		}
	}
}
