/*
 * Reads text-emphasis-position as a list of the keywords over, under, right and left. readValue
 * walks the token chain through getNext and hands each token alone to the inherited reader,
 * collecting the results in order. The default is the two-item list over right.
 */
package com.aspose.css.properties;

import com.aspose.accessors.JavaToken;
import com.aspose.css.handlers.StyleResolver;
import com.aspose.css.handlers.readers.NullableReader;
import com.aspose.pf4dd765c.css.Token;
import com.aspose.css.util.KeywordMap;
import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.css.ValueList;

public class TextEmphasisPositionProperty extends NullableReader
{
   private static KeywordMap<StyleValue> keywordValues = new KeywordMap<>();

  static
  {
    keywordValues.put("over", CssKeywords.OVER);
    keywordValues.put("under", CssKeywords.UNDER);
    keywordValues.put("right", CssKeywords.rightValue);
    keywordValues.put("left", CssKeywords.leftValue);
  }

	@Override
	public String getName()
	{
		return "text-emphasis-position";
	}

	@Override
	public JavaToken getValueType()
	{
		return JavaToken.TEXT_EMPHASIS_POSITION;
	}

	@Override
	public boolean isOptional()
	{
		return true;
	}

	@Override
	public StyleValue getDefault()
	{
		// Builds a new ValueList on each call, so no two callers share one default list.
		return new ValueList(CssKeywords.OVER, CssKeywords.rightValue);
	}

	@Override
	public KeywordMap<StyleValue> newReader()
	{
		return keywordValues;
	}

	@Override
	public StyleValue readValue(Token value, StyleResolver context)
	{
		ValueList list = new ValueList();
		// A null value skips the loop and returns an empty list. Neither the count nor the
		// combination of keywords is checked here.
		for (Token current = value; current != null; current = current.getNext())
		{
			// Each token is read alone by the base reader; for example, the tokens under left
			// yield a two-item list in that order.
			list.add(super.readValue(current, context));
		}

		return list;
	}
}
