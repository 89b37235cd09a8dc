/*
 * Declares list-style-type as an optional property read through NullableReader, with a keyword
 * table of fourteen marker styles plus none, and disc as the default.
 */
package com.aspose.css.properties;

import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.css.handlers.readers.NullableReader;
import com.aspose.accessors.JavaToken;
import com.aspose.css.util.KeywordMap;

public class ListStyleTypeProperty extends NullableReader {

    /**
     * The static block fills it once and newReader returns the same object each time. Each
     * hyphenated name is a single key; for example, decimal-leading-zero is one entry, not three.
     */
    private static KeywordMap<StyleValue> keywords = new KeywordMap<>();

    static {
        keywords.put("disc", CssKeywords.DISC);
        keywords.put("circle", CssKeywords.CIRCLE);
        keywords.put("square", CssKeywords.SQUARE);
        keywords.put("decimal", CssKeywords.DECIMAL);
        keywords.put("decimal-leading-zero", CssKeywords.DECIMAL_LEADING_ZERO);
        keywords.put("lower-roman", CssKeywords.LOWER_ROMAN);
        keywords.put("upper-roman", CssKeywords.UPPER_ROMAN);
        keywords.put("lower-greek", CssKeywords.LOWER_GREEK);
        keywords.put("lower-latin", CssKeywords.LOWER_LATIN);
        keywords.put("upper-latin", CssKeywords.UPPER_LATIN);
        keywords.put("armenian", CssKeywords.ARMENIAN);
        keywords.put("georgian", CssKeywords.GEORGIAN);
        keywords.put("lower-alpha", CssKeywords.LOWER_ALPHA);
        keywords.put("upper-alpha", CssKeywords.UPPER_ALPHA);
        // none also appears in ListStyleImageProperty's table, so a lookup by that name finds it
        // in both maps.
        keywords.put("none", CssKeywords.noneValue);
    }

    public ListStyleTypeProperty() {
    }

    @Override
    public String getName() {
        return "list-style-type";
    }

    @Override
    public JavaToken getValueType() {
        return JavaToken.LIST_STYLE_TYPE;
    }

    @Override
    public boolean isOptional() {
        return true;
    }

    @Override
    public StyleValue getDefault() {
        return CssKeywords.DISC;
    }

    @Override
    public KeywordMap<StyleValue> newReader() {
        return keywords;
    }
}
