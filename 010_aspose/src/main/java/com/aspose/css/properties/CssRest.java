/*
 * Expands the rest shorthand into its two longhands, rest-before and rest-after, by passing tokens
 * to the inherited writeValue under each longhand name. A single token sets both sides to the same
 * value, while a chain of tokens is split so the first and second tokens feed the two sides.
 */
package com.aspose.css.properties;

import com.aspose.css.handlers.readers.PropertyWriter;
import com.aspose.css.model.ValueType;
import com.aspose.css.handlers.StyleResolver;
import com.aspose.pf4dd765c.css.StyleWriter;
import com.aspose.pf4dd765c.css.Token;
import com.aspose.pf4dd765c.css.LexicalUnit;
import com.aspose.slides.Collections.Generic.IGenericList;

public class CssRest extends PropertyWriter
{
	@Override
	public String getName()
	{
		return "rest";
	}

	@Override
	public ValueType getValueType()
	{
		return ValueType.REST;
	}

	@Override
	public boolean isOptional()
	{
		return false;
	}

	@Override
	public void writeProperties(StyleResolver styleResolver, StyleWriter writer, Token token, boolean noHints)
	{
		// A lone token has no next sibling, so it goes to the else branch.
		if (token.getNext() != null)
		{
			// Separate values: the first goes to rest-before, the second to rest-after
			IGenericList<Token> tokens = LexicalUnit.detachSiblings(token);
			// Only items 0 and 1 of the detached list are read, so a token after the second is
			// never written.
			writeValue(writer, "rest-before", tokens.get_Item(0), noHints);
			writeValue(writer, "rest-after", tokens.get_Item(1), noHints);
		}
		else
		{
			writeValue(writer, "rest-before", token, noHints);
			writeValue(writer, "rest-after", token, noHints);
		}
	}
}
