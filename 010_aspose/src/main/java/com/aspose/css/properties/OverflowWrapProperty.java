/*
 * Supplies the overflow-wrap reader as a keyword lookup over normal and break-word, with normal as
 * the default and the property marked optional.
 */
package com.aspose.css.properties;

import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.accessors.JavaToken;
import com.aspose.css.collections.KeywordMap;
import com.aspose.css.handlers.readers.LookupReader;

public class OverflowWrapProperty extends LookupReader
{
    /**
     * Static and shared by all instances; it is filled by the static block below, and newReader
     * returns this same object.
     */
    private static KeywordMap<StyleValue> keywords = new KeywordMap<StyleValue>();

    @Override
    public String getName()
    {
        return "overflow-wrap";
    }

    @Override
    public JavaToken getValueType()
    {
        return JavaToken.OVERFLOW_WRAP;
    }

    @Override
    public boolean isOptional()
    {
        return true;
    }

    @Override
    public StyleValue getDefault()
    {
        return CssKeywords.normalValue;
    }

    @Override
    public KeywordMap<StyleValue> newReader()
    {
        return keywords;
    }

    static
    {
        keywords.put("normal", CssKeywords.normalValue);
        keywords.put("break-word", CssKeywords.BREAK_WORD);
    }

}
