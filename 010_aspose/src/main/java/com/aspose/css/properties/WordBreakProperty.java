/*
 * Declares word-break as an optional property read by NullableReader. normal, keep-all and
 * break-all map to shared constants, with normal as the default.
 */
package com.aspose.css.properties;

import com.aspose.css.StyleValue;
import com.aspose.css.StyleValues;
import com.aspose.css.collections.KeywordMap;
import com.aspose.accessors.JavaToken;
import com.aspose.css.handlers.readers.NullableReader;

public class WordBreakProperty extends NullableReader {
    /**
     * Created once at class load; newReader hands back this instance on every call, not a fresh
     * map.
     */
    private static KeywordMap<StyleValue> keywords;

    static {
        keywords = new KeywordMap<StyleValue>();
        keywords.put("normal", StyleValues.normalValue);
        keywords.put("keep-all", StyleValues.KEEP_ALL);
        keywords.put("break-all", StyleValues.BREAK_ALL);
    }

    @Override
    public String getName() {
        return "word-break";
    }

    @Override
    public JavaToken getValueType() {
        return JavaToken.WORD_BREAK;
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
