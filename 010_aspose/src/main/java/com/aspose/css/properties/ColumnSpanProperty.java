/*
 * Reader for column-span, accepting only the keywords none and all and defaulting to none. The
 * table is built once by the static block and newReader returns it directly.
 */
package com.aspose.css.properties;

import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.accessors.JavaToken;
import com.aspose.css.handlers.readers.NullableReader;
import com.aspose.css.util.KeywordMap;

public class ColumnSpanProperty extends NullableReader
{
	/**
	 * Static and shared, so every instance and every caller of newReader see one map.
	 */
	private static KeywordMap<StyleValue> spanKeywords = new KeywordMap<StyleValue>();

	static
	{
		spanKeywords.put("none", CssKeywords.noneValue);
		spanKeywords.put("all", CssKeywords.ALL);
	}

	@Override
	public String getName()
	{
		return "column-span";
	}

	@Override
	public JavaToken getValueType()
	{
		return JavaToken.SPAN;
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
		return spanKeywords;
	}

}
