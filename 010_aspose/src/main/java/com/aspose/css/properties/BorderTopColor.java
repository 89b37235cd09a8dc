/*
 * Reads border-top-color like any other color, defaulting to currentcolor, and at resolve time
 * replaces a missing or currentcolor value with the element's resolved text color.
 */
package com.aspose.css.properties;

import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.css.Context2;
import com.aspose.accessors.JavaToken;
import com.aspose.css.handlers.StyleResolver;
import com.aspose.css.handlers.values.PageRuleBlock;
import com.aspose.css.handlers.readers.CssColorParser;

public class BorderTopColor extends CssColorParser
{
    @Override
    public String getName()
    {
        return "border-top-color";
    }

    @Override
    public JavaToken getValueType()
    {
        return JavaToken.BORDER_TOP_COLOR;
    }

    @Override
    public boolean isOptional()
    {
        return false;
    }

    @Override
    public StyleValue getDefault()
    {
        return CssKeywords.currentColorValue;
    }

    @Override
    public StyleValue resolveValue(Context2 context, StyleResolver styles,
                                   String name, PageRuleBlock pagerule,
                                   StyleValue val, int pageNumber) {
        // default value is such that it is replaced by colour value.
        if (val != null && CssKeywords.currentColorValue != val) {
            return super.resolveValue(context, styles, name, pagerule, val, pageNumber);
        } else {
            // The test is by identity, so only null or the shared CssKeywords.currentColorValue
            // instance take this path; the text color is found by its key position and resolved
            // under the same property name. Example: a border-top-color left at its default
            // therefore follows the color property.
            int pos = styles.indexOfKey(JavaToken.TEXT_COLOR);
            return styles.resolveValue(context, name, pos);
        }
    }
}
