/*
 * Defines text-transform as a keyword reader over the capitalize, uppercase, lowercase, none and
 * full-width names, with none as the default. Its static map is filled once and returned by
 * newReader for lookups.
 */
package com.aspose.css.properties;

import com.aspose.accessors.JavaToken;
import com.aspose.css.handlers.readers.NullableReader;
import com.aspose.css.util.KeywordMap;
import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;

public class TextTransformProperty extends NullableReader
{
   /**
    * Built when the class loads; none maps to the shared noneValue also used by other properties.
    */
   private static KeywordMap<StyleValue> keywordValues = new KeywordMap<StyleValue>();

    static
    {
        keywordValues.put("capitalize", CssKeywords.CAPITALIZE);
        keywordValues.put("uppercase", CssKeywords.UPPERCASE);
        keywordValues.put("lowercase", CssKeywords.LOWERCASE);
        keywordValues.put("none", CssKeywords.noneValue);
        keywordValues.put("full-width", CssKeywords.FULL_WIDTH);
    }

	@Override
	public String getName()
	{
		return "text-transform";
	}

	@Override
	public JavaToken getValueType()
	{
		return JavaToken.TEXT_TRANSFORM;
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
		// Returns the shared static map itself, so a change made through it is seen by every
		// caller.
		return keywordValues;
	}
}
