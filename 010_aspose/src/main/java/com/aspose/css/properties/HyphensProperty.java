/*
 * Registers hyphens with a three-keyword table (none, manual, auto) and marks it optional. The
 * default is manual, so the value used when nothing is read is a keyword that also appears in the
 * table.
 */
package com.aspose.css.properties;

import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.css.handlers.readers.NullableReader;
import com.aspose.accessors.JavaToken;
import com.aspose.css.util.KeywordMap;

public class HyphensProperty extends NullableReader {

    private static KeywordMap<StyleValue> keywords = new KeywordMap<StyleValue>();

    static {
        keywords.put("none", CssKeywords.noneValue);
        keywords.put("manual", CssKeywords.MANUAL);
        keywords.put("auto", CssKeywords.autoValue);
    }

    public HyphensProperty() {
    }

    @Override
    public String getName() {
        return "hyphens";
    }

    @Override
    public JavaToken getValueType() {
        return JavaToken.HYPHENS;
    }

    @Override
    public boolean isOptional() {
        return true;
    }

    @Override
    public StyleValue getDefault() {
        return CssKeywords.MANUAL;
    }

    /**
     * Hands back the shared static map rather than a copy.
     */
    @Override
    public KeywordMap<StyleValue> newReader() {
        return keywords;
    }
}
