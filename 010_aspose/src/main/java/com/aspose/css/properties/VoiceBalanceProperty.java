/*
 * Declares voice-balance as an optional property for ObjectValueReader. Five direction keywords
 * map to shared constants, and center is the default.
 */
package com.aspose.css.properties;

import com.aspose.css.StyleValue;
import com.aspose.css.StyleValues;
import com.aspose.css.collections.KeywordMap;
import com.aspose.accessors.JavaToken;
import com.aspose.css.handlers.readers.ObjectValueReader;

public class VoiceBalanceProperty extends ObjectValueReader {
    private static KeywordMap<StyleValue> keywords;

    static {
        keywords = new KeywordMap<StyleValue>();
        keywords.put("left", StyleValues.leftValue);
        keywords.put("center", StyleValues.centerValue);
        keywords.put("right", StyleValues.rightValue);
        // leftwards and rightwards are separate entries from left and right and map to their own
        // constants.
        keywords.put("leftwards", StyleValues.leftwardsValue);
        keywords.put("rightwards", StyleValues.rightwardsValue);
    }

    @Override
    public String getName() {
        return "voice-balance";
    }

    @Override
    public JavaToken getValueType() {
        return JavaToken.VOICE_BALANCE;
    }

    @Override
    public boolean isOptional() {
        return true;
    }

    @Override
    public StyleValue getDefault() {
        // center is also a keyword entry, so the default and the map's entry for "center" are the
        // same constant.
        return StyleValues.centerValue;
    }

    @Override
    public KeywordMap<StyleValue> newReader() {
        return keywords;
    }
}
