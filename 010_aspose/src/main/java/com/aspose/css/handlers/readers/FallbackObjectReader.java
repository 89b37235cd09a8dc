/*
 * Tries a subclass-supplied fallback map before the KeywordValueReader logic. Only a type-35 token
 * whose normalized text is found in that map is answered here.
 */
package com.aspose.css.handlers.readers;

import com.aspose.pf4dd765c.css.Token;
import com.aspose.css.StyleValue;
import com.aspose.css.handlers.StyleResolver;
import com.aspose.css.collections.KeywordMap;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

public abstract class FallbackObjectReader extends KeywordValueReader
{

	protected abstract KeywordMap<StyleValue> newFallbackReader();

	@Override
	public StyleValue readValue(Token token, StyleResolver resolver)
	{
		if (token.getType() == 35)
		{
			String normalized = StringHelper.normalize(token.getText());
			StyleValue fallback = (StyleValue) newFallbackReader().get(normalized);
			// A miss is not an error here: the token, not its normalized text, falls through to
			// the superclass reader.
			if (fallback != null)
			{
				return fallback;
			}
		}
		return super.readValue(token, resolver);
	}
}
