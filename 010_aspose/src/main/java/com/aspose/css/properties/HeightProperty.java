/*
 * Supplies the height property's name, value token, non-optional flag and default to
 * ObjectValueReader, with a one-entry keyword table that recognises only auto, which is also the
 * default.
 */
package com.aspose.css.properties;

import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.css.handlers.readers.ObjectValueReader;
import com.aspose.accessors.JavaToken;
import com.aspose.css.util.KeywordMap;

public class HeightProperty extends ObjectValueReader {

    private static KeywordMap<StyleValue> keywords = new KeywordMap<>();

    static {
        keywords.put("auto", CssKeywords.autoValue);
    }

    public HeightProperty() {
    }

    @Override
    public String getName() {
        return "height";
    }

    @Override
    public JavaToken getValueType() {
        return JavaToken.HEIGHT;
    }

    @Override
    public boolean isOptional() {
        return false;
    }

    @Override
    public StyleValue getDefault() {
        return CssKeywords.autoValue;
    }

    /**
     * Returns the static table itself, so every instance and caller shares the same map and any
     * change to it reaches all of them.
     */
    @Override
    public KeywordMap<StyleValue> newReader() {
        return keywords;
    }
}
