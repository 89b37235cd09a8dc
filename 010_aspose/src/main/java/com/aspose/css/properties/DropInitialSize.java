/*
 * Declares drop-initial-size, read through ObjectValueReader, with auto as both its only mapped
 * keyword and its default.
 */
package com.aspose.css.properties;

import com.aspose.accessors.JavaToken;
import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.css.collections.KeywordMap;
import com.aspose.css.handlers.readers.ObjectValueReader;

public class DropInitialSize extends ObjectValueReader {
    /**
     * Holds a single entry, auto, added by the static block; newReader returns this shared map to
     * every instance.
     */
    private static KeywordMap<StyleValue> valueMap = new KeywordMap<>();

    @Override
    public String getName() {
        return "drop-initial-size";
    }

    @Override
    public JavaToken getValueType() {
        return JavaToken.DROP_INITIAL_SIZE;
    }

    @Override
    public boolean isOptional() {
        return false;
    }

    @Override
    public StyleValue getDefault() {
        return CssKeywords.autoValue;
    }

    @Override
    public KeywordMap<StyleValue> newReader() {
        return valueMap;
    }

    static {
        valueMap.put("auto", CssKeywords.autoValue);
    }
}
