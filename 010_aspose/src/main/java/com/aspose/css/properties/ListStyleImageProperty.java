/*
 * Declares list-style-image as optional and read through ReferenceReader, with none as its only
 * keyword and its default.
 */
package com.aspose.css.properties;

import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.css.handlers.readers.ReferenceReader;
import com.aspose.accessors.JavaToken;
import com.aspose.css.util.KeywordMap;

public class ListStyleImageProperty extends ReferenceReader {

    private static KeywordMap<StyleValue> keywords = new KeywordMap<>();

    static {
        keywords.put("none", CssKeywords.noneValue);
    }

    public ListStyleImageProperty() {
    }

    @Override
    public String getName() {
        return "list-style-image";
    }

    @Override
    public JavaToken getValueType() {
        return JavaToken.LIST_STYLE_IMAGE;
    }

    @Override
    public boolean isOptional() {
        return true;
    }

    @Override
    public StyleValue getDefault() {
        return CssKeywords.noneValue;
    }

    /**
     * Returns the one static map, so every caller, including any that look names up in it while
     * splitting a shorthand, sees the same entries.
     */
    @Override
    public KeywordMap<StyleValue> newReader() {
        return keywords;
    }
}
