/*
 * Describes the optional font-language-override property, whose only keyword is normal, which is
 * also its default; newReader returns the one shared static table, so a change to it affects every
 * caller.
 */
package com.aspose.css.properties;

import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.accessors.JavaToken;
import com.aspose.css.collections.KeywordMap;
import com.aspose.css.handlers.readers.LookupReader;

public class FontLanguageOverrideProperty extends LookupReader
{
	private static KeywordMap<StyleValue> keywords = new KeywordMap<StyleValue>();
	
	static
	{
		keywords.add("normal", CssKeywords.normalValue);
	}
	
	@Override
	public String getName()
	{
		return "font-language-override";
	}
	
	@Override
	public JavaToken getValueType()
	{
		return JavaToken.FONT_LANGUAGE_OVERRIDE;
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
