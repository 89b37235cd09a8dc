/*
 * Supplies the overflow-x keyword reader, with visible, hidden, scroll and auto in a static map
 * returned from newReader and visible as the default. OverflowProperty writes the first shorthand
 * value under this property's name.
 */
package com.aspose.css.properties;

import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.accessors.JavaToken;
import com.aspose.css.collections.KeywordMap;
import com.aspose.css.handlers.readers.NullableReader;

public class OverflowXProperty extends NullableReader
{
    private static KeywordMap<StyleValue> keywords = new KeywordMap<StyleValue>();

    @Override
    public String getName()
    {
        return "overflow-x";
    }

    @Override
    public JavaToken getValueType()
    {
        return JavaToken.OVERFLOW_X;
    }

    @Override
    public boolean isOptional()
    {
        return false;
    }

    @Override
    public StyleValue getDefault()
    {
        return CssKeywords.VISIBLE;
    }

    @Override
    public KeywordMap<StyleValue> newReader()
    {
        return keywords;
    }

    /**
     * Kept identical to the overflow-y set, since a single overflow value is written to both axes.
     */
    static
    {
        keywords.put("visible", CssKeywords.VISIBLE);
        keywords.put("hidden", CssKeywords.HIDDEN);
        keywords.put("scroll", CssKeywords.scrollValue);
        keywords.put("auto", CssKeywords.autoValue);
    }

}
