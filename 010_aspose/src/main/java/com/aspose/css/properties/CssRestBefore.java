/*
 * Describes the rest-before property for the DateObjectReader base: its name, its value type, that
 * it is required, its default of none, and the keyword table used to read it.
 */
package com.aspose.css.properties;

import com.aspose.css.handlers.readers.DateObjectReader;
import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.css.collections.KeywordMap;
import com.aspose.css.model.ValueType;

public class CssRestBefore extends DateObjectReader
{
	/**
	 * Filled once by the static block, and newReader hands out this same instance, so a change to
	 * it reaches every caller. It holds the same six keywords as the rest-after table.
	 */
	private static KeywordMap<StyleValue> values = new KeywordMap<StyleValue>();
	static
	{
		values.put("none", CssKeywords.noneValue);
		values.put("x-weak", CssKeywords.X_WEAK);
		values.put("weak", CssKeywords.WEAK);
		values.put("medium", CssKeywords.mediumValue);
		values.put("strong", CssKeywords.STRONG);
		values.put("x-strong", CssKeywords.X_STRONG);
	}

	@Override
	public String getName()
	{
		return "rest-before";
	}

	@Override
	public ValueType getValueType()
	{
		return ValueType.REST_BEFORE;
	}

	@Override
	public boolean isOptional()
	{
		return false;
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
