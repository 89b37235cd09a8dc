/*
 * Declares the optional empty-cells property, read through NullableReader with the keywords show
 * and hide and with show as the default.
 */
package com.aspose.css.properties;

import com.aspose.accessors.JavaToken;
import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.css.collections.KeywordMap;
import com.aspose.css.handlers.readers.NullableReader;

public class EmptyCells extends NullableReader {
    /**
     * Filled once in the static block with its two entries; newReader returns this same shared
     * map.
     */
    private static KeywordMap<StyleValue> valueMap = new KeywordMap<>();

    @Override
    public String getName() {
        return "empty-cells";
    }

    @Override
    public JavaToken getValueType() {
        return JavaToken.EMPTY_CELLS;
    }

    @Override
    public boolean isOptional() {
        return true;
    }

    @Override
    public StyleValue getDefault() {
        return CssKeywords.SHOW;
    }

    @Override
    public KeywordMap<StyleValue> newReader() {
        return valueMap;
    }

    static {
        valueMap.put("show", CssKeywords.SHOW);
        valueMap.put("hide", CssKeywords.HIDE);
    }
}
