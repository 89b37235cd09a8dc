/*
 * Describes an object-fit property registered under the name fit, with keywords fill, hidden, meet
 * and slice, defaulting to fill.
 */
package com.aspose.css.properties;

import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.accessors.JavaToken;
import com.aspose.css.collections.KeywordMap;
import com.aspose.css.handlers.readers.NullableReader;

public class ObjectFitProperty extends NullableReader
{
	private static KeywordMap<StyleValue> keywords = new KeywordMap<StyleValue>();
	static
	{
		keywords.add("fill", CssKeywords.fillValue);
		keywords.add("hidden", CssKeywords.HIDDEN);
		keywords.add("meet", CssKeywords.meet);
		keywords.add("slice", CssKeywords.slice);
	}

	@Override
	public String getName()
	{
		return "fit";
	}

	@Override
	public JavaToken getValueType()
	{
		return JavaToken.OBJECT_FIT;
	}

	/**
	 * Unlike the other property readers here, this one reports itself as not optional.
	 */
	@Override
	public boolean isOptional()
	{
		return false;
	}
	@Override
	public StyleValue getDefault()
	{
		return CssKeywords.fillValue;
		
	}

	@Override
	public KeywordMap<StyleValue> newReader()
	{
		return keywords;
	}
}
