/*
 * Describes the speak-as property for the ObjectValueReader base: it is optional, defaults to
 * normal, and is read against five keywords.
 */
package com.aspose.css.properties;

import com.aspose.css.handlers.readers.ObjectValueReader;
import com.aspose.css.collections.KeywordMap;
import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.css.model.ValueType;

public class CssSpeakAs extends ObjectValueReader
{
	/**
	 * A static map shared by every newReader call. Its spell-out and digits entries reuse the same
	 * keyword objects as the speak and speak-numeral tables.
	 */
	private static KeywordMap<StyleValue> values = new KeywordMap<StyleValue>();
	static
	{
		values.put("normal", CssKeywords.normalValue);
		values.put("spell-out", CssKeywords.SPELL_OUT);
		values.put("digits", CssKeywords.DIGITS);
		values.put("literal-punctuation", CssKeywords.literalPunctuation);
		values.put("no-punctuation", CssKeywords.noPunctuation);
	}

	@Override
	public String getName()
	{
		return "speak-as";
	}

	@Override
	public ValueType getValueType()
	{
		return ValueType.SPEAK_AS;
	}

	@Override
	public boolean isOptional()
	{
		return true;
	}

	@Override
	public StyleValue getDefault()
	{
		return CssKeywords.normalValue;
	}

	@Override
	public KeywordMap<StyleValue> newReader()
	{
		return values;
	}
}
