/*
 * Describes the optional font-style property, with keywords normal, italic and oblique and a
 * default of normal. Its table is static and shared, and the font shorthand matches words against
 * the table of the reader registered under FONT_STYLE.
 */
package com.aspose.css.properties;

import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.accessors.JavaToken;
import com.aspose.css.collections.KeywordMap;
import com.aspose.css.handlers.readers.NullableReader;

public class FontStyleProperty extends NullableReader
{
	private static KeywordMap<StyleValue> keywords = new KeywordMap<StyleValue>();
	
	static
	{
		keywords.add("normal", CssKeywords.normalValue);
		keywords.add("italic", CssKeywords.ITALIC);
		keywords.add("oblique", CssKeywords.OBLIQUE);
	}
	
	@Override
	public String getName()
	{
		return "font-style";
	}
	
	@Override
	public JavaToken getValueType()
	{
		return JavaToken.FONT_STYLE;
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
		return keywords;
	}
}
