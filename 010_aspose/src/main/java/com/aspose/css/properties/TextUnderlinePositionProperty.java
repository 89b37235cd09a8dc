/*
 * Declares text-underline-position as an optional property read through NullableReader. Five
 * keywords map to shared StyleValues constants, and auto serves both as a keyword and as the
 * default.
 */
package com.aspose.css.properties;

import com.aspose.css.StyleValue;
import com.aspose.css.StyleValues;
import com.aspose.css.collections.KeywordMap;
import com.aspose.accessors.JavaToken;
import com.aspose.css.handlers.readers.NullableReader;

public class TextUnderlinePositionProperty extends NullableReader {
    /**
     * Filled once by the static initializer. newReader hands out this same map on every call, so
     * any change to it would be seen by all instances.
     */
    private static KeywordMap<StyleValue> keywords;

    static {
        keywords = new KeywordMap<StyleValue>();
        keywords.put("auto", StyleValues.autoValue);
        keywords.put("alphabetic", StyleValues.alphabeticValue);
        keywords.put("below", StyleValues.belowValue);
        keywords.put("left", StyleValues.leftValue);
        keywords.put("right", StyleValues.rightValue);
    }

    @Override
    public String getName() {
        return "text-underline-position";
    }

    @Override
    public JavaToken getValueType() {
        return JavaToken.TEXT_UNDERLINE_POSITION;
    }

    @Override
    public boolean isOptional() {
        return true;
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
