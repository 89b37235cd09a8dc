/*
 * Reads the border-image-slice longhand as a list with one entry per token, with fill as its only
 * keyword. The default is a one-item list holding token100Short. The border-image shorthand uses
 * the same keyword map to decide whether an identifier belongs to the slice list.
 */
package com.aspose.css.properties;

import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.css.ValueList;
import com.aspose.css.collections.KeywordMap;
import com.aspose.pf4dd765c.css.Token;
import com.aspose.css.handlers.StyleResolver;
import com.aspose.css.handlers.readers.ObjectValueReader;
import com.aspose.accessors.JavaToken;

public class BorderImageSliceProperty extends ObjectValueReader {
    /**
     * Holds only fill, so any other identifier is left to ObjectValueReader to handle. In the
     * shorthand, such an identifier falls through to the width and repeat maps.
     */
    private static KeywordMap<StyleValue> keywords;

    static {
        keywords = new KeywordMap<StyleValue>();
        keywords.put("fill", CssKeywords.fillValue);
    }

    @Override
    public String getName() {
        return "border-image-slice";
    }

    @Override
    public JavaToken getValueType() {
        return JavaToken.BORDER_IMAGE_SLICE;
    }

    @Override
    public boolean isOptional() {
        return false;
    }

    @Override
    public StyleValue getDefault() {
        return new ValueList(CssKeywords.token100Short);
    }

    @Override
    public KeywordMap<StyleValue> newReader() {
        return keywords;
    }

    /**
     * Walks the next-linked chain and reads each token through ObjectValueReader. For example,
     * three tokens give three items, and a null value gives an empty list.
     */
    @Override
    public StyleValue readValue(Token value, StyleResolver resolver) {
        ValueList widthValues = new ValueList();

        for (Token t = value; t != null; t = t.getNext()) {
            widthValues.add(super.readValue(t, resolver));
        }

        return widthValues;
    }
}
