/*
 * Reads line-height like other ObjectValueReader properties, with normal as its one keyword and
 * its default, and marks it optional. It adds one rule when resolving: a value with default code
 * 2, in a rule that matches the traversal direction, is replaced by normal.
 */
package com.aspose.css.properties;

import com.aspose.css.Context;
import com.aspose.css.CssKeywords;
import com.aspose.css.StyleProperty;
import com.aspose.css.StyleValue;
import com.aspose.css.handlers.StyleResolver;
import com.aspose.css.handlers.readers.ObjectValueReader;
import com.aspose.css.handlers.values.PageRuleBlock;
import com.aspose.accessors.JavaToken;
import com.aspose.css.util.KeywordMap;

public class LineHeightProperty extends ObjectValueReader {

    private static KeywordMap<StyleValue> keywords = new KeywordMap<>();

    static {
        keywords.put("normal", CssKeywords.normalValue);
    }

    public LineHeightProperty() {
    }

    @Override
    public String getName() {
        return "line-height";
    }

    @Override
    public JavaToken getValueType() {
        return JavaToken.LINE_HEIGHT;
    }

    @Override
    public boolean isOptional() {
        return true;
    }

    @Override
    public StyleValue getDefault() {
        return CssKeywords.normalValue;
    }

    @Override
    public KeywordMap<StyleValue> newReader() {
        return keywords;
    }

    @Override
    public StyleValue resolveValue(Context context, StyleResolver resolver, String propertyName, PageRuleBlock rule, StyleValue defaultValue, int traverseDirection) {
        StyleValue value = super.resolveValue(context, resolver, propertyName, rule, defaultValue, traverseDirection);

        if (rule.matchesAt(traverseDirection) && ((StyleProperty)value).getDefaultCode() == 2) {
            return CssKeywords.normalValue;
        }
        return value;
    }
}
