/*
 * Describes the top property for ObjectValueReader as a required (non-optional) property whose
 * only keyword is auto, which is also the default.
 */
package com.aspose.css.properties;

import com.aspose.css.StyleValue;
import com.aspose.css.StyleValues;
import com.aspose.css.collections.KeywordMap;
import com.aspose.accessors.JavaToken;
import com.aspose.css.handlers.readers.ObjectValueReader;

public class TopProperty extends ObjectValueReader {
    private static KeywordMap<StyleValue> keywords;

    static {
        keywords = new KeywordMap<StyleValue>();
        // auto is the sole entry, so it is the only text this map can turn into a constant.
        keywords.put("auto", StyleValues.autoValue);
    }

    @Override
    public String getName() {
        return "top";
    }

    @Override
    public JavaToken getValueType() {
        return JavaToken.TOP;
    }

    @Override
    public boolean isOptional() {
        return false;
    }

    @Override
    public StyleValue getDefault() {
        return StyleValues.autoValue;
    }

    @Override
    public KeywordMap<StyleValue> newReader() {
        return keywords;
    }
}
