/*
 * Describes the optional font-stretch property: its name, value type, default of normal and the
 * keyword table that newReader returns. The font shorthand asks the reader registered under
 * FONT_STRETCH for its table to decide which words count as stretch.
 */
package com.aspose.css.properties;

import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.accessors.JavaToken;
import com.aspose.css.collections.KeywordMap;
import com.aspose.css.handlers.readers.NullableReader;

public class FontStretchProperty extends NullableReader
{
	/**
	 * 'normal' and eight keywords from ultra-condensed to ultra-expanded, shared and returned as
	 * is by newReader.
	 */
	private static KeywordMap<StyleValue> keywords = new KeywordMap<StyleValue>();
	
	static
	{
		keywords.add("normal", CssKeywords.normalValue);
		keywords.add("ultra-condensed", CssKeywords.ULTRA_CONDENSED);
		keywords.add("extra-condensed", CssKeywords.EXTRA_CONDENSED);
		keywords.add("condensed", CssKeywords.CONDENSED);
		keywords.add("semi-condensed", CssKeywords.SEMI_CONDENSED);
		keywords.add("semi-expanded", CssKeywords.SEMI_EXPANDED);
		keywords.add("expanded", CssKeywords.EXPANDED);
		keywords.add("extra-expanded", CssKeywords.EXTRA_EXPANDED);
		keywords.add("ultra-expanded", CssKeywords.ULTRA_EXPANDED);
	}

	@Override
	public String getName()
	{
		return "font-stretch";
	}

	@Override
	public JavaToken getValueType()
	{
		return JavaToken.FONT_STRETCH;
	}

	@Override
	public boolean isOptional()
	{
		return true;
	}
	
	@Override
	public StyleValue getDefault()
	{
		// The same normal value that the table maps the word normal to.
		return CssKeywords.normalValue;
	}

	@Override
	public KeywordMap<StyleValue> newReader()
	{
		return keywords;
	}
}
