/*
 * Describes the ruby-position property for the NullableReader base: it is optional, is read
 * against four position keywords, and defaults to before.
 */
package com.aspose.css.properties;

import com.aspose.css.handlers.readers.NullableReader;
import com.aspose.css.collections.KeywordMap;
import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.css.model.ValueType;

public class CssRubyPosition extends NullableReader
{
	/**
	 * A static table shared through newReader. The default, CssKeywords.before, is the same object
	 * as this table's before entry.
	 */
	private static KeywordMap<StyleValue> values = new KeywordMap<StyleValue>();
	static
	{
		values.put("before", CssKeywords.before);
		values.put("after", CssKeywords.after);
		values.put("inter-character", CssKeywords.interCharacter);
		values.put("inline", CssKeywords.INLINE);
	}

	@Override
	public String getName()
	{
		return "ruby-position";
	}

	@Override
	public ValueType getValueType()
	{
		return ValueType.RUBY_POSITION;
	}

	@Override
	public boolean isOptional()
	{
		return true;
	}

	@Override
	public StyleValue getDefault()
	{
		return CssKeywords.before;
	}

	@Override
	public KeywordMap<StyleValue> newReader()
	{
		return values;
	}
}
