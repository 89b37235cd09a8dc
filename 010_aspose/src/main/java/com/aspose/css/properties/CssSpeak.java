/*
 * Describes the speak property for the NullableReader base: it is optional, defaults to normal,
 * and uses a table of three keywords that newReader returns.
 */
package com.aspose.css.properties;

import com.aspose.css.handlers.readers.NullableReader;
import com.aspose.css.collections.KeywordMap;
import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.css.model.ValueType;

public class CssSpeak extends NullableReader
{
	/**
	 * Built once in the static block, and every newReader call returns this same instance.
	 */
	private static KeywordMap<StyleValue> values = new KeywordMap<StyleValue>();
	static
	{
		values.put("normal", CssKeywords.normalValue);
		values.put("none", CssKeywords.noneValue);
		values.put("spell-out", CssKeywords.SPELL_OUT);
	}

	@Override
	public String getName()
	{
		return "speak";
	}

	@Override
	public ValueType getValueType()
	{
		return ValueType.SPEAK;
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
