/*
 * Base for handlers that write properties instead of reading one value. readValue and getDefault
 * both throw NotOverriddenException. Subclasses implement writeProperties and use writeValue and
 * writeList to send name and token pairs to a StyleWriter.
 */
package com.aspose.css.handlers.readers;

import com.aspose.pf4dd765c.css.Token;
import com.aspose.css.StyleValue;
import com.aspose.css.handlers.StyleResolver;
import com.aspose.pf4dd765c.css.StyleWriter;
import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.pf4dd765c.css.LexicalUnit;
import com.aspose.slides.p6a2feef8.convert.NotOverriddenException;

public abstract class PropertyWriter extends ReaderBase
{

	@Override
	public StyleValue readValue(Token token, StyleResolver resolver)
	{
		throw new NotOverriddenException("See individual properties.");
	}

	@Override
	public StyleValue getDefault()
	{
		throw new NotOverriddenException("See individual properties.");
	}

	public abstract void writeProperties(StyleResolver resolver, StyleWriter dest, Token token, boolean space);

	protected void writeValue(StyleWriter dest, String name, Token value, boolean space)
	{
		// Forwards name, token and space flag to StyleWriter.write unchanged.
		dest.write(name, value, space);
	}

	protected void writeList(StyleWriter dest, String name, IGenericList<Token> list, boolean space)
	{
		// An empty list writes nothing, so the property name is not emitted either.
		if (list.size() != 0)
		{
			// The list goes to LexicalUnit.linkSiblings, and the argument of the token it returns
			// is what gets written.
			Token mergedValues = LexicalUnit.linkSiblings(list);
			dest.write(name, mergedValues.getArgument(), space);
		}
	}
}
