/*
 * Reads a token as a keyword or as plain text. Type 12 gives CssKeywords.handler without checking
 * allowNull, types 24 and 36 become a StringValue of the token text, and type 35 is normalized and
 * looked up in newReader().
 */
package com.aspose.css.handlers.readers;

import com.aspose.pf4dd765c.css.Token;
import com.aspose.css.StyleValue;
import com.aspose.css.handlers.StyleResolver;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.css.CssKeywords;
import com.aspose.css.handlers.values.StringValue;
import com.aspose.pf4dd765c.css.CssErrors;

public abstract class ReferenceReader extends NullableReader
{

	@Override
	public StyleValue readValue(Token token, StyleResolver resolver)
	{
		switch (token.getType())
		{
			case 12:
				 return CssKeywords.handler;
			case 24: 
			case 36:
				 return new StringValue(token.getText());
			case 35:
				{
					String normalized = StringHelper.normalize(token.getText());
					StyleValue value = (StyleValue) newReader().get(normalized);
					if (value == null)
					{
						throw createError(token.getText());
					}
					return value;
				}

			default:
				 // Calls CssErrors directly instead of createErrorForCode, so an override of that
				 // helper in a subclass does not change this error.
				 throw CssErrors.unsupportedLexicalUnit(token.getType());
		}
	}
}
