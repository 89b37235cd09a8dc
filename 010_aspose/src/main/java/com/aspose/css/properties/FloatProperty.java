/*
 * Describes the optional float property: its name, value type, a default of none, and a shared
 * static table of three keywords (none, left and right) that newReader hands out as is.
 */
package com.aspose.css.properties;

import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.accessors.JavaToken;
import com.aspose.css.collections.KeywordMap;
import com.aspose.css.handlers.readers.ReferenceReader;

public class FloatProperty extends ReferenceReader
{
	/**
	 * One table serves every instance, so a change to it would affect every caller of newReader.
	 */
	private static KeywordMap<StyleValue> keywords = new KeywordMap<StyleValue>();
	
	static
	{
		keywords.add("none", CssKeywords.noneValue);
		keywords.add("left", CssKeywords.leftValue);
		keywords.add("right", CssKeywords.rightValue);
	}
	
	@Override
	public String getName()
	{
		return "float";
	}
	
	@Override
	public JavaToken getValueType()
	{
		return JavaToken.FLOAT;
	}
	
	@Override
	public boolean isOptional()
	{
		return true;
	}
	
	@Override
	public StyleValue getDefault()
	{
		return CssKeywords.noneValue;
	}
	
	@Override
	public KeywordMap<StyleValue> newReader()
	{
		return keywords;
	}
}
