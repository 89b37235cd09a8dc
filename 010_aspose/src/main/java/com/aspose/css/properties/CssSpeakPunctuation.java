/*
 * Describes the speak-punctuation property for the NullableReader base: it is optional, is read
 * against code and none, and defaults to none.
 */
package com.aspose.css.properties;

import com.aspose.css.handlers.readers.NullableReader;
import com.aspose.css.collections.KeywordMap;
import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.css.model.ValueType;

public class CssSpeakPunctuation extends NullableReader
{
	/**
	 * A static table shared across calls. newReader returns the map itself rather than a copy, so
	 * its entries stay as the static block set them unless a caller edits them.
	 */
	private static KeywordMap<StyleValue> values = new KeywordMap<StyleValue>();
	static
	{
		values.put("code", CssKeywords.CODE);
		values.put("none", CssKeywords.noneValue);
	}

	@Override
	public String getName()
	{
		return "speak-punctuation";
	}

	@Override
	public ValueType getValueType()
	{
		return ValueType.SPEAK_PUNCTUATION;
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
		return values;
	}
}
