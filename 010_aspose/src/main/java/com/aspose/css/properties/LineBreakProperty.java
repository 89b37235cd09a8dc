/*
 * Declares line-break as optional, with a four-keyword table (auto, loose, normal, strict) read
 * through NullableReader. The default is auto, which is one of the table's keywords.
 */
package com.aspose.css.properties;

import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.css.handlers.readers.NullableReader;
import com.aspose.accessors.JavaToken;
import com.aspose.css.util.KeywordMap;

public class LineBreakProperty extends NullableReader {

    /**
     * Populated once at class load; newReader returns this same map to every caller, so a change
     * to it would reach all instances.
     */
    private static KeywordMap<StyleValue> keywords = new KeywordMap<>();

    static {
        keywords.put("auto", CssKeywords.autoValue);
        keywords.put("loose", CssKeywords.LOOSE);
        keywords.put("normal", CssKeywords.normalValue);
        keywords.put("strict", CssKeywords.STRICT);
    }

    public LineBreakProperty() {
    }

    @Override
    public String getName() {
        return "line-break";
    }

    @Override
    public JavaToken getValueType() {
        return JavaToken.LINE_BREAK;
    }

    @Override
    public boolean isOptional() {
        return true;
    }

    @Override
    public StyleValue getDefault() {
        return CssKeywords.autoValue;
    }

    @Override
    public KeywordMap<StyleValue> newReader() {
        return keywords;
    }
}
