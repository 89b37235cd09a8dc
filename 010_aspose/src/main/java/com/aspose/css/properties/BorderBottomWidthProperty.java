/*
 * Reads the border-bottom-width longhand from the keywords thin, medium and thick, with medium as
 * the default. When resolving, it first checks the resolved bottom style and can override any
 * width given. The keyword map is shared with the border-bottom shorthand, which uses it to decide
 * which identifiers count as widths.
 */
package com.aspose.css.properties;

import com.aspose.css.Context2;
import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.css.collections.KeywordMap;
import com.aspose.css.handlers.StyleResolver;
import com.aspose.css.handlers.readers.ObjectValueReader;
import com.aspose.css.handlers.values.PageRuleBlock;
import com.aspose.accessors.JavaToken;

public class BorderBottomWidthProperty extends ObjectValueReader {
    /**
     * Static and shared by all instances, and also returned to BorderBottomProperty through
     * newReader.
     */
    private static KeywordMap<StyleValue> widthKeywords;

    static {
        widthKeywords = new KeywordMap<StyleValue>();
        widthKeywords.put("thin", CssKeywords.thinValue);
        widthKeywords.put("medium", CssKeywords.mediumValue);
        widthKeywords.put("thick", CssKeywords.thickValue);
    }

    @Override
    public String getName() {
        return "border-bottom-width";
    }

    @Override
    public JavaToken getValueType() {
        return JavaToken.BOTTOM_WIDTH;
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
        return widthKeywords;
    }

    /**
     * The style is resolved through the resolver using the index of BOTTOM_STYLE, so its own
     * default and inheritance apply before the check. The test uses reference equality, so it
     * holds only when the resolved value is the shared CssKeywords instance. For example, with
     * "border-bottom: none 5px" the style resolves to noneValue and token0 is returned instead of
     * 5px.
     */
    @Override
    public StyleValue resolveValue(Context2 browserContext, StyleResolver resolver, String propertyName, PageRuleBlock rule, StyleValue value, int mode) {
        // a border with style none or hidden has zero width
        StyleValue style = resolver.resolveValue(browserContext, propertyName, resolver.indexOfKey(JavaToken.BOTTOM_STYLE));
        if (CssKeywords.noneValue == style || CssKeywords.HIDDEN == style) {
            return CssKeywords.token0;
        }

        return super.resolveValue(browserContext, resolver, propertyName, rule, value, mode);
    }
}
