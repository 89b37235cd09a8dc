/*
 * Describes line-stacking-strategy as a required property with four keywords (inline-line-height,
 * block-line-height, max-height, grid-height) and inline-line-height as its default, all read
 * through NullableReader.
 */
package com.aspose.css.properties;

import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.css.handlers.readers.NullableReader;
import com.aspose.accessors.JavaToken;
import com.aspose.css.util.KeywordMap;

public class LineStackingStrategyProperty extends NullableReader {

    /**
     * Keys are the hyphenated keyword spellings. The static block fills the map once and newReader
     * returns it to every caller, so all instances see the same entries.
     */
    private static KeywordMap<StyleValue> keywords = new KeywordMap<>();

    static {
        keywords.put("inline-line-height", CssKeywords.inlineLineHeight);
        keywords.put("block-line-height", CssKeywords.blockLineHeight);
        keywords.put("max-height", CssKeywords.maxHeight);
        keywords.put("grid-height", CssKeywords.gridHeight);
    }

    public LineStackingStrategyProperty() {
    }

    @Override
    public String getName() {
        return "line-stacking-strategy";
    }

    @Override
    public JavaToken getValueType() {
        return JavaToken.LINE_STACKING_STRATEGY;
    }

    @Override
    public boolean isOptional() {
        return false;
    }

    @Override
    public StyleValue getDefault() {
        return CssKeywords.inlineLineHeight;
    }

    @Override
    public KeywordMap<StyleValue> newReader() {
        return keywords;
    }
}
