package com.aspose.css.properties;

import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.css.collections.KeywordMap;
import com.aspose.css.handlers.readers.NullableReader;
import com.aspose.css.metadata.PropertyId;

/**
 * Reads marquee-speed from three keywords, slow, normal and fast, and defaults to normal; the
 * default is the same CssKeywords object stored under the normal key, so both routes yield an
 * identical value.
 */
public class MarqueeSpeedProperty extends NullableReader {
    private static KeywordMap<StyleValue> keywords = new KeywordMap<StyleValue>();

    static {
        keywords.put("slow", CssKeywords.slowValue);
        keywords.put("normal", CssKeywords.normalValue);
        keywords.put("fast", CssKeywords.fastValue);
    }

    @Override
    public String getName() {
        return "marquee-speed";
    }

    @Override
    public PropertyId getValueType() {
        return PropertyId.MARQUEE_SPEED;
    }

    @Override
    public boolean isOptional() {
        return false;
    }

    /**
     * normalValue is also the default of move-to, so those two properties share one keyword
     * object.
     */
    @Override
    public StyleValue getDefault() {
        return CssKeywords.normalValue;
    }

    @Override
    public KeywordMap<StyleValue> newReader() {
        return keywords;
    }
}
