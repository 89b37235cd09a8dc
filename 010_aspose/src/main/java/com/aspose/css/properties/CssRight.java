/*
 * Describes the right property for the ObjectValueReader base: it is required, it defaults to
 * auto, and its keyword table holds only auto.
 */
package com.aspose.css.properties;

import com.aspose.css.handlers.readers.ObjectValueReader;
import com.aspose.css.collections.KeywordMap;
import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.css.model.ValueType;

public class CssRight extends ObjectValueReader
{
	/**
	 * A static table shared through newReader, with auto as its only keyword entry.
	 */
	private static KeywordMap<StyleValue> values = new KeywordMap<StyleValue>();
	static
	{
		values.put("auto", CssKeywords.autoValue);
	}

	@Override
	public String getName()
	{
		return "right";
	}

	@Override
	public ValueType getValueType()
	{
		return ValueType.RIGHT;
	}

	@Override
	public boolean isOptional()
	{
		return false;
	}

	@Override
	public StyleValue getDefault()
	{
		return CssKeywords.autoValue;
	}

	@Override
	public KeywordMap<StyleValue> newReader()
	{
		return values;
	}
}
