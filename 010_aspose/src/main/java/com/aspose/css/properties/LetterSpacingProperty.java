/*
 * Sets up letter-spacing as an optional property read by ObjectValueReader, with normal as both
 * its single keyword and its default value.
 */
package com.aspose.css.properties;

import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.css.handlers.readers.ObjectValueReader;
import com.aspose.accessors.JavaToken;
import com.aspose.css.util.KeywordMap;

public class LetterSpacingProperty extends ObjectValueReader {

    /**
     * Filled once by the static block below and shared by all instances through newReader.
     */
    private static KeywordMap<StyleValue> keywords = new KeywordMap<>();

    static {
        keywords.put("normal", CssKeywords.normalValue);
    }

    public LetterSpacingProperty() {
    }

    @Override
    public String getName() {
        return "letter-spacing";
    }

    @Override
    public JavaToken getValueType() {
        return JavaToken.LETTER_SPACING;
    }

    @Override
    public boolean isOptional() {
        return true;
    }

    @Override
    public StyleValue getDefault() {
        return CssKeywords.normalValue;
    }

    @Override
    public KeywordMap<StyleValue> newReader() {
        return keywords;
    }
}
