/*
 * Reads 'border-left-color' through CssColorParser, with currentColor as the default. When
 * resolving, a missing or currentColor value is replaced by whatever the resolver computes for the
 * property registered under CURRENT_COLOR_KEY. Any other value goes to the base color resolver.
 */
package com.aspose.css.properties;

import com.aspose.accessors.JavaToken;
import com.aspose.css.Context2;
import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.css.handlers.StyleResolver;
import com.aspose.css.handlers.readers.CssColorParser;
import com.aspose.css.handlers.values.PageRuleBlock;

/**
 Defines the left border color.
 The 'border-left-color' property defines the color of borders.
 */
public class BorderLeftColorProperty extends CssColorParser {
    @Override
    public String getName() {
        return "border-left-color";
    }

    @Override
    public JavaToken getValueType() {
        return JavaToken.COLOR;
    }

    @Override
    public boolean isOptional() {
        return false;
    }

    @Override
    public StyleValue getDefault() {
        return CssKeywords.currentColorValue;
    }

    @Override
    public StyleValue resolveValue(Context2 context, StyleResolver resolver, String baseUri, PageRuleBlock parent, StyleValue value, int propertyIndex) {
        // The check is by reference, so it relies on currentColor being the single shared
        // CssKeywords instance. A null value takes the same path as currentColor.
        return (value != null && (CssKeywords.currentColorValue) != value)
                ? super.resolveValue(context, resolver, baseUri, parent, value, propertyIndex)
                : resolver.resolveValue(context, baseUri, resolver.indexOfKey(JavaToken.CURRENT_COLOR_KEY));
    }
}
