/*
 * Describes the speak-header property for the NullableReader base: it is optional, has two
 * keywords (once and always), and defaults to once.
 */
package com.aspose.css.properties;

import com.aspose.css.handlers.readers.NullableReader;
import com.aspose.css.collections.KeywordMap;
import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.css.model.ValueType;

public class CssSpeakHeader extends NullableReader
{
	/**
	 * A static table shared through newReader. The default is the same object as its once entry.
	 */
	private static KeywordMap<StyleValue> values = new KeywordMap<StyleValue>();
	static
	{
		values.put("once", CssKeywords.ONCE);
		values.put("always", CssKeywords.ALWAYS);
	}

	@Override
	public String getName()
	{
		return "speak-header";
	}

	@Override
	public ValueType getValueType()
	{
		return ValueType.SPEAK_HEADER;
	}

	@Override
	public boolean isOptional()
	{
		return true;
	}

	@Override
	public StyleValue getDefault()
	{
		return CssKeywords.ONCE;
	}

	@Override
	public KeywordMap<StyleValue> newReader()
	{
		return values;
	}
}
