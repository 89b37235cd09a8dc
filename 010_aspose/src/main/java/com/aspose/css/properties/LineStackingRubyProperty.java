/*
 * Defines line-stacking-ruby as a required property with two keywords, exclude-ruby and
 * include-ruby, read through NullableReader; exclude-ruby is the default.
 */
package com.aspose.css.properties;

import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.css.handlers.readers.NullableReader;
import com.aspose.accessors.JavaToken;
import com.aspose.css.util.KeywordMap;

public class LineStackingRubyProperty extends NullableReader {

    /**
     * The static block builds this map once and newReader hands it to every instance, so it is
     * shared, not copied.
     */
    private static KeywordMap<StyleValue> keywords = new KeywordMap<>();

    static {
        keywords.put("exclude-ruby", CssKeywords.excludeRuby);
        keywords.put("include-ruby", CssKeywords.includeRuby);
    }

    public LineStackingRubyProperty() {
    }

    @Override
    public String getName() {
        return "line-stacking-ruby";
    }

    @Override
    public JavaToken getValueType() {
        return JavaToken.LINE_STACKING_RUBY;
    }

    @Override
    public boolean isOptional() {
        return false;
    }

    @Override
    public StyleValue getDefault() {
        return CssKeywords.excludeRuby;
    }

    @Override
    public KeywordMap<StyleValue> newReader() {
        return keywords;
    }
}
