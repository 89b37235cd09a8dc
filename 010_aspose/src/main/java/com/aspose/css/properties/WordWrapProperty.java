/*
 * Declares word-wrap as an optional property handled by LookupReader. normal and break-word map to
 * shared StyleValues constants, with normal as the default.
 */
package com.aspose.css.properties;

import com.aspose.css.StyleValue;
import com.aspose.css.StyleValues;
import com.aspose.css.collections.KeywordMap;
import com.aspose.accessors.JavaToken;
import com.aspose.css.handlers.readers.LookupReader;

public class WordWrapProperty extends LookupReader {
    /**
     * Built once by the static block; newReader returns this same map on each call, so all
     * instances share it.
     */
    private static KeywordMap<StyleValue> keywords;

    static {
        keywords = new KeywordMap<StyleValue>();
        keywords.put("normal", StyleValues.normalValue);
        keywords.put("break-word", StyleValues.BREAK_WORD);
    }

    @Override
    public String getName() {
        return "word-wrap";
    }

    @Override
    public JavaToken getValueType() {
        return JavaToken.WORD_WRAP;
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
