/*
 * Maps the twelve keyword spellings accepted for 'alignment-adjust' to shared CssKeywords values
 * and hands them to the ObjectValueReader base through newReader, with auto as the default value.
 * Reading and resolving are left to the base class.
 */
package com.aspose.css.properties;

import com.aspose.accessors.JavaToken;
import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.css.util.KeywordMap;
import com.aspose.css.handlers.readers.ObjectValueReader;

/**
 Defines the 'alignment-adjust' keyword property.
 */
public class AlignmentAdjustProperty extends ObjectValueReader {

    /**
     * Filled once by the static block when the class loads. Keys are lower-case spellings, and
     * every caller gets this same instance.
     */
    private static KeywordMap<StyleValue> values = new KeywordMap<StyleValue>();

    static {
        values.put("auto", CssKeywords.autoValue);
        values.put("baseline", CssKeywords.baselineValue);
        values.put("before-edge", CssKeywords.beforeEdgeValue);
        values.put("text-before-edge", CssKeywords.textBeforeEdgeValue);
        values.put("middle", CssKeywords.middleValue);
        values.put("central", CssKeywords.centralValue);
        values.put("after-edge", CssKeywords.afterEdgeValue);
        values.put("text-after-edge", CssKeywords.textAfterEdgeValue);
        values.put("ideographic", CssKeywords.ideographicValue);
        values.put("alphabetic", CssKeywords.alphabeticValue);
        values.put("hanging", CssKeywords.hangingValue);
        values.put("mathematical", CssKeywords.mathematicalValue);
    }

    @Override
    public String getName() {
        return "alignment-adjust";
    }

    @Override
    public JavaToken getValueType() {
        return JavaToken.KEYWORD;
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
     * Returns the shared map itself, not a copy, so callers must not add or remove entries.
     */
    @Override
    public KeywordMap<StyleValue> newReader() {
        return values;
    }
}
