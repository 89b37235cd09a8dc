/*
 * Reads outline-width through the keywords thin, medium and thick or any value the inherited
 * reader accepts. At resolution it forces the width to token0 whenever the resolved outline-style
 * is none or hidden.
 */
package com.aspose.css.properties;

import com.aspose.css.Context2;
import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.accessors.JavaToken;
import com.aspose.css.collections.KeywordMap;
import com.aspose.css.handlers.StyleResolver;
import com.aspose.css.handlers.readers.ObjectValueReader;
import com.aspose.css.handlers.values.PageRuleBlock;

public class OutlineWidthProperty extends ObjectValueReader
{
    private static KeywordMap<StyleValue> keywords = new KeywordMap<StyleValue>();

    @Override
    public String getName()
    {
        return "outline-width";
    }

    @Override
    public JavaToken getValueType()
    {
        return JavaToken.OUTLINE_WIDTH;
    }

    @Override
    public boolean isOptional()
    {
        return false;
    }

    @Override
    public StyleValue getDefault()
    {
        return CssKeywords.mediumValue;
    }

    @Override
    public KeywordMap<StyleValue> newReader()
    {
        return keywords;
    }

    @Override
    public StyleValue resolveValue(Context2 context, StyleResolver resolver, String writeTo, PageRuleBlock rule, StyleValue value, int side)
    {
        // The style is resolved through the resolver for the same context and writeTo target, so
        // the style's own resolution, not the width value passed in, decides this check.
        StyleValue style = resolver.resolveValue(context, writeTo, resolver.indexOfKey(JavaToken.OUTLINE_STYLE));

        // Identity checks against the shared keyword constants: for example, style hidden with
        // width thick resolves to token0, while solid with thick goes to the inherited resolution.
        if (CssKeywords.noneValue == style || CssKeywords.HIDDEN == style)
        {
            return CssKeywords.token0;
        }

        return super.resolveValue(context, resolver, writeTo, rule, value, side);
    }

    static
    {
        keywords.put("thin", CssKeywords.thinValue);
        keywords.put("medium", CssKeywords.mediumValue);
        keywords.put("thick", CssKeywords.thickValue);
    }

}
