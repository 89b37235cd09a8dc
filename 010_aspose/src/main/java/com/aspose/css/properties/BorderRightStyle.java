/*
 * Reads border-right-style values by mapping the ten border-style keywords onto shared CssKeywords
 * constants, with none as the default.
 */
package com.aspose.css.properties;

import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.accessors.JavaToken;
import com.aspose.css.handlers.readers.NullableReader;
import com.aspose.css.util.KeywordMap;

public class BorderRightStyle extends NullableReader
{
    /**
     * Filled once by the static block and shared by every instance; newReader hands out this same
     * object rather than a copy, so a change made through it would affect all users.
     */
    private static KeywordMap<StyleValue> styleKeywords = new KeywordMap<StyleValue>();

    public BorderRightStyle()
    {
        super(false);
    }

    static
    {
        // Keywords map to shared constant instances, so width resolution can compare the resolved
        // style with == against CssKeywords.noneValue and CssKeywords.HIDDEN.
        styleKeywords.parse("none", CssKeywords.noneValue);
        styleKeywords.parse("hidden", CssKeywords.HIDDEN);
        styleKeywords.parse("dotted", CssKeywords.DOTTED);
        styleKeywords.parse("dashed", CssKeywords.DASHED);
        styleKeywords.parse("solid", CssKeywords.SOLID);
        styleKeywords.parse("double", CssKeywords.DOUBLE);
        styleKeywords.parse("groove", CssKeywords.GROOVE);
        styleKeywords.parse("ridge", CssKeywords.RIDGE);
        styleKeywords.parse("inset", CssKeywords.INSET);
        styleKeywords.parse("outset", CssKeywords.OUTSET);
    }

    @Override
    public String getName()
    {
        return "border-right-style";
    }

    @Override
    public JavaToken getValueType()
    {
        return JavaToken.BORDER_RIGHT_STYLE;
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
        return styleKeywords;
    }
}
