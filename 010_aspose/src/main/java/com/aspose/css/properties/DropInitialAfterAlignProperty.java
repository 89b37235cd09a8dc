/*
 * Maps drop-initial-after-align through a NullableReader over a static table of 12 keywords:
 * baseline, use-script, the before and after edges in plain and text- forms, and central, middle,
 * ideographic, alphabetic, hanging and mathematical. The default is baselineValue, the object
 * "baseline" maps to, and the property is not optional.
 */
package com.aspose.css.properties;

import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.css.handlers.readers.NullableReader;
import com.aspose.css.system.KeywordMap;
import com.aspose.accessors.JavaToken;

public class DropInitialAfterAlignProperty extends NullableReader {
    /**
     * Shared static table that the block below fills once and that newReader returns without
     * copying.
     */
    private static KeywordMap<StyleValue> keywords = new KeywordMap<>();

    @Override
    public String getName() {
        return "drop-initial-after-align";
    }

    @Override
    public JavaToken getValueType() {
        return JavaToken.DROP_INITIAL_AFTER_ALIGN;
    }

    @Override
    public boolean isOptional() {
        return false;
    }

    @Override
    public StyleValue getDefault() {
        return CssKeywords.baselineValue;
    }

    @Override
    public KeywordMap<StyleValue> newReader() {
        return keywords;
    }
    static
    {
        // Its entries reuse the CssKeywords constants found in the other baseline tables, so for
        // example "central" gives the same centralValue object here as in
        // drop-initial-after-adjust.
        keywords.put("baseline", CssKeywords.baselineValue);
        keywords.put("use-script", CssKeywords.useScriptValue);
        keywords.put("before-edge", CssKeywords.beforeEdgeValue);
        keywords.put("text-before-edge", CssKeywords.textBeforeEdgeValue);
        keywords.put("after-edge", CssKeywords.afterEdgeValue);
        keywords.put("text-after-edge", CssKeywords.textAfterEdgeValue);
        keywords.put("central", CssKeywords.centralValue);
        keywords.put("middle", CssKeywords.middleValue);
        keywords.put("ideographic", CssKeywords.ideographicValue);
        keywords.put("alphabetic", CssKeywords.alphabeticValue);
        keywords.put("hanging", CssKeywords.hangingValue);
        keywords.put("mathematical", CssKeywords.mathematicalValue);
    }
}
