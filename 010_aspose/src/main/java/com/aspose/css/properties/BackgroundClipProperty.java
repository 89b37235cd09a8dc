package com.aspose.css.properties;

import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.css.collections.KeywordMap;
import com.aspose.css.handlers.readers.NullableReader;
import com.aspose.css.metadata.PropertyId;

/**
 * Reader for background-clip with the three box keywords. It reports isOptional as false, as
 * background-clip is not inherited. It defaults to the border-box entry.
 */
public class BackgroundClipProperty extends NullableReader {
    private static KeywordMap<StyleValue> keywords = new KeywordMap<StyleValue>();

    static {
        keywords.put("border-box", CssKeywords.borderBox);
        keywords.put("padding-box", CssKeywords.paddingBox);
        keywords.put("content-box", CssKeywords.contentBox);
    }

    @Override
    public String getName() {
        return "background-clip";
    }

    @Override
    public PropertyId getValueType() {
        return PropertyId.BACKGROUND_CLIP;
    }

    @Override
    public boolean isOptional() {
        return false;
    }

    @Override
    public StyleValue getDefault() {
        return CssKeywords.borderBox;
    }

    /**
     * Shared static map, not a copy.
     */
    @Override
    public KeywordMap<StyleValue> newReader() {
        return keywords;
    }
}
