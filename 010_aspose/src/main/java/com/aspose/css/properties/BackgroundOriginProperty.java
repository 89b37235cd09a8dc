/*
 * Maps the three box keywords of the background-origin property to shared StyleValues constants.
 * It also gives the NullableReader base the property's name, token type, optional flag and
 * padding-box default.
 */
package com.aspose.css.properties;

import com.aspose.css.StyleValue;
import com.aspose.css.StyleValues;
import com.aspose.css.collections.KeywordMap;
import com.aspose.accessors.JavaToken;
import com.aspose.css.handlers.readers.NullableReader;

public class BackgroundOriginProperty extends NullableReader {
    /**
     * Built once in the static block and returned as-is by newReader, so every instance shares
     * this one table.
     */
    private static KeywordMap<StyleValue> keywords;

    static {
        keywords = new KeywordMap<StyleValue>();
        keywords.put("border-box", StyleValues.borderBox);
        keywords.put("padding-box", StyleValues.paddingBox);
        keywords.put("content-box", StyleValues.contentBox);
    }

    @Override
    public String getName() {
        return "background-origin";
    }

    @Override
    public JavaToken getValueType() {
        return JavaToken.BACKGROUND_ORIGIN;
    }

    @Override
    public boolean isOptional() {
        return true;
    }

    @Override
    public StyleValue getDefault() {
        return StyleValues.paddingBox;
    }

    @Override
    public KeywordMap<StyleValue> newReader() {
        return keywords;
    }
}
