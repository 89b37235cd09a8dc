/*
 * Reads 'border-left-width' through ObjectValueReader, with the keywords thin, medium and thick
 * and a default of medium. When resolving, it first resolves the property at the STYLE index. If
 * that style is none or hidden, the width resolves to CssKeywords.token0 whatever was declared;
 * otherwise the base class resolves the declared value.
 */
package com.aspose.css.properties;

import com.aspose.accessors.JavaToken;
import com.aspose.css.Context2;
import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.css.util.KeywordMap;
import com.aspose.css.handlers.StyleResolver;
import com.aspose.css.handlers.readers.ObjectValueReader;
import com.aspose.css.handlers.values.PageRuleBlock;

/**
 Defines the left border width
 The 'border-left-width' property defines the thickness of borders.
 */
public class BorderLeftWidthProperty extends ObjectValueReader {

    private static KeywordMap<StyleValue> values = new KeywordMap<StyleValue>();

    static {
        values.put("thin", CssKeywords.thinValue);
        values.put("medium", CssKeywords.mediumValue);
        values.put("thick", CssKeywords.thickValue);
    }

    @Override
    public String getName() {
        return "border-left-width";
    }

    @Override
    public JavaToken getValueType() {
        return JavaToken.WIDTH;
    }

    @Override
    public boolean isOptional() {
        return false;
    }

    @Override
    public StyleValue getDefault() {
        return CssKeywords.mediumValue;
    }

    @Override
    public KeywordMap<StyleValue> newReader() {
        return values;
    }

    @Override
    public StyleValue resolveValue(Context2 context, StyleResolver resolver, String baseUri, PageRuleBlock parent, StyleValue value, int propertyIndex) {
        // a "none" or "hidden" left border style overrides the declared width
        StyleValue style = resolver.resolveValue(context, baseUri, resolver.indexOfKey(JavaToken.STYLE));
        return (CssKeywords.noneValue != style) && (CssKeywords.HIDDEN != style)
                ? super.resolveValue(context, resolver, baseUri, parent, value, propertyIndex)
                : CssKeywords.token0;
    }
}
