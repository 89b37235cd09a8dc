/*
 * Maps the ten 'border-left-style' keywords to shared CssKeywords values for the NullableReader
 * base, with none as the default. The constructor passes false to the base. newReader returns the
 * static map that is filled when the class loads.
 */
package com.aspose.css.properties;

import com.aspose.accessors.JavaToken;
import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.css.util.KeywordMap;
import com.aspose.css.handlers.readers.NullableReader;

/**
 Defines the left border style.
 The 'border-left-style' property defines the style of borders.
 */
public class BorderLeftStyleProperty extends NullableReader {

    /**
     * Keys are lower-case, so a lookup must pass lower-case text to find a match.
     */
    private static KeywordMap<StyleValue> values = new KeywordMap<StyleValue>();

    static {
        values.put("none", CssKeywords.noneValue);
        values.put("hidden", CssKeywords.HIDDEN);
        values.put("dotted", CssKeywords.DOTTED);
        values.put("dashed", CssKeywords.DASHED);
        values.put("solid", CssKeywords.SOLID);
        values.put("double", CssKeywords.DOUBLE);
        values.put("groove", CssKeywords.GROOVE);
        values.put("ridge", CssKeywords.RIDGE);
        values.put("inset", CssKeywords.INSET);
        values.put("outset", CssKeywords.OUTSET);
    }

    public BorderLeftStyleProperty() {
        super(false);
    }

    @Override
    public String getName() {
        return "border-left-style";
    }

    @Override
    public JavaToken getValueType() {
        return JavaToken.STYLE;
    }

    @Override
    public boolean isOptional() {
        return false;
    }

    @Override
    public StyleValue getDefault() {
        return CssKeywords.noneValue;
    }

    /**
     * Returns the shared map, not a copy, so callers must not change it.
     */
    @Override
    public KeywordMap<StyleValue> newReader() {
        return values;
    }
}
