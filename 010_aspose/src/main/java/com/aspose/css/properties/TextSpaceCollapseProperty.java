/*
 * Defines text-space-collapse as a keyword reader over collapse, preserve and preserve-breaks,
 * defaulting to collapse. The static map of these names is exposed through newReader.
 */
package com.aspose.css.properties;

import com.aspose.accessors.JavaToken;
import com.aspose.css.handlers.readers.NullableReader;
import com.aspose.css.util.KeywordMap;
import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;

public class TextSpaceCollapseProperty extends NullableReader
{
   /**
    * Filled once in the static block and shared by every instance.
    */
   private static KeywordMap<StyleValue> keywordValues = new KeywordMap<StyleValue>();

    static
    {
        keywordValues.put("collapse", CssKeywords.COLLAPSE);
        keywordValues.put("preserve", CssKeywords.PRESERVE);
        keywordValues.put("preserve-breaks", CssKeywords.PRESERVE_BREAKS);
    }

	@Override
	public String getName()
	{
		return "text-space-collapse";
	}

	@Override
	public JavaToken getValueType()
	{
		return JavaToken.TEXT_SPACE_COLLAPSE;
	}

	@Override
	public boolean isOptional()
	{
		return true;
	}

	@Override
	public StyleValue getDefault()
	{
		return CssKeywords.COLLAPSE;
	}

	@Override
	public KeywordMap<StyleValue> newReader()
	{
		// Returns the same map on every call, so every caller shares it.
		return keywordValues;
	}
}
