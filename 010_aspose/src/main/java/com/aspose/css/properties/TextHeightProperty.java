/*
 * Defines text-height as a keyword reader over auto and three size-based names, defaulting to
 * auto. The static map is filled once and returned as is by newReader.
 */
package com.aspose.css.properties;

import com.aspose.accessors.JavaToken;
import com.aspose.css.handlers.readers.NullableReader;
import com.aspose.css.util.KeywordMap;
import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;

public class TextHeightProperty extends NullableReader
{
   /**
    * Filled when the class loads; every instance and every caller of newReader sees this one map.
    */
   private static KeywordMap<StyleValue> keywordValues = new KeywordMap<StyleValue>();

    static
    {
        keywordValues.put("auto", CssKeywords.autoValue);
        keywordValues.put("font-size", CssKeywords.fontSize);
        keywordValues.put("text-size", CssKeywords.textSize);
        keywordValues.put("max-size", CssKeywords.maxSize);
    }

	@Override
	public String getName()
	{
		return "text-height";
	}

	@Override
	public JavaToken getValueType()
	{
		return JavaToken.TEXT_HEIGHT;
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
		// Returns the shared map itself, not a copy.
		return keywordValues;
	}
}
