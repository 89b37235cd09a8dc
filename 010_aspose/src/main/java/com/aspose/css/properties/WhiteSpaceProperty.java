/*
 * Declares white-space as an optional property read by NullableReader. Its five wrapping keywords
 * map to shared StyleValues constants, with normal as the default.
 */
package com.aspose.css.properties;

import com.aspose.css.StyleValue;
import com.aspose.css.StyleValues;
import com.aspose.css.collections.KeywordMap;
import com.aspose.accessors.JavaToken;
import com.aspose.css.handlers.readers.NullableReader;

public class WhiteSpaceProperty extends NullableReader {
    /**
     * Created once in the static block. newReader returns this same object, so every instance
     * reads, and would see edits to, the one table.
     */
    private static KeywordMap<StyleValue> keywords;

    static {
        keywords = new KeywordMap<StyleValue>();
        keywords.put("normal", StyleValues.normalValue);
        keywords.put("pre", StyleValues.PRE);
        keywords.put("nowrap", StyleValues.NOWRAP);
        keywords.put("pre-wrap", StyleValues.PRE_WRAP);
        keywords.put("pre-line", StyleValues.PRE_LINE);
    }

    @Override
    public String getName() {
        return "white-space";
    }

    @Override
    public JavaToken getValueType() {
        return JavaToken.WHITE_SPACE;
    }

    @Override
    public boolean isOptional() {
        return true;
    }

    @Override
    public StyleValue getDefault() {
        return StyleValues.normalValue;
    }

    @Override
    public KeywordMap<StyleValue> newReader() {
        return keywords;
    }
}
