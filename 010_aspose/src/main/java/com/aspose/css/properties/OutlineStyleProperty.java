/*
 * Supplies the outline-style keyword reader: ten style words sit in one static map that newReader
 * returns, and none is the default. OutlineWidthProperty checks the resolved style for none and
 * hidden, and OutlineProperty sorts identifiers by looking them up in the map returned by the
 * OUTLINE_STYLE reader.
 */
package com.aspose.css.properties;

import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.accessors.JavaToken;
import com.aspose.css.collections.KeywordMap;
import com.aspose.css.handlers.readers.NullableReader;

public class OutlineStyleProperty extends NullableReader
{
    private static KeywordMap<StyleValue> keywords = new KeywordMap<StyleValue>();

    @Override
    public String getName()
    {
        return "outline-style";
    }

    @Override
    public JavaToken getValueType()
    {
        return JavaToken.OUTLINE_STYLE;
    }

    @Override
    public boolean isOptional()
    {
        return false;
    }

    @Override
    public StyleValue getDefault()
    {
        return CssKeywords.noneValue;
    }

    @Override
    public KeywordMap<StyleValue> newReader()
    {
        return keywords;
    }

    /**
     * Both none and hidden make OutlineWidthProperty resolve the width to token0; adding another
     * keyword here does not change that rule.
     */
    static
    {
        keywords.put("none", CssKeywords.noneValue);
        keywords.put("hidden", CssKeywords.HIDDEN);
        keywords.put("dotted", CssKeywords.DOTTED);
        keywords.put("dashed", CssKeywords.DASHED);
        keywords.put("solid", CssKeywords.SOLID);
        keywords.put("double", CssKeywords.DOUBLE);
        keywords.put("groove", CssKeywords.GROOVE);
        keywords.put("ridge", CssKeywords.RIDGE);
        keywords.put("inset", CssKeywords.INSET);
        keywords.put("outset", CssKeywords.OUTSET);
    }

}
