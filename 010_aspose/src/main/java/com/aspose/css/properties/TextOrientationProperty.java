/*
 * Defines text-orientation as a keyword reader over six orientation names, including three
 * sideways variants, with mixed as the default. The static map is built once and handed out by
 * newReader.
 */
package com.aspose.css.properties;

import com.aspose.accessors.JavaToken;
import com.aspose.css.handlers.readers.NullableReader;
import com.aspose.css.util.KeywordMap;
import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;

public class TextOrientationProperty extends NullableReader
{
   /**
    * Filled when the class loads; sideways, sideways-right and sideways-left are separate keys,
    * each mapped to its own value.
    */
   private static KeywordMap<StyleValue> keywordValues = new KeywordMap<StyleValue>();

    static
    {
        keywordValues.put("mixed", CssKeywords.MIXED);
        keywordValues.put("upright", CssKeywords.UPRIGHT);
        keywordValues.put("sideways-right", CssKeywords.SIDEWAYS_RIGHT);
        keywordValues.put("sideways-left", CssKeywords.SIDEWAYS_LEFT);
        keywordValues.put("sideways", CssKeywords.SIDEWAYS);
        keywordValues.put("use-glyph-orientation", CssKeywords.USE_GLYPH_ORIENTATION);
    }

	@Override
	public String getName()
	{
		return "text-orientation";
	}

	@Override
	public JavaToken getValueType()
	{
		return JavaToken.TEXT_ORIENTATION;
	}

	@Override
	public boolean isOptional()
	{
		return true;
	}

	@Override
	public StyleValue getDefault()
	{
		return CssKeywords.MIXED;
	}

	@Override
	public KeywordMap<StyleValue> newReader()
	{
		// Returns the shared static map itself on every call.
		return keywordValues;
	}
}
