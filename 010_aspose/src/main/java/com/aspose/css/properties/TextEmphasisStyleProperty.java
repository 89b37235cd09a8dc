/*
 * Reads text-emphasis-style from one token into one StyleValue. A type 12 token becomes inherit,
 * and a type 36 token is turned into a keyword by CssKeyword.fromString on its text. A type 35
 * token must be a key of the static map of fill and shape names, and any other type throws. Only
 * the token passed in is read; its next sibling is never visited.
 */
package com.aspose.css.properties;

import com.aspose.accessors.JavaToken;
import com.aspose.css.handlers.StyleResolver;
import com.aspose.css.handlers.readers.LookupReader;
import com.aspose.css.handlers.values.CssKeyword;
import com.aspose.pf4dd765c.css.Token;
import com.aspose.css.util.KeywordMap;
import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;

public class TextEmphasisStyleProperty extends LookupReader
{
   private static KeywordMap<StyleValue> keywordValues = new KeywordMap<>();

    static
    {
        keywordValues.put("none", CssKeywords.noneValue);
        keywordValues.put("filled", CssKeywords.FILLED);
        keywordValues.put("open", CssKeywords.OPEN);
        keywordValues.put("dot", CssKeywords.DOT);
        keywordValues.put("circle", CssKeywords.CIRCLE);
        keywordValues.put("double-circle", CssKeywords.DOUBLE_CIRCLE);
        keywordValues.put("triangle", CssKeywords.TRIANGLE);
        keywordValues.put("sesame", CssKeywords.SESAME);
    }

	@Override
	public String getName()
	{
		return "text-emphasis-style";
	}

	@Override
	public JavaToken getValueType()
	{
		return JavaToken.TEXT_EMPHASIS_STYLE;
	}

	@Override
	public boolean isOptional()
	{
		return true;
	}

	@Override
	public StyleValue getDefault()
	{
		return CssKeywords.noneValue;
	}

	@Override
	public KeywordMap<StyleValue> newReader()
	{
		return keywordValues;
	}

	@Override
	public StyleValue readValue(Token value, StyleResolver context)
	{
		StyleValue val = null;
		switch (value.getType())
		{
		case 12:
		{
			val = CssKeywords.inheritValue;
			break;
		}
		case 36:
		{
			val = CssKeyword.fromString(value.getText());
			break;
		}
		case 35:
		{
			// The text is looked up unchanged, unlike TextEmphasisProperty, which lowercases it
			// before its containsKey check.
			val = (StyleValue)newReader().get((value.getText()));
			if (val == null)
			{
				// A name missing from the map throws with that name instead of falling back to the
				// none default.
				throw this.createError(value.getText());
			}
			break;
		}
		default:
			throw this.createErrorForCode(value.getType());
		}
		return val;
	}
}
