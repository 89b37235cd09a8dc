/*
 * Declares drop-initial-before-align as a non-optional NullableReader property, with thirteen
 * keywords kept in a static map and caps-height as the default value.
 */
package com.aspose.css.properties;

import com.aspose.accessors.JavaToken;
import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.css.collections.KeywordMap;
import com.aspose.css.handlers.readers.NullableReader;

public class DropInitialBeforeAlign extends NullableReader {
    /**
     * Filled once in the static block and handed out by newReader as the same shared object, so
     * every instance reads the same table.
     */
    private static KeywordMap<StyleValue> valueMap = new KeywordMap<>();

    @Override
    public String getName() {
        return "drop-initial-before-align";
    }

    @Override
    public JavaToken getValueType() {
        return JavaToken.DROP_INITIAL_BEFORE_ALIGN;
    }

    @Override
    public boolean isOptional() {
        return false;
    }

    @Override
    public StyleValue getDefault() {
        // caps-height is the last entry added to valueMap, so the default is also a value the
        // reader accepts when it is written out in a declaration.
        return CssKeywords.capsHeightValue;
    }

    @Override
    public KeywordMap<StyleValue> newReader() {
        return valueMap;
    }

    static {
        valueMap.put("baseline", CssKeywords.baselineValue);
        valueMap.put("use-script", CssKeywords.useScriptValue);
        valueMap.put("before-edge", CssKeywords.beforeEdgeValue);
        valueMap.put("text-before-edge", CssKeywords.textBeforeEdgeValue);
        valueMap.put("after-edge", CssKeywords.afterEdgeValue);
        valueMap.put("text-after-edge", CssKeywords.textAfterEdgeValue);
        valueMap.put("central", CssKeywords.centralValue);
        valueMap.put("middle", CssKeywords.middleValue);
        valueMap.put("ideographic", CssKeywords.ideographicValue);
        valueMap.put("alphabetic", CssKeywords.alphabeticValue);
        valueMap.put("hanging", CssKeywords.hangingValue);
        valueMap.put("mathematical", CssKeywords.mathematicalValue);
        valueMap.put("caps-height", CssKeywords.capsHeightValue);
    }
}
