/*
 * Describes visibility as an optional property read by NullableReader. visible, hidden and
 * collapse map to shared StyleValues constants, with visible as the default.
 */
package com.aspose.css.properties;

import com.aspose.css.StyleValue;
import com.aspose.css.StyleValues;
import com.aspose.css.collections.KeywordMap;
import com.aspose.accessors.JavaToken;
import com.aspose.css.handlers.readers.NullableReader;

public class VisibilityProperty extends NullableReader {
    /**
     * Static and created once. newReader returns this instance rather than a copy, so all readers
     * of the property share it.
     */
    private static KeywordMap<StyleValue> keywords;

    static {
        keywords = new KeywordMap<StyleValue>();
        keywords.put("visible", StyleValues.VISIBLE);
        keywords.put("hidden", StyleValues.HIDDEN);
        keywords.put("collapse", StyleValues.COLLAPSE);
    }

    @Override
    public String getName() {
        return "visibility";
    }

    @Override
    public JavaToken getValueType() {
        return JavaToken.VISIBILITY;
    }

    @Override
    public boolean isOptional() {
        return true;
    }

    @Override
    public StyleValue getDefault() {
        return StyleValues.VISIBLE;
    }

    @Override
    public KeywordMap<StyleValue> newReader() {
        return keywords;
    }
}
