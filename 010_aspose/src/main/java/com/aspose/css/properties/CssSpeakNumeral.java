/*
 * Describes the speak-numeral property for the NullableReader base: it is optional, is read
 * against the digits and continuous keywords, and defaults to continuous.
 */
package com.aspose.css.properties;

import com.aspose.css.handlers.readers.NullableReader;
import com.aspose.css.collections.KeywordMap;
import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.css.model.ValueType;

public class CssSpeakNumeral extends NullableReader
{
	/**
	 * Built once and returned as the same instance by every newReader call, so a change to it
	 * affects every reader.
	 */
	private static KeywordMap<StyleValue> values = new KeywordMap<StyleValue>();
	static
	{
		values.put("digits", CssKeywords.DIGITS);
		values.put("continuous", CssKeywords.CONTINUOUS);
	}

	@Override
	public String getName()
	{
		return "speak-numeral";
	}

	@Override
	public ValueType getValueType()
	{
		return ValueType.SPEAK_NUMERAL;
	}

	@Override
	public boolean isOptional()
	{
		return true;
	}

	@Override
	public StyleValue getDefault()
	{
		return CssKeywords.CONTINUOUS;
	}

	@Override
	public KeywordMap<StyleValue> newReader()
	{
		return values;
	}
}
