/*
 * Maps the cue-before property through a static keyword table holding only "none", with none as
 * the default and the property marked not optional.
 */
package com.aspose.css.properties;

import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.css.handlers.readers.ReferenceReader;
import com.aspose.css.system.KeywordMap;
import com.aspose.accessors.JavaToken;

public class CueBeforeProperty extends ReferenceReader {
    /**
     * Shared static table that the block below fills once at class initialization; newReader
     * returns this same object to every caller.
     */
    private static KeywordMap<StyleValue> keywords = new KeywordMap<>();
    static
    {
        keywords.put("none", CssKeywords.noneValue);
    }

    @Override
    public String getName() {
        return "cue-before";
    }

    @Override
    public JavaToken getValueType() {
        return JavaToken.CUE_BEFORE;
    }

    @Override
    public boolean isOptional() {
        return false;
    }

    @Override
    public StyleValue getDefault() {
        return CssKeywords.noneValue;
    }

    @Override
    public KeywordMap<StyleValue> newReader() {
        return keywords;
    }
}
