/*
 * Describes width as a required property for ObjectValueReader. Its keyword map holds only auto,
 * which is also the default.
 */
package com.aspose.css.properties;

import com.aspose.css.StyleValue;
import com.aspose.css.StyleValues;
import com.aspose.css.collections.KeywordMap;
import com.aspose.accessors.JavaToken;
import com.aspose.css.handlers.readers.ObjectValueReader;

public class WidthProperty extends ObjectValueReader {
    /**
     * Shared static table returned as-is by newReader; it is built once when the class is loaded.
     */
    private static KeywordMap<StyleValue> keywords;

    static {
        keywords = new KeywordMap<StyleValue>();
        keywords.put("auto", StyleValues.autoValue);
    }

    @Override
    public String getName() {
        return "width";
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
        return StyleValues.autoValue;
    }

    @Override
    public KeywordMap<StyleValue> newReader() {
        return keywords;
    }
}
