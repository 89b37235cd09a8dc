/*
 * Accepts token type 12 as CssKeywords.handler and leaves every other type to ValueReader, whose
 * switch has no case for type 12 and would throw.
 */
package com.aspose.css.handlers.readers;

import com.aspose.pf4dd765c.css.Token;
import com.aspose.css.StyleValue;
import com.aspose.css.handlers.StyleResolver;
import com.aspose.css.CssKeywords;

public abstract class NullValueReader extends ValueReader
{
	@Override
	public StyleValue readValue(Token token, StyleResolver resolver)
	{
		switch (token.getType())
		{
			case 12: 
				 return CssKeywords.handler;
			default: 
				 return super.readValue(token, resolver);
		}
	}
}
