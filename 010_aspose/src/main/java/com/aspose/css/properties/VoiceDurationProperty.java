/*
 * Declares voice-duration as a required property read by DateObjectReader, with auto as its only
 * keyword and also its default.
 */
package com.aspose.css.properties;

import com.aspose.css.StyleValue;
import com.aspose.css.StyleValues;
import com.aspose.css.collections.KeywordMap;
import com.aspose.accessors.JavaToken;
import com.aspose.css.handlers.readers.DateObjectReader;

public class VoiceDurationProperty extends DateObjectReader {
    private static KeywordMap<StyleValue> keywords;

    static {
        keywords = new KeywordMap<StyleValue>();
        // The map holds just auto, so this is the only text it can resolve to a constant;
        // newReader returns it unchanged.
        keywords.put("auto", StyleValues.autoValue);
    }

    @Override
    public String getName() {
        return "voice-duration";
    }

    @Override
    public JavaToken getValueType() {
        return JavaToken.VOICE_DURATION;
    }

    @Override
    public boolean isOptional() {
        return false;
    }

    @Override
    public StyleValue getDefault() {
        return StyleValues.autoValue;
    }

    @Override
    public KeywordMap<StyleValue> newReader() {
        return keywords;
    }
}
