/*
 * Maps the cue-after property through a static keyword table holding only "none", with none as the
 * default and the property marked not optional.
 */
package com.aspose.css.properties;

import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.css.handlers.readers.ReferenceReader;
import com.aspose.css.system.KeywordMap;
import com.aspose.accessors.JavaToken;

public class CueAfterProperty extends ReferenceReader {
    /**
     * One map is shared by every instance, and newReader hands out this same object rather than a
     * copy, so any change to it is seen by all instances.
     */
    private static KeywordMap<StyleValue> keywords = new KeywordMap<>();

    @Override
    public String getName() {
        return "cue-after";
    }

    @Override
    public JavaToken getValueType() {
        return JavaToken.CUE_AFTER;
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
    /**
     * The static initializer runs when the class is initialized, before any instance can call
     * newReader, so its position after the methods does not matter.
     */
    static
    {
        keywords.put("none", CssKeywords.noneValue);
    }
}
