/*
 * Declares inline-box-align as a required property whose keyword table holds initial and last,
 * with last as the default. Reading and resolving are left to ObjectValueReader, which receives
 * the table through newReader.
 */
package com.aspose.css.properties;

import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.css.handlers.readers.ObjectValueReader;
import com.aspose.accessors.JavaToken;
import com.aspose.css.util.KeywordMap;

public class InlineBoxAlignProperty extends ObjectValueReader {

    private static KeywordMap<StyleValue> keywords = new KeywordMap<>();

    static {
        keywords.put("initial", CssKeywords.initialValue);
        keywords.put("last", CssKeywords.LAST);
    }

    public InlineBoxAlignProperty() {
    }

    @Override
    public String getName() {
        return "inline-box-align";
    }

    @Override
    public JavaToken getValueType() {
        return JavaToken.INLINE_BOX_ALIGN;
    }

    @Override
    public boolean isOptional() {
        return false;
    }

    @Override
    public StyleValue getDefault() {
        return CssKeywords.LAST;
    }

    /**
     * Every call returns the same static map.
     */
    @Override
    public KeywordMap<StyleValue> newReader() {
        return keywords;
    }
}
