/*
 * Defines text-decoration-skip as a keyword-only reader. The static map ties each accepted name to
 * a shared CssKeywords value, getDefault gives objects, and newReader hands the map to callers
 * that look names up.
 */
package com.aspose.css.properties;

import com.aspose.accessors.JavaToken;
import com.aspose.css.handlers.readers.NullableReader;
import com.aspose.css.util.KeywordMap;
import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;

public class TextDecorationSkipProperty extends NullableReader
{
   /**
    * Filled once in the static block when the class loads, and shared by every instance.
    */
   private static KeywordMap<StyleValue> keywordValues = new KeywordMap<StyleValue>();

    static
    {
        keywordValues.put("none", CssKeywords.noneValue);
        keywordValues.put("objects", CssKeywords.OBJECTS);
        keywordValues.put("spaces", CssKeywords.SPACES);
        keywordValues.put("ink", CssKeywords.INK);
        keywordValues.put("edges", CssKeywords.EDGES);
        keywordValues.put("box-decoration", CssKeywords.BOX_DECORATION);
    }

	@Override
	public String getName()
	{
		return "text-decoration-skip";
	}

	@Override
	public JavaToken getValueType()
	{
		return JavaToken.TEXT_DECORATION_SKIP;
	}

	@Override
	public boolean isOptional()
	{
		return true;
	}

	@Override
	public StyleValue getDefault()
	{
		return CssKeywords.OBJECTS;
	}

	@Override
	public KeywordMap<StyleValue> newReader()
	{
		// Returns the same static map on every call, so a change made through it is seen by every
		// caller.
		return keywordValues;
	}
}
