/*
 * Declares elevation as an optional NumberObjectReader property that accepts five keywords through
 * its map, with level as the default.
 */
package com.aspose.css.properties;

import com.aspose.accessors.JavaToken;
import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.css.collections.KeywordMap;
import com.aspose.css.handlers.readers.NumberObjectReader;

public class Elevation extends NumberObjectReader {
    /**
     * Static table of below, level, above, higher and lower, filled once and returned by newReader
     * for every instance.
     */
    private static KeywordMap<StyleValue> valueMap = new KeywordMap<>();

    @Override
    public String getName() {
        return "elevation";
    }

    @Override
    public JavaToken getValueType() {
        return JavaToken.ELEVATION;
    }

    @Override
    public boolean isOptional() {
        return true;
    }

    @Override
    public StyleValue getDefault() {
        return CssKeywords.levelValue;
    }

    @Override
    public KeywordMap<StyleValue> newReader() {
        return valueMap;
    }

    static {
        valueMap.put("below", CssKeywords.belowValue);
        valueMap.put("level", CssKeywords.levelValue);
        valueMap.put("above", CssKeywords.aboveValue);
        valueMap.put("higher", CssKeywords.higherValue);
        valueMap.put("lower", CssKeywords.lowerValue);
    }
}
