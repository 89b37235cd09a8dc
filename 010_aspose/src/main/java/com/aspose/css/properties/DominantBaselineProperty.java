/*
 * Maps dominant-baseline through a NullableReader over a static table of 12 keywords. The table
 * includes auto, use-script, no-change, reset-size and the baseline names alphabetic, hanging,
 * ideographic, mathematical, central, middle and the two text edges. The default is auto, the same
 * object "auto" maps to, and the property is not optional.
 */
package com.aspose.css.properties;

import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.css.handlers.readers.NullableReader;
import com.aspose.css.system.KeywordMap;
import com.aspose.accessors.JavaToken;

public class DominantBaselineProperty extends NullableReader {
    /**
     * Shared static table that the block below fills once at class initialization and that
     * newReader returns without copying.
     */
    private static KeywordMap<StyleValue> keywords = new KeywordMap<>();

    @Override
    public String getName() {
        return "dominant-baseline";
    }

    @Override
    public JavaToken getValueType() {
        return JavaToken.DOMINANT_BASELINE;
    }

    @Override
    public boolean isOptional() {
        return false;
    }

    @Override
    public StyleValue getDefault() {
        return CssKeywords.autoValue;
    }

    @Override
    public KeywordMap<StyleValue> newReader() {
        return keywords;
    }
    static
    {
        keywords.put("auto", CssKeywords.autoValue);
        keywords.put("use-script", CssKeywords.useScriptValue);
        keywords.put("no-change", CssKeywords.noChange);
        keywords.put("reset-size", CssKeywords.resetSize);
        // The baseline names map to the same CssKeywords constants the drop-initial readers use,
        // so a given name yields one object wherever it is read.
        keywords.put("alphabetic", CssKeywords.alphabeticValue);
        keywords.put("hanging", CssKeywords.hangingValue);
        keywords.put("ideographic", CssKeywords.ideographicValue);
        keywords.put("mathematical", CssKeywords.mathematicalValue);
        keywords.put("central", CssKeywords.centralValue);
        keywords.put("middle", CssKeywords.middleValue);
        keywords.put("text-after-edge", CssKeywords.textAfterEdgeValue);
        keywords.put("text-before-edge", CssKeywords.textBeforeEdgeValue);
    }
}
