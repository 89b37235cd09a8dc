/*
 * Defines text-decoration-style as a keyword reader over five line styles, defaulting to solid.
 * Its value type is the key TextDecorationProperty uses to fetch the reader whose map sorts style
 * tokens.
 */
package com.aspose.css.properties;

import com.aspose.accessors.JavaToken;
import com.aspose.css.handlers.readers.NullableReader;
import com.aspose.css.util.KeywordMap;
import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;

public class TextDecorationStyleProperty extends NullableReader
{
    /**
     * Holds the names a shorthand token is checked against, after the color map and before the
     * line map.
     */
    private static KeywordMap<StyleValue> keywordValues = new KeywordMap<StyleValue>();

    static
    {
        keywordValues.put("solid", CssKeywords.SOLID);
        keywordValues.put("double", CssKeywords.DOUBLE);
        keywordValues.put("dotted", CssKeywords.DOTTED);
        keywordValues.put("dashed", CssKeywords.DASHED);
        keywordValues.put("wavy", CssKeywords.WAVY);
    }

	@Override
	public String getName()
	{
		return "text-decoration-style";
	}

	@Override
	public JavaToken getValueType()
	{
		return JavaToken.TEXT_DECORATION_STYLE;
	}

	@Override
	public boolean isOptional()
	{
		return false;
	}

	@Override
	public StyleValue getDefault()
	{
		return CssKeywords.SOLID;
	}

	@Override
	public KeywordMap<StyleValue> newReader()
	{
		// Returns the shared static map itself on every call.
		return keywordValues;
	}
}
