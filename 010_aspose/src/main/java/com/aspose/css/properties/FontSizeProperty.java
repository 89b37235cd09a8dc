/*
 * Describes the optional font-size property, with a default of medium. Its table holds ten
 * keywords: eight absolute sizes from xx-small to xxx-large, plus larger and smaller. resolveValue
 * lets the base reader resolve first, then swaps certain results for CssKeywords.token1Double when
 * the page rule block reports the given source as set.
 */
package com.aspose.css.properties;

import com.aspose.css.Context;
import com.aspose.css.CssKeywords;
import com.aspose.css.StyleProperty;
import com.aspose.css.StyleValue;
import com.aspose.accessors.JavaToken;
import com.aspose.css.collections.KeywordMap;
import com.aspose.css.handlers.StyleResolver;
import com.aspose.css.handlers.readers.ObjectValueReader;
import com.aspose.css.handlers.values.PageRuleBlock;

public class FontSizeProperty extends ObjectValueReader
{
	private static KeywordMap<StyleValue> keywords = new KeywordMap<StyleValue>();
	static
	{
		keywords.add("xx-small", CssKeywords.xxSmallValue);
		keywords.add("x-small", CssKeywords.xSmallValue);
		keywords.add("small", CssKeywords.smallValue);
		keywords.add("medium", CssKeywords.mediumValue);
		keywords.add("large", CssKeywords.largeValue);
		keywords.add("x-large", CssKeywords.xLargeValue);
		keywords.add("xx-large", CssKeywords.xxLargeValue);
		keywords.add("xxx-large", CssKeywords.xxxLargeValue);
		keywords.add("larger", CssKeywords.largerValue);
		keywords.add("smaller", CssKeywords.smallerValue);
	}

	@Override
	public String getName()
	{
		return "font-size";
	}

	@Override
	public JavaToken getValueType()
	{
		return JavaToken.FONT_SIZE;
	}

	@Override
	public boolean isOptional()
	{
		return true;
	}

	@Override
	public StyleValue getDefault()
	{
		return CssKeywords.mediumValue;
	}

	@Override
	public KeywordMap<StyleValue> newReader()
	{
		return keywords;
	}

	@Override
	public StyleValue resolveValue(Context context, StyleResolver resolver, String prefix, PageRuleBlock name, StyleValue state, int source)
	{
		// The base resolution always runs first; the check below only inspects its result and
		// never feeds back into it.
		StyleValue newState = super.resolveValue(context, resolver, prefix, name, state, source);
		if (name.isSet(source))
		{
			// The cast assumes the base reader resolves to a StyleProperty whenever the source is
			// set; any other value type throws ClassCastException.
			StyleProperty font = (StyleProperty) newState;
			// values of type code 2 or 3 are replaced in this case
			if (font.getDefaultCode() == 2 || font.getDefaultCode() == 3)
			{
				return CssKeywords.token1Double;
			}
		}

		return newState;
	}
}
