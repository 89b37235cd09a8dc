/*
 * Reads margin-left with the same keyword map and default as the other side margins: auto is the
 * one keyword, and the zero token is the default reported.
 */
package com.aspose.css.properties;

import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.css.collections.KeywordMap;
import com.aspose.css.handlers.readers.ObjectValueReader;
import com.aspose.css.metadata.PropertyId;

public class MarginLeftProperty extends ObjectValueReader {
    /**
     * Static, so one map serves every instance, and newReader returns it directly.
     */
    private static KeywordMap<StyleValue> keywords = new KeywordMap<StyleValue>();

    static {
        keywords.put("auto", CssKeywords.autoValue);
    }

    @Override
    public String getName() {
        return "margin-left";
    }

    @Override
    public PropertyId getValueType() {
        return PropertyId.MARGIN_LEFT;
    }

    @Override
    public boolean isOptional() {
        return false;
    }

    @Override
    public StyleValue getDefault() {
        return CssKeywords.token0;
    }

    @Override
    public KeywordMap<StyleValue> newReader() {
        return keywords;
    }
}
