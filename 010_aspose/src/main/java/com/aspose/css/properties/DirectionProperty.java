/*
 * Maps the direction property through a NullableReader using a two-entry table for ltr and rtl. It
 * is marked optional and defaults to LTR, the same object that "ltr" maps to.
 */
package com.aspose.css.properties;

import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.css.handlers.readers.NullableReader;
import com.aspose.css.system.KeywordMap;
import com.aspose.accessors.JavaToken;

public class DirectionProperty extends NullableReader {
    private static KeywordMap<StyleValue> keywords = new KeywordMap<>();

    @Override
    public String getName() {
        return "direction";
    }

    @Override
    public JavaToken getValueType() {
        return JavaToken.DIRECTION;
    }

    @Override
    public boolean isOptional() {
        return true;
    }

    @Override
    public StyleValue getDefault() {
        return CssKeywords.LTR;
    }

    @Override
    public KeywordMap<StyleValue> newReader() {
        return keywords;
    }
    static
    {
        // Only these two keywords are registered, so any other word has no entry in the table.
        keywords.put("ltr", CssKeywords.LTR);
        keywords.put("rtl", CssKeywords.RTL);
    }
}
