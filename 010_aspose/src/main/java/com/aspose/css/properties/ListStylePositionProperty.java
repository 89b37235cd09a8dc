/*
 * Declares list-style-position as an optional property read by NullableReader. Its keyword table
 * holds inside and outside, with outside as the default.
 */
package com.aspose.css.properties;

import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.css.handlers.readers.NullableReader;
import com.aspose.accessors.JavaToken;
import com.aspose.css.util.KeywordMap;

public class ListStylePositionProperty extends NullableReader {

    /**
     * A single static map filled at class load; newReader hands out this same object to every
     * caller.
     */
    private static KeywordMap<StyleValue> keywords = new KeywordMap<>();

    static {
        keywords.put("inside", CssKeywords.INSIDE);
        keywords.put("outside", CssKeywords.OUTSIDE);
    }

    public ListStylePositionProperty() {
    }

    @Override
    public String getName() {
        return "list-style-position";
    }

    @Override
    public JavaToken getValueType() {
        return JavaToken.LIST_STYLE_POSITION;
    }

    @Override
    public boolean isOptional() {
        return true;
    }

    @Override
    public StyleValue getDefault() {
        return CssKeywords.OUTSIDE;
    }

    @Override
    public KeywordMap<StyleValue> newReader() {
        return keywords;
    }
}
