/*
 * Declares drop-initial-before-adjust as a keyword property read through ObjectValueReader, with
 * six accepted keywords and text-before-edge as its default.
 */
package com.aspose.css.properties;

import com.aspose.accessors.JavaToken;
import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.css.collections.KeywordMap;
import com.aspose.css.handlers.readers.ObjectValueReader;

public class DropInitialBeforeAdjust extends ObjectValueReader {
    /**
     * Shared by all instances and filled once by the static block below. The default,
     * text-before-edge, is one of its entries, so it can also be written explicitly in a
     * declaration.
     */
    private static KeywordMap<StyleValue> valueMap = new KeywordMap<>();

    @Override
    public String getName() {
        return "drop-initial-before-adjust";
    }

    @Override
    public JavaToken getValueType() {
        return JavaToken.DROP_INITIAL_BEFORE_ADJUST;
    }

    @Override
    public boolean isOptional() {
        return false;
    }

    @Override
    public StyleValue getDefault() {
        return CssKeywords.textBeforeEdgeValue;
    }

    @Override
    public KeywordMap<StyleValue> newReader() {
        return valueMap;
    }

    static {
        valueMap.put("before-edge", CssKeywords.beforeEdgeValue);
        valueMap.put("text-before-edge", CssKeywords.textBeforeEdgeValue);
        valueMap.put("central", CssKeywords.centralValue);
        valueMap.put("middle", CssKeywords.middleValue);
        valueMap.put("hanging", CssKeywords.hangingValue);
        valueMap.put("mathematical", CssKeywords.mathematicalValue);
    }
}
