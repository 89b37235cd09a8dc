/*
 * Reads marquee-play-count with infinite as its one keyword and CssKeywords.token1 as default;
 * unlike the other marquee readers it extends ObjectValueReader, as the margin and max-size
 * readers do.
 */
package com.aspose.css.properties;

import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.css.collections.KeywordMap;
import com.aspose.css.handlers.readers.ObjectValueReader;
import com.aspose.css.metadata.PropertyId;

public class MarqueePlayCountProperty extends ObjectValueReader {
    private static KeywordMap<StyleValue> keywords = new KeywordMap<StyleValue>();

    static {
        // infinite is the only key, so no other text is matched by this map.
        keywords.put("infinite", CssKeywords.infinite);
    }

    @Override
    public String getName() {
        return "marquee-play-count";
    }

    @Override
    public PropertyId getValueType() {
        return PropertyId.MARQUEE_PLAY_COUNT;
    }

    @Override
    public boolean isOptional() {
        return false;
    }

    @Override
    public StyleValue getDefault() {
        return CssKeywords.token1;
    }

    @Override
    public KeywordMap<StyleValue> newReader() {
        return keywords;
    }

}
