/*
 * Reader for column-width, whose only keyword is auto, also the default; other values go through
 * ObjectValueReader. ColumnsProperty writes the first token of the columns shorthand into this
 * property.
 */
package com.aspose.css.properties;

import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.accessors.JavaToken;
import com.aspose.css.handlers.readers.ObjectValueReader;
import com.aspose.css.util.KeywordMap;

public class ColumnWidthProperty extends ObjectValueReader
{
	private static KeywordMap<StyleValue> widthKeywords = new KeywordMap<StyleValue>();

	static
	{
		widthKeywords.put("auto", CssKeywords.autoValue);
	}

	@Override
	public String getName()
	{
		return "column-width";
	}

	@Override
	public JavaToken getValueType()
	{
		return JavaToken.COLUMN_WIDTH;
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
		return widthKeywords;
	}
}
