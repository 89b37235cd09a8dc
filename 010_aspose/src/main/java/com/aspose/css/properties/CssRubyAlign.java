/*
 * Describes the ruby-align property for the NullableReader base. It is marked optional, defaults
 * to auto, and is read against a table of seven alignment keywords that newReader returns.
 */
package com.aspose.css.properties;

import com.aspose.css.handlers.readers.NullableReader;
import com.aspose.css.collections.KeywordMap;
import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.css.model.ValueType;

public class CssRubyAlign extends NullableReader
{
	/**
	 * Static and shared: every newReader call returns this same map, so entries added to it apply
	 * to every reader of ruby-align.
	 */
	private static KeywordMap<StyleValue> values = new KeywordMap<StyleValue>();
	static
	{
		values.put("auto", CssKeywords.autoValue);
		values.put("left", CssKeywords.leftValue);
		values.put("center", CssKeywords.centerValue);
		values.put("right", CssKeywords.rightValue);
		values.put("distribute-letter", CssKeywords.distributeLetter);
		values.put("distribute-space", CssKeywords.distributeSpace);
		values.put("line-edge", CssKeywords.lineEdge);
	}

	@Override
	public String getName()
	{
		return "ruby-align";
	}

	@Override
	public ValueType getValueType()
	{
		return ValueType.RUBY_ALIGN;
	}

	@Override
	public boolean isOptional()
	{
		return true;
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
