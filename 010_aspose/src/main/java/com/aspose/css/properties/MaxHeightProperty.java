/*
 * Reads max-height, whose keyword map holds only none; getDefault also returns noneValue, so the
 * default and an explicit none are the same object.
 */
package com.aspose.css.properties;

import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.css.collections.KeywordMap;
import com.aspose.css.handlers.readers.ObjectValueReader;
import com.aspose.css.metadata.PropertyId;

public class MaxHeightProperty extends ObjectValueReader {
    private static KeywordMap<StyleValue> keywords = new KeywordMap<StyleValue>();

    static {
        keywords.put("none", CssKeywords.noneValue);
    }

    @Override
    public String getName() {
        return "max-height";
    }

    @Override
    public PropertyId getValueType() {
        return PropertyId.MAX_HEIGHT;
    }

    @Override
    public boolean isOptional() {
        return false;
    }

    @Override
    public StyleValue getDefault() {
        return CssKeywords.noneValue;
    }

    /**
     * Every call returns the same static map, shared by all instances of this class.
     */
    @Override
    public KeywordMap<StyleValue> newReader() {
        return keywords;
    }
}
