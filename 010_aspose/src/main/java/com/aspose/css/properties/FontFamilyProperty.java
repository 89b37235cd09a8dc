/*
 * Parses the font-family property into a ValueList of family-name keywords. There is no keyword
 * table, so readValue walks the token chain itself. Runs of word tokens are joined with spaces
 * into one name, separators flush that name, and single-token names are added directly. Defaults
 * to an empty list.
 */
package com.aspose.css.properties;

import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.css.ValueList;
import com.aspose.accessors.JavaToken;
import com.aspose.css.collections.KeywordMap;
import com.aspose.css.handlers.StyleResolver;
import com.aspose.css.handlers.readers.LookupReader;
import com.aspose.css.handlers.values.CssKeyword;
import com.aspose.pf4dd765c.css.Token;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.convert.text.TextBuilder;

public class FontFamilyProperty extends LookupReader
{
	@Override
	public String getName()
	{
		return "font-family";
	}
	
	@Override
	public JavaToken getValueType()
	{
		return JavaToken.FONT_FAMILY;
	}
	
	@Override
	public boolean isOptional()
	{
		return true;
	}
	
	@Override
	public StyleValue getDefault()
	{
		return new ValueList();
	}
	
	@Override
	public KeywordMap<StyleValue> newReader()
	{
		// No keyword table: every value must go through readValue below.
		return null;
	}
	
	@Override
	public StyleValue readValue(Token token, StyleResolver resolver)
	{
		List<StyleValue> list = new List<StyleValue>();
		TextBuilder state = new TextBuilder();
		
		// The first token is read before any null check, so callers must pass a non-null chain;
		// the loop stops once getNext returns null.
		while (true)
		{
			switch (token.getType())
			{
				case 0:
					// separator: finish the family name collected so far
					if (state.length() != 0)
					{
						list.addItem(CssKeyword.fromName(state.toString()));
						state = new TextBuilder();
					}
					break;
				case 12:
					// Returns at once, dropping any names already gathered.
					return CssKeywords.INHERIT;
				case 35:
					// consecutive words are joined with spaces into one family name
					if (state.length() != 0)
					{
						state.append(" ").append(token.getText());
					}
					else
					{
						state.append(token.getText());
					}
					break;
				case 36:
					// a whole family name in a single token
					list.addItem(CssKeyword.fromName(token.getText()));
					break;
				default:
					throw createErrorForCode(token.getType());
			}
			
			token = token.getNext();
			if (token == null)
			{
				break;
			}
		}
		
		// Flushes a trailing name with no separator after it; for example, word tokens Times, New
		// and Roman give one entry, Times New Roman.
		if (state.length() != 0)
		{
			list.addItem(CssKeyword.fromName(state.toString()));
		}
		
		return new ValueList(list);
	}
}
