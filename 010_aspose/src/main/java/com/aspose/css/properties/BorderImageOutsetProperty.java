/*
 * Reads the border-image-outset longhand as a list with one entry per token. The default is a
 * one-item list holding token0.
 */
package com.aspose.css.properties;

import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.css.ValueList;
import com.aspose.pf4dd765c.css.Token;
import com.aspose.css.handlers.StyleResolver;
import com.aspose.css.handlers.readers.ValueReader;
import com.aspose.accessors.JavaToken;

public class BorderImageOutsetProperty extends ValueReader {
    @Override
    public String getName() {
        return "border-image-outset";
    }

    @Override
    public JavaToken getValueType() {
        return JavaToken.BORDER_IMAGE_OUTSET;
    }

    @Override
    public boolean isOptional() {
        return false;
    }

    @Override
    public StyleValue getDefault() {
        return new ValueList(CssKeywords.token0);
    }

    /**
     * Walks the next-linked chain from value and reads each token through the base ValueReader. A
     * chain of four tokens gives four items, and a null value gives an empty list.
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
