/*
 * Base for readers that accept only keywords. A type-35 token is normalized and looked up in the
 * map from newReader(), and type 12 is accepted or rejected according to the allowNull flag fixed
 * at construction.
 */
package com.aspose.css.handlers.readers;

import com.aspose.pf4dd765c.css.Token;
import com.aspose.css.StyleValue;
import com.aspose.css.handlers.StyleResolver;
import com.aspose.css.collections.KeywordMap;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.css.CssKeywords;

public abstract class NullableReader extends ReaderBase
{

	/**
	 * Set once in a constructor; the no-argument constructor makes it true.
	 */
	private boolean allowNull;

	protected NullableReader()
	{
		this(true);
	}

	protected NullableReader(boolean allowNull)
	{
		this.allowNull = allowNull;
	}

	public abstract KeywordMap<StyleValue> newReader();

	@Override
	public StyleValue readValue(Token token, StyleResolver resolver)
	{
		switch (token.getType())
		{
			case 12:
				if (this.allowNull)
				{
					return CssKeywords.handler;
				}
				// With allowNull false, type 12 is reported like an unknown identifier, carrying
				// the token text.
				throw createError(token.getText());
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

			// There is no fallback to numeric readings: any type other than 12 or 35 throws.
			default:
				 throw createErrorForCode(token.getType());

		}
	}
}
