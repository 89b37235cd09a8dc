/*
 * Defines text-justify as a keyword reader over auto, none, inter-word and distribute, defaulting
 * to auto. newReader exposes the static map of these names for lookup.
 */
package com.aspose.css.properties;

import com.aspose.accessors.JavaToken;
import com.aspose.css.handlers.readers.NullableReader;
import com.aspose.css.util.KeywordMap;
import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;

public class TextJustifyProperty extends NullableReader
{
   /**
    * Filled once in the static block; each key maps to a shared CssKeywords value.
    */
   private static KeywordMap<StyleValue> keywordValues = new KeywordMap<StyleValue>();

    static
    {
        keywordValues.put("auto", CssKeywords.autoValue);
        keywordValues.put("none", CssKeywords.noneValue);
        keywordValues.put("inter-word", CssKeywords.INTER_WORD);
        keywordValues.put("distribute", CssKeywords.DISTRIBUTE);
    }

	@Override
	public String getName()
	{
		return "text-justify";
	}

	@Override
	public JavaToken getValueType()
	{
		return JavaToken.TEXT_JUSTIFY;
	}

	@Override
	public boolean isOptional()
	{
		return true;
	}

	@Override
	public StyleValue getDefault()
	{
		return CssKeywords.autoValue;
	}

	@Override
	public KeywordMap<StyleValue> newReader()
	{
		// Returns the same static map on every call, so a change made through it affects every
		// caller.
		return keywordValues;
	}
}
