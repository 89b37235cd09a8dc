/*
 * Reads marquee-direction from a two-entry keyword map, forward and reverse, and reports forward
 * as its default, the same object the forward key maps to, so the default and an explicit forward
 * are one value.
 */
package com.aspose.css.properties;

import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.css.collections.KeywordMap;
import com.aspose.css.handlers.readers.NullableReader;
import com.aspose.css.metadata.PropertyId;

public class MarqueeDirectionProperty extends NullableReader {
    private static KeywordMap<StyleValue> keywords = new KeywordMap<StyleValue>();

    static {
        keywords.put("forward", CssKeywords.forward);
        keywords.put("reverse", CssKeywords.reverse);
    }

    @Override
    public String getName() {
        return "marquee-direction";
    }

    @Override
    public PropertyId getValueType() {
        return PropertyId.MARQUEE_DIRECTION;
    }

    @Override
    public boolean isOptional() {
        return false;
    }

    @Override
    public StyleValue getDefault() {
        return CssKeywords.forward;
    }

    /**
     * Returns the shared static map, not a fresh one per call.
     */
    @Override
    public KeywordMap<StyleValue> newReader() {
        return keywords;
    }
}
