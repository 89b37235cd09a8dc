/*
 * Reads object-fit from five keywords, fill, contain, cover, none and scale-down, and reports fill
 * as the default, the same object the fill key maps to. The static map is filled once at class
 * initialization and handed out by newReader on every call.
 */
package com.aspose.css.properties;

import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.css.collections.KeywordMap;
import com.aspose.css.handlers.readers.NullableReader;
import com.aspose.css.metadata.PropertyId;

public class ObjectFitProperty2 extends NullableReader {
    private static KeywordMap<StyleValue> keywords = new KeywordMap<StyleValue>();

    static {
        keywords.put("fill", CssKeywords.fillValue);
        keywords.put("contain", CssKeywords.containValue);
        keywords.put("cover", CssKeywords.coverValue);
        // none reuses the noneValue that max-height and max-width also use.
        keywords.put("none", CssKeywords.noneValue);
        keywords.put("scale-down", CssKeywords.scaleDown);
    }

    @Override
    public String getName() {
        return "object-fit";
    }

    @Override
    public PropertyId getValueType() {
        return PropertyId.OBJECT_FIT;
    }

    @Override
    public boolean isOptional() {
        return false;
    }

    @Override
    public StyleValue getDefault() {
        return CssKeywords.fillValue;
    }

    @Override
    public KeywordMap<StyleValue> newReader() {
        return keywords;
    }
}
