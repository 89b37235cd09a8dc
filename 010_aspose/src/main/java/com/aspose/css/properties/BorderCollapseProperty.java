/*
 * Reads the border-collapse longhand from the keywords collapse and separate, defaulting to
 * separate. It is the only reader here besides BorderImageRepeatProperty that reports itself as
 * optional.
 */
package com.aspose.css.properties;

import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.css.collections.KeywordMap;
import com.aspose.css.handlers.readers.NullableReader;
import com.aspose.accessors.JavaToken;

public class BorderCollapseProperty extends NullableReader {
    /**
     * Shared static map, returned by newReader to callers.
     */
    private static KeywordMap<StyleValue> keywords;

    static {
        keywords = new KeywordMap<StyleValue>();
        keywords.put("collapse", CssKeywords.COLLAPSE);
        keywords.put("separate", CssKeywords.SEPARATE);
    }

    @Override
    public String getName() {
        return "border-collapse";
    }

    @Override
    public JavaToken getValueType() {
        return JavaToken.BORDER_COLLAPSE;
    }

    @Override
    public boolean isOptional() {
        return true;
    }

    @Override
    public StyleValue getDefault() {
        return CssKeywords.SEPARATE;
    }

    @Override
    public KeywordMap<StyleValue> newReader() {
        return keywords;
    }
}
