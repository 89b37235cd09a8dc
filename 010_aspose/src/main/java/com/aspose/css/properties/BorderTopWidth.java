/*
 * Reads border-top-width values, with thin, medium and thick as keywords and medium as the
 * default, and at resolve time returns token0 whenever the top border style resolves to none or
 * hidden.
 */
package com.aspose.css.properties;

import com.aspose.css.Context2;
import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.accessors.JavaToken;
import com.aspose.css.handlers.StyleResolver;
import com.aspose.css.handlers.values.PageRuleBlock;
import com.aspose.css.handlers.readers.ObjectValueReader;
import com.aspose.css.util.KeywordMap;

public class BorderTopWidth extends ObjectValueReader
{
    /**
     * Filled once in the static block; newReader gives every caller, including the border
     * shorthands, this same instance.
     */
    private static KeywordMap<StyleValue> widthKeywords = new KeywordMap<StyleValue>();

    static
    {
        widthKeywords.parse("thin", CssKeywords.thinValue);
        widthKeywords.parse("medium", CssKeywords.mediumValue);
        widthKeywords.parse("thick", CssKeywords.thickValue);
    }

    @Override
    public String getName()
    {
        return "border-top-width";
    }

    @Override
    public JavaToken getValueType()
    {
        return JavaToken.BORDER_TOP_WIDTH;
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
        return widthKeywords;
    }

    @Override
    public StyleValue resolveValue(Context2 context, StyleResolver styles, String name,
                                   PageRuleBlock pagerule, StyleValue val, int pageNumber) {
        // The top style must be resolved before the width can be decided; the == checks rely on
        // style keywords mapping to the shared CssKeywords instances. Example: border-top-style
        // hidden with border-top-width 5px resolves to token0.
        int pos = styles.indexOfKey(JavaToken.BORDER_TOP_STYLE);
        StyleValue style = styles.resolveValue(context, name, pos);
        if (CssKeywords.noneValue == style || CssKeywords.HIDDEN == style) {
            return CssKeywords.token0;
        }
        // Only for other styles does the declared width go through the parent's resolution.
        return super.resolveValue(context, styles, name, pagerule, val, pageNumber);
    }

}
