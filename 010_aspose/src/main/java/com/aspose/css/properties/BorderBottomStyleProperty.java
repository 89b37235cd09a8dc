/*
 * Reads the border-bottom-style longhand from a fixed set of ten keywords, with none as the
 * default. The same keyword table serves other readers: BorderBottomProperty sorts shorthand
 * tokens into the style list through it. BorderBottomWidthProperty also compares the resolved
 * style against the none and hidden entries.
 */
package com.aspose.css.properties;

import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.css.collections.KeywordMap;
import com.aspose.css.handlers.readers.NullableReader;
import com.aspose.accessors.JavaToken;

public class BorderBottomStyleProperty extends NullableReader {
    /**
     * Built once in the static block and shared by every instance. newReader hands out this same
     * map rather than a copy.
     */
    private static KeywordMap<StyleValue> styleKeywords;

    static {
        styleKeywords = new KeywordMap<StyleValue>();
        styleKeywords.put("none", CssKeywords.noneValue);
        styleKeywords.put("hidden", CssKeywords.HIDDEN);
        styleKeywords.put("dotted", CssKeywords.DOTTED);
        styleKeywords.put("dashed", CssKeywords.DASHED);
        styleKeywords.put("solid", CssKeywords.SOLID);
        styleKeywords.put("double", CssKeywords.DOUBLE);
        styleKeywords.put("groove", CssKeywords.GROOVE);
        styleKeywords.put("ridge", CssKeywords.RIDGE);
        styleKeywords.put("inset", CssKeywords.INSET);
        styleKeywords.put("outset", CssKeywords.OUTSET);
    }

    public BorderBottomStyleProperty() {
        // Passes false to the NullableReader constructor. BorderCollapseProperty and
        // BorderImageRepeatProperty use the implicit no-argument constructor instead.
        super(false);
    }

    @Override
    public String getName() {
        return "border-bottom-style";
    }

    @Override
    public JavaToken getValueType() {
        return JavaToken.BOTTOM_STYLE;
    }

    @Override
    public boolean isOptional() {
        return false;
    }

    @Override
    public StyleValue getDefault() {
        // Returns the same noneValue instance that BorderBottomWidthProperty compares by identity,
        // so a default style resolves the width to token0.
        return CssKeywords.noneValue;
    }

    @Override
    public KeywordMap<StyleValue> newReader() {
        return styleKeywords;
    }
}
