/*
 * Reads marquee-style from the keywords scroll, slide and alternate, reporting scroll as the
 * default; like the other marquee keyword readers it extends NullableReader and shares one static
 * map across instances.
 */
package com.aspose.css.properties;

import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.css.collections.KeywordMap;
import com.aspose.css.handlers.readers.NullableReader;
import com.aspose.css.metadata.PropertyId;

public class MarqueeStyleProperty extends NullableReader {
    private static KeywordMap<StyleValue> keywords = new KeywordMap<StyleValue>();

    static {
        // scroll maps to scrollValue, the same object getDefault returns, so a declared scroll and
        // the default are identical.
        keywords.put("scroll", CssKeywords.scrollValue);
        keywords.put("slide", CssKeywords.slide);
        keywords.put("alternate", CssKeywords.alternate);
    }

    @Override
    public String getName() {
        return "marquee-style";
    }

    @Override
    public PropertyId getValueType() {
        return PropertyId.MARQUEE_STYLE;
    }

    @Override
    public boolean isOptional() {
        return false;
    }

    @Override
    public StyleValue getDefault() {
        return CssKeywords.scrollValue;
    }

    @Override
    public KeywordMap<StyleValue> newReader() {
        return keywords;
    }
}
