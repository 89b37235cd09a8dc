/*
 * Puts keyword handling over the full set of ValueReader dimension readings. Type 12 yields
 * CssKeywords.handler, type 35 is normalized with StringHelper before the map lookup, and any
 * other type goes to ValueReader.
 */
package com.aspose.css.handlers.readers;

import com.aspose.pf4dd765c.css.Token;
import com.aspose.css.StyleValue;
import com.aspose.css.handlers.StyleResolver;
import com.aspose.css.collections.KeywordMap;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.css.CssKeywords;

public abstract class ObjectValueReader extends ValueReader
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
					String normalized = StringHelper.normalize(token.getText());
					StyleValue value = (StyleValue) newReader().get(normalized);
					// An identifier missing from the map throws here rather than reaching
					// ValueReader, which has no case for type 35 and would reject it anyway.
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
