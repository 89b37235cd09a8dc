/*
 * Maps drop-initial-after-adjust through an ObjectValueReader, not the keyword-only base classes
 * used elsewhere, over a static table of seven baseline keywords. The default is
 * textAfterEdgeValue, the same object "text-after-edge" maps to, and the property is not optional.
 */
package com.aspose.css.properties;

import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.css.handlers.readers.ObjectValueReader;
import com.aspose.css.system.KeywordMap;
import com.aspose.accessors.JavaToken;

public class DropInitialAfterAdjustProperty extends ObjectValueReader {
    /**
     * Shared static map that the block below fills at class initialization and that newReader
     * returns directly.
     */
    private static KeywordMap<StyleValue> keywords = new KeywordMap<>();

    @Override
    public String getName() {
        return "drop-initial-after-adjust";
    }

    @Override
    public JavaToken getValueType() {
        return JavaToken.DROP_INITIAL_AFTER_ADJUST;
    }

    @Override
    public boolean isOptional() {
        return false;
    }

    @Override
    public StyleValue getDefault() {
        return CssKeywords.textAfterEdgeValue;
    }

    @Override
    public KeywordMap<StyleValue> newReader() {
        return keywords;
    }
    static
    {
        // Only these seven names are registered; hanging and the before-edge keywords are absent
        // here, although drop-initial-after-align accepts them.
        keywords.put("central", CssKeywords.centralValue);
        keywords.put("middle", CssKeywords.middleValue);
        keywords.put("after-edge", CssKeywords.afterEdgeValue);
        keywords.put("text-after-edge", CssKeywords.textAfterEdgeValue);
        keywords.put("ideographic", CssKeywords.ideographicValue);
        keywords.put("alphabetic", CssKeywords.alphabeticValue);
        keywords.put("mathematical", CssKeywords.mathematicalValue);
    }
}
